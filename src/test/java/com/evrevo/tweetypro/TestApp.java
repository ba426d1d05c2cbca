package com.evrevo.tweetypro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;
import com.android.vending.billing.UnpaidBillingService;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.util.Billingutil.IabHelper;
import com.evrevo.tweetypro.util.PreferenUtil.PreferenUtil;
import com.evrevo.tweetypro.util.TwitterUtil.MyTwitterApiClient;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterApiClient;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterAuthToken;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterSession;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;
import twitterserver.TwitterServer;

/**
 * Test support: a rule that starts the replacement server from its seed for each test and points
 * the app at it, a stored seed account, the paid billing answer, and waiting for network answers.
 */
public class TestApp extends ExternalResource {
    public TwitterServer server;

    @Override
    protected void before() throws Throwable {
        server = TwitterServer.start(0).pointAppAt();
        // PreferenUtil keeps the first application's context in a static; each test has a new one.
        Field instance = PreferenUtil.class.getDeclaredField("mInstant");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Override
    protected void after() {
        IabHelper.sBillingService = new UnpaidBillingService();
        // Answers still on their way are handled in this test, not in the next one's start-up.
        settle();
        server.stop();
    }

    /** Runs the main looper until no request is on its way and no answer waits to be handled. */
    public static void settle() {
        try {
            Field client = TwitterApiClient.class.getDeclaredField("BASE_CLIENT");
            client.setAccessible(true);
            Dispatcher calls = ((OkHttpClient) client.get(null)).dispatcher();
            long end = System.currentTimeMillis() + 5000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                // A call counts until its answer is posted, and handling an answer may start another.
                if (calls.runningCallsCount() + calls.queuedCallsCount() == 0) {
                    shadowOf(Looper.getMainLooper()).idle();
                    if (calls.runningCallsCount() + calls.queuedCallsCount() == 0) return;
                }
                Thread.sleep(20);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Stores the seed user's account with its fixed token and selects it, as sign-in does. */
    public TweetAccoutModel signIn(String screenName) {
        twitterserver.ServerState.User user = server.state().user(screenName);
        TweetAccoutModel account = new TweetAccoutModel();
        account.setId(user.id);
        account.setUser_id(user.id);
        account.setUser_name(user.screen_name);
        account.setName(user.name);
        account.setAuth_token(user.token);
        account.setSecret(user.token_secret);
        AppApplication.get().mAccountTweetDAO.addAccountTweet(account);
        PreferenUtil.getInstant(AppApplication.get()).saveCurrentAccountSelected(user.id);
        return account;
    }

    /** Makes the billing service report the pro item as bought; screens created later are paid. */
    public static void pay() {
        IabHelper.sBillingService = new IInAppBillingService() {
            @Override
            public int isBillingSupported(int apiVersion, String packageName, String type) {
                return 0;
            }

            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                                       String developerPayload) {
                Bundle bundle = new Bundle();
                bundle.putInt("RESPONSE_CODE", 1);
                return bundle;
            }

            @Override
            public Bundle getPurchases(int apiVersion, String packageName, String type,
                                       String continuationToken) {
                Bundle bundle = new Bundle();
                bundle.putInt("RESPONSE_CODE", 0);
                ArrayList<String> data = new ArrayList<>();
                data.add("{\"productId\":\"com.evrevo.tweety2.pro\",\"purchaseState\":0}");
                bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
                return bundle;
            }
        };
    }

    /** Runs the main looper until the condition holds: network answers arrive on other threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    /** The tweet with the given id as the account sees it, fetched through the app's TwitterService. */
    public static Tweet tweet(TweetAccoutModel account, long id) throws Exception {
        return new MyTwitterApiClient(new TwitterSession(new TwitterAuthToken(account.getAuth_token(),
                account.getSecret()), account.getUser_id(), account.getUser_name()))
                .getCustomService().getStatusById(id).execute().body();
    }
}
