/*
 * Dagger members injector that fills PlayVideoActivity's package-private mPresenter field from a
 * provider, which is why it sits in the same package as the activity.
 */
package com.evrevo.tweetypro.feature.playVideo;

import com.evrevo.tweetypro.feature.playVideo.presenter.view.PlayVideoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayVideoActivity_MembersInjector implements MembersInjector<PlayVideoActivity> {
    private final Provider<PlayVideoPresenter> mPresenterProvider;

    public PlayVideoActivity_MembersInjector(Provider<PlayVideoPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<PlayVideoActivity> create(Provider<PlayVideoPresenter> mPresenterProvider) {
        return new PlayVideoActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(PlayVideoActivity instance) {
        // A null target is rejected with an explicit NullPointerException before the provider is
        // consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each call asks the provider for a value, so whether the presenter is shared or new
            // depends on the provider's binding.
            instance.mPresenter = this.mPresenterProvider.get();
        }
    }

    /**
     * Static variant with no null check; a null instance fails on the field write.
     */
    public static void injectMPresenter(PlayVideoActivity instance, Provider<PlayVideoPresenter> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }
}
