/*
 * Tests the open-with choice end to end. The drawer entry opens the choice screen, and a tap
 * stores a value on the account record. The screen's result is handed back to the main screen by
 * hand through receiveResult, since Robolectric does not return results itself. The first test
 * then opens the widget preview and checks that a tweet opens in the browser. Other tests cover an
 * installed Twitter app, a recreated screen, and TwitterAccountUtil's URIs for a stored value that
 * is neither choice.
 */
package com.evrevo.tweetypro.feature.openWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.TestApp;
import com.evrevo.tweetypro.feature.main.view.MainActivity;
import com.evrevo.tweetypro.feature.openWith.view.OpenWithTweetyActivity;
import com.evrevo.tweetypro.feature.widgetPreview.view.WidgetPreviewActivity;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.util.TwitterUtil.TwitterAccountUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Open with, opened from the main screen: the choice is stored on the account, handed back to the
 * main screen, and a tweet opened afterwards opens that way.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenWithTest {
    @Rule
    public TestApp app = new TestApp();

    @Test
    public void browserChoiceIsStoredShownAndUsedToOpenATweet() throws Exception {
        app.signIn("alice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // open returns the started intent, not a screen; the same intent both builds the screen
        // and later matches the result.
        Intent request = open(main, R.id.nav_main_open_with);
        OpenWithTweetyActivity screen = Robolectric.buildActivity(OpenWithTweetyActivity.class, request).setup().get();
        // No Twitter app on this device: only the browser can be chosen.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.chck_openwith_twitter).getVisibility());
        assertEquals(screen.getString(R.string.Twitter_not_installed),
                ((TextView) screen.findViewById(R.id.txt_twitter_confirmation)).getText().toString());

        screen.findViewById(R.id.rel_open_browser).performClick();
        // The browser row stores 6 on the account record at once, before any result reaches the
        // main screen.
        assertEquals(6, AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(101).getOpenWith());
        // The choice screen's result code and intent are passed back to the main screen as the
        // answer to the original request.
        shadowOf(main).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // The main screen updates the entry's title from the returned choice.
        assertEquals("Open with: Browser", menuTitle(main, R.id.nav_main_open_with));

        Intent previewIntent = open(main, R.id.nav_main_widget_preview);
        WidgetPreviewActivity preview = Robolectric.buildActivity(WidgetPreviewActivity.class, previewIntent).setup().get();
        // The minimal page: a tap on a tweet shows its actions, among them "open".
        ViewGroup minimal = ((ViewGroup) preview.findViewById(R.id.container)).getChildAt(1).findViewById(R.id.recyclerview);
        // Tweets load after setup, so the test waits until a status text is laid out and shown.
        TestApp.waitFor(() -> find(minimal, R.id.txt_status) != null);
        View row = minimal.getChildAt(0);
        row.performClick();
        // The row's click reveals its actions, so open_status is looked up only after it.
        find(row, R.id.open_status).performClick();
        Intent opened = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The message argument prints the actual URI when the prefix check fails.
        assertTrue(opened.getDataString(), opened.getDataString().startsWith("https://mobile.twitter.com/"));
    }

    @Test
    public void twitterAppChoiceIsOfferedWhenTheAppIsInstalled() throws Exception {
        PackageInfo twitter = new PackageInfo();
        twitter.packageName = "com.twitter.android";
        // Installing a package with this name makes the Twitter app option visible.
        shadowOf(AppApplication.get().getPackageManager()).installPackage(twitter);
        app.signIn("alice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent request = open(main, R.id.nav_main_open_with);
        OpenWithTweetyActivity screen = Robolectric.buildActivity(OpenWithTweetyActivity.class, request).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.chck_openwith_twitter).getVisibility());

        screen.findViewById(R.id.rel_open_twitter_app).performClick();
        // The app row's result code and the stored value are both 7, so the main screen can take
        // the choice from the code alone.
        assertEquals(7, shadowOf(screen).getResultCode());
        assertEquals(7, AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(101).getOpenWith());
    }

    @Test
    public void theScreenRecreatedStillStoresTheChoice() throws Exception {
        app.signIn("alice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent request = open(main, R.id.nav_main_open_with);
        ActivityController<OpenWithTweetyActivity> screen = Robolectric.buildActivity(OpenWithTweetyActivity.class, request).setup();
        // As on a rotation: the screen is built again from the same intent.
        screen.recreate();
        // After recreation the Twitter checkbox starts checked, even though no Twitter app is
        // installed in this test.
        assertTrue(((CheckBox) screen.get().findViewById(R.id.chck_openwith_twitter)).isChecked());

        screen.get().findViewById(R.id.rel_open_browser).performClick();
        // The recreated screen still writes the browser choice to the account.
        assertEquals(6, AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(101).getOpenWith());
    }

    @Test
    public void anOpenWithValueOtherThanBrowserOrAppOpensInTheApp() {
        TweetAccoutModel account = app.signIn("alice");
        // 0 is neither the browser value 6 nor the app value 7, so this covers the fallback.
        account.setOpenWith(0);
        Context context = AppApplication.get();
        TwitterAccountUtil util = new TwitterAccountUtil(context, account);
        util.OpenTwitterStatus(context, "alice", "1001", account.getOpenWith());
        assertEquals("twitter://status?screen_name=alice&status_id=1001",
                shadowOf(AppApplication.get()).getNextStartedActivity().getDataString());
        // Called with "102" then "101", the URI lists the second id first: "101-102".
        util.OpenTwitterMessage(context, "102", "101", account.getOpenWith());
        assertEquals("twitter://messages/101-102", shadowOf(AppApplication.get()).getNextStartedActivity().getDataString());
    }

    /** Chooses the drawer entry and returns the screen it starts. */
    private static Intent open(MainActivity main, int item) {
        NavigationView nav = main.findViewById(R.id.nav_view_main);
        nav.getMenu().performIdentifierAction(item, 0);
        return shadowOf(main).getNextStartedActivity();
    }

    private static String menuTitle(MainActivity main, int item) {
        NavigationView nav = main.findViewById(R.id.nav_view_main);
        return nav.getMenu().findItem(item).getTitle().toString();
    }

    /** The first shown view with this id, after a layout pass. */
    private static View find(View root, int id) {
        // An exact 480 by 2000 measure and layout make a list create and place its rows; without
        // that pass it has no children to search.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2000);
        return findIn(root, id);
    }

    private static View findIn(View view, int id) {
        // isShown is true only when the view and all its ancestors are visible, so hidden copies
        // of the id are skipped.
        if (view.getId() == id && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findIn(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
