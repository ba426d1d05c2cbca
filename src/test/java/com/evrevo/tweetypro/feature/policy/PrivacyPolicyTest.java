/*
 * Opens the privacy policy from the drawer, builds that screen from the started intent, and checks
 * that its WebView was given the policy string resource as data.
 */
package com.evrevo.tweetypro.feature.policy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.webkit.WebView;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.TestApp;
import com.evrevo.tweetypro.feature.main.view.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The privacy policy, opened from the main screen, shows the policy text.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {
    @Rule
    public TestApp app = new TestApp();

    @Test
    public void policyScreenShowsThePolicyText() {
        app.signIn("alice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view_main);
        nav.getMenu().performIdentifierAction(R.id.nav_main_privacy_policy, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), next.getComponent().getClassName());

        PrivacyPolicyActivity screen = Robolectric.buildActivity(PrivacyPolicyActivity.class, next).setup().get();
        WebView page = screen.findViewById(R.id.wb);
        // getLastLoadData records only loadData calls, so the text must be passed as data, not
        // loaded by URL.
        assertEquals(screen.getString(R.string.main_privacy_policy_text), shadowOf(page).getLastLoadData().data);
    }
}
