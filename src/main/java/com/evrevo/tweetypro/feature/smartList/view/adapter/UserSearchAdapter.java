/*
 * Binds a list of user models to rows that show the name, the @handle, the avatar and a follow
 * label, and passes taps to a listener. The list given to the constructor is kept and later
 * refilled in place by notifyTweet, so the caller and the adapter work on one shared list. A tap
 * on a row calls onItemClick and a tap on the follow label calls onPersonClick, each with the
 * bound item and its position.
 */
package com.evrevo.tweetypro.feature.smartList.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.smartList.view.listener.UserSearchClickListener;
import com.evrevo.tweetypro.model.TweetFriendModel;
import com.evrevo.tweetypro.util.Image.UILUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserSearchAdapter extends RecyclerView.Adapter<UserSearchAdapter.ViewHolder> {

    private List<TweetFriendModel> mUsers;
    private UserSearchClickListener mListener;
    /**
     * The list itself is kept, not a copy. A null list shows zero rows, but notifyTweet needs a
     * non-null list that can be modified, because it clears and refills it.
     */
    public UserSearchAdapter(List<TweetFriendModel> users, UserSearchClickListener listener) {
        this.mUsers = users;
        this.mListener  = listener;

    }

    @NonNull
    @Override
    public UserSearchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = inflater.inflate(R.layout.item_user_search,parent,false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final UserSearchAdapter.ViewHolder holder, final int position) {
        final TweetFriendModel data = mUsers.get(position);

        holder.mTextViewName.setText(data.getName());
        holder.mTextViewUserName.setText("@" + data.getScreenName());
        // The follow state chooses three things together, the label, the background and the text
        // colour: following gives following_txt on border_following in white, and otherwise
        // follow_txt on border_follow in dark blue.
        holder.mFollowTxt.setText(data.isFollowing() ? R.string.following_txt : R.string.follow_txt);
        holder.mFollowTxt.setBackgroundResource(data.isFollowing() ? R.drawable.border_following : R.drawable.border_follow);
        Context context = holder.mFollowTxt.getContext();
        Resources resources = context.getResources();
        holder.mFollowTxt.setTextColor(resources.getColor(data.isFollowing() ? R.color.white : R.color.dark_blue_primary_dark));
        UILUtils.displayProfileImagesUrl(holder.mImAvatar,data.getProfileImageUrl());
        // Listeners are set again on every bind because row views are recycled; each new listener
        // captures this row's item and the position it was bound at.
        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(data,position);
            }
        });
        holder.mFollowTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onPersonClick(data,position);
            }
        });
    }



    @Override
    public int getItemCount() {
        return mUsers == null ? 0 : mUsers.size();
    }
    /**
     * Null or empty input is ignored, so this never leaves the list empty; otherwise the contents
     * are replaced in place and every row is redrawn.
     */
    public void notifyTweet(List<TweetFriendModel> listTweet) {
        if (listTweet != null && listTweet.size() > 0) {
            mUsers.clear();
            mUsers.addAll(listTweet);
            notifyDataSetChanged();
        }
    }
    class  ViewHolder extends RecyclerView.ViewHolder{
        TextView mTextViewName;
        TextView mTextViewUserName;
        TextView mFollowTxt;
        View mItemView;
        CircleImageView mImAvatar;


        /**
         * Looks up each child view once per inflated row, so binding does not search the layout
         * again.
         */
        ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTextViewName = (TextView) itemView.findViewById(R.id.txt_name);
            mTextViewUserName = (TextView) itemView.findViewById(R.id.txt_user_name);
            mFollowTxt = (TextView) itemView.findViewById(R.id.follow_txt);
            mImAvatar = (CircleImageView) itemView.findViewById(R.id.im_ava);

        }
    }
}
