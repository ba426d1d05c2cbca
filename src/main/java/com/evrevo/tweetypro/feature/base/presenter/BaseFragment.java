package com.evrevo.tweetypro.feature.base.presenter;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the app's fragments. A fragment injects its presenter in injectInjector and returns it
 * from getPresenter, which then hears the fragment's resume, pause and destroy.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract void injectInjector();

    /**
     * May return null, for a fragment without a presenter or before injection.
     */
    public abstract Presenter getPresenter();

    public abstract void initViews(View rootView);

    public abstract void initModels();

    @Override
    public void onResume() {
        super.onResume();
        if (getPresenter() != null) {
            getPresenter().resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getPresenter() != null) {
            getPresenter().pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getPresenter() != null) {
            getPresenter().destroy();
        }
    }
}
