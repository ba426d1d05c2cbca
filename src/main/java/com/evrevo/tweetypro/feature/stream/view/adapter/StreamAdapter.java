/*
 * Shows a list of tweets in a RecyclerView, one tweet row per entry, with no loading row and no
 * paging. The list given to the constructor is kept by reference: getItemCount and
 * onBindViewHolder read it directly, and notifyTweet refills it in place before a full redraw.
 * mType is fixed at construction and picks a branch when inflating, when ViewHolder looks up views
 * and when binding; all three branches use the same layout, ids and steps. Each bind sets every
 * view's content and visibility, so reused rows show only the current tweet.
 */
package com.evrevo.tweetypro.feature.stream.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Every entry in mTweets must be a non-null Tweet with a non-null user, because onBindViewHolder
 * dereferences both without checks.
 */
public class StreamAdapter extends RecyclerView.Adapter<StreamAdapter.ViewHolder> {


    private Context mContext;
    private List<Tweet> mTweets;
    /**
     * HOME, MENTION or TWEET. With any other value, rows are still inflated, but ViewHolder finds
     * no views and onBindViewHolder leaves the rows empty.
     */
    private int mType;
    public static final int HOME = 0;
    public static final int MENTION = 1;
    public static final int TWEET = 2;

    /**
     * The parameters share the field names, hence this. on each assignment; the list is stored as
     * given, not copied.
     */
    public StreamAdapter(Context mContext, List<Tweet> mTweets, int mType) {
        this.mContext = mContext;
        this.mTweets = mTweets;
        this.mType = mType;
    }

    /**
     * There is a single view type, so the argument i is ignored; every type inflates
     * item_home_time_line with attachToRoot false, which leaves attaching the view to
     * RecyclerView.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;

        if(mType == HOME){
            v = inflater.inflate(R.layout.item_home_time_line, parent, false);
        }else if(mType == MENTION){
            v = inflater.inflate(R.layout.item_home_time_line, parent, false);

        }else{
            v = inflater.inflate(R.layout.item_home_time_line, parent, false);
        }

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        Tweet tweet = mTweets.get(i);

        String streamNameString = TweetUtil.getStreamNameString(tweet);
        // The count comes as text, so the "0" checks below decide whether the retweet
        // views are hidden.
        String retweetCount = TweetUtil.getRetweetCount(tweet);

        // A tweet without extended entities gets a null mediaList and a hidden media view.
        TweetEntities entities = tweet.extendedEtities;


        List<MediaEntity> mediaList = null;

        if (entities != null)
            mediaList = entities.media;

        String profileImageUrl = tweet.user.profileImageUrlHttps;

        if (mType == HOME) {

            // A null profile URL starts no load, so a reused row keeps its earlier picture.
            if (profileImageUrl != null)
                GlideUtil.displayImage(viewHolder.mProfilePicture, profileImageUrl);

            // The output of getStreamNameString is rendered as HTML, so any markup in it takes
            // effect.
            viewHolder.mProfileName.setText(Html.fromHtml(streamNameString));
            viewHolder.mTweetDescrition.setText(tweet.text);

            if (retweetCount.equals("0")) {
                viewHolder.mRetweetCount.setVisibility(View.GONE);
                viewHolder.mRetweetCountImage.setVisibility(View.GONE);
            } else {
                String up = TweetUtil.getStreamTweetCountString(tweet);
                viewHolder.mRetweetCount.setVisibility(View.VISIBLE);
                viewHolder.mRetweetCountImage.setVisibility(View.VISIBLE);
                viewHolder.mRetweetCount.setText(Html.fromHtml(up));
            }

            //Set tweet time
            try {
                // The pattern reads day name, month, day, time, zone offset and year; on a parse
                // error the exception is printed and the time view keeps its previous text.
                long twitterTime = DateUtil.getTimeMilisecondTwiiter(tweet.createdAt, "EEE MMM dd HH:mm:ss ZZZZZ yyyy");
                viewHolder.mTweetTime.setText(DateUtil.getTimeToNow(twitterTime));
            } catch (Exception e){
                e.printStackTrace();
            }


            //Set additional image
            if (mediaList != null && !mediaList.isEmpty()) {

                viewHolder.mAddtionalImage.setVisibility(View.VISIBLE);
                // Only the first media entity is shown, however many the tweet has.
                String mediaUrl = mediaList.get(0).mediaUrlHttps;
                GlideUtil.displayImage(viewHolder.mAddtionalImage, mediaUrl);

            } else {
                viewHolder.mAddtionalImage.setVisibility(View.GONE);
            }


        } else if (mType == MENTION) {


            // Same steps as HOME; the three branches must be kept in step when one of them
            // changes.
            if (profileImageUrl != null)
                GlideUtil.displayImage(viewHolder.mProfilePicture, profileImageUrl);

            viewHolder.mProfileName.setText(Html.fromHtml(streamNameString));
            viewHolder.mTweetDescrition.setText(tweet.text);


            if (retweetCount.equals("0")) {
                viewHolder.mRetweetCount.setVisibility(View.GONE);
                viewHolder.mRetweetCountImage.setVisibility(View.GONE);
            } else {
                String up = TweetUtil.getStreamTweetCountString(tweet);
                viewHolder.mRetweetCount.setVisibility(View.VISIBLE);
                viewHolder.mRetweetCountImage.setVisibility(View.VISIBLE);
                viewHolder.mRetweetCount.setText(Html.fromHtml(up));
            }
            //Set tweet time
            try {
                long twitterTime = DateUtil.getTimeMilisecondTwiiter(tweet.createdAt, "EEE MMM dd HH:mm:ss ZZZZZ yyyy");
                viewHolder.mTweetTime.setText(DateUtil.getTimeToNow(twitterTime));
            } catch (Exception e){
                e.printStackTrace();
            }


            //Set additional image
            if (mediaList != null && !mediaList.isEmpty()) {

                viewHolder.mAddtionalImage.setVisibility(View.VISIBLE);
                String mediaUrl = mediaList.get(0).mediaUrlHttps;
                GlideUtil.displayImage(viewHolder.mAddtionalImage, mediaUrl);

            } else {
                viewHolder.mAddtionalImage.setVisibility(View.GONE);
            }

        } else if (mType == TWEET) {

            if (profileImageUrl != null)
                GlideUtil.displayImage(viewHolder.mProfilePicture, profileImageUrl);

            viewHolder.mProfileName.setText(Html.fromHtml(streamNameString));
            viewHolder.mTweetDescrition.setText(tweet.text);

            // String.valueOf applied to a String returns that same string, so this is the same "0"
            // test as in the other branches.
            if (retweetCount.equals(String.valueOf("0"))) {
                viewHolder.mRetweetCount.setVisibility(View.GONE);
                viewHolder.mRetweetCountImage.setVisibility(View.GONE);
            } else {
                String up = TweetUtil.getStreamTweetCountString(tweet);
                viewHolder.mRetweetCount.setVisibility(View.VISIBLE);
                viewHolder.mRetweetCountImage.setVisibility(View.VISIBLE);
                viewHolder.mRetweetCount.setText(Html.fromHtml(up));
            }
            //Set tweet time
            try {
                long twitterTime = DateUtil.getTimeMilisecondTwiiter(tweet.createdAt, "EEE MMM dd HH:mm:ss ZZZZZ yyyy");
                viewHolder.mTweetTime.setText(DateUtil.getTimeToNow(twitterTime));
            } catch (Exception e){
                e.printStackTrace();
            }


            //Set additional image
            if (mediaList != null && !mediaList.isEmpty()) {

                viewHolder.mAddtionalImage.setVisibility(View.VISIBLE);
                String mediaUrl = mediaList.get(0).mediaUrlHttps;
                GlideUtil.displayImage(viewHolder.mAddtionalImage, mediaUrl);

            } else {
                viewHolder.mAddtionalImage.setVisibility(View.GONE);
            }


        }

    }

    /**
     * Refills the shared list in place and redraws all rows; tweetList must not be the adapter's
     * own list, or clear() would empty it before addAll runs.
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
     * As an inner class, it reads the adapter's mType; for HOME, MENTION and TWEET it looks up the
     * same seven views by id, and for any other value all fields stay null.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mProfileName;
        CircleImageView mProfilePicture;
        TextView mTweetTime;
        TextView mTweetDescrition;
        ImageView mAddtionalImage;
        ImageView mRetweetCountImage;
        TextView mRetweetCount;

        ViewHolder(View itemView) {
            super(itemView);

            if(mType == HOME){
                mProfileName = itemView.findViewById(R.id.strm_profile_name);
                mProfilePicture = itemView.findViewById(R.id.strm_profile_img);
                mTweetTime = itemView.findViewById(R.id.tweet_time);
                mTweetDescrition = itemView.findViewById(R.id.strm_timeline_descriptn);
                mAddtionalImage = itemView.findViewById(R.id.strm_additional_image);
                mRetweetCountImage = itemView.findViewById(R.id.retweet_status);
                mRetweetCount = itemView.findViewById(R.id.retweet_count);

            }else if(mType == MENTION){
                mProfileName = itemView.findViewById(R.id.strm_profile_name);
                mProfilePicture = itemView.findViewById(R.id.strm_profile_img);
                mTweetTime = itemView.findViewById(R.id.tweet_time);
                mTweetDescrition = itemView.findViewById(R.id.strm_timeline_descriptn);
                mAddtionalImage = itemView.findViewById(R.id.strm_additional_image);
                mRetweetCountImage = itemView.findViewById(R.id.retweet_status);
                mRetweetCount = itemView.findViewById(R.id.retweet_count);
            } else if(mType == TWEET){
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
