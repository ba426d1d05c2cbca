/*
 * Shows the media of one tweet in a swipeable pager with a row of previews beneath it, and offers
 * saving or sharing the media on the current page. The tweet arrives as JSON under KEY_GET_TWEET
 * in the arguments and is parsed in onActivityCreated before initViews builds the views. For a
 * retweet the media come from the retweeted status. Both buttons pick the entry at the pager's
 * current index; for a video they use the first variant whose content type equals the
 * video_content_type_varian string, otherwise the media's HTTPS URL.
 */
package com.evrevo.tweetypro.feature.downloadMedia;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.databinding.FragmentListMediaBinding;
import com.evrevo.tweetypro.feature.base.presenter.BaseFragment;
import com.evrevo.tweetypro.feature.base.presenter.Presenter;
import com.evrevo.tweetypro.feature.downloadMedia.adapter.PreviewMediaAdapter;
import com.evrevo.tweetypro.util.download.DownloadTask;
import com.evrevo.tweetypro.util.share.ShareUtil;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.MediaEntity;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.VideoInfo;

import java.util.List;

public class ListMediaFragment extends BaseFragment {

    private FragmentListMediaBinding binding;
    /**
     * Stays null when there are no arguments, which makes initViews return at once.
     */
    private Tweet tweet;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_list_media,container,false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        readArg(getArguments());

        initViews();
    }

    private void readArg(@Nullable Bundle args) {
        if (args == null) return;

        String tweetStr = args.getString(ListMediaActivity.KEY_GET_TWEET);
        // Gson returns null for a null string, so a missing key leaves tweet null.
        tweet = new Gson().fromJson(tweetStr, Tweet.class);

    }

    private void initViews() {
        if (tweet == null)return;

        List<MediaEntity> medias;

        // For a retweet, the media list of the retweeted status is used instead of the outer
        // tweet's.
        if (tweet.retweetedStatus != null){
            medias = tweet.retweetedStatus.extendedEtities.media;
        }
        else {
            medias = tweet.extendedEtities.media;
        }

        if (medias == null) return;

        // Each page is a PageImageFragment built from one entry; a state pager adapter keeps only
        // nearby pages alive and restores their state when recreated.
        binding.vp.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return PageImageFragment.newInstant(medias.get(i));
            }

            @Override
            public int getCount() {
                return medias.size();
            }
        });

        // Tapping a preview moves the pager to the same index, so previews and pages share
        // positions.
        binding.rvPreview.setAdapter(new PreviewMediaAdapter(medias, new PreviewMediaAdapter.PreviewClickListener() {
            @Override
            public void itemClick(MediaEntity mediaEntity, int position) {
                binding.vp.setCurrentItem(position);
            }
        }));

        binding.setList(medias);

        // Captured once and used by both button listeners, which skip their action when it is
        // null.
        FragmentActivity activity = getActivity();

        binding.btSave.setOnClickListener(view -> {
            if (medias.isEmpty()) return;
            if(activity == null) return;

            // The pager has exactly medias.size() pages, so its current index is a valid index
            // into medias.
            MediaEntity media = medias.get(binding.vp.getCurrentItem());
            if (media == null) return;

            if (media.videoInfo != null){
                List<VideoInfo.Variant> variants = media.videoInfo.variants;
                if (variants == null) return;
                if (variants.isEmpty()) return;
                // Only the first matching variant is downloaded; if none matches, nothing happens.
                for (VideoInfo.Variant variant : variants){
                    if (variant.contentType.equals(getString(R.string.video_content_type_varian))){
                        // The host activity must be an AppCompatActivity or this cast throws.
                        new DownloadTask((AppCompatActivity)activity, variant.url);
                        break;
                    }
                }
            }
            else{
                new DownloadTask((AppCompatActivity)activity, media.mediaUrlHttps);
            }
        });

        // Chooses the URL exactly as the save button does, but passes it to ShareUtil as text.
        binding.btShare.setOnClickListener(view -> {
            if (medias.isEmpty()) return;
            if(activity == null) return;

            MediaEntity media = medias.get(binding.vp.getCurrentItem());
            if (media == null) return;

            if (media.videoInfo != null){
                List<VideoInfo.Variant> variants = media.videoInfo.variants;
                if (variants == null) return;
                if (variants.isEmpty()) return;
                for (VideoInfo.Variant variant : variants){
                    if (variant.contentType.equals(getString(R.string.video_content_type_varian))){
                        ShareUtil.shareTextUrl(activity, variant.url);
                        break;
                    }
                }
            }
            else{
                ShareUtil.shareTextUrl(activity, media.mediaUrlHttps);
            }
        });
    }

    @Override
    protected void injectInjector() {

    }

    @Override
    public Presenter getPresenter() {
        return null;
    }

    /**
     * Left empty; the views are set up by the private no-argument initViews called from
     * onActivityCreated.
     */
    @Override
    public void initViews(View rootView) {

    }

    @Override
    public void initModels() {

    }
}
