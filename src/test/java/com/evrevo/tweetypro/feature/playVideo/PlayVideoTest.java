/*
 * Opens the intro video from the drawer and builds its screen from the started intent. It then
 * inspects the VideoView's shadow for the clip URI and the play state, and fires the completion
 * listener by hand to end playback.
 */
package com.evrevo.tweetypro.feature.playVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.VideoView;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.TestApp;
import com.evrevo.tweetypro.feature.main.view.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

/**
 * The intro video, opened from the main screen: it plays the bundled clip and closes at its end.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayVideoTest {
    @Rule
    public TestApp app = new TestApp();

    @Test
    public void introVideoPlaysTheClipAndClosesAtItsEnd() {
        app.signIn("alice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view_main);
        nav.getMenu().performIdentifierAction(R.id.nav_main_intro_video, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), next.getComponent().getClassName());

        PlayVideoActivity screen = Robolectric.buildActivity(PlayVideoActivity.class, next).setup().get();
        ShadowVideoView video = shadowOf((VideoView) screen.findViewById(R.id.video));
        // The URI is built from the package name and the raw resource id of the bundled clip.
        assertEquals("android.resource://" + screen.getPackageName() + "/" + R.raw.invideo, video.getVideoURIString());
        // The START state means start() has been called on the view.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertFalse(screen.isFinishing());

        // The listener is called with a null player, as the video ending would call it; the screen
        // then finishes.
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(screen.isFinishing());
    }
}
