/*
 * Binding-adapter methods connect layout attributes to view updates: visibility toggles, link
 * colour, image and video loading for tweet media or local files, and a day header for list
 * sections. Each method is static, so the data-binding framework calls it directly whenever the
 * bound expression changes. Image loading is delegated to GlideUtil. Most adapters return early on
 * null input and leave the view as it was. Because recycled views keep their previous state, a
 * skipped update can leave old content showing.
 */
package com.evrevo.tweetypro.binding;

import android.net.Uri;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.util.Date.DateUtil;
import com.evrevo.tweetypro.util.file.FileUtil;
import com.evrevo.tweetypro.util.glide.GlideUtil;
import com.universalvideoview.UniversalVideoView;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.MediaEntity;

import java.io.File;

public class BindingAdapter {
    @android.databinding.BindingAdapter("visibleGone")
    public static void showHide(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @android.databinding.BindingAdapter("linkTextColor")
    public static void setLinkTextColor(TextView textView,boolean linkTextColor) {
        textView.setLinkTextColor(textView.getContext().getResources().getColor(R.color.link_text_color));
    }

    /**
     * Shows the view (typically a play icon) only when the media entity carries video info; null
     * media or plain images hide it with GONE.
     */
    @android.databinding.BindingAdapter("visibleGonePlayIcon")
    public static void showHide(View view, MediaEntity mediaEntity) {
        view.setVisibility(isShow(mediaEntity) ? View.VISIBLE : View.GONE);
    }

    private static boolean isShow(MediaEntity media) {
        return media != null && media.videoInfo!=null;
    }

    @android.databinding.BindingAdapter("imageMedia")
    public static void bindImageMedia(ImageView imageView, MediaEntity mediaEntity) {
        if (mediaEntity == null) return;
        if(mediaEntity.mediaUrlHttps == null) return;
        GlideUtil.displayImage(imageView, mediaEntity.mediaUrlHttps);
    }

    /**
     * Loads the same HTTPS media URL as imageMedia with ":thumb" appended, so this attribute
     * fetches a different URL for the same entity.
     */
    @android.databinding.BindingAdapter("imageThumbMedia")
    public static void bindImageThumbMedia(ImageView imageView, MediaEntity mediaEntity) {
        if (mediaEntity == null) return;
        if(mediaEntity.mediaUrlHttps == null) return;
        GlideUtil.displayImage(imageView, mediaEntity.mediaUrlHttps + ":thumb");
    }

    @android.databinding.BindingAdapter("imageFile")
    public static void bindImageFile(ImageView imageView, File file) {
        if (file == null) return;
        GlideUtil.displayImage(imageView, file);
    }

    /**
     * Sets the video only when FileUtil classifies the file as a video; other files leave the
     * player untouched. After the URI is set, playback seeks to position 100.
     */
    @android.databinding.BindingAdapter("videoFile")
    public static void bindVideoFile(UniversalVideoView videoView, File file) {
        if (file == null) return;
        if(FileUtil.isVideoFile(file)){
            videoView.setVideoURI(Uri.fromFile(file));
            videoView.seekTo(100);
        }
    }

    /**
     * A time of 0 leaves the text unchanged. Otherwise the text is the formatted date, for example
     * "Mon 05 Mar 2018", replaced by "Today" or "Yesterday". The Yesterday check runs last, so it
     * wins if both checks ever match.
     */
    @android.databinding.BindingAdapter("headerImage")
    public static void bindTimeHeaderImage(TextView textView, long time){
        if(time==0) return;
        String beforeDate = "EEE dd MMM yyyy";
        String timeGsHeader = DateUtil.getTimeFormat(time,beforeDate);
        if(DateUtils.isToday(time)){
            timeGsHeader = "Today";
        }
        if(DateUtil.isYesterday(time)){
            timeGsHeader = "Yesterday";
        }
        textView.setText(timeGsHeader);
    }
}
