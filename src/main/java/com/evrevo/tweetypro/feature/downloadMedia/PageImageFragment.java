/*
 * Shows one tweet media entry as a pager page, receiving it as Gson JSON in its arguments.
 * newInstant serializes the entry into a fresh fragment; onActivityCreated parses it back, binds
 * it to the layout, and makes a tap on the image load the first matching video variant into the
 * web view, which is then made visible. Entries without video info ignore the tap.
 */
package com.evrevo.tweetypro.feature.downloadMedia;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.databinding.FragmentPageImageMediaBinding;
import com.evrevo.tweetypro.feature.base.presenter.BaseFragment;
import com.evrevo.tweetypro.feature.base.presenter.Presenter;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.MediaEntity;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.VideoInfo;

public class PageImageFragment extends BaseFragment {

    public static final String KEY_GET_MEDIA = "KeyGetMedia";
    private FragmentPageImageMediaBinding binding;
    private MediaEntity media;

    /**
     * Carrying the entry as JSON in the arguments Bundle keeps it when the pager recreates the
     * fragment from saved state.
     */
    public static PageImageFragment newInstant(MediaEntity media){
        PageImageFragment fragment = new PageImageFragment();
        Bundle args = new Bundle();
        String mediaStr = new Gson().toJson(media);
        args.putString(KEY_GET_MEDIA, mediaStr);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_page_image_media,container,false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        readArg();
        // readArg must run first, since renderMedia and the click listener both rely on media.
        renderMedia();

        binding.im.setOnClickListener(view -> {
            if (media == null)return;
            if (media.videoInfo == null)return;
            if (media.videoInfo.variants == null) return;
            if (media.videoInfo.variants.isEmpty()) return;
            for (VideoInfo.Variant variant : media.videoInfo.variants){
                // Only the first variant whose content type equals the video_content_type_varian
                // string is loaded; the web view stays hidden when none matches.
                if (variant.contentType.equals(getString(R.string.video_content_type_varian))){
                    binding.wb.setVisibility(View.VISIBLE);
                    binding.wb.loadUrl(variant.url);
                    break;
                }
            }
        });
    }

    private void renderMedia() {
        if (media == null)return;

        binding.setMedia(media);
    }

    private void readArg() {
        Bundle args = getArguments();
        if (args == null) return;

        String json = args.getString(KEY_GET_MEDIA);
        // Gson returns null for a null string, leaving media null so renderMedia binds nothing.
        media = new Gson().fromJson(json, MediaEntity.class);
    }

    @Override
    protected void injectInjector() {

    }

    @Override
    public Presenter getPresenter() {
        return null;
    }

    @Override
    public void initViews(View rootView) {

    }

    @Override
    public void initModels() {

    }
}
