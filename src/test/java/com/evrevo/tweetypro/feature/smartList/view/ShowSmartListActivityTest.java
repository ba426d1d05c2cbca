/*
 * Holds the shared helpers that the other smart-list tests import, and tests the hub screen
 * against the fake server. openHub marks the app as paid, signs a user in, waits for MainActivity
 * to see the pro subscription and opens the hub from the navigation drawer. rowText waits for a
 * row to be bound before reading one of its text views, and pull fires the SwipeRefreshLayout's
 * listener directly. The tests cover the listing and its local copy, refresh, creating a list, and
 * the empty, failure and validation messages.
 */
package com.evrevo.tweetypro.feature.smartList.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.TestApp;
import com.evrevo.tweetypro.feature.main.view.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import twitterserver.ServerState;

/**
 * The smart-list hub, reached paid from the main screen: the account's lists from the server,
 * stored; pull to refresh; the empty and error messages; creating a list.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowSmartListActivityTest {
    @Rule
    public TestApp app = new TestApp();

    /** Paid, signed in as this user, the main screen's smart-list entry opens the hub. */
    static ShowSmartListActivity openHub(TestApp app, String screenName) throws Exception {
        // pay() is called before MainActivity is built, and the wait below holds until the
        // activity sets mIsSubcribedPro.
        TestApp.pay();
        app.signIn(screenName);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.waitFor(() -> main.mIsSubcribedPro);
        // Drops any intent MainActivity has already started, so the read after the drawer tap
        // returns the hub's intent.
        shadowOf(main).getNextStartedActivity();
        NavigationView nav = main.findViewById(R.id.nav_view_main);
        // Fires the drawer's smart-list item as a tap would.
        nav.getMenu().performIdentifierAction(R.id.nav_main_smart_lists, 0);
        Intent hub = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowSmartListActivity.class.getName(), hub.getComponent().getClassName());
        return Robolectric.buildActivity(ShowSmartListActivity.class, hub).setup().get();
    }

    /** The text of a view in the given row of a list, once the row is laid out. */
    static String rowText(RecyclerView list, int position, int id) throws Exception {
        // Rows are bound only after layout, so this polls until the holder at the position exists;
        // asking earlier would give null.
        TestApp.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Pulls the layout down as far as its listener hears. */
    static void pull(SwipeRefreshLayout swipe) throws Exception {
        // The listener is read from the private mListener field by reflection, and onRefresh is
        // called on it, skipping the drag gesture. getDeclaredField throws NoSuchFieldException if
        // that field is absent.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void hubShowsTheAccountsListsStoresThemAndRefreshes() throws Exception {
        ShowSmartListActivity hub = openHub(app, "alice");
        RecyclerView list = hub.findViewById(R.id.rv_list);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 2);

        // bob's list, which alice's hub shows, comes first, followed by her own friends list with
        // two members.
        assertEquals("@bob/photographers", rowText(list, 0, R.id.txt_name));
        assertEquals("@alice/friends", rowText(list, 1, R.id.txt_name));
        assertEquals("Members: 2", rowText(list, 1, R.id.txt_member));
        // The lists are also stored locally, so id 501 can be read back from the DAO.
        assertNotNull(AppApplication.get().mSmartListDao.getSmartListModelById(501));

        // A list added on the server only appears after a refresh, and it takes row 1, between the
        // two earlier lists.
        app.server.state().createList(app.server.state().user("alice"), "Hikers", "", "public");
        pull(hub.findViewById(R.id.swp_refresh));
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("@alice/hikers", rowText(list, 1, R.id.txt_name));
    }

    @Test
    public void createdListIsPrivateOnTheServerAndOpensItsPreview() throws Exception {
        ShowSmartListActivity hub = openHub(app, "alice");
        hub.findViewById(R.id.fab_create_smart_list).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_name)).setText("Climbers");
        ((EditText) dialog.findViewById(R.id.ed_decription)).setText("On the rocks");
        ((CheckBox) dialog.findViewById(R.id.cb_mode)).setChecked(true);
        dialog.findViewById(R.id.bt_next).performClick();

        // The hub starting the preview marks the end of the create call.
        TestApp.waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        ServerState.TwList created = app.server.state().list(app.server.state().user("alice"), "climbers");
        assertEquals("private", created.mode);
        Intent preview = shadowOf(hub).getNextStartedActivity();
        assertEquals(WidgetSmartListPreviewActivity.class.getName(), preview.getComponent().getClassName());
        WidgetSmartListPreviewActivity screen = Robolectric.buildActivity(WidgetSmartListPreviewActivity.class, preview).setup().get();
        // The preview's title joins the owner and the lowercased name, so Climbers gives
        // @alice/climbers.
        assertEquals("@alice/climbers", screen.getTitle().toString());
    }

    @Test
    public void failedCreateIsToldToTheUser() throws Exception {
        ShowSmartListActivity hub = openHub(app, "alice");
        RecyclerView list = hub.findViewById(R.id.rv_list);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // With the server stopped, the create call fails: a toast says so and the list keeps its
        // two rows.
        app.server.stop();
        hub.findViewById(R.id.fab_create_smart_list).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_name)).setText("Climbers");
        dialog.findViewById(R.id.bt_next).performClick();

        TestApp.waitFor(() -> "Failed to create the list".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        ShowSmartListActivity hub = openHub(app, "alice");
        hub.findViewById(R.id.fab_create_smart_list).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Next with an empty name keeps the dialog open, shows the message_create_list toast and
        // creates nothing, so the server still holds two lists.
        dialog.findViewById(R.id.bt_next).performClick();

        assertTrue(dialog.isShowing());
        assertEquals(hub.getString(R.string.message_create_list), ShadowToast.getTextOfLatestToast());
        assertEquals(2, app.server.state().lists.size());
    }

    @Test
    public void noListsShowsTheEmptyMessage() throws Exception {
        // carol's hub has no lists, so the status title shows the empty message.
        ShowSmartListActivity hub = openHub(app, "carol");
        TextView title = hub.findViewById(R.id.txt_status_title);
        TestApp.waitFor(() -> title.isShown());
        assertEquals(hub.getString(R.string.message_no_smart_list), title.getText().toString());
    }

    @Test
    public void serverErrorShowsTheErrorMessage() throws Exception {
        ShowSmartListActivity hub = openHub(app, "alice");
        RecyclerView list = hub.findViewById(R.id.rv_list);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Replacing alice's token on the server makes the next refresh fail, which shows the
        // failed-to-load message in the status view.
        app.server.state().user("alice").token = "revoked-token";

        pull(hub.findViewById(R.id.swp_refresh));
        TextView status = hub.findViewById(R.id.status);
        TestApp.waitFor(() -> status.isShown());
        assertEquals(hub.getString(R.string.failed_to_load_data), status.getText().toString());
    }
}
