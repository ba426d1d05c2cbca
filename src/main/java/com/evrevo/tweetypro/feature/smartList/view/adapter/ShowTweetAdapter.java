/*
 * Binds tweets into timeline rows: author display name, "@" screen name, profile picture, tweet
 * text, retweet and like counts and states, relative time, and the first attached media image.
 * Inside the display name, any @handles are greyed and shrunk. In the tweet text, hashtags,
 * mentions and links are restyled through ChangeThemeUtils. Taps on open, like, retweet and the
 * image go to TweetClickListener with the tweet and its position; the download button calls
 * TweetUtil.downloadMedia directly. notifyTweet swaps in a new list only when it is non-empty, so
 * a null or empty result leaves the current tweets on screen.
 */
package com.evrevo.tweetypro.feature.smartList.view.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.smartList.view.listener.TweetClickListener;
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

public class ShowTweetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Tweet> mTweets;
    private AppCompatActivity mContext;
    private TweetClickListener mListener;
    private static final Pattern urlPattern = Pattern.compile("(?:^|[\\W])((ht|f)tp(s?)://|www\\.)(([\\w\\-]+\\.)+?([\\w\\-.~]+/?)*[\\p{Alnum}.,%_=?&#\\-+()\\[\\]*$~@!:/{};']*)",
            Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);

    public ShowTweetAdapter(AppCompatActivity context, List<Tweet> Tweets, TweetClickListener listener) {
        mContext = context;
        mTweets = Tweets;
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_home_time_line, parent, false);
        return new UserViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final Tweet model = mTweets.get(position);
        // The cast holds because onCreateViewHolder only creates UserViewHolder.
        final UserViewHolder mUserViewHolder = (UserViewHolder) holder;
        String streamName = TweetUtil.getStreamNameString(model);
        String tvScreenName = "@" + model.user.screenName;
        // The stream name can carry HTML markup. Html.fromHtml turns it into styled text, and the
        // SpannableString copy allows extra spans to be added on top.
        Spanned spanned = Html.fromHtml(streamName);
        SpannableString tvStreamName = new SpannableString(spanned);
        // Matches "@" followed by letters, digits, "_" or "-". For "Ann @ann_b", only "@ann_b" is
        // greyed (#8e8e8e) and drawn at 80% size.
        Pattern getUserName = Pattern.compile("@([A-Za-z0-9_-]+)");
        Matcher matchUserName = getUserName.matcher(tvStreamName);
        while (matchUserName.find()) {
            tvStreamName.setSpan(new ForegroundColorSpan(Color.parseColor("#8e8e8e")), matchUserName.start(), matchUserName.end(), 0);
            tvStreamName.setSpan(new RelativeSizeSpan(0.8f), matchUserName.start(), matchUserName.end(), 0);
        }
        String url = model.user.profileImageUrlHttps;
        // With no URL, no load is started, so the image view keeps whatever it last displayed.
        if (url != null) {
            GlideUtil.displayImage(mUserViewHolder.mProfilePicture, url);
        }
        mUserViewHolder.mProfileName.setText(tvStreamName);
        mUserViewHolder.mProfileUsername.setText(tvScreenName);

        SpannableString text = new SpannableString(model.text);
        // For find content with first character is # or @
        Pattern hashPattern = Pattern.compile("#([A-Za-z0-9_-]+)");
        Pattern atPattern = Pattern.compile("@([A-Za-z0-9_-]+)");

        Matcher hashMatcher = hashPattern.matcher(text);
        Matcher atMatcher = atPattern.matcher(text);
        Matcher urlMatch = urlPattern.matcher(text);

        while (hashMatcher.find()) {
            ChangeThemeUtils.ChangeHashTextColor(text, hashMatcher, mContext);
        }

        // There is no word boundary before "@", so the "@b" inside an address such as "a@b" is
        // restyled too.
        while (atMatcher.find()) {
            ChangeThemeUtils.ChangeHashTextColor(text, atMatcher, mContext);
        }

        while (urlMatch.find()) {
            ChangeThemeUtils.ChangeHashTextColor(text, urlMatch, mContext);
        }
        mUserViewHolder.mTweetDescrition.setText(text);
        mUserViewHolder.mRetweetCount.setText(TweetUtil.getRetweetCount(model));
        mUserViewHolder.mFavoriteImage.setActivated(model.favorited);
        mUserViewHolder.mRetweetCountImage.setActivated(model.retweeted);
        // createdAt is parsed with the pattern "EEE MMM dd HH:mm:ss ZZZZZ yyyy" into milliseconds,
        // then rendered as time elapsed until now.
        mUserViewHolder.mTweetTime.setText(DateUtil.getTimeToNow(DateUtil.getTimeMilisecondTwiiter(model.createdAt, "EEE MMM dd HH:mm:ss ZZZZZ yyyy").longValue()));
        TweetEntities extendedEntities = model.extendedEtities;
        // Either a missing extended-entities object or a missing media list counts as no media.
        List<MediaEntity> media = extendedEntities != null ? extendedEntities.media : null;
        if (media != null && !media.isEmpty()) {
            visibleMainImage(mUserViewHolder);
            // Only the first media item is shown, whatever the count.
            String mediaUrl = media.get(0).mediaUrlHttps;
            GlideUtil.displayImage(mUserViewHolder.mAddtionalImage, mediaUrl);
            mUserViewHolder.mAddtionalImage.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
        } else {
            // Hiding both the image and the download button keeps a recycled row from showing an
            // earlier tweet's media.
            goneMainImage(mUserViewHolder);
        }

        mUserViewHolder.mFavoriteCount.setText(TweetUtil.getFavoriteCount(model));
        // Listeners are replaced on every bind so they capture this row's tweet and position
        // rather than a recycled row's.
        mUserViewHolder.mOpenStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemOpenActionClick(model, position);
            }
        });
        mUserViewHolder.mFavoriteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemLikeActionClick(model, position);
            }
        });
        mUserViewHolder.mRetweetCountImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemRetweetActionClick(model, position);
            }
        });
        mUserViewHolder.mAddtionalImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.OnImageClick(model, position);
            }
        });
        // Download bypasses the listener and passes the whole tweet to TweetUtil along with the
        // activity.
        mUserViewHolder.mDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TweetUtil.downloadMedia(mContext, model);
            }
        });
    }

    private void visibleMainImage(UserViewHolder holder) {
        holder.mAddtionalImage.setVisibility(View.VISIBLE);
        holder.mDownload.setVisibility(View.VISIBLE);
    }

    private void goneMainImage(UserViewHolder holder) {
        holder.mAddtionalImage.setVisibility(View.GONE);
        holder.mDownload.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mTweets == null ? 0 : mTweets.size();
    }

    /**
     * Takes the new list by reference instead of copying into the old one, so later changes the
     * caller makes to it show up here.
     */
    public void notifyTweet(List<Tweet> model) {
        if (model != null && model.size() > 0) {
            mTweets = model;
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the row's views, looked up once per inflated layout and reused across binds.
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder {
        TextView mTweetTime;
        TextView mRetweetCount;
        TextView mFavoriteCount;
        TextView mTweetDescrition;
        TextView mProfileName;
        TextView mProfileUsername;
        LinearLayout mRetweetCountImage;
        LinearLayout mFavoriteImage;
        CircleImageView mProfilePicture;
        ImageView mAddtionalImage;
        ImageView mOpenStatus;
        ImageView mDownload;
        ViewGroup mRoot;

        UserViewHolder(View v) {
            super(v);
            mProfileName = (TextView) v.findViewById(R.id.strm_profile_name);
            mProfileUsername = (TextView) v.findViewById(R.id.strm_username);
            mProfilePicture = (CircleImageView) v.findViewById(R.id.strm_profile_img);
            mTweetTime = (TextView) v.findViewById(R.id.tweet_time);
            mRetweetCount = (TextView) v.findViewById(R.id.retweet_count);
            mTweetDescrition = (TextView) v.findViewById(R.id.strm_timeline_descriptn);
            mAddtionalImage = (ImageView) v.findViewById(R.id.strm_additional_image);
            mRetweetCountImage = (LinearLayout) v.findViewById(R.id.layout_retweet_status);
            mFavoriteCount = (TextView) v.findViewById(R.id.like_count);
            mFavoriteImage = (LinearLayout) v.findViewById(R.id.layout_like_status);
            mOpenStatus = (ImageView) v.findViewById(R.id.open_status);
            mDownload = (ImageView) v.findViewById(R.id.download);
            mRoot = (ViewGroup) v.findViewById(R.id.root);
        }
    }
}
