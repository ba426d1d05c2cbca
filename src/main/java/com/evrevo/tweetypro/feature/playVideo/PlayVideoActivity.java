/*
 * Plays a video in a VideoView and closes the screen when playback ends. onCreate inflates the
 * layout and calls initView, which loads a bundled raw resource, attaches playback controls and
 * starts playing. startVideo, the view-interface entry, points the same VideoView at a remote path
 * instead, logs the duration once prepared, and also finishes on completion. The presenter field
 * is filled by the members injector, and the loading and error callbacks do nothing.
 */
package com.evrevo.tweetypro.feature.playVideo;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.MediaController;
import android.widget.VideoView;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.playVideo.presenter.view.PlayVideoPresenter;
import com.evrevo.tweetypro.feature.playVideo.presenter.view.PlayVideoView;

import javax.inject.Inject;

public class PlayVideoActivity extends YouTubeBaseActivity implements PlayVideoView {
    private MediaController mc;
    String TAG = "com.evrevo.tweety.vtwty";
    @Inject
    PlayVideoPresenter mPresenter;
    private VideoView mVideoTweety;

    public void initView() {
        // findViewById only finds the view after setContentView has run, so initView must be
        // called from onCreate after the layout is set; otherwise mVideoTweety stays null and
        // every later call on it throws.
        mVideoTweety = findViewById(R.id.video);
        // Bundled intro video from the raw resources
        String uriPath = "android.resource://" + getPackageName() + "/" + R.raw.invideo;

        // The controller is kept in a field, and the VideoView shows its play, pause and seek bar
        // when touched.
        mc = new MediaController(this);
        mVideoTweety.setMediaController(mc);

        mVideoTweety.setVideoURI(Uri.parse(uriPath));

        mVideoTweety.start();

        mVideoTweety.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                // Finishing the activity when the clip ends returns the user to the screen that
                // launched it.
                finish();

            }
        });
    }

    public void initModel() {

    }

    public void setmPurchaseCallback() {

    }

    public Presenter getPresenter() {
        return mPresenter;
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        initView();

    }

    @Override
    public void startVideo() {
        String video = "https://video-host.example/s/sample/intro_video.mkv?dl=0";

        // This relies on initView having already bound mVideoTweety; called earlier, it would
        // throw a NullPointerException.
        mVideoTweety.setVideoPath(video);
        MediaController mediaController = new MediaController(this);
        // Anchoring places the control bar over the video view rather than at a default position
        // in the window.
        mediaController.setAnchorView(mVideoTweety);
        mVideoTweety.setMediaController(mediaController);

        mVideoTweety.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // getDuration is only meaningful once the player is prepared, which is why it is
                // read here; the value is in milliseconds.
                Log.i(TAG, "Duration = " + mVideoTweety.getDuration());
            }

        });
        // This listener replaces the one set in initView, so finishing after a remote clip still
        // closes the screen.
        mVideoTweety.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                Log.d(TAG, "finish video");
                finish();

            }
        });

        mVideoTweety.start();
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the Context the presenter layer asks for.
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

    }

}
