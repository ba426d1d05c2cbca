/*
 * Adapts a list of Tweet objects for a RecyclerView, showing a full timeline row for each tweet
 * and a progress spinner for each null entry. The constructor attaches a scroll listener that asks
 * the registered load-more listener for more data once the last visible row comes within a fixed
 * threshold of the end. It then blocks further requests until setLoaded is called. Binding fills a
 * row with names, styled text, counts, relative time, avatars, a video badge and the first
 * attached image, and sends taps to the TweetClickListener. notifyTweet replaces the contents of
 * the same list the caller handed in and redraws everything.
 */
package com.evrevo.tweetypro.feature.fragment.mentionStream.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.fragment.homeStream.adapter.LoadmoreStreamListener;
import com.evrevo.tweetypro.feature.widgetPreview.view.listener.TweetClickListener;
import com.evrevo.tweetypro.util.Date.DateUtil;
import com.evrevo.tweetypro.util.ThemeUtils.ChangeThemeUtils;
import com.evrevo.tweetypro.util.TwitterUtil.TweetUtil;
import com.evrevo.tweetypro.util.glide.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.MediaEntity;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.VideoInfo;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MentionStreamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Holds the caller's own list object, not a copy, so notifyTweet and outside changes act on
     * the same list; a null element marks a loading row.
     */
    private List<Tweet> mTweets;
    private AppCompatActivity mContext;
    private TweetClickListener listener;

    /**
     * getItemViewType returns only these two values, and onCreateViewHolder picks a layout from
     * them.
     */
    private final int VIEW_TYPE_ITEM=0, VIEW_TYPE_LOADING=1;

    /**
     * Set to true when the scroll listener fires a load request, and cleared only by setLoaded, so
     * each approach to the end triggers one request.
     */
    private boolean isLoading;
    /**
     * A load fires once the last visible position is within this many rows of the end: with 100
     * items, it fires when position 50 is visible, since 100 <= 50 + 50.
     */
    private int visibleThreshold = 50;
    /**
     * Both are refreshed from the layout manager on every scroll callback.
     */
    private int lastVisibleItem, totalItemCount;
    private LoadmoreStreamListener onLoadMoreListener;

    public MentionStreamAdapter(RecyclerView recyclerView, List<Tweet> tweets, final AppCompatActivity context, TweetClickListener listener) {
        mTweets = tweets;
        mContext = context;
        this.listener = listener;

        // The RecyclerView must already have a LinearLayoutManager (or a subclass) set; any other
        // kind throws ClassCastException on this cast.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // With 120 items and the last visible position at 69, 120 <= 119 holds, so a load
                // is requested; at position 68, 120 <= 118 fails and nothing happens.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {

                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    // Set even when no listener is registered, so the trigger stays disarmed until
                    // setLoaded is called.
                    isLoading = true;
                }
            }
        });
    }

    /**
     * Takes the home stream's LoadmoreStreamListener type; this is the only callback the scroll
     * listener invokes.
     */
    public void setOnLoadMoreListener(LoadmoreStreamListener loadmoreStreamListener){
        this.onLoadMoreListener= loadmoreStreamListener;
    }

    @Override
    public int getItemViewType(int position){
        // Callers show the spinner by adding a null tweet to the list, and should remove it before
        // adding real results.
        if(mTweets.get(position)==null)return VIEW_TYPE_LOADING;
        return VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any other view type returns null, but getItemViewType never produces one.
        if(viewType==VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_time_line, parent, false);
            return new UserViewHolder(view);
        }else if(viewType==VIEW_TYPE_LOADING){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_loading_stream, parent, false);
            return new LoadingViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof UserViewHolder) {
            final Tweet model = mTweets.get(position);
            // A non-null retweetedStatus marks a retweet; the video badge, main avatar and
            // attached image then come from the retweeted tweet rather than the wrapper.
            final Tweet status_retwit = model.retweetedStatus;

            final UserViewHolder userHolder = (UserViewHolder) holder;
            //Set User Name
            String streamName=TweetUtil.getStreamNameString(model);
            // Always the outer tweet's author, so for a retweet the handle shown is the
            // retweeter's.
            String userName="@"+model.user.screenName;
            // The stream name is parsed as HTML, and then every @handle inside it is drawn grey at
            // 80% size.
            SpannableString username = new SpannableString(Html.fromHtml(streamName));
            Matcher matcher = Pattern.compile("@([A-Za-z0-9_-]+)").matcher(username);
            while (matcher.find()) {
                username.setSpan(new ForegroundColorSpan(Color.parseColor("#8e8e8e")), matcher.start(), matcher.end(),0);
                username.setSpan(new RelativeSizeSpan(0.8f), matcher.start(), matcher.end(),0);
            }
            userHolder.mProfileName.setText(username);
            userHolder.mProfileUsername.setText(userName);

            //Set Description
            String tweetDesc = model.text;
            // Hashtags, mentions and URLs are each found separately, and every match is passed to
            // ChangeThemeUtils to be coloured on the same spannable.
            SpannableString tweetDescS = new SpannableString(tweetDesc) ;
            Matcher hashTagMatcher = Pattern.compile("#([A-Za-z0-9_-]+)").matcher(tweetDescS);
            Matcher mentionMatcher = Pattern.compile("@([A-Za-z0-9_-]+)").matcher(tweetDescS);
            // urlPattern is a static field set when the class loads, so it is ready here despite
            // being declared further down; its full match may start with the non-word character
            // just before the link.
            Matcher linkMatcher = urlPattern.matcher(tweetDescS);
            while (hashTagMatcher.find()) {
                ChangeThemeUtils.ChangeHashTextColor(tweetDescS, hashTagMatcher,mContext);
            }
            while (mentionMatcher.find()) {
                ChangeThemeUtils.ChangeHashTextColor(tweetDescS, mentionMatcher,mContext);
            }
            while (linkMatcher.find()) {
                ChangeThemeUtils.ChangeHashTextColor(tweetDescS, linkMatcher,mContext);
            }
            userHolder.mTweetDescrition.setText(tweetDescS);
            String retweetCount = TweetUtil.getRetweetCount(model);
            userHolder.mRetweetCount.setText(retweetCount);

            //Set image favorite and Retweet
            userHolder.mFavoriteImage.setActivated(model.favorited);
            userHolder.mRetweetCountImage.setActivated(model.retweeted);

            // Set time from current
            String createdAtString = model.createdAt;
            // The pattern matches Twitter's created_at text layout; the parsed milliseconds are
            // then turned into a "time ago" string.
            long createdTime = DateUtil.getTimeMilisecondTwiiter(createdAtString, "EEE MMM dd HH:mm:ss ZZZZZ yyyy");
            userHolder.mTweetTime.setText(DateUtil.getTimeToNow(createdTime));

            // Set file Video
            if (status_retwit!=null){
                List<MediaEntity> mediaEntityList = null;
                if(status_retwit.extendedEtities!=null)mediaEntityList=status_retwit.extendedEtities.media;
                VideoInfo videoInfo=null;
                if(mediaEntityList!=null && !mediaEntityList.isEmpty()){
                    videoInfo=mediaEntityList.get(0).videoInfo;
                }
                if (videoInfo!=null){
                    userHolder.mVideoImg.setVisibility(View.VISIBLE);
                }else {
                    userHolder.mVideoImg.setVisibility(View.GONE);
                }
            }else {
                List<MediaEntity> mediaEntityList = null;
                if(model.extendedEtities!=null)mediaEntityList=model.extendedEtities.media;
                VideoInfo videoInfo=null;
                if(mediaEntityList!=null && !mediaEntityList.isEmpty()){
                    videoInfo=mediaEntityList.get(0).videoInfo;
                }
                if (videoInfo!=null){
                    userHolder.mVideoImg.setVisibility(View.VISIBLE);
                }else {
                    userHolder.mVideoImg.setVisibility(View.GONE);
                }
            }

            //Set image user
            if(status_retwit!=null){
                String p_img_first = status_retwit.user.profileImageUrlHttps;
                if (p_img_first!=null){
                    GlideUtil.displayImage(userHolder.mProfilePicture,p_img_first);
                }
                String p_img_secnd = model.user.profileImageUrlHttps;
                userHolder.mProfilePictureSecnd.setVisibility(View.VISIBLE);
                if (p_img_secnd!=null){
                    GlideUtil.displayImage(userHolder.mProfilePictureSecnd,p_img_secnd);
                }
            }else {
                String p_img_first = model.user.profileImageUrlHttps;
                if (p_img_first!=null){
                    GlideUtil.displayImage(userHolder.mProfilePicture,p_img_first);
                }
                userHolder.mProfilePictureSecnd.setVisibility(View.GONE);
            }
            //Set image imageStatus
            if(status_retwit!=null){
                if(status_retwit.extendedEtities!=null){
                    List<MediaEntity> mediaEntityList = status_retwit.extendedEtities.media;
                    if (mediaEntityList != null && !mediaEntityList.isEmpty()) {
                        visibleMainImage(userHolder);
                        String url = mediaEntityList.get(0).mediaUrlHttps;
                        GlideUtil.displayImage(userHolder.mAddtionalImage,url);
                        // Clears any background colour left on a recycled view once a real image
                        // is set.
                        userHolder.mAddtionalImage.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
                    }else {
                        goneMainImage(userHolder);
                    }
                }else {
                    goneMainImage(userHolder);
                }
            }else {
                if(model.extendedEtities!=null){
                    List<MediaEntity> mediaEntityList = model.extendedEtities.media;
                    if (mediaEntityList != null && !mediaEntityList.isEmpty()) {
                        visibleMainImage(userHolder);
                        String url = mediaEntityList.get(0).mediaUrlHttps;
                        GlideUtil.displayImage(userHolder.mAddtionalImage,url);
                        userHolder.mAddtionalImage.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
                    }else {
                        goneMainImage(userHolder);
                    }
                }else {
                    goneMainImage(userHolder);
                }
            }
            //Set amount of like
            String likeCount = TweetUtil.getFavoriteCount(model);
            userHolder.mFavoriteCount.setText(likeCount);

            //Set onClick
            userHolder.mOpenStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemOpenActionClick(model,position);
                }
            });
            userHolder.mFavoriteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemLikeActionClick(model,position);
                }
            });

            userHolder.mRetweetCountImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemRetweetActionClick(model,position);
                }
            });
            userHolder.mAddtionalImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.OnImageClick(model,position);
                }
            });

            userHolder.mDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Download goes straight to TweetUtil with the row's tweet rather than through
                    // the click listener.
                    TweetUtil.downloadMedia(mContext,model);
                }
            });
        }else if(holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Shows the attached image and its download button together.
     */
    private void visibleMainImage(UserViewHolder userHolder) {
        userHolder.mAddtionalImage.setVisibility(View.VISIBLE);
        userHolder.mDownload.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the image and the download button together, so a download is never offered without an
     * image.
     */
    private void goneMainImage(UserViewHolder userHolder) {
        userHolder.mAddtionalImage.setVisibility(View.GONE);
        userHolder.mDownload.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of failing.
        return mTweets==null ? 0 : mTweets.size();
    }

    /**
     * Caches view lookups for one timeline row so binding does not call findViewById each time.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {
        TextView mProfileName;
        CircleImageView mProfilePicture;
        TextView mProfileUsername;
        TextView mRetweetCount, mFavoriteCount;
        TextView mTweetTime;
        TextView mTweetDescrition;
        ImageView mAddtionalImage, mVideoImg;

        CircleImageView mProfilePictureSecnd;

        LinearLayout mFavoriteImage;
        LinearLayout mRetweetCountImage;
        ImageView mOpenStatus;
        ImageView mDownload;

        UserViewHolder(View itemView) {
            super(itemView);
            mProfileName=itemView.findViewById(R.id.strm_profile_name);
            mProfilePicture=itemView.findViewById(R.id.strm_profile_img);
            mProfilePictureSecnd=itemView.findViewById(R.id.im_ava_secnd);
            mProfileUsername=itemView.findViewById(R.id.strm_username);
            mTweetTime=itemView.findViewById(R.id.tweet_time);
            mRetweetCount=itemView.findViewById(R.id.retweet_count);
            mTweetDescrition=itemView.findViewById(R.id.strm_timeline_descriptn);
            mAddtionalImage=itemView.findViewById(R.id.strm_additional_image);

            mRetweetCountImage=itemView.findViewById(R.id.layout_retweet_status);
            mFavoriteCount=itemView.findViewById(R.id.like_count);
            mFavoriteImage=itemView.findViewById(R.id.layout_like_status);
            mOpenStatus=itemView.findViewById(R.id.open_status);
            mDownload=itemView.findViewById(R.id.download);

            mVideoImg=itemView.findViewById(R.id.img_video);
        }
    }

    // Regex for url
    private static final Pattern urlPattern = Pattern.compile(
            "(?:^|[\\W])((ht|f)tp(s?):\\/\\/|www\\.)"
                    + "(([\\w\\-]+\\.){1,}?([\\w\\-.~]+\\/?)*"
                    + "[\\p{Alnum}.,%_=?&#\\-+()\\[\\]\\*$~@!:/{};']*)",
            Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);

    /**
     * Holder for the spinner row shown for null list entries.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        LoadingViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Empties the shared list and refills it from newList before a full refresh; it does not touch
     * isLoading.
     */
    public void notifyTweet(List<Tweet> newList){
        mTweets.clear();
        mTweets.addAll(newList);
        notifyDataSetChanged();
    }

    /**
     * Re-arms the scroll trigger; call this after a requested page has been added.
     */
    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Disarms the scroll trigger until setLoaded is called, with no request fired.
     */
    public void setLoadedTrue() {
        isLoading = true;
    }

    public void hideLoading(){

    }
}
