/*
 * Exercises the main screen with stored accounts through Robolectric: the header's account list,
 * the account spinner, the logout entry, the sign-in page result, the pro check and the drawer
 * entries. Each test signs accounts in through the TestApp rule before start() builds and resumes
 * the activity. It then drives the drawer through choose() and inspects the intents recorded by
 * the activity's shadow and the rows left in the account store. An account signed in later is the
 * one shown first, and the tests rely on that order.
 */
package com.evrevo.tweetypro.feature.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.TestApp;
import com.evrevo.tweetypro.feature.download.DownloadActivity;
import com.evrevo.tweetypro.feature.feedBack.feedBackTopic.view.FeedBackTopicActivity;
import com.evrevo.tweetypro.feature.openWith.view.OpenWithTweetyActivity;
import com.evrevo.tweetypro.feature.playVideo.PlayVideoActivity;
import com.evrevo.tweetypro.feature.policy.PrivacyPolicyActivity;
import com.evrevo.tweetypro.feature.selectTweetFolow.view.ShowTweetFromActivity;
import com.evrevo.tweetypro.feature.smartList.view.ShowSmartListActivity;
import com.evrevo.tweetypro.feature.stream.view.StreamsActivity;
import com.evrevo.tweetypro.feature.widgetPreview.view.WidgetPreviewActivity;
import com.evrevo.tweetypro.feature.widgetSettings.view.WidgetSettingActivity;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.splash.LoginScreenActivity;
import com.evrevo.tweetypro.util.PreferenUtil.PreferenUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen with stored accounts: switching account from the drawer, logging out, the pro
 * check on adding a second account, and the drawer entries that open the other screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TestApp app = new TestApp();

    /**
     * setup() runs the whole lifecycle up to resume, so the views and the drawer are ready when
     * this returns.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The display name in the main screen's header, which tells which account is current.
     */
    private static String shownName(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.txt_main_account_name)).getText().toString();
    }

    /**
     * Fires a drawer entry's handler by menu id, as a tap on it would.
     */
    private static void choose(MainActivity activity, int itemId) {
        NavigationView nav = activity.findViewById(R.id.nav_view_main);
        nav.getMenu().performIdentifierAction(itemId, 0);
    }

    /** Whether a text view under this view shows the text, as a snackbar does. */
    private static boolean shows(View view, String text) {
        // The search is depth-first and returns on the first text view whose whole text equals the
        // given one; a partial match does not count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void tappingAnotherAccountInTheDrawerSwitchesToIt() throws Exception {
        // Bob is signed in first and alice last, so alice is current when the screen opens.
        app.signIn("bob");
        app.signIn("alice");
        MainActivity main = start();
        assertEquals("Alice Archer", shownName(main));

        NavigationView nav = main.findViewById(R.id.nav_view_main);
        RecyclerView accounts = nav.getHeaderView(0).findViewById(R.id.rv_main_accounts);
        // Child 0 of the header's account list shows bob although alice is current; its row is
        // then clicked to switch.
        TextView row = accounts.getChildAt(0).findViewById(R.id.txt_user_name);
        assertEquals("@bob", row.getText().toString());
        accounts.getChildAt(0).performClick();

        // 102 is bob's stored id, the same id the logout test below finds deleted after logging
        // bob out.
        assertEquals(102, PreferenUtil.getInstant(main).getCurrentAccountSelected());
        assertEquals("Bob Baker", shownName(main));
        Spinner spinner = main.findViewById(R.id.spinner_main_account);
        // After the switch the account spinner is reset to its first row.
        assertEquals(0, spinner.getSelectedItemPosition());
    }

    @Test
    public void loggingOutSwitchesToTheAccountLeftThenOpensTheLoginScreen() throws Exception {
        app.signIn("bob");
        app.signIn("alice");
        MainActivity main = start();

        // Logging out the current account deletes its record (id 101, alice) and restarts the main
        // screen, because another account is left.
        choose(main, R.id.nav_main_logout);
        assertNull(AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(101));
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(main.isFinishing());

        // The restarted screen is built from the restart intent and shows the remaining account;
        // logging that one out empties the store and leads to the login screen instead.
        MainActivity next = Robolectric.buildActivity(MainActivity.class, again).setup().get();
        assertEquals("Bob Baker", shownName(next));
        choose(next, R.id.nav_main_logout);
        assertTrue(AppApplication.get().mAccountTweetDAO.getAccountTweetModels().isEmpty());
        Intent login = shadowOf(next).getNextStartedActivity();
        assertEquals(LoginScreenActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void loggingOutAnotherAccountDeletesThatOneAndKeepsTheCurrent() throws Exception {
        TweetAccoutModel bob = app.signIn("bob");
        app.signIn("alice");
        MainActivity main = start();

        // The presenter is called directly with an account that is not current, so only that
        // record goes and the current one stays.
        main.mPresenter.logoutAccount(bob);
        assertNull(AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(102));
        assertEquals("alice", AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(101).getUser_name());
    }

    @Test
    public void aRefusedSignInPageAnswerShowsTheConnectionError() throws Exception {
        // No account is signed in, so the main screen opens the sign-in page on its own; the start
        // is awaited because it does not happen during setup.
        MainActivity main = start();
        TestApp.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());

        // The page's answer carries a verifier under the key from the twitter_oauth_verifier
        // resource; the test server refuses "wrong".
        Intent refused = new Intent().putExtra(main.getString(R.string.twitter_oauth_verifier), "wrong");
        shadowOf(main).receiveResult(page, Activity.RESULT_OK, refused);
        String error = main.getString(R.string.no_internet_message);
        // The error text is searched for across the whole window, since the message view has no id
        // to look up.
        TestApp.waitFor(() -> shows(main.getWindow().getDecorView(), error));
        assertTrue(AppApplication.get().mAccountTweetDAO.getAccountTweetModels().isEmpty());
    }

    @Test
    public void addingASecondAccountUnpaidShowsTheProDialog() throws Exception {
        app.signIn("alice");
        MainActivity main = start();

        // The spinner's last row, after the one account, adds an account.
        Spinner spinner = main.findViewById(R.id.spinner_main_account);
        spinner.setSelection(1);
        // The pro dialog appears after the selection is handled, not at once, so it is awaited.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.main_pro_version_message), message.getText().toString());
        // Unpaid, choosing the add row starts no sign-in screen; only the dialog is shown.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void eachScreenEntryOpensItsScreen() {
        // Paying first keeps pro-gated entries, such as smart lists, from showing the pro dialog
        // instead of opening their screen.
        TestApp.pay();
        app.signIn("alice");
        MainActivity main = start();
        // Entries and screens pair by index, so a new drawer entry needs its screen at the same
        // position in the second array.
        int[] entries = {R.id.nav_main_streams, R.id.nav_main_smart_lists, R.id.nav_main_show_tweets_from,
                R.id.nav_main_open_with, R.id.nav_main_widget_settings, R.id.nav_main_widget_preview,
                R.id.nav_main_downloads, R.id.nav_main_intro_video, R.id.nav_main_privacy_policy,
                R.id.nav_main_feedback};
        Class<?>[] screens = {StreamsActivity.class, ShowSmartListActivity.class, ShowTweetFromActivity.class,
                OpenWithTweetyActivity.class, WidgetSettingActivity.class, WidgetPreviewActivity.class,
                DownloadActivity.class, PlayVideoActivity.class, PrivacyPolicyActivity.class,
                FeedBackTopicActivity.class};
        for (int i = 0; i < entries.length; i++) {
            choose(main, entries[i]);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Each screen is also built from its intent, so a screen that throws on start fails
            // the test.
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup();
        }
    }
}
