/*
 * Binds a list of tweets to a RecyclerView. Each non-null entry becomes a timeline row and each
 * null entry becomes a progress-spinner row. The constructor attaches a scroll listener that calls
 * the load-more listener when the last visible position comes within the threshold of the item
 * count. It then sets isLoading so the call is not repeated until setLoaded is called. For a
 * retweet, the row shows the retweeted tweet's author avatar, video marker and media, with the
 * retweeter's avatar in a second small image; otherwise it uses the tweet's own data. Taps on row
 * controls pass the tweet and its bound position to the TweetClickListener.
 */
package com.evrevo.tweetypro.feature.fragment.homeStream.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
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
import com.evrevo.tweetypro.feature.widgetPreview.view.listener.TweetClickListener;
import com.evrevo.tweetypro.util.Date.DateUtil;
import com.evrevo.tweetypro.util.ThemeUtils.ChangeThemeUtils;
import com.evrevo.tweetypro.util.TwitterUtil.TweetUtil;
import com.evrevo.tweetypro.util.glide.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.MediaEntity;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.TweetEntities;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.VideoInfo;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeStreamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private AppCompatActivity mContext;
    private static final Pattern urlPattern = Pattern.compile("(?:^|[\\W])((ht|f)tp(s?)://|www\\.)"
            + "(([\\w\\-]+\\.)+?([\\w\\-.~]+/?)*"
            + "[\\p{Alnum}.,%_=?&#\\-+()\\[\\]\\*$~@!:/{};']*)", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);

    private TweetClickListener listener;
    /**
     * Held by reference, not copied, so notifyTweet's clear and addAll also change the caller's
     * list. A null entry stands for a loading row.
     */
    private List<Tweet> mTweets;

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    private LoadmoreStreamListener onLoadMoreListener;
    /**
     * Stays true from the moment a load is triggered until setLoaded is called, so one scroll
     * gesture cannot request several pages.
     */
    private boolean isLoading;
    /**
     * Loading starts this many positions before the end. With 100 items, reaching visible position
     * 50 already satisfies 100 <= 50 + 50.
     */
    private int visibleThreshold = 50;
    private int lastVisibleItem, totalItemCount;


    public HomeStreamAdapter(RecyclerView recyclerView, List<Tweet> listStream, AppCompatActivity context, TweetClickListener listener) {
        this.mTweets = listStream;
        mContext = context;
        this.listener = listener;
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager
                        .findLastVisibleItemPosition();
                // Fires on any scroll, including upward ones, once the last visible position is
                // within visibleThreshold of the adapter's item count.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // Close to the end of the list: request more
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    // Set even when no listener is registered, so further scrolling does nothing
                    // until setLoaded resets it.
                    isLoading = true;
                }
            }
        });
    }

    public void setOnLoadMoreListener(LoadmoreStreamListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null placeholder in the list selects the spinner layout; any real tweet selects the
        // full row.
        Tweet tweet = mTweets.get(position);
        return tweet == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_time_line, parent, false);
            return new UserViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_loading_stream, parent, false);
            return new LoadingViewHolder(view);
        }

        // Only reached for a view type other than the two returned by getItemViewType.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof UserViewHolder) {
            final Tweet model = mTweets.get(position);
            Tweet retweetedStatus = model.retweetedStatus;
            UserViewHolder userViewHolder = (UserViewHolder) holder;
            // The stream name is parsed as HTML first. Every @handle inside it is then drawn grey
            // and at 80% size, so the handle reads as secondary to the display name.
            String streamName = TweetUtil.getStreamNameString(model);
            SpannableString spannableString = new SpannableString(Html.fromHtml(streamName));
            Matcher usernameMatcher = Pattern.compile("@([A-Za-z0-9_-]+)").matcher(spannableString);
            while (usernameMatcher.find()) {
                int start = usernameMatcher.start();
                int end = usernameMatcher.end();
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#8e8e8e"));
                spannableString.setSpan(foregroundColorSpan, start, end, 0);
                spannableString.setSpan(new RelativeSizeSpan(0.8f), start,end, 0);
            }
            userViewHolder.mProfileName.setText(spannableString);

            String screenName = "@" + model.user.screenName;
            userViewHolder.mProfileUsername.setText(screenName);

            // Hashtags, mentions and URLs are matched separately over the same text. Each match is
            // passed to ChangeThemeUtils.ChangeHashTextColor while its matcher sits on that match,
            // so the spans are applied in three passes.
            SpannableString tweetText = new SpannableString(model.text);
            Matcher hashMatcher = Pattern.compile("#([A-Za-z0-9_-]+)").matcher(tweetText);
            Matcher mentionMatcher = Pattern.compile("@([A-Za-z0-9_-]+)").matcher(tweetText);
            Matcher urlMatcher = urlPattern.matcher(tweetText);
            while (hashMatcher.find()) {
                ChangeThemeUtils.ChangeHashTextColor(tweetText, hashMatcher, mContext);
            }
            while (mentionMatcher.find()) {
                ChangeThemeUtils.ChangeHashTextColor(tweetText, mentionMatcher, mContext);
            }
            while (urlMatcher.find()) {
                ChangeThemeUtils.ChangeHashTextColor(tweetText, urlMatcher, mContext);
            }
            userViewHolder.mTweetDescrition.setText(tweetText);
            // Needed so that clickable spans in the description react to taps instead of being
            // plain styled text.
            userViewHolder.mTweetDescrition.setMovementMethod(LinkMovementMethod.getInstance());

            String reTweet = TweetUtil.getRetweetCount(model);
            userViewHolder.mRetweetCount.setText(reTweet);
            userViewHolder.mFavoriteImage.setActivated(model.favorited);
            userViewHolder.mRetweetCountImage.setActivated(model.retweeted);

            // createdAt is parsed with the API's timestamp layout, for example "Mon Jan 01
            // 12:00:00 +0000 2018", into milliseconds. DateUtil then turns that into a time-ago
            // string.
            String scrTime = DateUtil.getTimeToNow(DateUtil.getTimeMilisecondTwiiter(model.createdAt, "EEE MMM dd HH:mm:ss ZZZZZ yyyy").longValue());
            userViewHolder.mTweetTime.setText(scrTime);

            // For a retweet, media, the video marker and the main avatar come from the retweeted
            // tweet, not the wrapper tweet.
            if (retweetedStatus != null) {
                userViewHolder.mProfilePictureSecnd.setVisibility(View.VISIBLE);
                TweetEntities tweetEntities = retweetedStatus.extendedEtities;
                List<MediaEntity> mediaEntities = null;
                if (tweetEntities != null) {
                    mediaEntities = tweetEntities.media;
                }
                VideoInfo videoInfo = null;
                // Only the first media entity is checked; a video there shows the video marker.
                if (mediaEntities != null && !mediaEntities.isEmpty()) {
                    videoInfo = mediaEntities.get(0).videoInfo;
                }
                if (videoInfo != null) {
                    userViewHolder.mVideoImg.setVisibility(View.VISIBLE);
                } else {
                    userViewHolder.mVideoImg.setVisibility(View.GONE);
                }
                String mainAvatar = retweetedStatus.user.profileImageUrlHttps;
                if (mainAvatar != null) {
                    GlideUtil.displayImage(userViewHolder.mProfilePicture, mainAvatar);
                }
                // The retweeter's own avatar goes in the second, smaller image view.
                String secandAvatar = model.user.profileImageUrlHttps;
                userViewHolder.mProfilePictureSecnd.setVisibility(View.VISIBLE);
                if (secandAvatar != null) {
                    GlideUtil.displayImage(userViewHolder.mProfilePictureSecnd, secandAvatar);
                }

            } else {
                TweetEntities tweetEntities = model.extendedEtities;
                List<MediaEntity> mediaEntities = null;
                if (tweetEntities != null) {
                    mediaEntities = tweetEntities.media;
                }
                VideoInfo videoInfo = null;
                if (mediaEntities != null && !mediaEntities.isEmpty()) {
                    videoInfo = mediaEntities.get(0).videoInfo;
                }
                if (videoInfo != null) {
                    userViewHolder.mVideoImg.setVisibility(View.VISIBLE);
                } else {
                    userViewHolder.mVideoImg.setVisibility(View.GONE);
                }
                String mainAvatar = model.user.profileImageUrlHttps;
                if (mainAvatar != null) {
                    GlideUtil.displayImage(userViewHolder.mProfilePicture, mainAvatar);
                }
                // Rows are recycled, so the second avatar must be hidden explicitly or a previous
                // retweet's avatar would remain visible.
                userViewHolder.mProfilePictureSecnd.setVisibility(View.GONE);
            }

            // Same source choice as above. The first media entity's https URL fills the image
            // view, and the image and download button are shown together. With no entities or an
            // empty media list, both are hidden, which also clears state left by a recycled row.
            if (retweetedStatus != null) {
                TweetEntities tweetEntities = retweetedStatus.extendedEtities;
                if (tweetEntities != null) {
                    List<MediaEntity> mediaEntities = tweetEntities.media;
                    if (mediaEntities != null && !mediaEntities.isEmpty()) {
                        visibleMainImage(userViewHolder);
                        String secandImage = mediaEntities.get(0).mediaUrlHttps;
                        GlideUtil.displayImage(userViewHolder.mAddtionalImage, secandImage);
                        userViewHolder.mAddtionalImage.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
                    } else {
                        goneMainImage(userViewHolder);
                    }
                } else {
                    goneMainImage(userViewHolder);
                }
            } else {
                TweetEntities tweetEntities = model.extendedEtities;
                if (tweetEntities != null) {
                    List<MediaEntity> mediaEntities = tweetEntities.media;
                    if (mediaEntities != null && !mediaEntities.isEmpty()) {
                        visibleMainImage(userViewHolder);
                        String secandImage = mediaEntities.get(0).mediaUrlHttps;
                        GlideUtil.displayImage(userViewHolder.mAddtionalImage, secandImage);
                        userViewHolder.mAddtionalImage.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
                    } else {
                        goneMainImage(userViewHolder);
                    }
                } else {
                    goneMainImage(userViewHolder);
                }
            }
            userViewHolder.mFavoriteCount.setText(TweetUtil.getFavoriteCount(model));
            // Each click callback captures the model and the position from this bind. If items
            // shift without a rebind, the position passed on can be out of date.
            userViewHolder.mOpenStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemOpenActionClick(model, position);
                }
            });
            userViewHolder.mFavoriteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemLikeActionClick(model, position);
                }
            });
            userViewHolder.mRetweetCountImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemRetweetActionClick(model, position);
                }
            });
            userViewHolder.mAddtionalImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the media image reports the wrapper tweet, not the retweeted one.
                    listener.OnImageClick(model, position);
                }
            });

            userViewHolder.mDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The download receives the wrapper tweet; TweetUtil decides which media to
                    // fetch.
                    TweetUtil.downloadMedia(mContext,model);
                }
            });



        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Shows the media image and its download button as a pair, so the button never appears without
     * media.
     */
    private void visibleMainImage(UserViewHolder userViewHolder) {
        userViewHolder.mAddtionalImage.setVisibility(View.VISIBLE);
        userViewHolder.mDownload.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the media image and download button as a pair.
     */
    private void goneMainImage(UserViewHolder userViewHolder) {
        userViewHolder.mAddtionalImage.setVisibility(View.GONE);
        userViewHolder.mDownload.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of failing.
        return mTweets == null ? 0 : mTweets.size();
    }

    /**
     * Replaces the contents in place and redraws every row. Because the list is shared, the
     * caller's list changes as well.
     */
    public void notifyTweet(List<Tweet> listTweet) {
        mTweets.clear();
        mTweets.addAll(listTweet);
        notifyDataSetChanged();
    }

    /**
     * Re-arms the scroll trigger. It must be called after each load finishes, or no further pages
     * are requested.
     */
    public void setLoaded() {
        isLoading = false;
    }
    /**
     * Blocks the scroll trigger, for example while there is nothing more to load.
     */
    public void setLoadedTrue() {
        isLoading = true;
    }

    public void hideLoading() {
    }

    /**
     * Caches the row's child views once per inflated layout, so binding does not repeat
     * findViewById lookups.
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder {
        TextView mProfileName;
        TextView mProfileUsername;
        CircleImageView mProfilePicture;
        CircleImageView mProfilePictureSecnd;
        TextView mTweetTime;
        TextView mRetweetCount;
        TextView mTweetDescrition;
        ImageView mAddtionalImage;
        LinearLayout mRetweetCountImage;
        TextView mFavoriteCount;
        LinearLayout mFavoriteImage;
        ImageView mVideoImg;
        ImageView mOpenStatus;
        ImageView mDownload;
        ViewGroup mRoot;


        UserViewHolder(View itemView) {
            super(itemView);
            mProfileName = itemView.findViewById(R.id.strm_profile_name);
            mProfileUsername = itemView.findViewById(R.id.strm_username);
            mProfilePicture = itemView.findViewById(R.id.strm_profile_img);
            mProfilePictureSecnd = itemView.findViewById(R.id.im_ava_secnd);
            mTweetTime = itemView.findViewById(R.id.tweet_time);
            mRetweetCount = itemView.findViewById(R.id.retweet_count);
            mTweetDescrition = itemView.findViewById(R.id.strm_timeline_descriptn);
            mAddtionalImage = itemView.findViewById(R.id.strm_additional_image);
            mRetweetCountImage = itemView.findViewById(R.id.layout_retweet_status);
            mFavoriteCount = itemView.findViewById(R.id.like_count);
            mFavoriteImage = itemView.findViewById(R.id.layout_like_status);
            mVideoImg = itemView.findViewById(R.id.img_video);
            mOpenStatus = itemView.findViewById(R.id.open_status);
            mDownload = itemView.findViewById(R.id.download);

            mRoot = itemView.findViewById(R.id.root);

        }
    }


    /**
     * Holds only the spinner; binding sets it to indeterminate since load progress is not known.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
        }
    }


}
