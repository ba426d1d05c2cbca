/*
 * Caches the views of one account stream row (avatar, user name, stream name and two dividers) so
 * AccountAdapterSectionRecycler can bind them without repeated lookups. The adapter switches
 * between the inset and full-width dividers per row.
 */
package com.evrevo.tweetypro.feature.widgetsTweety.Adapter.viewholder;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.view.textview.PopinTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChildViewHolder extends RecyclerView.ViewHolder {

    /**
     * The inset divider, shown on most rows; full_width_divider replaces it on the row the adapter
     * marks.
     */
    public View divider;
    public View full_width_divider;

    public CircleImageView mProfilePicture;
    public AppCompatTextView mUsername;
    public AppCompatTextView mStreamType;
    public CircleImageView mImAvatar;
    public PopinTextView mTextViewName;
    public PopinTextView mTextViewDecription;



    public View mItemView;

    public ChildViewHolder(View itemView) {
        super(itemView);


        mProfilePicture = (CircleImageView) itemView.findViewById(R.id.im_ava);
        mUsername = (AppCompatTextView) itemView.findViewById(R.id.stream_acct_name);
        mStreamType = (AppCompatTextView) itemView.findViewById(R.id.stream_type);
        divider = itemView.findViewById(R.id.div_wid_act_stream);
        full_width_divider = itemView.findViewById(R.id.div_wid_act_full_width_stream);



        mItemView = itemView;
    }

}
