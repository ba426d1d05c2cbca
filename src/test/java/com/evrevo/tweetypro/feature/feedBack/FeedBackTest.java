/*
 * Drives the feedback flow from the main screen's drawer to the topic list and then to the message
 * screen. Each hop checks the class name of the intent the previous screen started, then builds
 * the next screen from that intent. openMessageScreen holds this shared path, so both tests start
 * on the first topic's message screen with one account signed in. The two tests differ only in the
 * text typed before the send button is clicked and in what they expect to happen after it.
 */
package com.evrevo.tweetypro.feature.feedBack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.EditText;
import android.widget.ListView;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.TestApp;
import com.evrevo.tweetypro.feature.feedBack.feedBackTopic.view.FeedBackTopicActivity;
import com.evrevo.tweetypro.feature.feedBack.view.FeedBackActivity;
import com.evrevo.tweetypro.feature.main.view.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Feedback, opened from the main screen: a topic, then a message sent by e-mail; an empty message
 * is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {
    @Rule
    public TestApp app = new TestApp();

    @Test
    public void messageOnAChosenTopicIsSentByEmail() {
        FeedBackActivity screen = openMessageScreen();
        // The expected subject is the first entry of the topics array, which matches the row at
        // position 0 that openMessageScreen clicks.
        String topic = screen.getResources().getStringArray(R.array.main_feedback_topics)[0];
        ((EditText) screen.findViewById(R.id.ed_feedback_message)).setText("The widget is great");
        screen.findViewById(R.id.bt_feedback_send).performClick();

        // getNextStartedActivity removes the recorded intent as it returns it, so a later call
        // sees only activities started after this one.
        Intent email = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // The data string is "mailto:" followed by the address resource, so the recipient travels
        // in the URI rather than in an extra.
        assertEquals("mailto:" + screen.getString(R.string.main_feedback_address), email.getDataString());
        assertEquals(topic, email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("The widget is great", email.getStringExtra(Intent.EXTRA_TEXT));
        // The screen closes itself once the mail intent is out.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyMessageIsRefused() {
        FeedBackActivity screen = openMessageScreen();
        ((EditText) screen.findViewById(R.id.ed_feedback_message)).setText("  ");
        screen.findViewById(R.id.bt_feedback_send).performClick();

        assertNull(shadowOf(screen).getNextStartedActivity());
        // The refusal is shown as an error on the message field itself, with the text of
        // main_feedback_empty.
        assertEquals(screen.getString(R.string.main_feedback_empty),
                ((EditText) screen.findViewById(R.id.ed_feedback_message)).getError().toString());
        assertFalse(screen.isFinishing());
    }

    /** From the main screen to the topics, and the first topic's message screen. */
    private FeedBackActivity openMessageScreen() {
        // An account must be stored before the main screen is built; with none, the main screen
        // starts the sign-in page instead, as MainActivityTest shows.
        app.signIn("alice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view_main);
        // performIdentifierAction with flags 0 runs the drawer entry's handler just as a tap
        // would, without opening the drawer.
        nav.getMenu().performIdentifierAction(R.id.nav_main_feedback, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedBackTopicActivity.class.getName(), next.getComponent().getClassName());

        FeedBackTopicActivity topics = Robolectric.buildActivity(FeedBackTopicActivity.class, next).setup().get();
        ListView list = topics.findViewById(R.id.lv_feedback_topic);
        // A null view with position 0 and id 0 fires the list's item-click listener for the first
        // topic.
        list.performItemClick(null, 0, 0);
        Intent message = shadowOf(topics).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), message.getComponent().getClassName());
        return Robolectric.buildActivity(FeedBackActivity.class, message).setup().get();
    }
}
