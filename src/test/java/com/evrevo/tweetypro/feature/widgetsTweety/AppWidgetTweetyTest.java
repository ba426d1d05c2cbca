/*
 * Stands in for a launcher that hosts the home-screen widgets. addWidget and addSmartListWidget
 * create an id on the shadow AppWidgetManager and click a row in AppWidgetConfigActivity, and
 * getViewFor then inflates what the provider last drew for that id. rows() builds the
 * WidgetServiceTweety11 factory, and reload() refills it, so tests poll reload(rows).getCount()
 * until the server's answers are in. click() turns a RemoteViews row into a real view inside the
 * widget's list so that its fill-in intent is sent as a host tap would send it. Tests then check
 * server state, the refilled rows, started activities, broadcasts, alarms and preferences.
 */
package com.evrevo.tweetypro.feature.widgetsTweety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService.RemoteViewsFactory;
import android.widget.TextView;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.TestApp;
import com.evrevo.tweetypro.feature.downloadMedia.ListMediaActivity;
import com.evrevo.tweetypro.feature.main.view.MainActivity;
import com.evrevo.tweetypro.feature.widgetsTweety.config.view.AppWidgetConfigActivity;
import com.evrevo.tweetypro.feature.widgetsTweety.service.RestoreWidgetService;
import com.evrevo.tweetypro.feature.widgetsTweety.service.WidgetServiceTweety11;
import com.evrevo.tweetypro.model.TweetFriendModel;
import com.evrevo.tweetypro.util.PreferenUtil.PreferenUtil;

import com.google.gson.Gson;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The home-screen widgets as a launcher hosts them: added and configured, drawn by their provider,
 * their rows read from WidgetServiceTweety11, refreshed by the header button and the alarm, and
 * their row actions sent back to the provider.
 */
@RunWith(RobolectricTestRunner.class)
public class AppWidgetTweetyTest {
    // Rows of the configuration's account page: 0 is the account header.
    private static final int HOME = 1, MENTIONS = 2, FRIENDS = 4;

    @Rule
    public TestApp app = new TestApp();

    /**
     * The application context is used for preferences, services, intents and applying RemoteViews.
     */
    private final Context context = AppApplication.get();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(context);

    @Test
    public void widgetConfiguredForHomeShowsTheAccountAndItsHomeTweets() throws Exception {
        app.signIn("alice");
        int id = addWidget(AppWidgetTweety.class, HOME);

        // getViewFor inflates the RemoteViews most recently drawn for this id.
        View widget = shadowOf(manager).getViewFor(id);
        assertEquals("@alice", text(widget, R.id.widget_title));
        assertEquals("@alice/Home", text(widget, R.id.widget_type));
        RemoteViewsFactory rows = rows(id);
        // The home stream has 10 tweets, with the newest at row 0 and the oldest at row 9.
        TestApp.waitFor(() -> reload(rows).getCount() == 10);
        assertEquals("@bob thanks for the lunch tip!", status(rows, 0));
        assertEquals("Good morning, everyone! First coffee of the week.", status(rows, 9));
        // With the account's settings unchanged, the rows use the pro layout with quick action.
        assertEquals(R.layout.item_tweet_widget_pro_quickaction, rows.getViewAt(0).getLayoutId());
        // Offline, a reload shows the same stored rows once.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(10, reload(rows).getCount());
    }

    @Test
    public void widgetConfiguredForFriendsListsTheChosenFriendsTweets() throws Exception {
        app.signIn("alice");
        // Bob (id 102) is stored as a friend of account 101 before the widget is configured, so
        // the friends row has a friend to list.
        TweetFriendModel bob = new Gson().fromJson("{\"id\":102,\"screen_name\":\"bob\"}", TweetFriendModel.class);
        bob.setAccount_id(101);
        AppApplication.get().mUserTweetDAO.addFriendTweet(bob);
        int id = addWidget(AppWidgetTweety.class, FRIENDS);

        assertEquals("@alice/Friend", text(shadowOf(manager).getViewFor(id), R.id.widget_type));
        RemoteViewsFactory rows = rows(id);
        // The chosen friend's 3 tweets fill the widget, newest first.
        TestApp.waitFor(() -> reload(rows).getCount() == 3);
        assertEquals("@carol @dave see you both at the meetup.", status(rows, 0));
    }

    @Test
    public void widgetWithoutTopBarIsDrawnAfterItsFirstConfiguration() throws Exception {
        app.signIn("alice");
        // The no-top-bar provider is configured with the mentions row.
        int id = addWidget(AppWidgetNoTopBarTweety.class, MENTIONS);

        // The list view is present only once the widget has been drawn from its configuration and
        // is no longer the loading layout.
        assertNotNull(shadowOf(manager).getViewFor(id).findViewById(R.id.lv_tweet_widget));
        RemoteViewsFactory rows = rows(id);
        // The mention stream holds 1 tweet.
        TestApp.waitFor(() -> reload(rows).getCount() == 1);
        assertEquals("Hey @alice, are you coming to the meetup on Friday?", status(rows, 0));
    }

    @Test
    public void widgetOfALoggedOutAccountShowsNoAccountAndOpensTheConfiguration() throws Exception {
        app.signIn("alice");
        int id = addWidget(AppWidgetTweety.class, HOME);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view_main);
        // Logging out from the drawer leaves the widget bound to an account that no longer exists.
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_main_logout));

        View widget = shadowOf(manager).getViewFor(id);
        // The no-account layout has no list.
        assertNull(widget.findViewById(R.id.lv_tweet_widget));
        // Tapping the top of the no-account layout must start the configuration for this same
        // widget id.
        widget.findViewById(R.id.top).performClick();
        TestApp.waitFor(() -> true);
        Intent config = shadowOf(AppApplication.get()).getNextStartedActivity();
        // Started intents are skipped until the configuration one; other activities may have been
        // started before it.
        while (!AppWidgetConfigActivity.class.getName().equals(config.getComponent().getClassName())) {
            config = shadowOf(AppApplication.get()).getNextStartedActivity();
        }
        assertEquals(id, config.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    @Test
    public void updatesDrawTheWidgetsAfterOneWithoutAnAccount() throws Exception {
        app.signIn("alice");
        PreferenUtil preferences = PreferenUtil.getInstant(context);
        for (Class<? extends AppWidgetProvider> provider : new Class[]{AppWidgetTweety.class, AppWidgetNoTopBarTweety.class}) {
            // The first widget's account is gone; the second is bound to alice's home stream.
            int[] ids = {shadowOf(manager).createWidget(provider, R.layout.widget_loading),
                    shadowOf(manager).createWidget(provider, R.layout.widget_loading)};
            // Both ids get the same type and option and differ only in account: 999, which is not
            // signed in, for the first, and 101 for the second.
            for (int i = 0; i < 2; i++) {
                preferences.saveTypeOfWidget(ids[i], PreferenUtil.ACCOUNT_KEY);
                preferences.saveAccountIdWithWidgetId(ids[i], i == 0 ? 999 : 101);
                preferences.saveOptionTypeOfWidget(ids[i], PreferenUtil.TWEETY, PreferenUtil.HOME_TYPE);
            }
            // The no-top-bar provider is also driven with ACTION_APPWIDGET_ENABLED, while the
            // top-bar provider gets only the update.
            String[] actions = provider == AppWidgetTweety.class ? new String[]{AppWidgetManager.ACTION_APPWIDGET_UPDATE}
                    : new String[]{AppWidgetManager.ACTION_APPWIDGET_UPDATE, AppWidgetManager.ACTION_APPWIDGET_ENABLED};
            for (String action : actions) {
                // The second widget is reset to the loading layout before each broadcast, so a
                // list found afterwards can only come from this onReceive.
                manager.updateAppWidget(ids[1], new RemoteViews(context.getPackageName(), R.layout.widget_loading));
                // onReceive is called directly on a new provider with both ids, so the widget
                // without an account is handled before alice's.
                provider.newInstance().onReceive(context, new Intent(action).setClass(context, provider)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
                // The message names the provider and the action, so a failure shows which pair did
                // not draw.
                assertNotNull(provider.getSimpleName() + " " + action, shadowOf(manager).getViewFor(ids[1]).findViewById(R.id.lv_tweet_widget));
            }
        }
    }

    @Test
    public void refreshButtonBringsANewServerTweetIntoTheList() throws Exception {
        app.signIn("alice");
        int id = addWidget(AppWidgetTweety.class, HOME);
        RemoteViewsFactory rows = rows(id);
        TestApp.waitFor(() -> reload(rows).getCount() == 10);

        // Bob's new tweet can only come in through the header's refresh button. It becomes the
        // 11th row and sits at position 0.
        app.server.state().addTweet("bob", "Fresh from the harbour.");
        shadowOf(manager).getViewFor(id).findViewById(R.id.action_refresh_widget).performClick();
        TestApp.waitFor(() -> reload(rows).getCount() == 11);
        assertEquals("Fresh from the harbour.", status(rows, 0));
    }

    @Test
    public void alarmFetchesTheStreamsEveryFifteenMinutes() throws Exception {
        app.signIn("alice");
        int id = addWidget(AppWidgetTweety.class, MENTIONS);
        RemoteViewsFactory rows = rows(id);
        TestApp.waitFor(() -> reload(rows).getCount() == 1);

        app.server.state().addTweet("carol", "@alice the meetup moved to Saturday.");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // The alarm armed when the widget was configured must be due 15 * 60 * 1000 = 900000 ms
        // from now, within 1000 ms.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(15 * 60 * 1000, alarm.triggerAtTime - SystemClock.elapsedRealtime(), 1000);
        // Sending its PendingIntent plays the alarm firing. The new mention brings the rows from 1
        // to 2 and comes first.
        alarm.operation.send();
        TestApp.waitFor(() -> reload(rows).getCount() == 2);
        assertEquals("@alice the meetup moved to Saturday.", status(rows, 0));
        // The receiver arms the next alarm.
        assertNotNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void restoreWidgetServiceShowsNoAccountForAnUnknownAccountArmsTheAlarmAndStops() throws Exception {
        // No one signs in here; the widget is bound to account 999, for which nothing is stored.
        int id = shadowOf(manager).createWidget(AppWidgetTweety.class, R.layout.widget_loading);
        PreferenUtil.getInstant(context).saveTypeOfWidget(id, PreferenUtil.ACCOUNT_KEY);
        PreferenUtil.getInstant(context).saveAccountIdWithWidgetId(id, 999);

        Intent start = new Intent(context, RestoreWidgetService.class);
        // create() and then startCommand(0, 1) run the service as a start would, with flags 0 and
        // start id 1.
        RestoreWidgetService service = Robolectric.buildService(RestoreWidgetService.class, start).create().startCommand(0, 1).get();
        // The widget must show the no-account layout, the alarm must be armed, and the service
        // must have stopped itself.
        assertNotNull(shadowOf(manager).getViewFor(id).findViewById(R.id.top));
        assertNotNull(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Drawing the no-account layout does not start the service again.
        assertNull(shadowOf(AppApplication.get()).getNextStartedService());
    }

    @Test
    public void likeAndUnlikeFromARowChangeTheServerAndTheRow() throws Exception {
        app.signIn("alice");
        int id = addWidget(AppWidgetTweety.class, HOME);
        RemoteViewsFactory rows = rows(id);
        TestApp.waitFor(() -> reload(rows).getCount() == 10);
        // Row 1 is carol's sunset (1009), liked by dave only.
        assertEquals("1", text(row(rows, 1), R.id.like_count));

        // The click reaches the provider and the server, but the row changes only once reload
        // refills the factory, so each poll reloads.
        click(id, rows.getViewAt(1), R.id.layout_like_status);
        // The like takes the count from 1 to 2 and adds 101 to the server's favorited_by.
        TestApp.waitFor(() -> "2".equals(text(row(reload(rows), 1), R.id.like_count)));
        assertTrue(app.server.state().tweet(1009).favorited_by.contains(101L));

        // The second click takes the count back to 1 and removes 101.
        click(id, rows.getViewAt(1), R.id.layout_like_status);
        TestApp.waitFor(() -> "1".equals(text(row(reload(rows), 1), R.id.like_count)));
        assertFalse(app.server.state().tweet(1009).favorited_by.contains(101L));
    }

    @Test
    public void retweetAndUnretweetFromARowChangeTheServerAndTheRow() throws Exception {
        app.signIn("alice");
        int id = addWidget(AppWidgetTweety.class, HOME);
        RemoteViewsFactory rows = rows(id);
        TestApp.waitFor(() -> reload(rows).getCount() == 10);

        // The retweet count goes from 0 to 1, and retweetBy for alice and 1009 becomes non-null.
        click(id, rows.getViewAt(1), R.id.layout_retweet_status);
        TestApp.waitFor(() -> "1".equals(text(row(reload(rows), 1), R.id.retweet_count)));
        assertNotNull(app.server.state().retweetBy(app.server.state().user("alice"), app.server.state().tweet(1009)));

        // Undoing the retweet brings the count back to 0, and retweetBy returns null.
        click(id, rows.getViewAt(1), R.id.layout_retweet_status);
        TestApp.waitFor(() -> "0".equals(text(row(reload(rows), 1), R.id.retweet_count)));
        assertNull(app.server.state().retweetBy(app.server.state().user("alice"), app.server.state().tweet(1009)));
    }

    @Test
    public void rowOpensTheTweetAndItsMediaAndHeaderOpensTheApp() throws Exception {
        app.signIn("alice");
        int id = addWidget(AppWidgetTweety.class, HOME);
        RemoteViewsFactory rows = rows(id);
        TestApp.waitFor(() -> reload(rows).getCount() == 10);
        // Activities started during setup are drained, so each getNextStartedActivity below
        // returns the one started by the click before it.
        drainStartedActivities();

        click(id, rows.getViewAt(1), R.id.open_status);
        Intent open = shadowOf(AppApplication.get()).getNextStartedActivity();
        assertEquals("twitter://status?screen_name=carol&status_id=1009", open.getDataString());

        // The image view of the same row starts ListMediaActivity.
        click(id, rows.getViewAt(1), R.id.image);
        Intent media = shadowOf(AppApplication.get()).getNextStartedActivity();
        assertEquals(ListMediaActivity.class.getName(), media.getComponent().getClassName());

        // The header's top_widget view starts MainActivity.
        shadowOf(manager).getViewFor(id).findViewById(R.id.top_widget).performClick();
        TestApp.waitFor(() -> true);
        Intent main = shadowOf(AppApplication.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void closeActionClearsTheTweetSelectedForTheActionBar() throws Exception {
        app.signIn("alice");
        int id = addWidget(AppWidgetTweety.class, HOME);
        RemoteViewsFactory rows = rows(id);
        TestApp.waitFor(() -> reload(rows).getCount() == 10);
        PreferenUtil preferences = PreferenUtil.getInstant(context);
        // Tweet 1009 is saved as the tweet selected for alice's account.
        preferences.saveTweetSelectedForAccount(AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(101), 1009);

        click(id, rows.getViewAt(1), R.id.close_action);
        // The close action on row 1 must reset the saved selection to 0.
        assertEquals(0, preferences.getTweetSelectedIdWithAccount(AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(101)));
    }

    @Test
    public void rowActionsCarryTheWidgetOfTheirRow() throws Exception {
        app.signIn("alice");
        for (Class<? extends AppWidgetProvider> provider : new Class[]{AppWidgetTweety.class, AppWidgetNoTopBarTweety.class}) {
            // Two widgets per provider are configured, so a row action that took the newest
            // widget's id would fail the check below.
            int first = addWidget(provider, HOME);
            addWidget(provider, HOME);
            RemoteViewsFactory rows = rows(first);
            TestApp.waitFor(() -> reload(rows).getCount() == 10);

            // The close action on a row of the first widget must broadcast with the first id.
            click(first, rows.getViewAt(0), R.id.close_action);
            List<Intent> sent = shadowOf(AppApplication.get()).getBroadcastIntents();
            assertEquals(first, sent.get(sent.size() - 1).getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        }
    }

    @Test
    public void smartListWidgetListsTheListTweetsAndRefreshes() throws Exception {
        TestApp.pay();
        app.signIn("alice");
        // The smart list is chosen by its shown name on the configuration's second tab; the pay()
        // call above makes that tab usable.
        int id = addSmartListWidget("@alice/friends");

        assertEquals("@alice/friends", text(shadowOf(manager).getViewFor(id), R.id.widget_type));
        RemoteViewsFactory rows = rows(id);
        // The list has 5 tweets with carol's sunset first.
        TestApp.waitFor(() -> reload(rows).getCount() == 5);
        assertEquals("Sunset over the bay.", status(rows, 0));

        // After carol's new tweet and a refresh, there are 6 rows with the new tweet on top.
        app.server.state().addTweet("carol", "New list tweet.");
        shadowOf(manager).getViewFor(id).findViewById(R.id.action_refresh_widget).performClick();
        TestApp.waitFor(() -> reload(rows).getCount() == 6);
        assertEquals("New list tweet.", status(rows, 0));
    }

    @Test
    public void closingTheDetailOfASmartListWidgetRedrawsIt() throws Exception {
        TestApp.pay();
        app.signIn("alice");
        int id = addSmartListWidget("@alice/friends");
        // The wait covers both the 5 list rows and a message list stored on account 101 that is
        // not empty.
        TestApp.waitFor(() -> rows(id).getCount() == 5
                && !AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(101).getJsonMessageTweet().isEmpty());
        // Lets the fetches still answering redraw it first, then shows the host's loading view.
        Thread.sleep(500);
        TestApp.waitFor(() -> true);
        // The loading layout is drawn over the widget, so the widget_type check below can only
        // pass if the close broadcast redraws it.
        manager.updateAppWidget(id, new RemoteViews(context.getPackageName(), R.layout.widget_loading));

        // The broadcast carries what the provider reads to redraw this widget: its id, type
        // SMARTLIST, list 501 and account 101.
        context.sendBroadcast(new Intent(context, AppWidgetTweety.class)
                .setAction(AppWidgetTweety.CLOSE_WIDGET_DETAIL_TWEET)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                .putExtra(AppWidgetTweety.EXTRA_WIDGET_TYPE, "SMARTLIST")
                .putExtra(AppWidgetTweety.EXTRA_SMARTLIST_ID, 501L)
                .putExtra(AppWidgetTweety.EXTRA_ACCOUNT_ID, 101L));
        TestApp.waitFor(() -> true);
        assertEquals("@alice/friends", text(shadowOf(manager).getViewFor(id), R.id.widget_type));
    }

    @Test
    public void smartListTabWithoutProShowsOnlyTheUpgradeOfferOverTheLists() throws Exception {
        app.signIn("alice");
        // There is no pay() here; the configuration opens on a fresh widget and its second tab is
        // selected.
        int id = shadowOf(manager).createWidget(AppWidgetTweety.class, R.layout.widget_loading);
        AppWidgetConfigActivity config = Robolectric.buildActivity(AppWidgetConfigActivity.class, configIntent(id)).setup().get();
        ((TabLayout) config.findViewById(R.id.tabs)).getTabAt(1).select();
        ViewPager pager = config.findViewById(R.id.container);
        RecyclerView lists = (RecyclerView) ((ViewGroup) pager.getChildAt(1)).getChildAt(0);
        // The wait ensures the list adapter holds more than one item before the offer is checked.
        TestApp.waitFor(() -> lists.getAdapter().getItemCount() > 1);

        // The offer lies over the page that holds the lists and covers it whole.
        TextView message = config.findViewById(R.id.statusss);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertTrue(message.getText().toString().contains("upgrade to pro"));
        // The offer shares the pager's parent and has a background of its own, so it hides the
        // lists beneath it.
        assertTrue(message.getParent() == pager.getParent() && message.getBackground() != null);
        // Both positions are in window coordinates. Equal tops, equal heights and a height above 0
        // mean the offer covers the page from top to bottom.
        int[] page = new int[2], offer = new int[2];
        pager.getLocationInWindow(page);
        message.getLocationInWindow(offer);
        assertTrue(pager.getHeight() > 0);
        assertEquals(page[1], offer[1]);
        assertEquals(pager.getHeight(), message.getHeight());

        // A tap in the middle of the page reaches the offer, not a list.
        View window = config.getWindow().getDecorView();
        // The touch goes to the centre of the page through the decor view, as a real finger would:
        // down at time 0 and up at 10.
        float x = page[0] + pager.getWidth() / 2f, y = page[1] + pager.getHeight() / 2f;
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        TestApp.waitFor(() -> true);
        // The dialog must answer the tap, not a list. Its positive button offers the upgrade, no
        // widget type is saved, and the configuration's result stays RESULT_CANCELED.
        AlertDialog offerDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Upgrade to Pro", offerDialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("", PreferenUtil.getInstant(context).getTypeOfWidget(id));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(config).getResultCode());
    }

    /** Adds a widget of this provider and picks the stream row in its configuration screen. */
    private int addWidget(Class<? extends AppWidgetProvider> provider, int stream) {
        // The stream list is laid out so its rows exist, and clicking the row at position stream
        // must finish the configuration with RESULT_OK.
        int id = shadowOf(manager).createWidget(provider, R.layout.widget_loading);
        AppWidgetConfigActivity config = Robolectric.buildActivity(AppWidgetConfigActivity.class, configIntent(id)).setup().get();
        RecyclerView streams = config.findViewById(R.id.recyclerview);
        layout(streams);
        streams.getChildAt(stream).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        return id;
    }

    /** Adds a top-bar widget and ticks the smart list of this name on the configuration's second tab. */
    private int addSmartListWidget(String name) throws Exception {
        int id = shadowOf(manager).createWidget(AppWidgetTweety.class, R.layout.widget_loading);
        AppWidgetConfigActivity config = Robolectric.buildActivity(AppWidgetConfigActivity.class, configIntent(id)).setup().get();
        ((TabLayout) config.findViewById(R.id.tabs)).getTabAt(1).select();
        // The lists live in the second pager page, as its first child.
        RecyclerView lists = (RecyclerView) ((ViewGroup) ((ViewPager) config.findViewById(R.id.container)).getChildAt(1)).getChildAt(0);
        TestApp.waitFor(() -> lists.getAdapter().getItemCount() > 1);
        layout(lists);
        // Every laid-out row whose txt_name equals the name is clicked. Only rows inside the
        // 1080x1920 layout are looked at, so the list must show on that area.
        for (int i = 0; i < lists.getChildCount(); i++) {
            TextView listName = lists.getChildAt(i).findViewById(R.id.txt_name);
            if (listName != null && name.equals(listName.getText().toString())) {
                lists.getChildAt(i).performClick();
            }
        }
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        return id;
    }

    private Intent configIntent(int id) {
        // This is the intent a launcher sends to configure a widget: the configure action, the
        // activity and the widget id.
        return new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClass(context, AppWidgetConfigActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
    }

    /** The widget's rows as the host reads them from WidgetServiceTweety11. */
    private RemoteViewsFactory rows(int id) {
        Intent intent = new Intent(context, WidgetServiceTweety11.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        RemoteViewsFactory rows = Robolectric.buildService(WidgetServiceTweety11.class, intent).create().get()
                .onGetViewFactory(intent);
        // onCreate is called once, as a host does, before the first onDataSetChanged.
        rows.onCreate();
        return reload(rows);
    }

    private static RemoteViewsFactory reload(RemoteViewsFactory rows) {
        // Called before every read, as a host does after the widget's data changes. It returns the
        // same factory so the calls can be chained.
        rows.onDataSetChanged();
        return rows;
    }

    private View row(RemoteViewsFactory rows, int position) {
        // The row's RemoteViews are applied into a throwaway parent so that its text views can be
        // read.
        return rows.getViewAt(position).apply(context, new FrameLayout(context));
    }

    private String status(RemoteViewsFactory rows, int position) {
        return text(row(rows, position), R.id.txt_status);
    }

    /**
     * Clicks a view of a row as the host does: the row comes marked as a collection item, sits in
     * the widget's list, and its fill-in intent completes the list's click template. Answers still
     * on their way are handled first, as each of them stores the whole account.
     */
    private void click(int id, RemoteViews row, int viewId) throws Exception {
        TestApp.settle();
        // addFlags is not public API, so it is called through reflection.
        ReflectionHelpers.callInstanceMethod(row, "addFlags", ClassParameter.from(int.class, 2));
        ListView list = shadowOf(manager).getViewFor(id).findViewById(R.id.lv_tweet_widget);
        // The row is applied with the widget's list as parent and added as a header, so a click
        // inside it can find the list's click template. layout() gives the views a size before the
        // click.
        View item = row.apply(context, list);
        list.addHeaderView(item);
        layout(list);
        item.findViewById(viewId).performClick();
        TestApp.waitFor(() -> true);
    }

    /**
     * Empties the queue of started activities; the loop has an empty body.
     */
    private static void drainStartedActivities() {
        while (shadowOf(AppApplication.get()).getNextStartedActivity() != null) ;
    }

    private static void layout(View view) {
        // Exact specs give the view a fixed phone-sized area, so the children that fit are laid
        // out and can be clicked.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
