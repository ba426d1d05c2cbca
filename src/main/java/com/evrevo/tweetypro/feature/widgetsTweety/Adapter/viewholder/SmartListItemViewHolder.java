/*
 * Displays one smart list as a selectable row with its name, owner, avatar, member and follower
 * counts, and a checkbox showing the list's selected state. render fills the views from the model.
 * listenter attaches a checkbox listener that reports only checks, never unchecks, and a row tap
 * that checks the box. SmartListSectionAdapter calls render and then listenter on each bind.
 */
package com.evrevo.tweetypro.feature.widgetsTweety.Adapter.viewholder;

import android.annotation.SuppressLint;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.widgetsTweety.Adapter.SmartListClickListener;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.UserTwitterModel;
import com.evrevo.tweetypro.util.Image.UILUtils;
import com.evrevo.tweetypro.view.textview.PopinTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SmartListItemViewHolder extends RecyclerView.ViewHolder {

    private View mItemView;
    private CircleImageView mImAvatar;
    private PopinTextView mTextViewName;
    private PopinTextView mTextViewDecription;
    private PopinTextView mTextViewMember;
    private PopinTextView mTextViewFollower;
    private AppCompatCheckBox mChckBox;
    public View divider;
    public View divider_without_margin;




    public SmartListItemViewHolder(final View itemView) {
        super(itemView);

        mTextViewName = (PopinTextView) itemView.findViewById(R.id.txt_name);
        mTextViewDecription = (PopinTextView) itemView.findViewById(R.id.txt_decription);
        mTextViewMember=(PopinTextView)itemView.findViewById(R.id.txt_member);
        mTextViewFollower=(PopinTextView)itemView.findViewById(R.id.txt_follower);
        divider = itemView.findViewById(R.id.div_smarlist_stream);
        divider_without_margin = itemView.findViewById(R.id.div_full_width_smarlist_stream);
        mImAvatar=(CircleImageView)itemView.findViewById(R.id.im_ava);
        mChckBox=(AppCompatCheckBox)itemView.findViewById(R.id.chckbox);

        this.mItemView = itemView;


    }

    /**
     * Tapping the row sets the checkbox to checked, which fires onChecked only if it was
     * unchecked. Tapping a row that is already checked produces no callback, because setChecked
     * with an unchanged state does not notify the change listener.
     */
    public void listenter(final SmartListClickListener listener, final TweetAccoutModel account, final SmartListModel model, final int section, final int position){
        mChckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking is ignored, so the listener is never told that a list was deselected.
                if (isChecked){
                    listener.onChecked(account,model ,section,position);
                }

            }
        });

        mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChckBox.setChecked(true);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void render(SmartListModel smartListModel, TweetAccoutModel tweetAccoutModel) {


        mTextViewName.setText(smartListModel.getFull_name());

        UserTwitterModel user = smartListModel.getUser();
        // Without a user, the description and avatar are left as they were.
        if (user != null) {
            mTextViewDecription.setText("by " + user.getName());
            UILUtils.displayProfileImagesUrl(mImAvatar, user.getProfileImageUrl());
        }
        // Counts are shown with a label prefix; for example, 12 members shows "Members: 12".
        mTextViewMember.setText("Members: " + smartListModel.getMember_count());
        mTextViewFollower.setText("Followers: " + smartListModel.getSubscriber_count());
        // Sets the checkbox from the model's stored selection on each bind.
        mChckBox.setChecked(smartListModel.ismSelected());

    }
}
