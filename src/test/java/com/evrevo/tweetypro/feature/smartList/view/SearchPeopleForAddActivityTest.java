/*
 * Walks alice through her list preview's Members tab into SearchPeopleForAddActivity, then checks
 * what reaches the fake server when Done is chosen. openAdd opens the hub, waits for its two
 * lists, opens the preview of row 1 and hands off to startAdd. startAdd turns the preview's pager
 * to the Members tab, clicks one of its add buttons and builds the add screen from the fired
 * intent. The preview controller is kept in a field so that a test can resume it after the add
 * screen finishes, and tick waits for a row before ticking it.
 */
package com.evrevo.tweetypro.feature.smartList.view;

import static com.evrevo.tweetypro.feature.smartList.view.ShowSmartListActivityTest.openHub;
import static com.evrevo.tweetypro.feature.smartList.view.ShowSmartListActivityTest.pull;
import static com.evrevo.tweetypro.feature.smartList.view.ShowSmartListActivityTest.rowText;
import static com.evrevo.tweetypro.feature.smartList.view.WidgetSmartListPreviewActivityTest.openPreview;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

import twitterserver.ServerState;

/**
 * Adding people to a list from its preview's Members tab: from the accounts followed, by search
 * and from the followers, a page at a time; Done adds the ticked people to the list.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPeopleForAddActivityTest {
    @Rule
    public TestApp app = new TestApp();

    /**
     * Controller of the preview, set by openAdd or by a test and read by startAdd; it stays paused
     * while the add screen is in front.
     */
    private ActivityController<WidgetSmartListPreviewActivity> preview;

    /** The Members tab of alice's list Friends; the add button opens the add screen. */
    private SearchPeopleForAddActivity openAdd(int button) throws Exception {
        ShowSmartListActivity hub = openHub(app, "alice");
        RecyclerView lists = hub.findViewById(R.id.rv_list);
        // Opening the preview before both lists are bound would find no row 1 to click.
        TestApp.waitFor(() -> lists.getAdapter().getItemCount() == 2);
        preview = openPreview(hub, 1);
        return startAdd(button);
    }

    private SearchPeopleForAddActivity startAdd(int button) {
        ((ViewPager) preview.get().findViewById(R.id.viewpager)).setCurrentItem(1);
        preview.get().findViewById(button).performClick();
        Intent add = shadowOf(preview.get()).getNextStartedActivity();
        // Pausing the preview before the add screen starts lets the first test resume it
        // afterwards and see the Members tab reload.
        preview.pause();
        return Robolectric.buildActivity(SearchPeopleForAddActivity.class, add).setup().get();
    }

    private static void tick(RecyclerView people, int row) throws Exception {
        // Used only to wait until the row's view holder exists; the returned text is dropped.
        rowText(people, row, R.id.txt_user_name);
        people.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.checkbox).performClick();
    }

    @Test
    public void peopleAddedToANewListShowInItsMembersAndTweets() throws Exception {
        ShowSmartListActivity hub = openHub(app, "alice");
        hub.findViewById(R.id.fab_create_smart_list).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_name)).setText("Climbers");
        dialog.findViewById(R.id.bt_next).performClick();
        TestApp.waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        ServerState.TwList climbers = app.server.state().list(app.server.state().user("alice"), "climbers");
        // The mode box was left unticked, so the new list is public.
        assertEquals("public", climbers.mode);
        // Calling setup() without get() keeps the controller, so the preview can be paused and
        // resumed later.
        preview = Robolectric.buildActivity(WidgetSmartListPreviewActivity.class, shadowOf(hub).getNextStartedActivity()).setup();

        SearchPeopleForAddActivity add = startAdd(R.id.fab_add_someone_you_follow);
        RecyclerView people = add.findViewById(R.id.rv_list);
        // The accounts alice follows are expected as three rows, with @dave first.
        TestApp.waitFor(() -> people.getAdapter().getItemCount() == 3);
        assertEquals("@dave", rowText(people, 0, R.id.txt_user_name));
        tick(people, 0);
        tick(people, 2);
        shadowOf(add).clickMenuItem(R.id.action_smartlist_done);
        TestApp.waitFor(add::isFinishing);
        // Ticking rows 0 and 2 must put exactly ids 104 and 102 into the server's list, and Done
        // must return RESULT_OK.
        assertEquals(new HashSet<>(Arrays.asList(104L, 102L)), climbers.members);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // Back on the preview, the Members tab shows the two added people. A pull to refresh loads
        // the list's timeline, which is expected to hold five tweets.
        preview.resume();
        RecyclerView members = preview.get().findViewById(R.id.rv_list);
        TestApp.waitFor(() -> members.getAdapter().getItemCount() == 2);
        assertEquals("@dave", rowText(members, 0, R.id.txt_user_name));
        assertEquals("@bob", rowText(members, 1, R.id.txt_user_name));
        pull(preview.get().findViewById(R.id.swp_refresh));
        RecyclerView tweets = preview.get().findViewById(R.id.rec_stream_home);
        TestApp.waitFor(() -> tweets.getAdapter().getItemCount() == 5);
        assertEquals("Reading a good book this evening.", rowText(tweets, 0, R.id.strm_timeline_descriptn));
    }

    @Test
    public void searchFindsPeopleToAddOrSaysNoneWereFound() throws Exception {
        SearchPeopleForAddActivity add = openAdd(R.id.fab_search_for_people);
        EditText search = add.findViewById(R.id.ed_search_people);
        TextView status = add.findViewById(R.id.status);
        search.setText("nobody");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no match shows the no-user message in the status view instead of rows.
        TestApp.waitFor(() -> add.getString(R.string.message_no_user).equals(status.getText().toString()));

        search.setText("dave");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView people = add.findViewById(R.id.rv_list);
        TestApp.waitFor(() -> people.getAdapter().getItemCount() == 1);
        tick(people, 0);
        shadowOf(add).clickMenuItem(R.id.action_smartlist_done);
        // Ticking the single result for dave and choosing Done adds id 104 to list 501.
        TestApp.waitFor(() -> app.server.state().list(501).members.contains(104L));
    }

    @Test
    public void followersArePagedThroughToTheLast() throws Exception {
        ServerState state = app.server.state();
        // Twenty-five extra users, ids 200 to 224, each with 101 in its friends set, push the
        // follower list past one page.
        for (int i = 0; i < 25; i++) {
            ServerState.User fan = new ServerState.User();
            fan.id = 200 + i;
            fan.screen_name = "fan" + i;
            fan.name = "Fan " + i;
            fan.avatar = "avatar_dave.png";
            fan.friends.add(101L);
            state.users.add(fan);
        }
        SearchPeopleForAddActivity add = openAdd(R.id.fab_add_someone_following_you);
        RecyclerView people = add.findViewById(R.id.rv_list);
        // The add screen opened from this button is titled with the followers label.
        assertEquals(add.getString(R.string.followers), add.getTitle().toString());

        // A page holds 20; the list asks for the next one as it nears its end.
        people.scrollBy(0, 400);
        // 27 rows means the second page was fetched: 20 from the first page and the remaining 7
        // from the next.
        TestApp.waitFor(() -> people.getAdapter().getItemCount() == 27);
        people.scrollToPosition(26);
        // Row 26, the last one, is expected to be @bob.
        assertEquals("@bob", rowText(people, 26, R.id.txt_user_name));
    }
}
