package com.evrevo.tweetypro.feature.base.presenter;

import android.support.annotation.NonNull;

/**
 * Contract of every screen presenter. The screen attaches itself with setView after injection;
 * BaseActionbarActivity and BaseFragment forward their resume, pause and destroy to it.
 */
public interface Presenter<T> {
    void resume();

    void pause();

    void destroy();

    void setView(@NonNull T view);
}
