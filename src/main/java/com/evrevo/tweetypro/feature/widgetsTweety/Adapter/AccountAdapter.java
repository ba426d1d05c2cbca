/*
 * Shows a list of stream-type names as rows that all carry one account's avatar and user name, and
 * reports row taps to an AccountClickListener. The row count comes from the stream-type list. The
 * account list is stored from the constructor and refilled in place by notifyAccountList.
 */
package com.evrevo.tweetypro.feature.widgetsTweety.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.util.Image.UILUtils;
import com.evrevo.tweetypro.util.TwitterUtil.TweetUtil;
import com.evrevo.tweetypro.view.textview.BlackTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.ViewHolder> {
    private List<TweetAccoutModel> mAccounts;
    private List<String> mStreamtypeList;
    private AccountClickListener mListener;
    private Context mContext;
    /**
     * The single account shown in every row and handed back on every tap; it is set once from
     * defaultAcct.
     */
    TweetAccoutModel model;

    public AccountAdapter(Context context,List<TweetAccoutModel> accounts, List<String>streamtypeList,TweetAccoutModel defaultAcct,AccountClickListener itemclick) {
        mAccounts = accounts;
        mListener = itemclick;
        mContext = context;
        model = defaultAcct;
        mStreamtypeList = streamtypeList;
    }

    @Override
    public AccountAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_stream_widget, parent, false);
        return new AccountAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AccountAdapter.ViewHolder holder, final int position) {
        // Each row takes its label from the stream-type list at the same index, while avatar and
        // name come from model. With three stream types, all three rows show the same account.
        final String streamType = mStreamtypeList.get(position);
        UILUtils.displayProfileImagesUrl(holder.mProfilePicture, TweetUtil.getAccountPrfieImg(this.model));
        holder.mStreamType.setText(streamType);
        holder.mUsername.setText( this.model.getUser_name());

       holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when the row was last bound, so the listener gets
                // that bind's adapter index.
                mListener.onItemClick(model,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the stream-type list size, not the number of accounts.
        return mStreamtypeList.size();
    }

    /**
     * mAccounts holds the same reference the constructor received, so the caller's list is cleared
     * and refilled here before every row is redrawn.
     */
    public void notifyAccountList(List<TweetAccoutModel> list) {
        mAccounts.clear();
        mAccounts.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * class items view
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View mItemView;
        CircleImageView mProfilePicture;
        BlackTextView mUsername;
        BlackTextView mStreamType;

        ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mProfilePicture = (CircleImageView) mItemView.findViewById(R.id.im_ava);
            mUsername = (BlackTextView) mItemView.findViewById(R.id.stream_acct_name);
            mStreamType = (BlackTextView) mItemView.findViewById(R.id.stream_type);

        }

    }
}
