/*
 * Checks the launcher's routing. With no stored account it starts the login screen; after the rule
 * signs alice in, it starts the main screen. Each time it must finish itself.
 */
package com.evrevo.tweetypro.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evrevo.tweetypro.TestApp;
import com.evrevo.tweetypro.feature.main.view.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher routes by the selected stored account and does not stay on the back stack.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public TestApp app = new TestApp();

    /**
     * Builds a fresh launcher on each call, so a later call sees the account state that signIn
     * left. isFinishing shows the launcher removed itself.
     */
    private static Intent route() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void opensTheLoginScreenWithoutAnAccountAndTheMainScreenWithOne() {
        assertEquals(LoginScreenActivity.class.getName(), route().getComponent().getClassName());
        app.signIn("alice");
        assertEquals(MainActivity.class.getName(), route().getComponent().getClassName());
    }
}
