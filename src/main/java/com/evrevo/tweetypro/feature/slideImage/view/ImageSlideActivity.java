/*
 * Pages through a list of media urls with a ViewPager. Each page shows an image through GlideUtil
 * or, when the presenter's isVideo says so, a VideoView with a play icon. onCreate builds the
 * pager, then injects the presenter, which reads the intent's extras and calls back renderSlide
 * and renderPosition. The video views of live pages are kept by position, so a page change or
 * onPause can pause all of them and show their play icons again.
 */
package com.evrevo.tweetypro.feature.slideImage.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.base.BaseActionbarActivity;
import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.slideImage.presenter.view.ImageSlidePresenter;
import com.evrevo.tweetypro.feature.slideImage.presenter.view.ImageSlideView;
import com.evrevo.tweetypro.internal.di.component.DaggerProjectComponent;
import com.evrevo.tweetypro.internal.di.modules.ProjectModule;
import com.evrevo.tweetypro.util.Toast.ToastUtil;
import com.evrevo.tweetypro.util.glide.GlideUtil;

import java.util.List;

import javax.inject.Inject;

/**
 * Slides through a tweet's photos or video variants, started with the extras "model" (urls) and
 * "type" (media types). A video page plays when its play icon is tapped; the title shows the
 * page number.
 */
public class ImageSlideActivity extends BaseActionbarActivity implements ImageSlideView {
    /**
     * Null until injectInjector runs the component's inject.
     */
    @Inject
    ImageSlidePresenter mPresenter;
    private ViewPager mViewPager;
    /**
     * The video views of the pages alive now, by position, so leaving a page can stop its video.
     */
    private SparseArray<VideoView> mVideoViews = new SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_slide);
        // The pager must exist before the presenter's start renders into it.
        initView();
        injectInjector();
    }

    @Override
    protected void injectInjector() {
        DaggerProjectComponent.builder().projectModule(new ProjectModule(this)).build().inject(this);
        // setView comes before getExtras and start, because start calls renderSlide, showError and
        // renderPosition on the view.
        mPresenter.setView(this);
        mPresenter.getExtras(getIntent().getExtras());
        mPresenter.start();
    }

    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // The title stays empty until renderPosition writes the page number.
            ab.setTitle("");
            ab.setDisplayHomeAsUpEnabled(true);
        }

        mViewPager = findViewById(R.id.vp_image_slide);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every live video is paused, not only the one on the page being left, since
                // mVideoViews holds all pages the pager keeps.
                pauseVideos();
                mPresenter.pageSelected(position);
            }
        });
    }

    @Override
    public void renderSlide(List<String> listUrl) {
        mViewPager.setAdapter(new PagerAdapter() {
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Inflated without attaching and added by hand below, so the page View itself is
                // returned as the key that isViewFromObject compares by identity.
                View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_image_slide, container, false);
                ImageView image = page.findViewById(R.id.im_slide);
                VideoView video = page.findViewById(R.id.vv_slide);
                ImageView play = page.findViewById(R.id.im_slide_play);
                String url = listUrl.get(position);

                // The presenter decides from the media type and from whether the url's path names
                // an image file.
                if (mPresenter.isVideo(position)) {
                    image.setVisibility(View.GONE);
                    video.setVideoURI(Uri.parse(url));
                    // Tapping play hides the icon and starts playback; tapping the video pauses it
                    // and shows the icon; reaching the end shows the icon again.
                    play.setOnClickListener(view -> {
                        play.setVisibility(View.GONE);
                        video.start();
                    });
                    video.setOnClickListener(view -> pauseVideo(video, play));
                    video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            play.setVisibility(View.VISIBLE);
                        }
                    });
                    // Registered so pauseVideos can reach it; a page rebuilt at the same position
                    // replaces the old entry.
                    mVideoViews.put(position, video);
                } else {
                    video.setVisibility(View.GONE);
                    play.setVisibility(View.GONE);
                    GlideUtil.displayImage(image, url);
                }

                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Dropped with its page, so pauseVideos never touches a video view that has left
                // the pager.
                mVideoViews.remove(position);
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return listUrl.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
    }

    @Override
    public void renderPosition(int position, int count) {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // Positions count from 0, so the first of three pages passes 1 and 3 to the format
            // string.
            ab.setTitle(getString(R.string.media_slide_position, position + 1, count));
        }
    }

    private void pauseVideos() {
        for (int i = 0; i < mVideoViews.size(); i++) {
            // The play icon is looked up from the video view's parent, so it must sit inside that
            // parent's subtree in item_image_slide.
            View page = (View) mVideoViews.valueAt(i).getParent();
            pauseVideo(mVideoViews.valueAt(i), page.findViewById(R.id.im_slide_play));
        }
    }

    private void pauseVideo(VideoView video, View play) {
        // Pause only when playing; the icon is shown either way, so a paused page always offers
        // play.
        if (video.isPlaying()) {
            video.pause();
        }
        play.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses every video so none keeps playing behind another screen.
        pauseVideos();
    }

    @Override
    public void initModel() {

    }

    @Override
    public Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void setmPurchaseCallback() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {
        // Used by start when the media list is empty.
        ToastUtil.showShortToastMessage(this, message);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the screen and still passes the item on, returning whatever super returns.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
