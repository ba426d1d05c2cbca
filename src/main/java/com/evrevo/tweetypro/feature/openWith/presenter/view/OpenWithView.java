/*
 * View contract for the open-with screen: LoadDataView plus a theme-rendering callback.
 */
package com.evrevo.tweetypro.feature.openWith.presenter.view;

import com.evrevo.tweetypro.feature.base.presenter.LoadDataView;

public interface OpenWithView  extends LoadDataView {
    void renderThemeSelection(int theme);
}
