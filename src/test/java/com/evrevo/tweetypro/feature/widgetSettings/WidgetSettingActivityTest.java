/*
 * Opens widget settings the way the main screen's drawer does and checks what each control does.
 * The theme, quick-action, update and count choices are saved on alice's stored account (id 101)
 * and change the rows that WidgetServiceTweety11 builds for a widget. The open-with choice is
 * taken from OpenWithTweetyActivity's result, the links start their screens, and smart lists need
 * pro, otherwise the billing service is asked for the pro item. homeWidget() writes a widget's
 * configuration straight into PreferenUtil, and rows() gets the service's row factory for that
 * widget the way a host would.
 */
package com.evrevo.tweetypro.feature.widgetSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.widget.RemoteViewsService.RemoteViewsFactory;
import android.widget.TextView;

import com.android.vending.billing.UnpaidBillingService;
import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.TestApp;
import com.evrevo.tweetypro.feature.main.view.MainActivity;
import com.evrevo.tweetypro.feature.openWith.view.OpenWithTweetyActivity;
import com.evrevo.tweetypro.feature.selectTweetFolow.view.ShowTweetFromActivity;
import com.evrevo.tweetypro.feature.smartList.view.ShowSmartListActivity;
import com.evrevo.tweetypro.feature.widgetPreview.view.WidgetPreviewActivity;
import com.evrevo.tweetypro.feature.widgetSettings.presenter.presenterImpl.WidgetSettingPresenterImpl;
import com.evrevo.tweetypro.feature.widgetSettings.view.WidgetSettingActivity;
import com.evrevo.tweetypro.feature.widgetsTweety.AppWidgetTweety;
import com.evrevo.tweetypro.feature.widgetsTweety.service.WidgetServiceTweety11;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.util.Billingutil.IabHelper;
import com.evrevo.tweetypro.util.DataholderUtils.DataHolder;
import com.evrevo.tweetypro.util.PreferenUtil.PreferenUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Widget settings opened from the main screen's drawer: each choice is stored on the account and
 * reaches the widgets; the links open their screens, smart lists only with pro.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetSettingActivityTest {
    @Rule
    public TestApp app = new TestApp();

    private final Context context = AppApplication.get();

    @Test
    public void choicesAreStoredOnTheAccountAndChangeTheWidgetRows() throws Exception {
        app.signIn("alice");
        // The widget is configured before the settings open, so the new choices must reach a
        // widget that already exists.
        int id = homeWidget();
        WidgetSettingActivity settings = open();

        // Each click is saved at once, because the account is read back from the DAO right after
        // with no wait.
        settings.findViewById(R.id.rb_widget_setting_theme_minimal).performClick();
        settings.findViewById(R.id.chck_widget_setting_quick_action).performClick();
        settings.findViewById(R.id.rb_widget_setting_update_30).performClick();
        settings.findViewById(R.id.rb_widget_setting_tweets_20).performClick();
        TweetAccoutModel account = AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(101);
        // The minimal button stores 222, the quick-action box is switched off to false, and the
        // update and count buttons store 30 and 20.
        assertEquals(222, account.getThemeType());
        assertFalse(account.isQuickAction());
        assertEquals(30, account.getUpdate_time());
        assertEquals(20, account.getNumberTweet());

        RemoteViewsFactory rows = rows(id);
        // onDataSetChanged is called on every poll because that is where the factory refills. The
        // first row must then use the minimal layout without quick action.
        TestApp.waitFor(() -> { rows.onDataSetChanged(); return rows.getCount() > 0; });
        assertEquals(R.layout.item_tweet_widget_minimal_unquickaction, rows.getViewAt(0).getLayoutId());
    }

    @Test
    public void openWithChoiceComesBackFromItsScreen() throws Exception {
        app.signIn("alice");
        WidgetSettingActivity settings = open();
        settings.findViewById(R.id.rel_widget_setting_open_with).performClick();
        Intent openWith = shadowOf(settings).getNextStartedActivity();
        assertEquals(OpenWithTweetyActivity.class.getName(), openWith.getComponent().getClassName());

        // The open-with screen is built from the intent the settings started, and its browser row
        // is tapped.
        OpenWithTweetyActivity screen = Robolectric.buildActivity(OpenWithTweetyActivity.class, openWith).setup().get();
        screen.findViewById(R.id.rel_open_browser).performClick();
        // Robolectric does not pass results between activities on its own, so the screen's code
        // and data are handed back with receiveResult.
        shadowOf(settings).receiveResult(openWith, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // The browser choice is stored as mModeTweetySafari, and the settings label shows the
        // browser text.
        assertEquals(PreferenUtil.mModeTweetySafari, AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(101).getOpenWith());
        assertEquals(context.getString(R.string.open_with_browser),
                ((TextView) settings.findViewById(R.id.txt_widget_setting_open_with)).getText().toString());
    }

    @Test
    public void openWithChoiceReachingARestoredScreenChangesNothing() throws Exception {
        app.signIn("alice");
        Intent intent = new Intent(context, WidgetSettingActivity.class);
        // Restored after the process died: the account handed over before is gone.
        DataHolder.setData(null);
        // Passing a Bundle to setup gives the activity saved state, as when it is restored.
        WidgetSettingActivity settings = Robolectric.buildActivity(WidgetSettingActivity.class, intent).setup(new Bundle()).get();
        // A browser result for the open-with request arrives with no handed-over account; the
        // stored choice must stay mModeTweetyTwitter.
        shadowOf(settings).callOnActivityResult(WidgetSettingPresenterImpl.OpenWithRequestCde, PreferenUtil.mModeTweetySafari, null);
        assertEquals(PreferenUtil.mModeTweetyTwitter, AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(101).getOpenWith());
    }

    @Test
    public void showTweetsFromAndPreviewOpenTheirScreens() throws Exception {
        app.signIn("alice");
        WidgetSettingActivity settings = open();
        // With no friend chosen, the show-tweets-from label shows the no-friend text.
        assertEquals(context.getString(R.string.widget_setting_no_friend_selected),
                ((TextView) settings.findViewById(R.id.txt_widget_setting_show_tweets_from)).getText().toString());

        // Each link is clicked and checked against the next started activity, so the two starts
        // are read in order.
        settings.findViewById(R.id.rel_widget_setting_show_tweets_from).performClick();
        assertEquals(ShowTweetFromActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.txt_widget_setting_preview).performClick();
        assertEquals(WidgetPreviewActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smartListsOpenWithPro() throws Exception {
        // pay() runs before sign-in and opening, so the settings screen opens with pro.
        TestApp.pay();
        app.signIn("alice");
        WidgetSettingActivity settings = open();
        settings.findViewById(R.id.txt_widget_setting_smart_list).performClick();
        assertEquals(ShowSmartListActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smartListsAndBuyProAskToBuyTheProItemWithoutPro() throws Exception {
        List<String> bought = new ArrayList<>();
        // The billing service is replaced by one that records the SKU of each buy intent requested
        // and otherwise behaves as the unpaid service.
        IabHelper.sBillingService = new UnpaidBillingService() {
            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
                bought.add(sku);
                return super.getBuyIntent(apiVersion, packageName, sku, type, payload);
            }
        };
        app.signIn("alice");
        WidgetSettingActivity settings = open();

        settings.findViewById(R.id.txt_widget_setting_smart_list).performClick();
        settings.findViewById(R.id.rel_widget_setting_buy_pro).performClick();
        // Both taps must ask for a buy intent, which gives 2 recorded SKUs with the pro item
        // first, and neither tap may start an activity.
        assertEquals(2, bought.size());
        assertEquals("com.evrevo.tweety2.pro", bought.get(0));
        assertEquals(null, shadowOf(settings).getNextStartedActivity());
    }

    /** Opens the widget settings from the main screen's drawer. */
    private WidgetSettingActivity open() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view_main);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_main_widget_settings));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WidgetSettingActivity.class.getName(), intent.getComponent().getClassName());
        // The intent MainActivity started is used to build the settings screen, so it gets the
        // same extras.
        WidgetSettingActivity settings = Robolectric.buildActivity(WidgetSettingActivity.class, intent).setup().get();
        TestApp.waitFor(() -> true);
        return settings;
    }

    /** A top-bar widget bound to alice's home stream, as its configuration stores it. */
    private int homeWidget() {
        // createWidget registers a new id with the shadow manager.
        int id = shadowOf(AppWidgetManager.getInstance(context)).createWidget(AppWidgetTweety.class, R.layout.widget_loading);
        PreferenUtil preferences = PreferenUtil.getInstant(context);
        // The three preferences bind the widget to account 101 with ACCOUNT_KEY, and to the
        // HOME_TYPE option under TWEETY.
        preferences.saveTypeOfWidget(id, PreferenUtil.ACCOUNT_KEY);
        preferences.saveAccountIdWithWidgetId(id, 101);
        preferences.saveOptionTypeOfWidget(id, PreferenUtil.TWEETY, PreferenUtil.HOME_TYPE);
        return id;
    }

    private RemoteViewsFactory rows(int id) {
        // The factory is built from the same intent a host binds with, carrying the widget id as
        // EXTRA_APPWIDGET_ID.
        Intent intent = new Intent(context, WidgetServiceTweety11.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        return Robolectric.buildService(WidgetServiceTweety11.class, intent).create().get().onGetViewFactory(intent);
    }
}
