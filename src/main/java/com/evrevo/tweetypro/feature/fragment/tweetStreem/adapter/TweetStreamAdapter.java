/*
 * Feeds a RecyclerView of tweets, turning each non-null list entry into a tweet row and each null
 * entry into a loading spinner row. The constructor attaches a scroll listener to the given
 * RecyclerView that asks the LoadmoreStreamListener for more data once the user nears the end. The
 * isLoading flag, shared with setLoaded and setLoadedTrue, holds back repeat requests until the
 * owner clears it. onBindViewHolder fills a row's name, text, counts, avatars, media preview and
 * time, colors mentions, hashtags and links found by regular expressions, and routes taps to the
 * TweetClickListener, while notifyTweet replaces the list contents and redraws.
 */
package com.evrevo.tweetypro.feature.fragment.tweetStreem.adapter;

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
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.TweetEntities;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TweetStreamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; a null entry
     * in the list maps to VIEW_TYPE_LOADING.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private static final Pattern urlPattern = Pattern.compile("(?:^|[\\W])((ht|f)tp(s?)://|www\\.)" + "(([\\w\\-]+\\.)+?([\\w\\-.~]+/?)*" + "[\\p{Alnum}.,%_=?&#\\-+()\\[\\]*$~@!:/{};']*)",
            Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);

    private LoadmoreStreamListener onLoadMoreListener;
    /**
     * Set true when a load-more request fires and stays true until setLoaded is called, so
     * scrolling back and forth near the end triggers only one request per load.
     */
    private boolean isLoading;
    /**
     * Number of rows left before the end at which loading is triggered; see the worked example in
     * the scroll listener.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    /**
     * The same list object the caller passed in, not a copy, so notifyTweet edits the caller's
     * list in place.
     */
    private List<Tweet> mTweets;
    private AppCompatActivity mContext;
    private TweetClickListener listener;


    public TweetStreamAdapter(RecyclerView recyclerView, List<Tweet> tweets, AppCompatActivity mContext, TweetClickListener listener) {
        this.mTweets = tweets;
        this.mContext = mContext;
        this.listener = listener;
        // Requires the RecyclerView to have a LinearLayoutManager already set; any other manager
        // makes this cast throw, and the listener reads item count and last visible position from
        // it on every scroll.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // With 20 items and the last visible row at 15, 20 <= 15 + 5 holds and a load
                // fires; with the last visible row at 14, 20 <= 19 fails and nothing happens.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    // The flag is set even when no listener is attached, so nothing fires again
                    // until setLoaded runs.
                    isLoading = true;
                }
            }
        });
    }

    /**
     * Can be set after construction; the scroll listener reads this field on each scroll and skips
     * the callback while it is null.
     */
    public void setOnLoadMoreListener(LoadmoreStreamListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries stand for loading rows rather than tweets, so putting a null into the list
        // shows a spinner at that position.
        return mTweets.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    //This method will inflate the layout file
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        if (viewType == VIEW_TYPE_ITEM) {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_home_time_line, parent, false);
            viewHolder = new UserViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_loading_stream, parent, false);
            viewHolder = new LoadingViewHolder(view);
        }

        return viewHolder;
    }

    //This method binds every information of the tweet
    //into the view inflated from xml
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class rather than the view type; the two agree because
        // onCreateViewHolder builds the holder from getItemViewType's result.
        if (holder instanceof UserViewHolder) {
            final Tweet tweet = mTweets.get(position);
            // Non-null when this entry is a retweet; that decides which tweet supplies the
            // avatars, the video flag and the media preview below.
            final Tweet retweetStatausTweet = tweet.retweetedStatus;
            UserViewHolder userViewHolder = (UserViewHolder) holder;

            String mainDispayName = TweetUtil.getStreamNameString(tweet);
            String userName = "@" + tweet.user.screenName;
            // Html.fromHtml turns the name string's markup into displayed text first, so the match
            // offsets below refer to visible characters, not raw HTML.
            SpannableString nameSpan = new SpannableString(Html.fromHtml(mainDispayName));
            Pattern usernamePattern = Pattern.compile("@([A-Za-z0-9_-]+)");
            Matcher usernameMatcher = usernamePattern.matcher(nameSpan);
            // Each handle in the display name, such as "@alice" in "Alice @alice", gets a fixed
            // gray color and 80% size, both spans covering the same start to end range of the
            // match.
            while (usernameMatcher.find()) {
                nameSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#8e8e8e")), usernameMatcher.start(), usernameMatcher.end(), 0);
                nameSpan.setSpan(new RelativeSizeSpan(0.8f), usernameMatcher.start(), usernameMatcher.end(), 0);
            }
            userViewHolder.mProfileName.setText(nameSpan);
            userViewHolder.mProfileUsername.setText(userName);
            // Body text always comes from this tweet's own text field, even for retweets.
            SpannableString spanTxt = new SpannableString(tweet.text);
            Pattern hashPattern = Pattern.compile("#([A-Za-z0-9_-]+)");
            Pattern mentionPattern = Pattern.compile("@([A-Za-z0-9_-]+)");
            Matcher hashMatcher = hashPattern.matcher(spanTxt);
            Matcher mentionMatcher = mentionPattern.matcher(spanTxt);
            Matcher urlMatch = urlPattern.matcher(spanTxt);
            // Hashtags, then mentions, then links are each passed to
            // ChangeThemeUtils.ChangeHashTextColor with the live matcher, which carries the
            // current match's start and end.
            while (hashMatcher.find()) {
                ChangeThemeUtils.ChangeHashTextColor(spanTxt, hashMatcher, mContext);
            }

            while (mentionMatcher.find()) {
                ChangeThemeUtils.ChangeHashTextColor(spanTxt, mentionMatcher, mContext);
            }

            while (urlMatch.find()) {
                ChangeThemeUtils.ChangeHashTextColor(spanTxt, urlMatch, mContext);
            }

            userViewHolder.mTweetDescrition.setText(spanTxt);

            String count = TweetUtil.getRetweetCount(tweet);
            userViewHolder.mRetweetCount.setText(count);
            // setActivated on the like and retweet buttons mirrors whether the current user has
            // already favorited or retweeted, so their drawables can show the activated state.
            userViewHolder.mFavoriteImage.setActivated(tweet.favorited);
            userViewHolder.mRetweetCountImage.setActivated(tweet.retweeted);

            // For a retweet the main avatar is the original author's and the second avatar is the
            // retweeter's; for a plain tweet the second avatar is hidden.
            if (retweetStatausTweet != null) {
                TweetEntities entity = retweetStatausTweet.extendedEtities;
                List<MediaEntity> medias = entity == null ? null : entity.media;
                // The video badge shows only when the first media item has videoInfo; a missing
                // entity, a null list or an empty list all count as no video.
                boolean isVideo = medias != null && !medias.isEmpty() ? medias.get(0).videoInfo != null : false;
                if (isVideo) {
                    userViewHolder.mVideoImg.setVisibility(View.VISIBLE);
                } else {
                    userViewHolder.mVideoImg.setVisibility(View.GONE);
                }

                final String mainAvatar = retweetStatausTweet.user.profileImageUrlHttps;
                if (mainAvatar != null) {
                    GlideUtil.displayImage(userViewHolder.mProfilePicture, mainAvatar);
                }

                String secondAvatar = tweet.user.profileImageUrlHttps;
                // Visibility is set on both paths because RecyclerView reuses holders, and a row
                // last bound as a retweet would otherwise keep its second avatar.
                userViewHolder.mProfilePictureSecnd.setVisibility(View.VISIBLE);
                if (secondAvatar != null) {
                    GlideUtil.displayImage(userViewHolder.mProfilePictureSecnd, secondAvatar);
                }
            } else {
                TweetEntities entity = tweet.extendedEtities;
                List<MediaEntity> medias = entity == null ? null : entity.media;
                boolean isVideo = medias != null && !medias.isEmpty() ? medias.get(0).videoInfo != null : false;
                if (isVideo) {
                    userViewHolder.mVideoImg.setVisibility(View.VISIBLE);
                } else {
                    userViewHolder.mVideoImg.setVisibility(View.GONE);
                }
                final String mainAvatar = tweet.user.profileImageUrlHttps;
                if (mainAvatar != null) {
                    GlideUtil.displayImage(userViewHolder.mProfilePicture, mainAvatar);
                }

                userViewHolder.mProfilePictureSecnd.setVisibility(View.GONE);
            }

            // The preview uses the first media item of the retweeted tweet for retweets, else of
            // this tweet; a missing entity or an empty media list hides both the preview and the
            // download button.
            if (retweetStatausTweet != null) {
                TweetEntities entity = retweetStatausTweet.extendedEtities;
                if (entity != null) {
                    List<MediaEntity> medias = entity.media;
                    if (medias != null && !medias.isEmpty()) {
                        visibleMainImage(userViewHolder);
                        String subImage = medias.get(0).mediaUrlHttps;
                        GlideUtil.displayImage(userViewHolder.mAddtionalImage, subImage);
                        userViewHolder.mAddtionalImage.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
                    } else {
                        goneMainImage(userViewHolder);
                    }
                } else {
                    goneMainImage(userViewHolder);
                }
            } else {
                TweetEntities entity = tweet.extendedEtities;
                if (entity != null) {
                    List<MediaEntity> medias = entity.media;
                    if (medias != null && !medias.isEmpty()) {
                        visibleMainImage(userViewHolder);
                        String subImage = medias.get(0).mediaUrlHttps;
                        GlideUtil.displayImage(userViewHolder.mAddtionalImage, subImage);
                        userViewHolder.mAddtionalImage.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
                    } else {
                        goneMainImage(userViewHolder);
                    }
                } else {
                    goneMainImage(userViewHolder);
                }
            }

            // createdAt is parsed with a weekday, month, day, time, zone and year pattern into
            // milliseconds, which DateUtil.getTimeToNow turns into the time text shown on the row.
            Long showTime = DateUtil.getTimeMilisecondTwiiter(tweet.createdAt, "EEE MMM dd HH:mm:ss ZZZZZ yyyy");
            String timeShowTweet = DateUtil.getTimeToNow(showTime);
            userViewHolder.mTweetTime.setText(timeShowTweet);
            userViewHolder.mFavoriteCount.setText(TweetUtil.getFavoriteCount(tweet));
            // Each click listener captures the tweet and the position as they were at bind time
            // and forwards them to the TweetClickListener; binding the holder again replaces these
            // listeners.
            userViewHolder.mOpenStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemOpenActionClick(tweet, position);
                }
            });
            userViewHolder.mFavoriteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemLikeActionClick(tweet, position);
                }
            });

            userViewHolder.mRetweetCountImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemRetweetActionClick(tweet, position);
                }
            });
            userViewHolder.mAddtionalImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.OnImageClick(tweet, position);
                }
            });

            userViewHolder.mDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Download goes straight to TweetUtil.downloadMedia with the activity rather
                    // than through the TweetClickListener.
                    TweetUtil.downloadMedia(mContext, tweet);
                }
            });

        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // Indeterminate mode shows a looping spinner because the load has no measurable
            // progress.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Shows the media preview together with its download button; goneMainImage hides both, so the
     * two always change visibility together.
     */
    private void visibleMainImage(UserViewHolder userViewHolder) {
        userViewHolder.mAddtionalImage.setVisibility(View.VISIBLE);
        userViewHolder.mDownload.setVisibility(View.VISIBLE);
    }

    private void goneMainImage(UserViewHolder userViewHolder) {
        userViewHolder.mAddtionalImage.setVisibility(View.GONE);
        userViewHolder.mDownload.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when no list is set, so an adapter built with a null list shows an empty
        // RecyclerView.
        return mTweets == null ? 0 : mTweets.size();
    }

    /**
     * Clears and refills the shared list in place, then redraws every row; any null entries in
     * tweets become loading rows, and an empty list empties the view.
     */
    public void notifyTweet(List<Tweet> tweets) {
        mTweets.clear();
        mTweets.addAll(tweets);
        notifyDataSetChanged();
    }


    /**
     * Holds the tweet row's views, looked up once when the holder is created so binding does not
     * search the layout again.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {
        TextView mProfileName, mProfileUsername, mTweetTime, mRetweetCount, mTweetDescrition;
        LinearLayout mRetweetCountImage, mFavoriteImage;
        ImageView mAddtionalImage, mOpenStatus, mDownload, mVideoImg;
        CircleImageView mProfilePicture, mProfilePictureSecnd;
        TextView mFavoriteCount;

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
            mOpenStatus = itemView.findViewById(R.id.open_status);
            mDownload = itemView.findViewById(R.id.download);
            mVideoImg = itemView.findViewById(R.id.img_video);
        }
    }

    /**
     * Holder for the spinner row shown for null entries.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        LoadingViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Call once a load-more request has finished so the scroll listener can fire again.
     */
    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Blocks the scroll listener from requesting more data until setLoaded is called.
     */
    public void setLoadedTrue() {
        isLoading = true;
    }

    public void hideLoading() {

    }
}
