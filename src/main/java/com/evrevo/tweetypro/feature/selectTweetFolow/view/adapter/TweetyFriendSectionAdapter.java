/*
 * Shows friends in two sections of a sectioned RecyclerView: section 0 holds the chosen friends
 * and section 1 holds the rest. Rows can be dragged within a section or between them. Taps,
 * unfollow taps and drag starts go out through the UserTweetClickListener. onLoadmore calls the
 * LoadmoreListener once, then waits until setIsLoading(false) re-arms it. onItemMove uses
 * getSection to turn flat adapter positions into a section and list index. It then reorders the
 * models, or moves one between the two lists, and writes each move into or out of the chosen
 * section through the application's DAO. The lists are kept by reference, so the caller sees the
 * changes made here.
 */
package com.evrevo.tweetypro.feature.selectTweetFolow.view.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.selectTweetFolow.view.listener.LoadmoreListener;
import com.evrevo.tweetypro.feature.selectTweetFolow.view.listener.UserTweetClickListener;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.TweetFriendModel;
import com.evrevo.tweetypro.util.Image.UILUtils;
import com.evrevo.tweetypro.view.textview.PopinTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Collections;
import java.util.List;

public class TweetyFriendSectionAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

    /**
     * Section numbers as the sectioned base class passes them; the chosen section is 0 and so
     * comes first.
     */
    public static final int SECTION_FRIEND = 1;
    public static final int SECTION_FRIEND_SELECTED = 0;

    private List<TweetFriendModel> mTweetModels;
    private List<TweetFriendModel> mTweetModelSelected;
    /**
     * Returned by getSection for header positions, distinct from both section numbers.
     */
    private static final int SECTION_HEADER = 2;
    private Context mContext;
    private UserTweetClickListener mClickListener;
    private LoadmoreListener mLoadMoreListener;
    /**
     * Set when a load-more is requested and cleared only by setIsLoading, so a burst of scroll
     * events asks once.
     */
    private boolean isLoading = false;
    /**
     * How many rows before the end the last visible row may be when more friends are requested.
     */
    private int visibleThreshold = 20;
    /**
     * Owner id stamped on a friend when it is dragged into the chosen section; must be non-null by
     * then.
     */
    private TweetAccoutModel mCurrentUser = null;

    public TweetyFriendSectionAdapter(Context mContext, List<TweetFriendModel> mTweetModels, List<TweetFriendModel> mTweetModelSelected,
                                      TweetAccoutModel user,
                                      UserTweetClickListener listener,
                                      LoadmoreListener loadmoreListener) {
        this.mTweetModels = mTweetModels;
        this.mTweetModelSelected = mTweetModelSelected;
        this.mClickListener = listener;
        this.mLoadMoreListener = loadmoreListener;
        this.mContext = mContext;
        this.mCurrentUser = user;
    }

    /**
     * Swipe removal does nothing here.
     */
    @Override
    public void onItemDismiss(int position) {

    }

    @Override public int getSectionCount() {
        return 2;
    }

    @Override
    public int getItemCount(int section) {
        // Any section number other than 0 counts as the friends section.
        if (section == SECTION_FRIEND_SELECTED) {
            return mTweetModelSelected.size();
        }
        return mTweetModels.size();
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        if (holder instanceof HeaderViewHolder) {
            if (section == SECTION_FRIEND_SELECTED) {
                ((HeaderViewHolder) holder).txtTitleHeader.setText(mContext.getString(R.string.show_tweets_from));
            }
            else {
                ((HeaderViewHolder) holder).txtTitleHeader.setText(mContext.getString(R.string.friends));
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int section, final int p, int absolutePosition) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            final TweetFriendModel model;
            // p indexes the section's own list, not the adapter position.
            if (section == SECTION_FRIEND_SELECTED) {
                model = mTweetModelSelected.get(p);
            }
            else {
                model = mTweetModels.get(p);
            }

            itemHolder.mTextViewName.setText(model.getName());
            itemHolder.mTextViewUserName.setText(model.getScreenName());

            UILUtils.displayCategoryImage(model.getProfileImageUrl(), itemHolder.mImAvatar);

            itemHolder.mCardUnfollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click listeners capture p and section at bind time, so a dragged row is
                    // bound again when the drag ends (SimpleItemTouchHelperCallback.clearView).
                    mClickListener.onItemUnFollowClick(model, p, section);
                }
            });

            itemHolder.mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        mClickListener.onItemClick(model, p, section);
                }
            });
            // A long press on the drag handle starts a drag through the listener; returning false
            // leaves the long press unconsumed.
            itemHolder.mImDrag.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    mClickListener.onDragItem(holder);
                    return false;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts are inflated on every call and only the one matching viewType is kept.
        // VIEW_TYPE_HEADER comes from the base class, and any other type gets an item row.
        View headerFriend = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_header_tweet, parent, false);

        View itemFriend = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_tweet, parent, false);

        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_TYPE_HEADER) {
            viewHolder = new HeaderViewHolder(headerFriend);
        }
        else {
            viewHolder = new ItemViewHolder(itemFriend);
        }

        return viewHolder;
    }

    public void onLoadmore(LinearLayoutManager layoutManager) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        // Example: with 50 rows and row 30 last visible, 50 <= 30 + 20 asks for more; with row 29
        // last visible, nothing is asked yet.
        if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
            isLoading = true;
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore();
            }
        }
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    /**
     * Maps a flat position to a section. It takes the chosen header at 0, chosen rows at 1..n, the
     * friends header at n+1 and friends from n+2. With 3 chosen, positions 1-3 are chosen, 4 is a
     * header and 5 onward are friends. With none chosen, sizeSection is -1, so no position is
     * chosen, 0 is a header and every position from 1 is a friend.
     */
    private int getSection(int position) {

        int sizeSection;
        if (mTweetModelSelected.size() == 0) {
            sizeSection = -1;
        }
        else {
            sizeSection = mTweetModelSelected.size();
        }
        if (position > 0 && position <= sizeSection) {
            return SECTION_FRIEND_SELECTED;
        }
        if (position > sizeSection + 1) {
            return SECTION_FRIEND;
        }

        return SECTION_HEADER;
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        PopinTextView mTextViewName;
        PopinTextView mTextViewUserName;
        CircleImageView mImAvatar;
        View mItemView;
        CardView mCardUnfollow;
        ImageView mImDrag;

        ItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTextViewName = (PopinTextView) itemView.findViewById(R.id.txt_name);
            mTextViewUserName = (PopinTextView) itemView.findViewById(R.id.txt_user_name);
            mImAvatar = (CircleImageView) itemView.findViewById(R.id.im_ava);
            mCardUnfollow = (CardView) itemView.findViewById(R.id.card_unfollow);
            mImDrag = (ImageView) itemView.findViewById(R.id.im_drag);
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        PopinTextView txtTitleHeader;

        HeaderViewHolder(View itemView) {
            super(itemView);
            txtTitleHeader = (PopinTextView) itemView.findViewById(R.id.txt_header);
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {

        int sectionFrom = getSection(fromPosition);
        int sectionTo = getSection(toPosition);

        // A move inside one section swaps two entries of its list; a move between two header
        // positions only notifies.
        if (sectionFrom == sectionTo) {
            if (sectionFrom == SECTION_FRIEND) {
                int sizeSection;
                if (mTweetModelSelected.size() == 0) {
                    sizeSection = -1;
                }
                else {
                    sizeSection = mTweetModelSelected.size();
                }
                // The friend index is the position minus the chosen count minus 2. With 3 chosen,
                // position 6 is mTweetModels index 1. With none chosen, the -1 makes position 1
                // index 0.
                Collections.swap(mTweetModels, fromPosition - sizeSection - 2, toPosition - sizeSection - 2);
            }
            else if (sectionFrom == SECTION_FRIEND_SELECTED) {
                // Chosen rows start at position 1, right after their header.
                Collections.swap(mTweetModelSelected, fromPosition - 1, toPosition - 1);
            }

            notifyItemMoved(fromPosition, toPosition);
        }
        else {
            // Dropping a friend anywhere outside its section, a header included, makes it chosen.
            // It gets the owner id, is saved through the DAO, is appended to the end of the chosen
            // list and leaves the friends list.
            if (sectionFrom == SECTION_FRIEND) {
                int sizeSection;
                if (mTweetModelSelected.size() == 0) {
                    sizeSection = -1;
                }
                else {
                    sizeSection = mTweetModelSelected.size();
                }

                TweetFriendModel model = mTweetModels.get(fromPosition - sizeSection - 2);
                model.setAccount_id(mCurrentUser.getId());
                AppApplication.get().mUserTweetDAO.addFriendTweet(model);
                mTweetModelSelected.add(model);
                mTweetModels.remove(fromPosition - sizeSection - 2);
                notifyItemMoved(fromPosition, toPosition);
                // The first chosen friend brings the chosen section's header in at the top.
                if (mTweetModelSelected.size() == 1) notifyItemInserted(0);
            }
            else if (sectionFrom == SECTION_FRIEND_SELECTED && fromPosition < toPosition) {
                AppApplication.get().mUserTweetDAO.deleteFriendTweet(mTweetModelSelected.get(fromPosition - 1));
                mTweetModels.add(0, mTweetModelSelected.get(fromPosition - 1));
                mTweetModelSelected.remove(fromPosition - 1);
                notifyItemMoved(fromPosition, toPosition);
                // The last chosen friend takes the chosen section's header with it.
                if (mTweetModelSelected.isEmpty()) notifyItemRemoved(0);
            }

        }
    }

    /**
     * The parameters are unused; this redraws everything from the lists kept at construction.
     */
    public void notifyFriend(List<TweetFriendModel> mTweetModels, List<TweetFriendModel> mTweetModelSelected) {
        notifyDataSetChanged();
    }

}
