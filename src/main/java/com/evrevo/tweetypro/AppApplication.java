/*
 * Prepares process-wide services at Android app start: onCreate stores the instance for get(),
 * runs Dagger injection to fill the four DAO fields, configures the Universal Image Loader
 * singleton, then registers the Twitter kit and Crashlytics with Fabric. The static instance is
 * assigned before every init step, so code reached from those steps can already call get().
 */
package com.evrevo.tweetypro;

import android.graphics.Point;
import android.support.multidex.MultiDexApplication;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.crashlytics.android.Crashlytics;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.evrevo.tweetypro.databases.dao.AccountTweetDAO;
import com.evrevo.tweetypro.databases.dao.FriendTweetDAO;
import com.evrevo.tweetypro.databases.dao.SmartListDAO;
import com.evrevo.tweetypro.databases.dao.UserTwitterDAO;
import com.evrevo.tweetypro.internal.di.component.DaggerApplicationComponent;
import com.evrevo.tweetypro.internal.di.modules.ApplicationModule;
import com.evrevo.tweetypro.util.Image.AuthImageDownloader;

import findfriendlol.t0110t.team.htt.twitter_sdk.Twitter;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterAuthConfig;

import io.fabric.sdk.android.Fabric;

import javax.inject.Inject;

public class AppApplication extends MultiDexApplication {

    /**
     * AppApplication_MembersInjector assigns these four fields directly, so they must stay
     * non-private; each one is null until initApplication has run.
     */
    @Inject
    public FriendTweetDAO mUserTweetDAO;
    @Inject
    public UserTwitterDAO mUserTwitterDao;
    @Inject
    public AccountTweetDAO mAccountTweetDAO;
    @Inject
    public SmartListDAO mSmartListDao;

    /**
     * Set once in onCreate and read only through get().
     */
    private static AppApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        initNightOwl();
        initApplication();
        initImageLoader();

        initTwitter();
        initFont();
    }

    private void initFont() {
    }

    private void initNightOwl() {
    }

    private void initTwitter() {
        // The consumer key and secret come from string resources and are wrapped in the config
        // that the Twitter kit is constructed with.
        TwitterAuthConfig authConfig = new TwitterAuthConfig(
                getString(R.string.twitter_consumer_key),
                getString(R.string.twitter_consumer_secret));

        Fabric.with(this, new Twitter(authConfig));
        Fabric.with(this, new Crashlytics());
    }

    private void initApplication() {
        // Builds the component around an ApplicationModule holding this context and injects this
        // instance at once, which fills the @Inject fields above.
        DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build()
                .inject(this);
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static AppApplication get() {
        return application;
    }


    private void initImageLoader() {
        // The WebView exists only to read the default user agent string, which is passed to
        // AuthImageDownloader.
        WebView webView = new WebView(this);
        webView.setWebChromeClient(new WebChromeClient());
        String userAgentString = webView.getSettings().getUserAgentString();

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = null;
        if (wm != null) {
            display = wm.getDefaultDisplay();
        }

        Point point = new Point();

        // If the window manager or its display is unavailable, point stays at 0,0 and both sizes
        // below become 0.
        if (display != null) {
            display.getSize(point);
        }

        // Multiplying before dividing keeps integer precision: a 1080 x 1920 screen gives 3240/4 =
        // 810 by 5760/4 = 1440.
        int width = point.x * 3 / 4;
        int height = point.y * 3 / 4;

        // Three loader threads at priority 3 (NORM_PRIORITY - 2), newest requests first, one
        // cached size per image in memory, 10% of app memory for that cache, and 50 MiB
        // (52,428,800 bytes) of disk under MD5 file names.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .threadPoolSize(3)
                .imageDownloader(new AuthImageDownloader(this, 5000, 20000, userAgentString))
                .denyCacheImageMultipleSizesInMemory()
                .memoryCacheSizePercentage(10)
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheExtraOptions(width, height, null)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();

        ImageLoader.getInstance().init(config);
    }
}
