/*
 * Checks the Mentions tab of the streams screen the same way as the home tab. Rows shown for alice
 * are compared with the server's mentions timeline for her after a first load, a pull, loading
 * older mentions, and a load with the server stopped. With no mentions at all, the status block
 * must show the empty message.
 */
package com.evrevo.tweetypro.feature.stream;

import static com.evrevo.tweetypro.feature.stream.StreamsScreen.MENTIONS;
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
 * The mentions tab of the streams screen: the tweets naming alice, refreshed, paged, stored, and
 * its empty message.
 */
@RunWith(RobolectricTestRunner.class)
public class MentionStreamTest {
    /**
     * Fresh app and seeded server each test; the seed holds one mention of alice, tweet 1003.
     */
    @Rule
    public TestApp app = new TestApp();

    /**
     * Read fresh on each call, so mentions added during a test are expected too.
     */
    private List<String> mentions() {
        ServerState state = app.server.state();
        return texts(state.mentionsTimeline(state.user("alice")));
    }

    @Test
    public void firstLoadShowsTheMentionsUnderATabNamingTheAccount() throws Exception {
        StreamsActivity activity = open(app.signIn("alice"));
        RecyclerView mentions = tab(activity, MENTIONS);
        TestApp.waitFor(() -> texts(mentions).equals(mentions()));

        // The seeded mention is the only row.
        assertEquals("Hey @alice, are you coming to the meetup on Friday?", texts(mentions).get(0));
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals("Mentions  alice", text(tabs.getTabAt(MENTIONS).getCustomView(), R.id.tab_txt));
    }

    @Test
    public void pullToRefreshShowsNewMentions() throws Exception {
        RecyclerView mentions = tab(open(app.signIn("alice")), MENTIONS);
        TestApp.waitFor(() -> texts(mentions).size() == 1);

        // Dave's new mention shows only after a pull, above the seeded one.
        app.server.state().addTweet("dave", "@alice the hill is sunny today.");
        StreamsScreen.pull(mentions);
        TestApp.waitFor(() -> texts(mentions).equals(mentions()));
        assertEquals("@alice the hill is sunny today.", texts(mentions).get(0));
    }

    @Test
    public void scrollingToTheEndLoadsTheOlderMentionsOnce() throws Exception {
        // Fifty new mentions fill the first page of 50, leaving the seeded one for the next page.
        for (int i = 1; i <= 50; i++) app.server.state().addTweet("bob", "@alice note " + i);
        RecyclerView mentions = tab(open(app.signIn("alice")), MENTIONS);
        TestApp.waitFor(() -> texts(mentions).size() == 50);

        StreamsScreen.scrollToEnd(mentions);
        // Equality with all 51 mentions proves the older page loaded and the boundary mention is
        // not repeated.
        TestApp.waitFor(() -> texts(mentions).equals(mentions()));
    }

    @Test
    public void whileTheServerIsDownTheStoredMentionsAreShown() throws Exception {
        TweetAccoutModel alice = app.signIn("alice");
        // Signing in fetches and stores the account's streams in the background.
        TestApp.waitFor(() -> StreamsScreen.stored(alice).getJsonMentionTweet().size() == 1);
        // Stopping the server after the store is written makes the tab rely on it.
        app.server.stop();
        RecyclerView mentions = tab(open(alice), MENTIONS);
        TestApp.waitFor(() -> texts(mentions).equals(mentions()));
    }

    @Test
    public void noMentionsShowsTheEmptyMessage() throws Exception {
        // Removing tweet 1003, the only mention, leaves alice with none.
        app.server.state().tweets.removeIf(t -> t.id == 1003);
        RecyclerView mentions = tab(open(app.signIn("alice")), MENTIONS);
        View status = StreamsScreen.status(mentions);
        TestApp.waitFor(() -> status.getVisibility() == View.VISIBLE);

        // The empty case shows the message and the refresh hint in separate text views.
        assertEquals("No mentions", text(status, R.id.msg_error));
        assertEquals("Pull down to refresh", text(status, R.id.status_error));
    }
}
