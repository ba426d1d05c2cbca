/*
 * Checks the Home tab of the streams screen through the StreamsScreen helpers. Each test signs
 * alice in on the TestApp rule's server, opens the screen and compares the rows with the server's
 * own home timeline for her. Besides the first load it covers pull to refresh, loading older
 * tweets at the end, falling back to the stored timeline when the server is stopped, and the error
 * text when her token is refused.
 */
package com.evrevo.tweetypro.feature.stream;

import static com.evrevo.tweetypro.feature.stream.StreamsScreen.HOME;
import static com.evrevo.tweetypro.feature.stream.StreamsScreen.open;
import static com.evrevo.tweetypro.feature.stream.StreamsScreen.tab;
import static com.evrevo.tweetypro.feature.stream.StreamsScreen.text;
import static com.evrevo.tweetypro.feature.stream.StreamsScreen.texts;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.TestApp;
import com.evrevo.tweetypro.feature.stream.view.StreamsActivity;
import com.evrevo.tweetypro.model.TweetAccoutModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import twitterserver.ServerState;

/**
 * The home tab of the streams screen: alice's home timeline from the server, refreshed, paged
 * and, while the server is down, the stored one.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeStreamTest {
    /**
     * Fresh app and seeded server each test; the seed gives alice ten home tweets.
     */
    @Rule
    public TestApp app = new TestApp();

    /**
     * Read fresh on each call, so tweets added during a test are expected too.
     */
    private List<String> homeTimeline() {
        ServerState state = app.server.state();
        return texts(state.homeTimeline(state.user("alice")));
    }

    @Test
    public void firstLoadShowsTheHomeTimelineUnderATabNamingTheAccount() throws Exception {
        StreamsActivity activity = open(app.signIn("alice"));
        RecyclerView home = tab(activity, HOME);
        // Full list equality checks order and duplicates, not just the count.
        TestApp.waitFor(() -> texts(home).equals(homeTimeline()));

        TabLayout tabs = activity.findViewById(R.id.tabs);
        // The label joins the stream name and the account's screen name with two spaces.
        assertEquals("Home  alice", text(tabs.getTabAt(HOME).getCustomView(), R.id.tab_txt));
        // The status block stays hidden after a successful load.
        assertEquals(View.GONE, StreamsScreen.status(home).getVisibility());
    }

    @Test
    public void pullToRefreshShowsNewTweets() throws Exception {
        RecyclerView home = tab(open(app.signIn("alice")), HOME);
        TestApp.waitFor(() -> texts(home).size() == 10);

        // Bob's new tweet shows only after a pull, at the top.
        app.server.state().addTweet("bob", "Fresh bread at the bakery.");
        StreamsScreen.pull(home);
        TestApp.waitFor(() -> texts(home).equals(homeTimeline()));
        assertEquals("Fresh bread at the bakery.", texts(home).get(0));
    }

    @Test
    public void scrollingToTheEndLoadsTheOlderTweetsOnce() throws Exception {
        // With fifty new tweets the first load shows 50 rows, leaving the ten seed tweets for the
        // next page.
        for (int i = 1; i <= 50; i++) app.server.state().addTweet("bob", "Note " + i);
        RecyclerView home = tab(open(app.signIn("alice")), HOME);
        TestApp.waitFor(() -> texts(home).size() == 50);

        // max_id is inclusive: the oldest shown tweet comes back first and is not shown twice.
        StreamsScreen.scrollToEnd(home);
        // Equality with the full timeline fails if the boundary tweet appears twice or the older
        // page is missing.
        TestApp.waitFor(() -> texts(home).equals(homeTimeline()));
    }

    @Test
    public void whileTheServerIsDownTheStoredHomeTimelineIsShown() throws Exception {
        TweetAccoutModel alice = app.signIn("alice");
        // Signing in fetches and stores the account's streams in the background.
        TestApp.waitFor(() -> StreamsScreen.stored(alice).getJsonHomeTweet().size() == 10);
        // Stopping the server after the store is written makes the screen rely on it.
        app.server.stop();
        RecyclerView home = tab(open(alice), HOME);
        TestApp.waitFor(() -> texts(home).equals(homeTimeline()));
    }

    @Test
    public void aRefreshWhileTheServerIsDownShowsEachStoredTweetOnce() throws Exception {
        RecyclerView home = tab(open(app.signIn("alice")), HOME);
        TestApp.waitFor(() -> texts(home).equals(homeTimeline()));

        app.server.stop();
        StreamsScreen.pull(home);
        // A failed refresh gives nothing to wait on, so two seconds pass before checking each
        // stored tweet is still shown once.
        long settled = System.currentTimeMillis() + 2000;
        TestApp.waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(homeTimeline(), texts(home));
    }

    @Test
    public void aServerErrorShowsTheErrorMessage() throws Exception {
        // Nothing is stored for the account, and the server refuses its token.
        TweetAccoutModel alice = StreamsScreen.signInOffline(app, "alice");
        // A changed token makes the server refuse alice's requests.
        app.server.state().user("alice").token = "revoked";
        RecyclerView home = tab(open(alice), HOME);
        View status = StreamsScreen.status(home);
        TestApp.waitFor(() -> status.getVisibility() == View.VISIBLE);

        // With nothing stored to fall back on, the error text shows and the list stays empty.
        assertEquals("Failed to load data", text(status, R.id.status_error));
        assertEquals(0, texts(home).size());
    }
}
