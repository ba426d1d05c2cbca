/*
 * Tests the main screen's own drawer entries that stay inside it or leave the app: the theme
 * picker, the about dialog and the outward links and share. Each test signs one account in and
 * builds the main screen. It then fires entries through choose() and reads the dialog or started
 * intent that results. The theme test follows the restart intent to check that the chosen colour
 * reaches the main screen and another screen.
 */
package com.evrevo.tweetypro.feature.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.TestApp;
import com.evrevo.tweetypro.feature.widgetSettings.view.WidgetSettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * The main screen's own menu entries: the theme colour, the about box and the links out.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    @Rule
    public TestApp app = new TestApp();

    @Test
    public void chosenThemeRestartsTheMainScreenInItAndOtherScreensOpenInIt() {
        app.signIn("alice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        choose(main, R.id.nav_main_theme);
        // The picker's option is found by its view tag and clicked; the main screen then finishes
        // so that it can restart in the new theme.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("purple").performClick();
        assertTrue(main.isFinishing());

        Intent restart = shadowOf(main).getNextStartedActivity();
        // Rebuilt from the restart intent, the screen's resolved colorPrimary must equal the
        // purple_primary resource.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        int purple = ContextCompat.getColor(again, R.color.purple_primary);
        assertEquals(purple, primaryColour(again));
        choose(again, R.id.nav_main_theme);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Reopened, the picker marks the current theme by showing that option's image.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.img_purple).getVisibility());
        // Dismissed so that the settings screen below opens with no dialog left over.
        picker.dismiss();

        choose(again, R.id.nav_main_widget_settings);
        Intent settings = shadowOf(again).getNextStartedActivity();
        assertEquals(WidgetSettingActivity.class.getName(), settings.getComponent().getClassName());
        // Another screen opened afterwards resolves the same primary colour.
        assertEquals(purple, primaryColour(Robolectric.buildActivity(WidgetSettingActivity.class, settings).setup().get()));
    }

    @Test
    public void aboutShowsNameVersionAndYear() {
        app.signIn("alice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        choose(main, R.id.nav_main_about);
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals("Tweety", ((TextView) about.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("Version 1.0.2-tweety (build 2)\n© " + Calendar.getInstance().get(Calendar.YEAR),
                ((TextView) about.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void eachLinkStartsItsIntent() {
        app.signIn("alice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The rate entry builds a market URI from the app's own package name, so it holds for any
        // application id.
        assertEquals("market://details?id=" + main.getPackageName(), linkOf(main, R.id.nav_main_rate).getDataString());
        assertEquals("https://twitter.com/", linkOf(main, R.id.nav_main_follow).getDataString());
        assertEquals("http://www.appmaker.example", linkOf(main, R.id.nav_main_website).getDataString());
        assertEquals("https://play.google.com/store/search?q=Sample%20Studio&hl=en",
                linkOf(main, R.id.nav_main_more_apps).getDataString());

        choose(main, R.id.nav_main_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent under EXTRA_INTENT; that inner intent is the one
        // checked.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the store link prefix is checked; the package part after it is not.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));
    }

    private static void choose(MainActivity main, int item) {
        NavigationView nav = main.findViewById(R.id.nav_view_main);
        nav.getMenu().performIdentifierAction(item, 0);
    }

    /** The view intent the entry starts. */
    private static Intent linkOf(MainActivity main, int item) {
        choose(main, item);
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        return link;
    }

    private static int primaryColour(Activity activity) {
        TypedValue value = new TypedValue();
        // Passing true resolves references, so data holds the final colour value rather than a
        // resource id.
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }
}
