/*
 * Renders lists as rows showing the list's full name, a "by <creator>" line with the creator's
 * avatar, and member and subscriber counts. Row taps go to SmartListClickListener with the model
 * and its position. The rows come from the list passed to the constructor. notifyTweet clears and
 * refills that same list object and redraws every row.
 */
package com.evrevo.tweetypro.feature.smartList.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.smartList.view.listener.SmartListClickListener;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.UserTwitterModel;
import com.evrevo.tweetypro.util.Image.UILUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SmartListAdapter extends RecyclerView.Adapter<SmartListAdapter.ViewHolder> {
    public static final int PRO = 0;
    public static final int MINIMAL = 1;
    /**
     * Shared with the caller and refilled in place by notifyTweet, so it must be a mutable list.
     */
    private List<SmartListModel> mSmartLists;
    private TweetAccoutModel mCurrentUser;
    private SmartListClickListener mListener;

    public SmartListAdapter(Context context, List<SmartListModel> users, TweetAccoutModel currentUser, SmartListClickListener listener) {
        mCurrentUser = currentUser;
        mSmartLists = users;
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_smart_list, parent, false);
        return new ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final SmartListModel model = mSmartLists.get(position);
        holder.mTextViewName.setText(model.getFull_name());
        UserTwitterModel userCreate = model.getUser();
        // getUser may be null here. Then the creator line and avatar are cleared, so a reused row
        // shows no earlier list's creator.
        if (userCreate != null) {
            holder.mTextViewDecription.setText("by " + userCreate.getName());
            UILUtils.displayProfileImagesUrl(holder.mImAvatar, userCreate.getProfileImageUrl());
        } else {
            holder.mTextViewDecription.setText("");
            UILUtils.displayProfileImagesUrl(holder.mImAvatar, null);
        }
        // Counts are appended as-is: a member count of 12 shows "Members: 12".
        holder.mTextViewMember.setText("Members: " + model.getMember_count());
        holder.mTextViewFollower.setText("Followers: " + model.getSubscriber_count());
        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one at bind time. notifyTweet's full refresh rebinds every
                // row, which refreshes the captured value.
                mListener.onClickItem(model,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSmartLists.size();
    }

    /**
     * Clears first, so the argument must be a different list from the held one; passing the held
     * list itself leaves it empty.
     */
    public void notifyTweet(List<SmartListModel> tweets) {
        mSmartLists.clear();
        mSmartLists.addAll(tweets);
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views, looked up once when the layout is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTextViewName, mTextViewDecription, mTextViewMember, mTextViewFollower;
        CircleImageView mImAvatar;
        View mItemView;

        ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTextViewName = (TextView) itemView.findViewById(R.id.txt_name);
            mTextViewDecription = (TextView) itemView.findViewById(R.id.txt_decription);
            mTextViewMember = (TextView) itemView.findViewById(R.id.txt_member);
            mTextViewFollower = (TextView) itemView.findViewById(R.id.txt_follower);
            mImAvatar = (CircleImageView) itemView.findViewById(R.id.im_ava);
        }
    }
}
