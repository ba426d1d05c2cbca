/*
 * Minimal presenter for the video screen: it opens PlayVideoActivity through an explicit intent
 * and stores the view it is given, while its lifecycle hooks do nothing.
 */
package com.evrevo.tweetypro.feature.playVideo.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.evrevo.tweetypro.feature.playVideo.PlayVideoActivity;
import com.evrevo.tweetypro.feature.playVideo.presenter.view.PlayVideoPresenter;
import com.evrevo.tweetypro.feature.playVideo.presenter.view.PlayVideoView;

public class PlayVideoPresenterImp implements PlayVideoPresenter {

    PlayVideoView mView;

    /**
     * Static launcher that passes no extras, so the activity always starts from its own resources.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PlayVideoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void setView(@NonNull PlayVideoView view) {

        mView=view;

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

}
