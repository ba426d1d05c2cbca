/*
 * Feeds a RecyclerView with tweets, drawing each non-null list entry as a tweet row and each null
 * entry as a progress row. It asks a LoadmoreStreamListener for more tweets when the user nears
 * the end of the list. The list passed to the constructor is kept by reference and is the data
 * source for getItemCount, getItemViewType and onBindViewHolder, and notifyTweet replaces its
 * contents in place. Paging is driven by the owner: it calls onLoadmore while scrolling, which
 * raises isLoading and fires onLoadMore, and it must call setIsLoading(false) once the load ends,
 * or no further load fires. The type given at construction (HOME, MENTION or TWEET) picks a branch
 * in view creation, holder lookup and binding, and all three branches use the same layout, ids and
 * steps.
 */
package com.evrevo.tweetypro.feature.stream.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.util.Date.DateUtil;
import com.evrevo.tweetypro.util.TwitterUtil.TweetUtil;
import com.evrevo.tweetypro.util.glide.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.MediaEntity;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.Tweet;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.TweetEntities;

import java.util.List;

/**
 * Row kind, item count and bound data all come from mTweets, so any change to that list has to be
 * followed by a notify call before RecyclerView asks for positions again.
 */
public class LoadmoreStreamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context mContext;
    private List<Tweet> mTweets;
    /**
     * One of HOME, MENTION or TWEET, read by onCreateViewHolder, the holder constructors and
     * onBindViewHolder; nothing here assigns it after construction.
     */
    private int mType;
    public static final int HOME = 0;
    public static final int MENTION = 1;
    public static final int TWEET = 2;
    /**
     * Returned by getItemViewType and compared in onCreateViewHolder; RecyclerView uses view types
     * only as keys, so the two values just need to differ.
     */
    private final int VIEW_TYPE_ITEM = 6;
    private final int VIEW_TYPE_LOADING = 7;
    /**
     * May be null, in which case onLoadmore still raises isLoading but calls nothing.
     */
    private LoadmoreStreamListener mLoadMoreListener;
    /**
     * Lets onLoadmore fire at most once per load: it is set true there and cleared only through
     * setIsLoading.
     */
    private boolean isLoading = false;

    /**
     * tweets is stored as given, not copied, so edits to that list by the caller or by notifyTweet
     * are what the adapter shows.
     */
    public LoadmoreStreamAdapter( Context context, List<Tweet> tweets, int type, LoadmoreStreamListener loadMoreListener) {
        mContext = context;
        mTweets = tweets;
        mType = type;
        mLoadMoreListener = loadMoreListener;
    }


    /**
     * Maps the two view types to holders: VIEW_TYPE_ITEM inflates a tweet row for ItemViewHolder,
     * and VIEW_TYPE_LOADING inflates item_loading_stream for LoadingViewHolder. Inflating with
     * attachToRoot false lets RecyclerView attach the view itself while the parent's layout params
     * still apply.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View v;
        if (viewType == VIEW_TYPE_ITEM) {
            // Each stream type inflates item_home_time_line, which is why ItemViewHolder's lookups
            // by id work for all three.
            if (mType == HOME) {
                v = inflater.inflate(R.layout.item_home_time_line, viewGroup, false);
            } else if (mType == MENTION) {
                v = inflater.inflate(R.layout.item_home_time_line, viewGroup, false);

            } else {
                v = inflater.inflate(R.layout.item_home_time_line, viewGroup, false);
            }

            return new ItemViewHolder(v);
        }
        if (viewType == VIEW_TYPE_LOADING) {

            v = inflater.inflate(R.layout.item_loading_stream, viewGroup, false);
            return new LoadingViewHolder(v);
        }
        // Reached only for a view type other than 6 or 7, which getItemViewType never returns.
        return null;
    }

    /**
     * A null entry marks the loading row. For example, [tweet, tweet, null] gives ITEM, ITEM,
     * LOADING, so the spinner is shown by appending null to the list and removed by removing that
     * null.
     */
    @Override
    public int getItemViewType(int position) {
        return mTweets.get(position) == null? VIEW_TYPE_LOADING:VIEW_TYPE_ITEM;
    }

    /**
     * Fills a row from mTweets.get(i). Each view's visibility is set on every bind, in both the
     * shown and the hidden case, because RecyclerView reuses holders and a row would otherwise
     * keep the previous tweet's retweet or media views.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        // Loading rows are backed by a null tweet
        if (viewHolder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) viewHolder).progressBar.setIndeterminate(true);
            // Returning here keeps the code below from reading the null tweet, which would fail at
            // tweet.user.
            return;
        }

        // Non-null here, since only loading rows hold null; tweet.user must also be non-null, as
        // its profile URL is read without a check.
        Tweet tweet = mTweets.get(i);

        String streamNameString = TweetUtil.getStreamNameString(tweet);
        String retweetCount = TweetUtil.getRetweetCount(tweet);

        // When the tweet has no extended entities, mediaList stays null and the media view is
        // hidden further down.
        TweetEntities entities = tweet.extendedEtities;


        List<MediaEntity> mediaList = null;

        if (entities != null)
            mediaList = entities.media;

        String profileImageUrl = tweet.user.profileImageUrlHttps;

        // Every holder reaching this point is an ItemViewHolder, given the loading check above;
        // the three mType branches then run the same steps.
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder =(ItemViewHolder)viewHolder;
            if (mType == HOME) {

                // With a null URL no load starts, so a reused row keeps whatever picture it last
                // showed.
                if (profileImageUrl != null)
                    GlideUtil.displayImage(holder.mProfilePicture, profileImageUrl);

                // The name string is parsed as HTML, so markup from getStreamNameString is
                // rendered rather than shown as text.
                holder.mProfileName.setText(Html.fromHtml(streamNameString));
                holder.mTweetDescrition.setText(tweet.text);

                // Only the exact text "0" hides the retweet icon and count; any other value shows
                // both, with the text from getStreamTweetCountString rendered as HTML.
                if (retweetCount.equals("0")) {
                    holder.mRetweetCount.setVisibility(View.GONE);
                    holder.mRetweetCountImage.setVisibility(View.GONE);
                } else {
                    String up = TweetUtil.getStreamTweetCountString(tweet);
                    holder.mRetweetCount.setVisibility(View.VISIBLE);
                    holder.mRetweetCountImage.setVisibility(View.VISIBLE);
                    holder.mRetweetCount.setText(Html.fromHtml(up));
                }

                //Set tweet time
                try {
                    // Parses createdAt with a pattern of day name, month, day, time, zone offset
                    // and year, then shows the time elapsed until now; a parse failure is only
                    // printed, and the time view keeps its earlier text.
                    long twitterTime = DateUtil.getTimeMilisecondTwiiter(tweet.createdAt, "EEE MMM dd HH:mm:ss ZZZZZ yyyy");
                    holder.mTweetTime.setText(DateUtil.getTimeToNow(twitterTime));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                //Set additional image
                if (mediaList != null && !mediaList.isEmpty()) {

                    holder.mAddtionalImage.setVisibility(View.VISIBLE);
                    // Only the first media entity is displayed, even when the tweet carries
                    // several.
                    String mediaUrl = mediaList.get(0).mediaUrlHttps;
                    GlideUtil.displayImage(holder.mAddtionalImage, mediaUrl);

                } else {
                    holder.mAddtionalImage.setVisibility(View.GONE);
                }
                if (i >= mTweets.size() - 1) {

                }
            } else if (mType == MENTION) {


                // Same steps as the HOME branch; a change in one branch has to be repeated in the
                // others for the stream types to stay alike.
                if (profileImageUrl != null)
                    GlideUtil.displayImage(holder.mProfilePicture, profileImageUrl);

                holder.mProfileName.setText(Html.fromHtml(streamNameString));
                holder.mTweetDescrition.setText(tweet.text);


                if (retweetCount.equals("0")) {
                    holder.mRetweetCount.setVisibility(View.GONE);
                    holder.mRetweetCountImage.setVisibility(View.GONE);
                } else {
                    String up = TweetUtil.getStreamTweetCountString(tweet);
                    holder.mRetweetCount.setVisibility(View.VISIBLE);
                    holder.mRetweetCountImage.setVisibility(View.VISIBLE);
                    holder.mRetweetCount.setText(Html.fromHtml(up));
                }
                //Set tweet time
                try {
                    long twitterTime = DateUtil.getTimeMilisecondTwiiter(tweet.createdAt, "EEE MMM dd HH:mm:ss ZZZZZ yyyy");
                    holder.mTweetTime.setText(DateUtil.getTimeToNow(twitterTime));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                //Set additional image
                if (mediaList != null && !mediaList.isEmpty()) {

                    holder.mAddtionalImage.setVisibility(View.VISIBLE);
                    String mediaUrl = mediaList.get(0).mediaUrlHttps;
                    GlideUtil.displayImage(holder.mAddtionalImage, mediaUrl);

                } else {
                    holder.mAddtionalImage.setVisibility(View.GONE);
                }

            } else if (mType == TWEET) {

                if (profileImageUrl != null)
                    GlideUtil.displayImage(holder.mProfilePicture, profileImageUrl);

                holder.mProfileName.setText(Html.fromHtml(streamNameString));
                holder.mTweetDescrition.setText(tweet.text);

                if (retweetCount.equals("0")) {
                    holder.mRetweetCount.setVisibility(View.GONE);
                    holder.mRetweetCountImage.setVisibility(View.GONE);
                } else {
                    String up = TweetUtil.getStreamTweetCountString(tweet);
                    holder.mRetweetCount.setVisibility(View.VISIBLE);
                    holder.mRetweetCountImage.setVisibility(View.VISIBLE);
                    holder.mRetweetCount.setText(Html.fromHtml(up));
                }
                //Set tweet time
                try {
                    long twitterTime = DateUtil.getTimeMilisecondTwiiter(tweet.createdAt, "EEE MMM dd HH:mm:ss ZZZZZ yyyy");
                    holder.mTweetTime.setText(DateUtil.getTimeToNow(twitterTime));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                //Set additional image
                if (mediaList != null && !mediaList.isEmpty()) {

                    holder.mAddtionalImage.setVisibility(View.VISIBLE);
                    String mediaUrl = mediaList.get(0).mediaUrlHttps;
                    GlideUtil.displayImage(holder.mAddtionalImage, mediaUrl);

                } else {
                    holder.mAddtionalImage.setVisibility(View.GONE);
                }

            }


        }

    }

    /**
     * Replaces the contents of the shared list in place and redraws every row. tweetList must be a
     * different list object, since clear() would empty it before addAll copies from it. Null
     * entries in tweetList are kept and appear as loading rows.
     */
    public void notifyTweet(List<Tweet> tweetList) {
        mTweets.clear();
        mTweets.addAll(tweetList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mTweets.size();
    }

    /**
     * Fires onLoadMore when the last visible position is within 50 rows of the end. With 100
     * items, last visible 49 gives 100 <= 99 and nothing happens, while last visible 50 gives 100
     * <= 100 and a load starts. findLastVisibleItemPosition returns -1 when no row is visible, so
     * a list of 49 items or fewer triggers at once.
     */
    public void onLoadmore(LinearLayoutManager linearLayoutManager) {
        int totalItemCount = linearLayoutManager.getItemCount();
        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            if (!isLoading && (totalItemCount <= (lastVisibleItem + 50))) {
                // Set before the callback so that further scroll events during the load cannot
                // fire again; the owner must call setIsLoading(false) when the load ends,
                // including on failure, or paging stops.
                isLoading = true;
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore();
                }

        }
    }


    /**
     * Passing false re-arms onLoadmore; passing true blocks it without calling the listener.
     */
    public void setIsLoading(boolean loading) {
        isLoading = loading;
    }
    /**
     * Replaces the listener given to the constructor; with null, onLoadmore only toggles
     * isLoading.
     */
    public void setOnLoadMoreListener(LoadmoreStreamListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
    }
    /**
     * Looks up five of the row's views by id, without the retweet views; as an inner class, its
     * constructor reads the adapter's mType.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mProfileName;
        CircleImageView mProfilePicture;
        TextView mTweetTime;
        View mTweetDescrition;
        ImageView mAddtionalImage;

        ViewHolder(View itemView) {
            super(itemView);

            if (mType == HOME) {
                mProfileName = itemView.findViewById(R.id.strm_profile_name);
                mProfilePicture = itemView.findViewById(R.id.strm_profile_img);
                mTweetTime = itemView.findViewById(R.id.tweet_time);
                mTweetDescrition = itemView.findViewById(R.id.strm_timeline_descriptn);
                mAddtionalImage = itemView.findViewById(R.id.strm_additional_image);

            } else if (mType == MENTION) {
                mProfileName = itemView.findViewById(R.id.strm_profile_name);
                mProfilePicture = itemView.findViewById(R.id.strm_profile_img);
                mTweetTime = itemView.findViewById(R.id.tweet_time);
                mTweetDescrition = itemView.findViewById(R.id.strm_timeline_descriptn);
                mAddtionalImage = itemView.findViewById(R.id.strm_additional_image);
            } else if (mType == TWEET) {
                mProfileName = itemView.findViewById(R.id.strm_profile_name);
                mProfilePicture = itemView.findViewById(R.id.strm_profile_img);
                mTweetTime = itemView.findViewById(R.id.tweet_time);
                mTweetDescrition = itemView.findViewById(R.id.strm_timeline_descriptn);
                mAddtionalImage = itemView.findViewById(R.id.strm_additional_image);
            }

        }


    }

    /**
     * Holds the progress bar from item_loading_stream; binding only makes it indeterminate.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        LoadingViewHolder(View v) {
            super(v);
            progressBar =  v.findViewById(R.id.progressBar1);

        }
    }

    /**
     * Holds the tweet row views. As an inner class, its constructor reads mType; for any value
     * other than HOME, MENTION and TWEET, all fields stay null, and onBindViewHolder never touches
     * them because it binds those three types only.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView mProfileName;
        CircleImageView mProfilePicture;
        TextView mTweetTime;
        TextView mTweetDescrition;
        ImageView mAddtionalImage;
        ImageView mRetweetCountImage;
        TextView mRetweetCount;

        ItemViewHolder(View itemView) {
            super(itemView);

            if (mType == HOME) {
                mProfileName = itemView.findViewById(R.id.strm_profile_name);
                mProfilePicture = itemView.findViewById(R.id.strm_profile_img);
                mTweetTime = itemView.findViewById(R.id.tweet_time);
                mTweetDescrition = itemView.findViewById(R.id.strm_timeline_descriptn);
                mAddtionalImage = itemView.findViewById(R.id.strm_additional_image);
                mRetweetCountImage = itemView.findViewById(R.id.retweet_status);
                mRetweetCount = itemView.findViewById(R.id.retweet_count);

            } else if (mType == MENTION) {
                mProfileName = itemView.findViewById(R.id.strm_profile_name);
                mProfilePicture = itemView.findViewById(R.id.strm_profile_img);
                mTweetTime = itemView.findViewById(R.id.tweet_time);
                mTweetDescrition = itemView.findViewById(R.id.strm_timeline_descriptn);
                mAddtionalImage = itemView.findViewById(R.id.strm_additional_image);
                mRetweetCountImage = itemView.findViewById(R.id.retweet_status);
                mRetweetCount = itemView.findViewById(R.id.retweet_count);
            } else if (mType == TWEET) {
                mProfileName = itemView.findViewById(R.id.strm_profile_name);
                mProfilePicture = itemView.findViewById(R.id.strm_profile_img);
                mTweetTime = itemView.findViewById(R.id.tweet_time);
                mTweetDescrition = itemView.findViewById(R.id.strm_timeline_descriptn);
                mAddtionalImage = itemView.findViewById(R.id.strm_additional_image);
                mRetweetCountImage = itemView.findViewById(R.id.retweet_status);
                mRetweetCount = itemView.findViewById(R.id.retweet_count);
            }

        }


    }
}
