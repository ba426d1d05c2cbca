/*
 * Drives the streams screen under Robolectric against the fake Twitter server held by the TestApp
 * rule. Each test signs alice in, opens the screen, waits until a tab's list shows a known tweet,
 * and then clicks one view of that row. The helpers loaded and tap pair each wait with a fresh row
 * lookup, because the lists fill asynchronously and a row can be rebound after a click. Like and
 * retweet tests check the row's count text and also the tweet in ServerState, read through
 * app.server.state(). The remaining tests check the intent or permission request that the row's
 * open, image and download views start.
 */
package com.evrevo.tweetypro.feature.stream;

import static com.evrevo.tweetypro.feature.stream.StreamsScreen.HOME;
import static com.evrevo.tweetypro.feature.stream.StreamsScreen.MENTIONS;
import static com.evrevo.tweetypro.feature.stream.StreamsScreen.MESSAGES;
import static com.evrevo.tweetypro.feature.stream.StreamsScreen.TWEETS;
import static com.evrevo.tweetypro.feature.stream.StreamsScreen.open;
import static com.evrevo.tweetypro.feature.stream.StreamsScreen.row;
import static com.evrevo.tweetypro.feature.stream.StreamsScreen.tab;
import static com.evrevo.tweetypro.feature.stream.StreamsScreen.text;
import static com.evrevo.tweetypro.feature.stream.StreamsScreen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.TestApp;
import com.evrevo.tweetypro.feature.downloadMedia.ListMediaActivity;
import com.evrevo.tweetypro.feature.stream.view.StreamsActivity;
import com.evrevo.tweetypro.model.TweetAccoutModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;

import twitterserver.ServerState;

/**
 * The actions on a tweet row of the streams screen: like and retweet in each tweet tab (the row
 * and the server change), open the tweet, open its media, download it.
 */
@RunWith(RobolectricTestRunner.class)
public class TweetActionsTest {
    /** Tweet 1004 by dave, two photos, neither liked nor retweeted by alice. */
    private static final String HILL = "Two views from the hill.";

    @Rule
    public TestApp app = new TestApp();

    /** The tab's row showing this text, once loaded. */
    private static View loaded(RecyclerView list, String text) throws Exception {
        // The wait comes before the lookup so that row() never runs before the tab's stream has
        // shown the text.
        TestApp.waitFor(() -> texts(list).contains(text));
        return row(list, text);
    }

    /** Taps the row's view and waits until it shows the given state. */
    private static View tap(RecyclerView list, String text, int id, boolean activated) throws Exception {
        // The row is looked up anew for the click, for each poll of the wait and for the return
        // value, so a view rebound in between is never read stale.
        row(list, text).findViewById(id).performClick();
        TestApp.waitFor(() -> row(list, text).findViewById(id).isActivated() == activated);
        return row(list, text);
    }

    /**
     * This is alice's user in the server state; its id is what favorited_by holds and what
     * retweetBy matches.
     */
    private ServerState.User alice() {
        return app.server.state().user("alice");
    }

    @Test
    public void likeAndUnlikeInHomeChangeTheRowAndTheServer() throws Exception {
        RecyclerView home = tab(open(app.signIn("alice")), HOME);
        loaded(home, HILL);

        // HILL starts with no likes, so the first tap on the like view must activate it, show a
        // count of 1 and put alice's id into tweet 1004's favorited_by.
        View liked = tap(home, HILL, R.id.layout_like_status, true);
        assertEquals("1", text(liked, R.id.like_count));
        assertTrue(app.server.state().tweet(1004).favorited_by.contains(alice().id));

        // A second tap on the same view undoes the like, which takes the count back to 0 and
        // removes alice's id.
        View unliked = tap(home, HILL, R.id.layout_like_status, false);
        assertEquals("0", text(unliked, R.id.like_count));
        assertFalse(app.server.state().tweet(1004).favorited_by.contains(alice().id));
    }

    @Test
    public void retweetAndUnretweetInHomeChangeTheRowAndTheServer() throws Exception {
        RecyclerView home = tab(open(app.signIn("alice")), HOME);
        loaded(home, HILL);

        View retweeted = tap(home, HILL, R.id.layout_retweet_status, true);
        assertEquals("1", text(retweeted, R.id.retweet_count));
        // This one state object is read again after the undo below, so the assertNull there
        // depends on it showing server changes made after it was fetched.
        ServerState state = app.server.state();
        assertTrue(state.retweetBy(alice(), state.tweet(1004)) != null);

        // The undo tap waits for the view to turn inactive, and the count goes from 1 back to 0.
        View undone = tap(home, HILL, R.id.layout_retweet_status, false);
        assertEquals("0", text(undone, R.id.retweet_count));
        assertNull(state.retweetBy(alice(), state.tweet(1004)));
    }

    @Test
    public void unlikeAndRetweetInMentionsChangeTheRowAndTheServer() throws Exception {
        String meetup = "Hey @alice, are you coming to the meetup on Friday?";
        RecyclerView mentions = tab(open(app.signIn("alice")), MENTIONS);
        // In mentions the meetup tweet starts liked by alice, as this check shows, so the first
        // tap below is an unlike that leaves a count of 0.
        assertTrue(loaded(mentions, meetup).findViewById(R.id.layout_like_status).isActivated());

        assertEquals("0", text(tap(mentions, meetup, R.id.layout_like_status, false), R.id.like_count));
        // The retweet count of the mention goes from 0 to 1.
        assertEquals("1", text(tap(mentions, meetup, R.id.layout_retweet_status, true), R.id.retweet_count));
        ServerState state = app.server.state();
        // Both changes must reach tweet 1003 on the server.
        assertFalse(state.tweet(1003).favorited_by.contains(alice().id));
        assertTrue(state.retweetBy(alice(), state.tweet(1003)) != null);
    }

    @Test
    public void unlikingAMentionStoresItWithTheMentionsAndNotAsTheFriendsTweets() throws Exception {
        String meetup = "Hey @alice, are you coming to the meetup on Friday?";
        // The same account object is handed to open() and later to stored(), which reads back what
        // the tabs have saved for it.
        TweetAccoutModel alice = StreamsScreen.signInOffline(app, "alice");
        StreamsActivity activity = open(alice);
        // All four tabs are looked up at once so that the wait below can cover each stream: 10
        // home tweets, 3 own, 4 messages and 1 mention.
        RecyclerView home = tab(activity, HOME), tweets = tab(activity, TWEETS);
        RecyclerView messages = tab(activity, MESSAGES), mentions = tab(activity, MENTIONS);
        // Each tab stores the account once its stream shows; all have done so before the tap.
        TestApp.waitFor(() -> texts(home).size() == 10 && texts(tweets).size() == 3
                && texts(messages).size() == 4 && texts(mentions).size() == 1);

        // Unliking the only mention must rewrite the stored mention list and nothing else.
        tap(mentions, meetup, R.id.layout_like_status, false);
        // The wait is polled because storage is written only after the tap. The isEmpty check runs
        // first, so get(0) is reached only when at least one mention is stored.
        TestApp.waitFor(() -> {
            List<Tweet> stored = StreamsScreen.stored(alice).getJsonMentionTweet();
            return !stored.isEmpty() && !stored.get(0).favorited;
        });
        // The list read by getJsonTweet must stay empty, so the unliked mention is not stored
        // there as well.
        assertTrue(StreamsScreen.stored(alice).getJsonTweet().isEmpty());
    }

    @Test
    public void likeAndRetweetInOwnTweetsChangeTheRowAndTheServer() throws Exception {
        String thanks = "@bob thanks for the lunch tip!";
        RecyclerView tweets = tab(open(app.signIn("alice")), TWEETS);
        loaded(tweets, thanks);

        // The own tweet starts with no likes and no retweets, so each tap must show a count of 1.
        assertEquals("1", text(tap(tweets, thanks, R.id.layout_like_status, true), R.id.like_count));
        assertEquals("1", text(tap(tweets, thanks, R.id.layout_retweet_status, true), R.id.retweet_count));
        ServerState state = app.server.state();
        // 1010 is the server id of the thanks tweet.
        assertTrue(state.tweet(1010).favorited_by.contains(alice().id));
        assertTrue(state.retweetBy(alice(), state.tweet(1010)) != null);
    }

    @Test
    public void openingATweetFollowsTheAccountsOpenWithSetting() throws Exception {
        TweetAccoutModel alice = StreamsScreen.signInOffline(app, "alice");
        StreamsActivity twitterApp = open(alice);
        loaded(tab(twitterApp, HOME), HILL).findViewById(R.id.open_status).performClick();
        assertEquals("twitter://status?screen_name=dave&status_id=1004",
                shadowOf(twitterApp).getNextStartedActivity().getDataString());

        // Once the mentions tab beside it has stored the account too, the setting is changed.
        TestApp.waitFor(() -> texts((RecyclerView) twitterApp.findViewById(R.id.rec_stream_mention)).size() == 1);
        // Open-with is set to 6 and saved through the DAO. The screen is then opened anew so it
        // reads the changed account, and the same tap starts the mobile web link.
        alice.setOpenWith(6);
        AppApplication.get().mAccountTweetDAO.updateAccountTweet(alice);
        StreamsActivity browser = open(alice);
        loaded(tab(browser, HOME), HILL).findViewById(R.id.open_status).performClick();
        assertEquals("https://mobile.twitter.com/dave/status/1004",
                shadowOf(browser).getNextStartedActivity().getDataString());
    }

    @Test
    public void tappingTheImageOpensTheMediaScreen() throws Exception {
        StreamsActivity activity = open(app.signIn("alice"));
        // The image view of HILL's row is tapped.
        loaded(tab(activity, HOME), HILL).findViewById(R.id.strm_additional_image).performClick();
        // The intent is awaited with peek, which leaves it queued for getNextStartedActivity
        // below.
        TestApp.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent media = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListMediaActivity.class.getName(), media.getComponent().getClassName());
        // The tweet is handed to the media screen as JSON; the check only needs its id field to be
        // 1004.
        assertTrue(media.getStringExtra(ListMediaActivity.KEY_GET_TWEET).contains("\"id\":1004"));
    }

    @Test
    public void theDownloadButtonStartsTheDownloadByAskingForStorage() throws Exception {
        StreamsActivity activity = open(app.signIn("alice"));
        // The download tap is checked only as far as its storage permission request, which
        // Robolectric records on the activity's shadow.
        loaded(tab(activity, HOME), HILL).findViewById(R.id.download).performClick();

        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
