/*
 * RecyclerView adapter that shows direct-message events as rows. It reuses the timeline item
 * layout and hides that layout's retweet, like and open controls. Each bind pulls the
 * MessageCreate from an Event and builds a name line with greyed, smaller @handles. It also shows
 * the sender id as a handle, the message text and time, the sender avatar and the first attached
 * image. Row taps go to a UserInboxStreamListner; a load-more listener can be stored, but this
 * class never invokes it.
 */
package com.evrevo.tweetypro.feature.fragment.messageStream.adapter;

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
import android.widget.TextView;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.fragment.homeStream.adapter.LoadmoreStreamListener;
import com.evrevo.tweetypro.model.twitter.message.MessageCreate;
import com.evrevo.tweetypro.model.wrap.Event;
import com.evrevo.tweetypro.util.Date.DateUtil;
import com.evrevo.tweetypro.util.TwitterUtil.TweetUtil;
import com.evrevo.tweetypro.util.glide.GlideUtil;
import com.evrevo.tweetypro.view.textview.BlackTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.MediaEntity;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.User;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserInboxStreamAdapter extends RecyclerView.Adapter<UserInboxStreamAdapter.UserViewHolder> {
    /**
     * Kept by reference, so changes made by the caller show after a notify; a null list counts as
     * zero rows.
     */
    private List<Event> mEvents;
    private Context mContext;
    private LoadmoreStreamListener onLoadMoreListener;
    private UserInboxStreamListner listener;

    public UserInboxStreamAdapter(List<Event> events, Context context, UserInboxStreamListner listener) {
        mEvents = events;
        mContext = context;
        this.listener = listener;
    }

    public void setOnLoadMoreListener(LoadmoreStreamListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Shares the home timeline row layout, which is why bind hides the tweet-only controls.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_time_line, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, final int position) {
        final Event model = mEvents.get(position);

        MessageCreate message_create = model.getMessage_create();
        // Events without a message payload bind nothing, so the holder keeps whatever the last
        // bind put in it.
        if (message_create == null) return;

        // Built from the sender id, not a screen name: sender id 42 displays as "@42".
        String senderHandle = "@" + message_create.getSender_id();
        String stream_To_Html =TweetUtil.getStreamMessageNameString(message_create);

        SpannableString nameSpan = new SpannableString( Html.fromHtml(stream_To_Html));

        // Grey out and shrink the @handles inside the name line
        Pattern usernamePattern = Pattern.compile("@([A-Za-z0-9_-]+)");
        // Matches @ followed by letters, digits, underscores or hyphens; in "Ann @ann_b" only
        // "@ann_b" becomes grey and 0.8 times the size.
        Matcher usernameMatcher = usernamePattern.matcher(nameSpan);

        while (usernameMatcher.find()) {
            nameSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#8e8e8e")), usernameMatcher.start(),
                    usernameMatcher.end(), 0);
            nameSpan.setSpan(new RelativeSizeSpan(0.8f), usernameMatcher.start(),
                    usernameMatcher.end(), 0);
        }

        // Expects message data and its entities to be present; a missing one throws here.
        List<MediaEntity> media = message_create.getMessage_data().getEntities().media;

        User user = message_create.getSender();
        // A missing sender gives an empty URL, which still goes to Glide; only a null URL skips
        // loading the avatar.
        String profileImage = user == null ? "" : user.profileImageUrlHttps;

        if (profileImage != null){
            GlideUtil.displayImage(holder.mProfilePicture, profileImage);
        }

        holder.mProfileName.setText(nameSpan);
        holder.mProfileUsername.setText(senderHandle);
        holder.mTweetDescrition.setText(message_create.getMessage_data().getText());
        // These controls exist in the shared layout but mean nothing for a message, so each bind
        // hides them.
        holder.mRetweetCount.setVisibility(View.GONE);
        holder.mRetweetCountImage.setVisibility(View.GONE);
        holder.mFavoriteCount.setVisibility(View.GONE);
        holder.mFavoriteImage.setVisibility(View.GONE);
        holder.mImageOpenStatus.setVisibility(View.GONE);
        // The position is captured at bind time, so it can be stale if rows move without a rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openMessageInBrowser(model, position);
            }
        });
        try {
            // The timestamp text is parsed as a long; for non-numeric text the exception is
            // printed and the time view keeps its previous text.
            holder.mTweetTime.setText(DateUtil.getTimeToNow(Long.valueOf(model.getCreated_timestamp())));
        }

        catch (Exception e){
            e.printStackTrace();
        }

        // Only the first media entity is shown; with no media the image is hidden, so a recycled
        // row shows no old picture.
        if(media != null && !media.isEmpty()) {
            holder.mAddtionalImage.setVisibility(View.VISIBLE);
            String urlImage = media.get(0).mediaUrlHttps;
            GlideUtil.displayImage(holder.mAddtionalImage, urlImage);
        }
        else {
            holder.mAddtionalImage.setVisibility(View.GONE);
        }
    }

    public void hideLoading() {
    }

    /**
     * Looks up each view once per inflated row, so binds do not repeat the findViewById calls.
     */
    class UserViewHolder extends  RecyclerView.ViewHolder{
        BlackTextView mProfileName;
        CircleImageView mProfilePicture;
        TextView mProfileUsername;
        BlackTextView mTweetTime;
        TextView mRetweetCount;
        BlackTextView mTweetDescrition;
        ImageView mAddtionalImage;
        ImageView mRetweetCountImage;
        TextView mFavoriteCount;
        ImageView mFavoriteImage;
        ImageView mImageOpenStatus;
        UserViewHolder(View itemView) {
            super(itemView);
            mProfileName = itemView.findViewById(R.id.strm_profile_name);
            mProfilePicture = itemView.findViewById(R.id.strm_profile_img);
            mProfileUsername = itemView.findViewById(R.id.strm_username);
            mTweetTime = itemView.findViewById(R.id.tweet_time);
            mRetweetCount = itemView.findViewById(R.id.retweet_count);
            mTweetDescrition = itemView.findViewById(R.id.strm_timeline_descriptn);
            mAddtionalImage = itemView.findViewById(R.id.strm_additional_image);
            mRetweetCountImage = itemView.findViewById(R.id.retweet_status);
            mFavoriteCount = itemView.findViewById(R.id.like_count);
            mFavoriteImage = itemView.findViewById(R.id.like_status);
            mImageOpenStatus = itemView.findViewById(R.id.open_status);
        }
    }

    @Override
    public int getItemCount() {
        return mEvents == null ? 0 : mEvents.size();
    }
}
