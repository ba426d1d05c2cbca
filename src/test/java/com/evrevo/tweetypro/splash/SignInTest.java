/*
 * Drives sign-in through Robolectric activities. The launcher, with no account, starts the login
 * screen, and its sign-in button starts WebViewActivity with the authentication page. The test
 * plays that page itself: it calls the server with a screen name and feeds the redirect back to
 * the activity. Each step builds the next activity from the Intent the previous one started, so
 * the calls must run in this order. A second test hands back a refused verifier, and a third
 * clicks the policy link in the terms text.
 */
package com.evrevo.tweetypro.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.TestApp;
import com.evrevo.tweetypro.feature.main.view.MainActivity;
import com.evrevo.tweetypro.feature.main.view.WebViewActivity;
import com.evrevo.tweetypro.feature.policy.PrivacyPolicyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * From the launcher: no account opens the login screen; signing in there goes through twitter4j
 * and the authentication page to the server, stores the account and opens the main screen. The
 * "Privacy Policy" link of the login screen opens the policy.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * The rule supplies app.server, onto which the page address is rebased below.
     */
    @Rule
    public TestApp app = new TestApp();

    @Test
    public void signInFromLoginScreenEndsOnMainScreenWithTheAccount() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginScreenActivity.class.getName(), next.getComponent().getClassName());

        LoginScreenActivity login = Robolectric.buildActivity(LoginScreenActivity.class, next).setup().get();
        login.findViewById(R.id.img_sign_in).performClick();
        ShadowActivity shadowLogin = shadowOf(login);
        // The page is started only after the click's work is done, so the test waits for a started
        // activity. Peek leaves it queued for the get on the next line.
        TestApp.waitFor(() -> shadowLogin.peekNextStartedActivity() != null);
        Intent page = shadowLogin.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());

        // The page signs in as alice; the server then redirects to the app's callback. twitter4j
        // keeps the page address of the first server this process saw, so only its path is taken.
        String url = app.server.baseUrl() + new URL(page.getStringExtra(WebViewActivity.EXTRA_URL)).getFile();
        // getFile keeps the query string as well as the path, so the screen name is joined with &
        // to the parameters the page address already carries.
        HttpURLConnection connection = (HttpURLConnection) new URL(url + "&screen_name=alice").openConnection();
        // Redirects are not followed, so the Location header read next is the callback address
        // itself. getHeaderField is what sends the request.
        connection.setInstanceFollowRedirects(false);
        String callback = connection.getHeaderField("Location");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView webView = web.findViewById(R.id.web_view_main);
        // Handing the callback to the activity's WebViewClient acts as the page navigating there.
        // The activity must then finish with RESULT_OK and a result intent.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, callback);
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());

        // receiveResult delivers the page's result to the login screen under the request that
        // started page. That continues the sign-in, so a second wait follows before the main
        // screen can be read.
        shadowLogin.receiveResult(page, Activity.RESULT_OK, shadowOf(web).getResultIntent());
        TestApp.waitFor(() -> shadowLogin.peekNextStartedActivity() != null);
        Intent main = shadowLogin.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // An account record must now exist in the DAO under id 101.
        assertNotNull(AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(101));

        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TextView name = mainActivity.findViewById(R.id.txt_main_account_name);
        // The main screen shows the display name the server holds for alice, not her screen name.
        assertEquals("Alice Archer", name.getText().toString());
    }

    @Test
    public void aRefusedSignInPageAnswerShowsTheErrorAndLeavesNoProgressShown() throws Exception {
        LoginScreenActivity login = Robolectric.buildActivity(LoginScreenActivity.class).setup().get();
        login.findViewById(R.id.img_sign_in).performClick();
        ShadowActivity shadowLogin = shadowOf(login);
        TestApp.waitFor(() -> shadowLogin.peekNextStartedActivity() != null);
        Intent page = shadowLogin.getNextStartedActivity();

        // The result code below is still RESULT_OK, so the login screen goes on with this verifier
        // and the failure comes after it.
        Intent refused = new Intent().putExtra(login.getString(R.string.twitter_oauth_verifier), "wrong");
        shadowLogin.receiveResult(page, Activity.RESULT_OK, refused);
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The refused answer is reported with the no_internet text.
        assertEquals(login.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        // No ProgressBar anywhere in the window may be left visible after the failure.
        assertFalse(progressShown(login.getWindow().getDecorView()));
        // The login screen stays put: no further activity was started.
        assertNull(shadowLogin.getNextStartedActivity());
    }

    /**
     * Searches the view tree depth first for a visible ProgressBar. Only each bar's own visibility
     * is checked, so a visible bar inside a GONE parent still counts as shown.
     */
    private static boolean progressShown(View view) {
        if (view instanceof ProgressBar && view.getVisibility() == View.VISIBLE) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (progressShown(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    @Test
    public void privacyPolicyLinkOpensThePolicy() {
        LoginScreenActivity login = Robolectric.buildActivity(LoginScreenActivity.class).setup().get();
        TextView term = login.findViewById(R.id.txt_term);
        Spanned text = (Spanned) term.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The first clickable span in the terms text is taken as the policy link. With no spans
        // the index throws and the test fails.
        links[0].onClick(term);

        Intent policy = shadowOf(login).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), policy.getComponent().getClassName());
        // Setting the policy activity up with the started intent checks that it can launch from it
        // without throwing.
        Robolectric.buildActivity(PrivacyPolicyActivity.class, policy).setup();
    }
}
