/*
 * Shows searched users as rows with name, "@"-prefixed screen name, avatar and a checkbox.
 * Checkbox changes and row taps go to UserSearchClickListener with the row's model and position.
 * Paging is driven from outside: a scroll handler calls onLoadmore with the list's
 * LinearLayoutManager. That fires LoadmoreListener.onLoadMore once, then blocks further requests
 * until the caller calls setLoading(false). notifyTweet refills the list object given to the
 * constructor in place, so the caller and the adapter share one list.
 */
package com.evrevo.tweetypro.feature.smartList.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.smartList.view.listener.LoadmoreListener;
import com.evrevo.tweetypro.feature.smartList.view.listener.UserSearchClickListener;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.TweetFriendModel;
import com.evrevo.tweetypro.util.Image.UILUtils;
import com.evrevo.tweetypro.view.textview.PopinTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PeopleSearchForAddAdapter extends RecyclerView.Adapter<PeopleSearchForAddAdapter.ViewHolder> {
    /**
     * Shared with the caller and refilled in place by notifyTweet, so it must be a mutable list.
     */
    private List<TweetFriendModel> mUsers;
    private TweetAccoutModel mCurrentUser;
    private UserSearchClickListener mListener;
    private LoadmoreListener mLoadMoreListener;
    /**
     * Set true when a load-more request fires. Only setLoading clears it, so onLoadmore stays
     * silent until the caller reports the page has arrived.
     */
    private boolean isLoading = false;
    /**
     * How many rows from the end a load is triggered. With 50 items and the last visible row at
     * position 30, 30 + 20 = 50 >= 50, so a load fires.
     */
    private int visibleThreshold = 20;

    public PeopleSearchForAddAdapter(Context context, List<TweetFriendModel> users, TweetAccoutModel currentUser, UserSearchClickListener listener, LoadmoreListener loadmoreListener) {
        mCurrentUser = currentUser;
        mUsers = users;
        mListener = listener;
        mLoadMoreListener = loadmoreListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_for_add, parent, false);
        return new ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final TweetFriendModel model = mUsers.get(position);
        holder.mTextViewName.setText(model.getName());
        holder.mTextViewUserName.setText("@" + model.getScreenName());
        UILUtils.displayProfileImagesUrl(holder.mImAvatar, model.getProfileImageUrl());
        // The listener is attached before setChecked below. On a recycled checkbox that held a
        // different state, restoring the model's value calls onClickCheckBox with this row's model
        // and that same value.
        holder.mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mListener.onClickCheckBox(model, position, isChecked);
            }
        });
        // Rows are recycled, so the checked state is taken from the model each time rather than
        // left from the previous row.
        holder.mCheckbox.setChecked(model.ismSelected());
        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemClick(model, position);
            }
        });
    }

    /**
     * Meant to be called on scroll; a request fires only when not already loading and the last
     * visible row is within visibleThreshold of the end.
     */
    public void onLoadmore(LinearLayoutManager layoutManager) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
            isLoading = true;
            // The load-more listener is optional; when null, isLoading is still set and stays true
            // until setLoading is called.
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore();
            }
        }
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    @Override
    public int getItemCount() {
        return mUsers.size();
    }

    /**
     * Clears first, so the argument must be a different list from the held one; passing the held
     * list itself leaves it empty.
     */
    public void notifyTweet(List<TweetFriendModel> tweets) {
        mUsers.clear();
        mUsers.addAll(tweets);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        PopinTextView mTextViewName, mTextViewUserName;
        AppCompatCheckBox mCheckbox;
        CircleImageView mImAvatar;
        View mItemView;

        ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTextViewName = (PopinTextView) itemView.findViewById(R.id.txt_name);
            mTextViewUserName = (PopinTextView) itemView.findViewById(R.id.txt_user_name);
            mCheckbox = (AppCompatCheckBox) itemView.findViewById(R.id.checkbox);
            mImAvatar = (CircleImageView) itemView.findViewById(R.id.im_ava);
        }
    }
}
