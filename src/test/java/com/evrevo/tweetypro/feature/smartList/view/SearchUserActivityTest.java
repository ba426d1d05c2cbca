/*
 * Takes carol from the paid hub into SearchUserActivity and searches by typing a query and sending
 * the IME search action. The tests check each result row's follow label, the follow and unfollow
 * calls on the fake server, and the lists screen that a row click opens. openSearch builds the
 * search screen from the intent the hub's menu item fires, and search fills the query field and
 * submits it.
 */
package com.evrevo.tweetypro.feature.smartList.view;

import static com.evrevo.tweetypro.feature.smartList.view.ShowSmartListActivityTest.openHub;
import static com.evrevo.tweetypro.feature.smartList.view.ShowSmartListActivityTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.TestApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import twitterserver.ServerState;

/**
 * The hub's user search: results with follow and unfollow; a user opens their lists, and the
 * ticked ones are subscribed to with Done.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchUserActivityTest {
    @Rule
    public TestApp app = new TestApp();

    private SearchUserActivity openSearch(String screenName) throws Exception {
        ShowSmartListActivity hub = openHub(app, screenName);
        shadowOf(hub).clickMenuItem(R.id.action_search_user);
        Intent search = shadowOf(hub).getNextStartedActivity();
        // Fails early if the menu item opened some other screen.
        assertEquals(SearchUserActivity.class.getName(), search.getComponent().getClassName());
        return Robolectric.buildActivity(SearchUserActivity.class, search).setup().get();
    }

    private static void search(SearchUserActivity screen, String query) {
        EditText field = screen.findViewById(R.id.ed_search_user);
        field.setText(query);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void foundUserIsFollowedAndTheirTickedListSubscribedTo() throws Exception {
        SearchUserActivity screen = openSearch("carol");
        search(screen, "bob");
        RecyclerView users = screen.findViewById(R.id.rv_list);
        TestApp.waitFor(() -> users.getAdapter().getItemCount() == 1);
        // carol does not follow bob yet, so the row offers to follow.
        assertEquals(screen.getString(R.string.follow_txt), rowText(users, 0, R.id.follow_txt));

        ServerState state = app.server.state();
        // The first click adds bob's id 102 to carol's friends on the server, after which the
        // label changes to following; a second click removes the id again.
        users.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.follow_txt).performClick();
        TestApp.waitFor(() -> state.user("carol").friends.contains(102L));
        TestApp.waitFor(() -> screen.getString(R.string.following_txt).equals(rowText(users, 0, R.id.follow_txt)));
        users.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.follow_txt).performClick();
        TestApp.waitFor(() -> !state.user("carol").friends.contains(102L));

        // A click on the row itself, not on its follow label, opens bob's lists, titled with his
        // screen name.
        users.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent byUser = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShowSmartListByUserActivity.class.getName(), byUser.getComponent().getClassName());
        ShowSmartListByUserActivity lists = Robolectric.buildActivity(ShowSmartListByUserActivity.class, byUser).setup().get();
        assertEquals("bob", lists.getTitle().toString());
        RecyclerView rows = lists.findViewById(R.id.rv_list);
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("@bob/photographers", rowText(rows, 0, R.id.txt_name));
        // Ticking the list and choosing Done must subscribe carol, id 103, to list 502 before the
        // screen finishes.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_select_list).performClick();
        shadowOf(lists).clickMenuItem(R.id.action_smartlist_done);

        TestApp.waitFor(lists::isFinishing);
        assertTrue(state.list(502).subscribers.contains(103L));
    }

    @Test
    public void doneWithNothingTickedClosesTheUsersLists() throws Exception {
        SearchUserActivity screen = openSearch("carol");
        search(screen, "bob");
        RecyclerView users = screen.findViewById(R.id.rv_list);
        TestApp.waitFor(() -> users.getAdapter().getItemCount() == 1);
        // Only waits for the row to be laid out before clicking it.
        rowText(users, 0, R.id.follow_txt);
        users.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShowSmartListByUserActivity lists = Robolectric.buildActivity(ShowSmartListByUserActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView rows = lists.findViewById(R.id.rv_list);
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        shadowOf(lists).clickMenuItem(R.id.action_smartlist_done);

        TestApp.waitFor(lists::isFinishing);
        // getLatestDialog must return a dialog, and that dialog must be dismissed by the time the
        // lists screen finishes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void searchWithoutResultsSaysNoUserWasFound() throws Exception {
        SearchUserActivity screen = openSearch("carol");
        search(screen, "nobody");
        TextView status = screen.findViewById(R.id.status);
        // A query with no match shows the no-user message in the status view.
        TestApp.waitFor(() -> screen.getString(R.string.message_no_user).equals(status.getText().toString()));
    }
}
