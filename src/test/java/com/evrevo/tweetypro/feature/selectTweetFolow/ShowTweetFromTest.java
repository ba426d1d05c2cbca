/*
 * Tests the screen that picks which friends' tweets to show, against the test server's friend
 * list. Each test opens the screen from the main screen's drawer and waits for rows to arrive. It
 * acts by taps, simulated drags or the unfollow dialog, then runs the main looper with idle() so
 * queued updates land. Results are read from the chosen friends stored under account 101, from the
 * server state, and from the main screen's entry title. row() lays the list out on every call, so
 * rows bound by later updates can be found.
 */
package com.evrevo.tweetypro.feature.selectTweetFolow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.TestApp;
import com.evrevo.tweetypro.feature.main.view.MainActivity;
import com.evrevo.tweetypro.feature.selectTweetFolow.view.ShowTweetFromActivity;
import com.evrevo.tweetypro.model.TweetFriendModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import twitterserver.ServerState;

/**
 * Show tweets from, opened from the main screen: friends come from the server page by page, a tap
 * or a drag moves one between the chosen section and the rest and stores it, unfollow acts on the
 * server, and the main screen counts the chosen ones.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowTweetFromTest {
    @Rule
    public TestApp app = new TestApp();

    @Test
    public void twoChosenFriendsAreCountedOnTheMainScreenAndKept() throws Exception {
        app.signIn("alice");
        // The controller is kept so the main screen can be stopped while the other screen is open
        // and brought back later.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ShowTweetFromActivity screen = open(main.get());
        // Pausing and stopping the main screen mirrors it being covered by the opened screen.
        main.pause().stop();

        // Friends arrive from the server after setup, so both rows are awaited.
        TestApp.waitFor(() -> row(screen, "bob") != null && row(screen, "carol") != null);
        row(screen, "bob").performClick();
        // Each tap's update is posted to the main looper; idling runs it before the next tap.
        idle();
        row(screen, "carol").performClick();
        idle();
        // 101 is alice's account id; the stored chosen friends are looked up under it.
        assertEquals(2, AppApplication.get().mUserTweetDAO.getUserTweetModelsByMode(101).size());

        screen.finish();
        // On return to the foreground the main screen refreshes the entry's count.
        main.restart().start().resume();
        assertEquals("Show tweets from (2)", countTitle(main.get()));
        // A newly built main screen shows the same count, so the count comes from storage and not
        // from the earlier instance.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Show tweets from (2)", countTitle(restarted));
    }

    @Test
    public void chosenFriendsShowFirstWhenReopenedAndATapMovesOneBack() throws Exception {
        app.signIn("alice");
        // The first session chooses bob and closes, so the second screen opens with a chosen
        // section.
        ShowTweetFromActivity first = open(Robolectric.buildActivity(MainActivity.class).setup().get());
        TestApp.waitFor(() -> row(first, "bob") != null);
        row(first, "bob").performClick();
        idle();
        first.finish();

        ShowTweetFromActivity screen = open(Robolectric.buildActivity(MainActivity.class).setup().get());
        RecyclerView list = screen.findViewById(R.id.rv_friend);
        TestApp.waitFor(() -> row(screen, "bob") != null && row(screen, "dave") != null);
        // The server lists dave before bob; the chosen section comes first.
        assertTrue(list.getChildAdapterPosition(row(screen, "bob")) < list.getChildAdapterPosition(row(screen, "dave")));

        row(screen, "bob").performClick();
        idle();
        assertTrue(AppApplication.get().mUserTweetDAO.getUserTweetModelsByMode(101).isEmpty());
        // No chosen section left: the friends' header and the three friends.
        assertEquals(4, list.getAdapter().getItemCount());
        // Bob stays on screen, now among the other friends.
        assertNotNull(row(screen, "bob"));
    }

    @Test
    public void draggingAFriendOntoTheChosenSectionStoresItAndATapOnTheRowMovesItBack() throws Exception {
        app.signIn("alice");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ShowTweetFromActivity screen = open(main.get());
        main.pause().stop();
        TestApp.waitFor(() -> row(screen, "bob") != null && row(screen, "dave") != null);
        row(screen, "bob").performClick();
        idle();
        RecyclerView list = screen.findViewById(R.id.rv_friend);
        View dave = row(screen, "dave");
        // The touch point is 10 px inside dave's row, from its top-left corner.
        float x = dave.getLeft() + 10, y = dave.getTop() + 10;
        // The down event gives the list a touch position before the long click on the drag handle
        // starts the drag.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        dave.findViewById(R.id.im_drag).performLongClick();
        // Up past the header above it: the first move is intercepted, the second drags.
        for (int i = 0; i < 2; i++) {
            // The target y is one row height plus 5 px above the start point.
            list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y - dave.getHeight() - 5, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y - dave.getHeight() - 5, 0));
        idle();

        // The drop puts dave after bob in the stored chosen order.
        assertEquals(Arrays.asList("bob", "dave"), chosen());

        // The dragged row now stands for its new place: a tap takes dave out of the chosen ones.
        row(screen, "dave").performClick();
        idle();
        assertEquals(Arrays.asList("bob"), chosen());
        // No friend is lost from the list by the drag and the tap.
        for (String friend : new String[]{"bob", "carol", "dave"}) assertNotNull(row(screen, friend));
        screen.finish();
        main.restart().start().resume();
        // Only bob is left chosen, so the restarted main screen counts one.
        assertEquals("Show tweets from (1)", countTitle(main.get()));
    }

    @Test
    public void unfollowRemovesTheFriendOnTheServerAfterTheDialog() throws Exception {
        app.signIn("alice");
        ShowTweetFromActivity screen = open(Robolectric.buildActivity(MainActivity.class).setup().get());
        TestApp.waitFor(() -> row(screen, "dave") != null);
        row(screen, "dave").findViewById(R.id.card_unfollow).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the dialog's list confirms the unfollow.
        dialog.getListView().performItemClick(null, 0, 0);

        ServerState state = app.server.state();
        TestApp.waitFor(() -> row(screen, "dave") == null);
        // The server no longer has alice following dave once the row is gone.
        assertFalse(state.follows(state.user("alice"), state.user("dave")));
    }

    @Test
    public void draggingTheFirstFriendIntoTheEmptyChosenSectionShowsItsHeader() throws Exception {
        app.signIn("alice");
        ShowTweetFromActivity screen = open(Robolectric.buildActivity(MainActivity.class).setup().get());
        TestApp.waitFor(() -> row(screen, "dave") != null);
        RecyclerView list = screen.findViewById(R.id.rv_friend);
        View dave = row(screen, "dave");
        float x = dave.getLeft() + 10, y = dave.getTop() + 10;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        dave.findViewById(R.id.im_drag).performLongClick();
        // Since y is top plus 10, y - top - 5 puts the pointer at 5 px from the list's top,
        // wherever dave's row sits.
        float top = dave.getTop();
        for (int i = 0; i < 2; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y - top - 5, 0));
        }
        // Back to the list's top edge, so the drag stops scrolling the list before the looper runs.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 15, MotionEvent.ACTION_MOVE, x, y - top, 0));
        // y - top puts the pointer 10 px from the top before the looper runs queued work.
        idle();
        // While the drag lasts, dave stands under the chosen section's new header.
        assertEquals(1, list.getChildAdapterPosition(dave));
        assertEquals("Show tweets from", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_header)).getText().toString());
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y - top, 0));
        idle();
        // After the drop, dave alone is stored as chosen.
        assertEquals(Arrays.asList("dave"), chosen());
    }

    @Test
    public void unfollowingTwoFriendsBeforeTheAnswersRemovesJustThoseTwo() throws Exception {
        app.signIn("alice");
        ShowTweetFromActivity screen = open(Robolectric.buildActivity(MainActivity.class).setup().get());
        TestApp.waitFor(() -> row(screen, "dave") != null && row(screen, "carol") != null);
        ServerState state = app.server.state();
        for (String friend : new String[]{"dave", "carol"}) {
            row(screen, friend).findViewById(R.id.card_unfollow).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
            // The answer is held in the main looper's queue until the test idles it.
            while (state.follows(state.user("alice"), state.user(friend))) Thread.sleep(20);
            // A fixed pause follows before the next friend; no condition is checked during it.
            Thread.sleep(300);
        }
        // Idling runs both held answers together, after both requests have been served.
        idle();
        assertNull(row(screen, "dave"));
        assertNull(row(screen, "carol"));
        // Bob was not unfollowed, so his row remains.
        assertNotNull(row(screen, "bob"));
    }

    @Test
    public void friendsArriveFromTheServerPageByPage() throws Exception {
        ServerState state = app.server.state();
        // The 22 added friends and the three already on the server make 25.
        for (int i = 0; i < 22; i++) {
            ServerState.User u = new ServerState.User();
            // The added friends get ids 200 to 221 and screen names friend0 to friend21.
            u.id = 200 + i;
            u.screen_name = "friend" + i;
            u.name = "Friend " + i;
            state.users.add(u);
            state.follow(state.user("alice"), u);
        }
        app.signIn("alice");
        ShowTweetFromActivity screen = open(Robolectric.buildActivity(MainActivity.class).setup().get());
        RecyclerView list = screen.findViewById(R.id.rv_friend);
        // A header and the 25 friends, the last five from the second page.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 26);
        // Position 25 is the last friend; bob is shown there, so he came with the second page.
        list.scrollToPosition(25);
        assertNotNull(row(screen, "bob"));
    }

    private static ShowTweetFromActivity open(MainActivity main) {
        NavigationView nav = main.findViewById(R.id.nav_view_main);
        nav.getMenu().performIdentifierAction(R.id.nav_main_show_tweets_from, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowTweetFromActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ShowTweetFromActivity.class, next).setup().get();
    }

    /** The friend row showing this screen name, or null while it is not shown. */
    private static View row(ShowTweetFromActivity screen, String screenName) {
        RecyclerView list = screen.findViewById(R.id.rv_friend);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.txt_user_name);
            if (name != null && screenName.equals(name.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Screen names of the friends stored as chosen for account 101, in the order the store returns
     * them.
     */
    private static List<String> chosen() {
        List<String> names = new ArrayList<>();
        for (TweetFriendModel friend : AppApplication.get().mUserTweetDAO.getUserTweetModelsByMode(101)) {
            names.add(friend.getScreenName());
        }
        return names;
    }

    private static String countTitle(MainActivity main) {
        NavigationView nav = main.findViewById(R.id.nav_view_main);
        return nav.getMenu().findItem(R.id.nav_main_show_tweets_from).getTitle().toString();
    }

    /**
     * Runs every task posted to the main looper up to now.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
