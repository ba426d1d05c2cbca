/*
 * Tests the media viewer, ListMediaActivity, opened the way the streams open it: alice signs in,
 * the main screen calls startThis with a tweet fetched from the replacement server, and the
 * started intent builds the viewer. The tests check the page count and that tapping the thumbnail
 * strip moves the pager. They check that recreating the viewer keeps a single ListMediaFragment,
 * and that a retweet shows the retweeted video, loaded into the web view and shared as its URL.
 * Save writes the photo on screen to the Tweety folder and posts a notification whose intent opens
 * the slide screen on that file.
 */
package com.evrevo.tweetypro.feature.downloadMedia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.TestApp;
import com.evrevo.tweetypro.feature.download.SlideImageActivity;
import com.evrevo.tweetypro.feature.main.view.MainActivity;
import com.evrevo.tweetypro.model.TweetAccoutModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import twitterserver.TwitterServer;

/**
 * The media viewer as the streams open it (ListMediaActivity.startThis with the tweet): its
 * pages, the thumbnail strip, a video page, Share and Save.
 */
@RunWith(RobolectricTestRunner.class)
public class ListMediaTest {
    /**
     * Starts the replacement server per test and resets PreferenUtil's static instance.
     */
    @Rule
    public TestApp app = new TestApp();

    private ListMediaActivity open(long tweetId) throws Exception {
        ListMediaActivity viewer = Robolectric.buildActivity(ListMediaActivity.class, intent(tweetId)).setup().get();
        // Runs work posted during setup so the pager and strip are filled before the test reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        return viewer;
    }

    private Intent intent(long tweetId) throws Exception {
        TweetAccoutModel account = app.signIn("alice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListMediaActivity.startThis(main, TestApp.tweet(account, tweetId));
        // startThis may start the viewer only after work on other threads, so the main looper is
        // run until a start is recorded.
        TestApp.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void tweetWithTwoPhotosOpensTwoPagesAndTheStripMovesThePager() throws Exception {
        ListMediaActivity viewer = open(1004);

        ViewPager pager = viewer.findViewById(R.id.vp);
        assertEquals(2, pager.getAdapter().getCount());
        RecyclerView strip = viewer.findViewById(R.id.rv_preview);
        // The strip holds one thumbnail per photo: two here.
        assertEquals(2, strip.getChildCount());
        strip.getChildAt(1).performClick();
        // Tapping thumbnail 1 moves the pager to page 1.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void theViewerRecreatedHoldsOneFragment() throws Exception {
        ActivityController<ListMediaActivity> viewer = Robolectric.buildActivity(ListMediaActivity.class, intent(1004)).setup();
        // As on a rotation: the fragment manager brings back the fragment it held.
        viewer.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation exactly one ListMediaFragment must remain; adding a new one beside the
        // one the fragment manager restored would make two.
        assertEquals(1, viewer.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ListMediaFragment).count());
    }

    @Test
    public void retweetShowsTheRetweetedVideoThatPlaysAndSharesItsMp4Variant() throws Exception {
        ListMediaActivity viewer = open(1006);
        // The retweeted video's URL is built from the server's base URL, as the viewer shows it.
        String video = app.server.baseUrl() + "/media/video1.mp4";

        // The viewer shows the retweeted tweet's media, which is the single video.
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.vp)).getAdapter().getCount());
        viewer.findViewById(R.id.im).performClick();
        WebView web = viewer.findViewById(R.id.wb);
        // Tapping the image on a video page reveals the web view, loaded with the video URL.
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(video, shadowOf(web).getLastLoadedUrl());

        viewer.findViewById(R.id.bt_share).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Share sends the video's URL as plain text through the chooser.
        assertEquals(video, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void saveWritesThePhotoOnScreenAndItsNotificationOpensTheSlideScreen() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A mounted storage and granted write permission let Save write without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ListMediaActivity viewer = open(1004);
        ((ViewPager) viewer.findViewById(R.id.vp)).setCurrentItem(1);

        viewer.findViewById(R.id.bt_save).performClick();
        // The file is written off the main thread; the success toast marks the end of the save.
        TestApp.waitFor(() -> viewer.getString(R.string.download_success_txt).equals(ShadowToast.getTextOfLatestToast()));
        File file = new File(Environment.getExternalStorageDirectory(), "Tweety/photo3.png");
        // The saved file must match the server's photo3.png byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get(TwitterServer.class.getResource("/twitterserver/media/photo3.png").toURI())),
                Files.readAllBytes(file.toPath()));

        NotificationManager manager = (NotificationManager) viewer.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification done = shadowOf(manager).getAllNotifications().get(0);
        // The notification's content intent is the one that opens the slide screen on the saved
        // file.
        Intent slide = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals(SlideImageActivity.class.getName(), slide.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), slide.getStringExtra(SlideImageActivity.KEY_GET_FILE));
    }
}
