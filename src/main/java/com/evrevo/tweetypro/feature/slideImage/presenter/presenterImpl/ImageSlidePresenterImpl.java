package com.evrevo.tweetypro.feature.slideImage.presenter.presenterImpl;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.slideImage.presenter.view.ImageSlidePresenter;
import com.evrevo.tweetypro.feature.slideImage.presenter.view.ImageSlideView;
import com.evrevo.tweetypro.util.file.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the urls and types a stream passed to the slide screen, index i of one describing index i
 * of the other.
 */
public class ImageSlidePresenterImpl implements ImageSlidePresenter {
    private static final String KEY_GET_MODEL = "model";
    private static final String KEY_GET_TYPE = "type";
    private ImageSlideView mView;
    private List<String> mListUrl = new ArrayList<>();
    private List<String> mListType = new ArrayList<>();

    @Override
    public void setView(@NonNull ImageSlideView view) {
        mView = view;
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

    @Override
    public void getExtras(Bundle extras) {
        if (extras == null) return;

        ArrayList<String> listUrl = extras.getStringArrayList(KEY_GET_MODEL);
        if (listUrl != null) mListUrl = listUrl;
        ArrayList<String> listType = extras.getStringArrayList(KEY_GET_TYPE);
        if (listType != null) mListType = listType;
    }

    /**
     * With no media the screen still opens, empty, and says so.
     */
    @Override
    public void start() {
        mView.renderSlide(mListUrl);
        if (mListUrl.isEmpty()) {
            mView.showError(mView.getContext().getString(R.string.media_slide_empty));
            return;
        }
        pageSelected(0);
    }

    /**
     * A video or gif type plays as a video, unless its url names an image: for a tweet's own video
     * the streams pass the preview image under the type "video".
     */
    @Override
    public boolean isVideo(int position) {
        String type = position < mListType.size() ? mListType.get(position) : null;
        if (!"video".equals(type) && !"animated_gif".equals(type)) return false;

        String path = Uri.parse(mListUrl.get(position)).getPath();
        return path == null || !FileUtil.isImageFile(new File(path));
    }

    @Override
    public void pageSelected(int position) {
        mView.renderPosition(position, mListUrl.size());
    }
}
