/*
 * Binds a list of tweets into RecyclerView rows in one of two layouts, and the type passed to the
 * constructor fixes which one for the adapter's lifetime. For each row, onBindViewHolder reads a
 * Tweet, greys and shrinks the @handles in the display name, loads the avatars and, in pro mode,
 * the first attached media, and shows the creation time relative to now. Row taps go to the
 * supplied TweetClickListener or, in minimal mode with quick actions on, open the row's action bar
 * in place. The adapter holds the caller's list by reference, and notifyTweet refills that same
 * list.
 */
package com.evrevo.tweetypro.feature.widgetPreview.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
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

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.widgetPreview.view.listener.TweetClickListener;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.util.Date.DateUtil;
import com.evrevo.tweetypro.util.Image.UILUtils;
import com.evrevo.tweetypro.util.PreferenUtil.PreferenUtil;
import com.evrevo.tweetypro.util.TwitterUtil.TweetUtil;
import com.evrevo.tweetypro.util.glide.GlideUtil;
import com.evrevo.tweetypro.view.textview.PopinTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.MediaEntity;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TweetAdapter extends RecyclerView.Adapter<TweetAdapter.ViewHolder> {
    public static final int PRO = 0;
    public static final int MINIMAL = 1;
    private Context mContext;
    /**
     * Assigned by reference in the constructor, so notifyTweet's clear and addAll also change the
     * caller's list.
     */
    private List<Tweet> mTweets;
    /**
     * Receives open, like and retweet taps, and in minimal mode the request to show the action
     * tool when quick actions are off.
     */
    private TweetClickListener mListener;
    /**
     * Read on every bind for the profile image and the stored selected tweet id, and on
     * minimal-mode taps for the quick-action setting.
     */
    private TweetAccoutModel mCurrentUser;
    /**
     * PRO (0) selects the pro layout. Any other value, including MINIMAL, selects the minimal
     * layout.
     */
    private int mType;//0 :pro , 1: minimal

    public TweetAdapter(Context context, List<Tweet> tweets, int type, TweetAccoutModel currentUser, TweetClickListener listener) {
        this.mContext = context;
        this.mCurrentUser = currentUser;
        this.mTweets = tweets;
        this.mListener = listener;
        this.mType = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // viewType is ignored because the layout depends only on mType, so every row in one
        // adapter has the same holder fields.
        View view = mType == PRO ? layoutInflater.inflate(R.layout.item_tweet_pro, viewGroup, false) : layoutInflater.inflate(R.layout.item_tweet_minimal, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The click handlers below capture this model and position as finals, so a tap reports the
        // values from the row's most recent bind.
        final Tweet model = mTweets.get(position);
        String mStreamName = TweetUtil.getStreamNameString(model);
        // The stream name is rendered from HTML first, so the span offsets below index the visible
        // text and not the markup.
        SpannableString styledName = new SpannableString(Html.fromHtml(mStreamName));
        // Matches @ followed by letters, digits, underscore or hyphen; in "Ann @ann_b" the match
        // covers "@ann_b", offsets 4 to 10.
        Pattern pattern = Pattern.compile("@([A-Za-z0-9_-]+)");
        Matcher matcher = pattern.matcher(styledName);

        while (matcher.find()) {
            // Each match gets a grey colour and 0.8 relative size with flags 0; the characters
            // themselves are not changed.
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#8e8e8e"));
            styledName.setSpan(foregroundColorSpan, matcher.start(), matcher.end(), 0);
            styledName.setSpan(new RelativeSizeSpan(0.8f), matcher.start(), matcher.end(), 0);
        }
        holder.mTextViewName.setText(styledName);
        holder.mTextViewStatus.setText(model.text);
        UILUtils.displayProfileImagesUrl(holder.mImAvatar, TweetUtil.getMainTweetyPrfieImg(model, mCurrentUser));
        UILUtils.displayCategoryImage(TweetUtil.getSecndTweetyPrfieImg(model), holder.mImAvatarSecnd);
        // The second avatar is hidden when its URL is empty, so a recycled row does not keep
        // showing a previous secondary image.
        holder.mImAvatarSecnd.setVisibility(TweetUtil.getSecndTweetyPrfieImg(model).isEmpty() ? View.GONE : View.VISIBLE);
        // The activated state mirrors the tweet's favorited and retweeted flags.
        holder.mImLikeStatus.setActivated(model.favorited);
        holder.mImRetweetStatus.setActivated(model.retweeted);
        try {
            // createdAt is parsed with the Twitter API date pattern, e.g. "Wed Aug 27 13:08:45
            // +0000 2008". On a parse failure the stack trace is printed and the time text keeps
            // whatever the recycled row last showed.
            holder.mTextTime.setText(DateUtil.getTimeToNow(DateUtil.getTimeMilisecondTwiiter(model.createdAt, "EEE MMM dd HH:mm:ss ZZZZZ yyyy")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mType == PRO) {
            // Only pro rows show media, using the first item of the extended entities' media list;
            // with no media the image is hidden so recycled rows lose old pictures.
            List<MediaEntity> listPhotoTweet = model.extendedEtities != null ? model.extendedEtities.media : null;
            if (listPhotoTweet != null && listPhotoTweet.size() > 0) {
                holder.mImage.setVisibility(View.VISIBLE);
                GlideUtil.displayImage(holder.mImage, listPhotoTweet.get(0).mediaUrlHttps);
                holder.mImage.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
            } else {
                holder.mImage.setVisibility(View.GONE);
            }
        }

        // In pro mode the action bar opens only for the tweet stored as selected for this account,
        // and only when quick actions are on; a recycled row hides it for any other tweet.
        if (mType == PRO && model.getId() == PreferenUtil.getInstant(mContext).getTweetSelectedIdWithAccount(mCurrentUser) && mCurrentUser.isQuickAction()) {
            holder.mLayoutAction.setVisibility(View.VISIBLE);
        } else if (mType == PRO) {
            holder.mLayoutAction.setVisibility(View.GONE);
        }
        // Open, like and retweet taps are forwarded to the listener in both modes.
        holder.mImOpenStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemOpenActionClick(model, position);
            }
        });
        holder.mLayoutLikeStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemLikeActionClick(model, position);
            }
        });
        holder.mLayoutRetweetStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemRetweetActionClick(model, position);
            }
        });

        // Row taps act only in minimal mode: with quick actions off the listener decides what to
        // show, with them on the action bar opens in place. Pro rows ignore this tap.
        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mType == MINIMAL) {
                    if (!mCurrentUser.isQuickAction()) {
                        mListener.OnItemShowLayoutActionToolClick(position, model);
                    } else {
                        showActionLayout(holder, model);
                    }
                }
            }
        });
        // Same rule as the row tap, applied to taps on the status text.
        holder.mTextViewStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mType == MINIMAL) {
                    if (!mCurrentUser.isQuickAction()) {
                        mListener.OnItemShowLayoutActionToolClick(position, model);
                    } else {
                        showActionLayout(holder, model);
                    }
                }
            }
        });
        holder.mImCloseAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the bar; the listener is not told and nothing is stored.
                holder.mLayoutAction.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Opens the row's action bar in place; used by minimal-mode taps when quick actions are on.
     */
    private void showActionLayout(ViewHolder holder, Tweet model) {
        holder.mLayoutAction.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mTweets.size();
    }

    /**
     * The list is cleared before the copy, so the argument must be a different list from the
     * adapter's own, or the result is empty; every row is then rebound.
     */
    public void notifyTweet(List<Tweet> tweets) {
        mTweets.clear();
        mTweets.addAll(tweets);
        notifyDataSetChanged();
    }

    /**
     * An inner, non-static class, so the constructor can read mType; it looks up the row's child
     * views once per inflation.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        PopinTextView mTextViewName;
        PopinTextView mTextTime;
        PopinTextView mTextViewStatus;
        CircleImageView mImAvatar;
        CircleImageView mImAvatarSecnd;
        ImageView mImOpenStatus;
        ImageView mImLikeStatus;
        ImageView mImRetweetStatus;
        ImageView mImage;
        LinearLayout mLayoutLikeStatus;
        LinearLayout mLayoutRetweetStatus;
        View mItemView;
        View mLayoutAction;
        ImageView mImCloseAction;

        ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTextViewName = itemView.findViewById(R.id.txt_name);
            mTextViewStatus = itemView.findViewById(R.id.txt_status);
            mImAvatar = itemView.findViewById(R.id.im_ava);
            mImAvatarSecnd = itemView.findViewById(R.id.im_ava_secnd);
            mImOpenStatus = itemView.findViewById(R.id.open_status);
            mImLikeStatus = itemView.findViewById(R.id.like_status);
            mImRetweetStatus = itemView.findViewById(R.id.retweet_status);
            mLayoutLikeStatus = itemView.findViewById(R.id.layout_like_status);
            mLayoutRetweetStatus = itemView.findViewById(R.id.layout_retweet_status);
            mLayoutAction = itemView.findViewById(R.id.ln_action_tweet);
            mImCloseAction = itemView.findViewById(R.id.close_action);
            mTextTime = itemView.findViewById(R.id.txt_time);
            mImage = itemView.findViewById(R.id.image);
            // Pro rows hide the close button, so the bar's visibility there is set only by
            // binding; minimal rows limit the status to two lines.
            if (mType == PRO) {
                mImCloseAction.setVisibility(View.GONE);
            } else {
                mTextViewStatus.setMaxLines(2);
            }
        }
    }
}
