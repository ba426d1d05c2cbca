/*
 * Checks the own-tweets tab of the streams screen against alice's user timeline on the fake
 * server: first load, pull-to-refresh, paging at the end of the list, and stored tweets shown
 * while the server is stopped. Each test compares the tab's texts with ownTweets(), which reads
 * the timeline from server state on every call and so picks up tweets added during the test.
 */
package com.evrevo.tweetypro.feature.stream;

import static com.evrevo.tweetypro.feature.stream.StreamsScreen.TWEETS;
import static com.evrevo.tweetypro.feature.stream.StreamsScreen.open;
import static com.evrevo.tweetypro.feature.stream.StreamsScreen.tab;
import static com.evrevo.tweetypro.feature.stream.StreamsScreen.text;
import static com.evrevo.tweetypro.feature.stream.StreamsScreen.texts;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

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
 * The own-tweets tab of the streams screen: alice's tweets, refreshed, paged and stored.
 */
@RunWith(RobolectricTestRunner.class)
public class TweetStreamTest {
    @Rule
    public TestApp app = new TestApp();

    private List<String> ownTweets() {
        ServerState state = app.server.state();
        return texts(state.userTimeline(state.user("alice")));
    }

    @Test
    public void firstLoadShowsTheOwnTweetsUnderATabNamingTheAccount() throws Exception {
        StreamsActivity activity = open(app.signIn("alice"));
        RecyclerView tweets = tab(activity, TWEETS);
        TestApp.waitFor(() -> texts(tweets).equals(ownTweets()));

        assertEquals(3, texts(tweets).size());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // The tab's custom view joins the stream name and the screen name with two spaces.
        assertEquals("Tweets  alice", text(tabs.getTabAt(TWEETS).getCustomView(), R.id.tab_txt));
    }

    @Test
    public void pullToRefreshShowsNewOwnTweets() throws Exception {
        RecyclerView tweets = tab(open(app.signIn("alice")), TWEETS);
        TestApp.waitFor(() -> texts(tweets).size() == 3);

        // The tweet is added after the first load has shown 3, so only the pull can bring it in,
        // and it must come first as the newest.
        app.server.state().addTweet("alice", "Tickets booked for Saturday.");
        StreamsScreen.pull(tweets);
        TestApp.waitFor(() -> texts(tweets).equals(ownTweets()));
        assertEquals("Tickets booked for Saturday.", texts(tweets).get(0));
    }

    @Test
    public void scrollingToTheEndLoadsTheOlderOwnTweetsOnce() throws Exception {
        // 50 tweets are added to alice's 3, which gives 53 on the server. The first page shows 50.
        for (int i = 1; i <= 50; i++) app.server.state().addTweet("alice", "Diary " + i);
        RecyclerView tweets = tab(open(app.signIn("alice")), TWEETS);
        TestApp.waitFor(() -> texts(tweets).size() == 50);

        // Reaching the end must load the 3 older tweets, which gives all 53. Loading them twice
        // would add duplicates and break the equality.
        StreamsScreen.scrollToEnd(tweets);
        TestApp.waitFor(() -> texts(tweets).equals(ownTweets()));
    }

    @Test
    public void whileTheServerIsDownTheStoredOwnTweetsAreShown() throws Exception {
        TweetAccoutModel alice = app.signIn("alice");
        // Signing in fetches and stores the account's streams in the background.
        TestApp.waitFor(() -> StreamsScreen.stored(alice).getJsonAccountTweet().size() == 3);
        // The wait for the 3 stored own tweets comes first, so once the server stops, storage is
        // the tab's only source.
        app.server.stop();
        RecyclerView tweets = tab(open(alice), TWEETS);
        TestApp.waitFor(() -> texts(tweets).equals(ownTweets()));
    }
}
