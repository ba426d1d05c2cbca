/*
 * Drives the path from a signed-in main screen through the streams screen's home tab to the media
 * slide, then checks the pages built from a tweet's media. The helper open signs alice in and
 * starts StreamsActivity from the intent MainActivity fires. It then calls the home presenter's
 * OpenImageSlideScreen with a fixture tweet and builds ImageSlideActivity from the intent that
 * call starts. Each test reads the pager's page count, the action bar title and the image and
 * video views of the first page.
 */
package com.evrevo.tweetypro.feature.slideImage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.VideoView;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.TestApp;
import com.evrevo.tweetypro.feature.fragment.homeStream.presenter.view.HomeStreamFragPresenter;
import com.evrevo.tweetypro.feature.fragment.homeStream.view.HomeStreamFragment;
import com.evrevo.tweetypro.feature.main.view.MainActivity;
import com.evrevo.tweetypro.feature.slideImage.view.ImageSlideActivity;
import com.evrevo.tweetypro.feature.stream.presenter.presenterImpl.StreamPresenterImpl;
import com.evrevo.tweetypro.feature.stream.view.StreamsActivity;
import com.evrevo.tweetypro.model.TweetAccoutModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

/**
 * The media slide that a stream's OpenImageSlideScreen starts with the lists "model" and "type".
 */
@RunWith(RobolectricTestRunner.class)
public class ImageSlideTest {
    @Rule
    public TestApp app = new TestApp();

    /**
     * Signs alice in and follows the intent that StreamPresenterImpl.start fires from MainActivity
     * into StreamsActivity. It then asks the home tab's presenter to open the slide for the
     * fixture tweet with this id, and builds ImageSlideActivity from the intent that call starts.
     */
    private ImageSlideActivity open(long tweetId) throws Exception {
        TweetAccoutModel account = app.signIn("alice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StreamPresenterImpl.start(main, account);
        StreamsActivity streams = Robolectric.buildActivity(StreamsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The home tab's presenter, whose view is the home stream fragment.
        HomeStreamFragment home = (HomeStreamFragment) streams.getSupportFragmentManager().getFragments().get(0);
        ((HomeStreamFragPresenter) home.getPresenter()).OpenImageSlideScreen(TestApp.tweet(account, tweetId));
        Intent intent = shadowOf(streams).getNextStartedActivity();
        ImageSlideActivity slide = Robolectric.buildActivity(ImageSlideActivity.class, intent).setup().get();
        // Running the main looper's pending work lets the pager create its pages, so the tests can
        // read pager.getChildAt(0).
        shadowOf(Looper.getMainLooper()).idle();
        return slide;
    }

    @Test
    public void twoPhotosGiveTwoPhotoPages() throws Exception {
        ImageSlideActivity slide = open(1004);

        ViewPager pager = slide.findViewById(R.id.vp_image_slide);
        assertEquals(2, pager.getAdapter().getCount());
        // The title reads current page over page count, so the first of two pages gives "1/2".
        assertEquals("1/2", slide.getSupportActionBar().getTitle().toString());
        // On a photo page the video view is hidden.
        assertEquals(View.GONE, pager.getChildAt(0).findViewById(R.id.vv_slide).getVisibility());
    }

    @Test
    public void retweetedVideoPlaysItsVariant() throws Exception {
        ImageSlideActivity slide = open(1006);

        ViewPager pager = slide.findViewById(R.id.vp_image_slide);
        assertEquals(1, pager.getAdapter().getCount());
        View page = pager.getChildAt(0);
        assertEquals(View.GONE, page.findViewById(R.id.im_slide).getVisibility());
        VideoView video = page.findViewById(R.id.vv_slide);
        // The video URI is built against the fake server's base URL, so it points at the file
        // served there.
        assertEquals(app.server.baseUrl() + "/media/video1.mp4", shadowOf(video).getVideoURIString());
        // Clicking the play overlay must start the video, which the shadow reports as its START
        // state.
        page.findViewById(R.id.im_slide_play).performClick();
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }
}
