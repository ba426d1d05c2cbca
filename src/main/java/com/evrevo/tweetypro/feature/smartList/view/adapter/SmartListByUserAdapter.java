/*
 * Shows lists as selectable rows with full name, description, member and subscriber counts, the
 * creator's avatar and a checkbox. Checkbox changes and row taps both go to
 * SmartListByUserClickListener with the model and its position. Each row's checked state is
 * restored from the model's selected flag on every bind. notifyTweet clears and refills the list
 * given to the constructor in place and redraws all rows.
 */
package com.evrevo.tweetypro.feature.smartList.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.smartList.view.listener.SmartListByUserClickListener;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.util.Image.UILUtils;
import com.evrevo.tweetypro.view.textview.PopinTextView;

import java.util.List;

public class SmartListByUserAdapter extends RecyclerView.Adapter<SmartListByUserAdapter.ViewHolder> {
    public static final int PRO = 0;
    public static final int MINIMAL = 1;
    /**
     * Shared with the caller and refilled in place by notifyTweet, so it must be a mutable list.
     */
    private List<SmartListModel> mSmartLists;
    private TweetAccoutModel mCurrentUser;
    private SmartListByUserClickListener mListener;

    public SmartListByUserAdapter(Context context, List<SmartListModel> users, TweetAccoutModel currentUser, SmartListByUserClickListener listener) {
        mCurrentUser = currentUser;
        mSmartLists = users;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_smart_list_by_user, parent, false);
        return new ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final SmartListModel model = mSmartLists.get(position);
        holder.mTextViewName.setText(model.getFull_name());
        holder.mTextViewDecription.setText(model.getDescription());
        holder.mTextViewMember.setText("Members: " + model.getMember_count());
        holder.mTextViewFollower.setText("Followers: " + model.getSubscriber_count());
        // The listener is attached before setChecked below. When a recycled checkbox held a
        // different state, restoring the model's flag calls onClickCheckBox with this row's model
        // and that flag.
        holder.mCbSmartListSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mListener.onClickCheckBox(model, position, isChecked);
            }
        });
        // Recycled rows would otherwise keep the previous list's check mark.
        holder.mCbSmartListSelect.setChecked(model.ismSelected());
        // getUser() is dereferenced without a check, so every model bound here must carry a
        // creator user.
        UILUtils.displayProfileImagesUrl(holder.mImAvatar, model.getUser().getProfileImageUrl());
        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row taps and checkbox changes are reported separately, so the listener decides
                // whether a tap also toggles the selection.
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
        this.notifyDataSetChanged();
    }

    /**
     * The avatar is looked up as a plain AppCompatImageView, so the layout's im_ava view must be
     * of that type or a subclass.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        PopinTextView mTextViewName, mTextViewDecription, mTextViewMember, mTextViewFollower;
        AppCompatImageView mImAvatar;
        View mItemView;
        AppCompatCheckBox mCbSmartListSelect;

        ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTextViewName = (PopinTextView) itemView.findViewById(R.id.txt_name);
            mTextViewDecription = (PopinTextView) itemView.findViewById(R.id.txt_decription);
            mTextViewMember = (PopinTextView) itemView.findViewById(R.id.txt_member);
            mTextViewFollower = (PopinTextView) itemView.findViewById(R.id.txt_follower);
            mImAvatar = (AppCompatImageView) itemView.findViewById(R.id.im_ava);
            mCbSmartListSelect = (AppCompatCheckBox) itemView.findViewById(R.id.cb_select_list);
        }
    }
}
