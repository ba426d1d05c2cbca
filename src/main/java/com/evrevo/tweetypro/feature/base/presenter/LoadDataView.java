package com.evrevo.tweetypro.feature.base.presenter;

import android.content.Context;

/**
 * Calls every presenter may make on its screen while data loads. Each screen's own view
 * interface extends this one.
 */
public interface LoadDataView {
    void showLoading();

    void hideLoading();

    void showError(String message);

    Context getContext();
}
