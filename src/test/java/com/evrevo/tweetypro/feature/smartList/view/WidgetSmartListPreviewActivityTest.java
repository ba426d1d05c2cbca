/*
 * Drives the list preview screen under Robolectric against the TestApp rule's test server.
 * openPreview, which the profile tests also use, turns a hub row into a built preview, and
 * openFriends reaches alice's own list through it. The Tweets tab tests cover loading, liking and
 * retweeting on server and row, refreshing after new tweets or a failed first load, and the
 * status, media and download links. The Members tab test covers follow toggling and the extra each
 * add button sets. Every check that depends on a server reply polls with TestApp.waitFor instead
 * of asserting at once.
 */
package com.evrevo.tweetypro.feature.smartList.view;

import static com.evrevo.tweetypro.feature.smartList.view.ShowSmartListActivityTest.openHub;
import static com.evrevo.tweetypro.feature.smartList.view.ShowSmartListActivityTest.pull;
import static com.evrevo.tweetypro.feature.smartList.view.ShowSmartListActivityTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.TestApp;
import com.evrevo.tweetypro.feature.downloadMedia.ListMediaActivity;
import com.evrevo.tweetypro.util.download.DownloadFolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import twitterserver.ServerState;

/**
 * A list's preview opened from the hub: the Tweets tab with the list's tweets and their actions,
 * and the Members tab with follow and the three ways to add people.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetSmartListPreviewActivityTest {
    /**
     * Fresh app and seeded server each test; from the checks below, alice is user 101 and carol is
     * 103.
     */
    @Rule
    public TestApp app = new TestApp();

    /** The hub's row at this position opens the list's preview. */
    static ActivityController<WidgetSmartListPreviewActivity> openPreview(ShowSmartListActivity hub, int row) throws Exception {
        RecyclerView lists = hub.findViewById(R.id.rv_list);
        rowText(lists, row, R.id.txt_name);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the row
        // at this position must be on screen when clicked.
        lists.findViewHolderForAdapterPosition(row).itemView.performClick();
        // The shadow records the started intent instead of launching it; it is checked, then used
        // to build the preview.
        Intent preview = shadowOf(hub).getNextStartedActivity();
        assertEquals(WidgetSmartListPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // Returns the controller, not the activity, so callers can still drive its lifecycle.
        return Robolectric.buildActivity(WidgetSmartListPreviewActivity.class, preview).setup();
    }

    /** Alice's own list Friends (bob and carol), the hub's second row. */
    private WidgetSmartListPreviewActivity openFriends() throws Exception {
        // Friends is row 1 only once both lists have loaded, hence the wait.
        ShowSmartListActivity hub = openHub(app, "alice");
        RecyclerView lists = hub.findViewById(R.id.rv_list);
        TestApp.waitFor(() -> lists.getAdapter().getItemCount() == 2);
        return openPreview(hub, 1).get();
    }

    /** Whether the row, once laid out, shows this action as done. */
    private static boolean activated(RecyclerView list, int position, int id) {
        // A row that is not bound has no view holder and counts as not activated, so waitFor keeps
        // polling.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row != null && row.itemView.findViewById(id).isActivated();
    }

    @Test
    public void tweetsTabShowsTheMembersTweetsLikesRetweetsAndRefreshes() throws Exception {
        WidgetSmartListPreviewActivity preview = openFriends();
        RecyclerView tweets = preview.findViewById(R.id.rec_stream_home);
        // The adapter is set only after the first load, so it is checked for null before counting;
        // the members' tweets make five rows.
        TestApp.waitFor(() -> tweets.getAdapter() != null && tweets.getAdapter().getItemCount() == 5);
        // Newest first: carol's sunset tweet, 1009, above the meetup tweet, 1007.
        assertEquals("Sunset over the bay.", rowText(tweets, 0, R.id.strm_timeline_descriptn));
        assertEquals("@carol @dave see you both at the meetup.", rowText(tweets, 1, R.id.strm_timeline_descriptn));

        // Liking row 1 must reach the server and also mark the row's like control as activated.
        tweets.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_like_status).performClick();
        ServerState state = app.server.state();
        TestApp.waitFor(() -> state.tweet(1007).favorited_by.contains(101L));
        TestApp.waitFor(() -> activated(tweets, 1, R.id.layout_like_status));
        tweets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_retweet_status).performClick();
        // retweetBy finds alice's retweet of the sunset tweet once the server holds it.
        TestApp.waitFor(() -> state.retweetBy(state.user("alice"), state.tweet(1009)) != null);
        TestApp.waitFor(() -> activated(tweets, 0, R.id.layout_retweet_status));

        // A new tweet by member bob shows only after a pull, at the top, making six rows.
        state.addTweet("bob", "New pictures from the harbour.");
        pull(preview.findViewById(R.id.swp_refresh));
        TestApp.waitFor(() -> tweets.getAdapter().getItemCount() == 6);
        assertEquals("New pictures from the harbour.", rowText(tweets, 0, R.id.strm_timeline_descriptn));
    }

    @Test
    public void refreshAfterAFailedFirstLoadShowsTheTweets() throws Exception {
        ShowSmartListActivity hub = openHub(app, "alice");
        RecyclerView lists = hub.findViewById(R.id.rv_list);
        TestApp.waitFor(() -> lists.getAdapter().getItemCount() == 2);
        ServerState state = app.server.state();
        ServerState.TwList friends = state.list(501);
        // Without list 501 on the server the preview's first load fails and shows the status block
        // instead of tweets.
        state.removeList(friends);
        WidgetSmartListPreviewActivity preview = openPreview(hub, 1).get();
        RecyclerView tweets = preview.findViewById(R.id.rec_stream_home);
        // The status block sits two parents above the tweet list.
        View status = ((View) tweets.getParent().getParent()).findViewById(R.id.status_layout);
        TestApp.waitFor(status::isShown);

        // Putting the same list object back lets the next pull load the five tweets.
        state.lists.add(friends);
        pull(preview.findViewById(R.id.swp_refresh));
        TestApp.waitFor(() -> tweets.getAdapter() != null && tweets.getAdapter().getItemCount() == 5);
    }

    @Test
    public void tweetOpensItsStatusItsMediaAndDownloadsIt() throws Exception {
        // Downloading needs the storage permission and mounted external storage, both set before
        // the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        WidgetSmartListPreviewActivity preview = openFriends();
        RecyclerView tweets = preview.findViewById(R.id.rec_stream_home);
        TestApp.waitFor(() -> tweets.getAdapter() != null && tweets.getAdapter().getItemCount() == 5);
        View sunset = tweets.findViewHolderForAdapterPosition(0).itemView;

        sunset.findViewById(R.id.open_status).performClick();
        assertEquals("twitter://status?screen_name=carol&status_id=1009",
                shadowOf(preview).getNextStartedActivity().getDataString());
        sunset.findViewById(R.id.strm_additional_image).performClick();
        // The media screen may start after the click returns; peek leaves the intent queued until
        // it is read below.
        TestApp.waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
        assertEquals(ListMediaActivity.class.getName(),
                shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        sunset.findViewById(R.id.download).performClick();
        // A nonzero size proves the picture's bytes were written into the app's download folder.
        File saved = new File(DownloadFolder.getFolder(preview), "photo4.png");
        TestApp.waitFor(() -> saved.length() > 0);
    }

    @Test
    public void membersTabFollowsAndOffersTheThreeWaysToAddPeople() throws Exception {
        WidgetSmartListPreviewActivity preview = openFriends();
        ((ViewPager) preview.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView members = preview.findViewById(R.id.rv_list);
        // Friends' members, bob then carol.
        TestApp.waitFor(() -> members.getAdapter() != null && members.getAdapter().getItemCount() == 2);
        assertEquals("@bob", rowText(members, 0, R.id.txt_user_name));
        assertEquals("@carol", rowText(members, 1, R.id.txt_user_name));

        ServerState state = app.server.state();
        // Alice follows carol at first, so this tap unfollows her on the server and relabels the
        // button Follow.
        members.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.follow_txt).performClick();
        TestApp.waitFor(() -> !state.user("alice").friends.contains(103L));
        TestApp.waitFor(() -> preview.getString(R.string.follow_txt).equals(rowText(members, 1, R.id.follow_txt)));
        // The second tap follows carol again.
        members.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.follow_txt).performClick();
        TestApp.waitFor(() -> state.user("alice").friends.contains(103L));

        // All three buttons open the same add screen; the loop checks each sets keyGetType to its
        // position plus one: 1 for search, 2 for people alice follows, 3 for people following her.
        int[] buttons = {R.id.fab_search_for_people, R.id.fab_add_someone_you_follow, R.id.fab_add_someone_following_you};
        for (int i = 0; i < buttons.length; i++) {
            preview.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent, so each turn sees only its own button's
            // start.
            Intent add = shadowOf(preview).getNextStartedActivity();
            assertEquals(SearchPeopleForAddActivity.class.getName(), add.getComponent().getClassName());
            assertEquals(i + 1, add.getIntExtra("keyGetType", 0));
        }
    }
}
