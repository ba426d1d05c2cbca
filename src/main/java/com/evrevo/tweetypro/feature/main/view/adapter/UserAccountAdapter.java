/*
 * Binds account models to RecyclerView rows that show an avatar, a display name and an @-prefixed
 * user name. The avatar URL comes from TweetUtil and is loaded through UILUtils. A tap on a row
 * reports that row's account and position to the UserAccountListListener passed in. Long presses
 * are left unconsumed. The adapter keeps the list reference it was given and has no method to
 * replace it.
 */
package com.evrevo.tweetypro.feature.main.view.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.util.Image.UILUtils;
import com.evrevo.tweetypro.util.TwitterUtil.TweetUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserAccountAdapter extends RecyclerView.Adapter<UserAccountAdapter.ViewHolder> {
    /**
     * Used as given; the adapter makes no copy, so outside changes to this list need an adapter
     * notify before they show up.
     */
    private List<TweetAccoutModel> mListTweetAccountModel;
    private UserAccountListListener mClickListener;

    public UserAccountAdapter(List<TweetAccoutModel> listTweetAccountModel,UserAccountListListener listener){
        mListTweetAccountModel = listTweetAccountModel;
        mClickListener = listener;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflating with the parent and false applies the parent's layout params without attaching
        // the view, which is what RecyclerView expects from onCreateViewHolder.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_account_drawer,viewGroup,false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder,@SuppressLint("RecyclerView") final int position) {
        // Both the account and the position are captured at bind time. The listener receives those
        // values, even if rows move later without this row being bound again.
        final TweetAccoutModel account = mListTweetAccountModel.get(position);
        UILUtils.displayProfileImagesUrl(viewHolder.avatarView, TweetUtil.getAccountPrfieImg(account));
        viewHolder.mainNameView.setText(account.getName());
        // A user name such as "name" is shown as "@name".
        viewHolder.userNameView.setText("@"+account.getUser_name());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.OnItemClick(account,position);
            }
        });

        // Returning false leaves the long press unconsumed, so it falls through to default
        // handling.
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });


    }


    @Override
    public int getItemCount() {
        return mListTweetAccountModel.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so each bind avoids findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        CircleImageView avatarView;
        TextView userNameView,mainNameView;
        View ItemView;

        public ViewHolder(View itemView) {
            super(itemView);
            ItemView = itemView;
            userNameView = itemView.findViewById(R.id.txt_user_name);
            mainNameView = itemView.findViewById(R.id.txt_main_name);
            avatarView = itemView.findViewById(R.id.im_ava);

        }
    }
}
