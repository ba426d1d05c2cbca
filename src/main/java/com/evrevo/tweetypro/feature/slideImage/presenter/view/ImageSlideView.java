package com.evrevo.tweetypro.feature.slideImage.presenter.view;

import com.evrevo.tweetypro.feature.base.presenter.LoadDataView;

import java.util.List;

/**
 * The media slide screen: one page per media url.
 */
public interface ImageSlideView extends LoadDataView {
    void renderSlide(List<String> listUrl);

    /**
     * position counts from 0.
     */
    void renderPosition(int position, int count);
}
