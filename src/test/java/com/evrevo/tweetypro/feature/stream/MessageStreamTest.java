package com.evrevo.tweetypro.feature.stream;

import static com.evrevo.tweetypro.feature.stream.StreamsScreen.MESSAGES;
import static com.evrevo.tweetypro.feature.stream.StreamsScreen.open;
import static com.evrevo.tweetypro.feature.stream.StreamsScreen.row;
import static com.evrevo.tweetypro.feature.stream.StreamsScreen.tab;
import static com.evrevo.tweetypro.feature.stream.StreamsScreen.text;
import static com.evrevo.tweetypro.feature.stream.StreamsScreen.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.TestApp;
import com.evrevo.tweetypro.feature.stream.view.StreamsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The messages tab of the streams screen: alice's direct messages with their senders, a tap
 * opening the conversation, and a refresh while the server is down.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageStreamTest {
    /**
     * Fresh app and seeded server each test.
     */
    @Rule
    public TestApp app = new TestApp();

    @Test
    public void rowsShowSenderTextAndTimeUnderAMessagesTab() throws Exception {
        StreamsActivity activity = open(app.signIn("alice"));
        RecyclerView messages = tab(activity, MESSAGES);
        // Messages alice sent appear beside those she received, in this fixed order.
        TestApp.waitFor(() -> texts(messages).equals(Arrays.asList("Count me in!",
                "Hiking on the hill, then lunch.", "Yes, what's the plan?", "Hi Bob, are you free on Saturday?")));

        View fromBob = row(messages, "Count me in!");
        // The sender line joins the display name and the screen name.
        assertEquals("Bob Baker @bob", text(fromBob, R.id.strm_profile_name));
        // Dates show as two-digit day, short month and two-digit year.
        assertEquals("06 Jan 20", text(fromBob, R.id.tweet_time));
        // A message alice sent shows her own name as the sender.
        assertEquals("Alice Archer @alice", text(row(messages, "Hiking on the hill, then lunch."), R.id.strm_profile_name));
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals("Messages  alice", text(tabs.getTabAt(MESSAGES).getCustomView(), R.id.tab_txt));
    }

    @Test
    public void tappingAMessageOpensTheConversation() throws Exception {
        StreamsActivity activity = open(app.signIn("alice"));
        RecyclerView messages = tab(activity, MESSAGES);
        TestApp.waitFor(() -> texts(messages).contains("Count me in!"));

        // The row is found by its text, then clicked as a whole.
        row(messages, "Count me in!").performClick();
        // The Twitter app's link to the conversation: recipient id, then sender id.
        assertEquals("twitter://messages/101-102", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aRefreshWhileTheServerIsDownShowsEachStoredMessageOnce() throws Exception {
        RecyclerView messages = tab(open(app.signIn("alice")), MESSAGES);
        TestApp.waitFor(() -> texts(messages).size() == 4);
        // Snapshot of the rows before the server stops, compared after the refresh.
        List<String> shown = texts(messages);

        app.server.stop();
        StreamsScreen.pull(messages);
        // A failed refresh gives nothing to wait on, so two seconds pass before comparing.
        long settled = System.currentTimeMillis() + 2000;
        TestApp.waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(shown, texts(messages));
    }
}
