/*
 * Lists each account's smart lists in sections: one header per account, titled "@" plus the user
 * name, followed by that account's lists. mAccounts and mListSmartList are parallel, so the lists
 * at index i belong to the account at index i, and the second list needs at least as many entries
 * as the first. Each bound row renders its list, wires its tap and checkbox to the
 * SmartListClickListener, and marks the end of its section with a full-width divider.
 */
package com.evrevo.tweetypro.feature.widgetsTweety.Adapter;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.feature.widgetsTweety.Adapter.viewholder.HeaderItemViewHolder;
import com.evrevo.tweetypro.feature.widgetsTweety.Adapter.viewholder.SmartListItemViewHolder;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.util.PreferenUtil.PreferenUtil;
import com.truizlop.sectionedrecyclerview.HeaderViewHolder;
import com.truizlop.sectionedrecyclerview.SimpleSectionedAdapter;

import java.util.List;

public class SmartListSectionAdapter extends SimpleSectionedAdapter<SmartListItemViewHolder> {
    private final List<TweetAccoutModel> mAccounts;
    private final List<List<SmartListModel>> mListSmartList;
    private SmartListClickListener mListener;

    public SmartListSectionAdapter(List<TweetAccoutModel> accountList, List<List<SmartListModel>> listSmartList, SmartListClickListener listener) {
        this.mAccounts = accountList;
        this.mListSmartList = listSmartList;
        this.mListener = listener;
    }

    @Override
    protected String getSectionHeaderTitle(int section) {
         return "@"+mAccounts.get(section).getUser_name();
    }

    @Override
    protected int getSectionCount() {
        // The section count follows the account list, and getItemCountForSection indexes
        // mListSmartList with the same section number.
        return mAccounts.size();
    }

    @Override
    protected HeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_smartlist_section, parent, false);
        return new HeaderItemViewHolder(headerView);
    }

    @Override
    protected int getItemCountForSection(int section) {
        return mListSmartList.get(section).size();
    }

    @Override
    protected SmartListItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_smart_list_select, parent, false);
        return new SmartListItemViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onBindItemViewHolder(SmartListItemViewHolder viewHolder, int section, int position) {

        SmartListModel model = mListSmartList.get(section).get(position);

        // This is the last row of a section: with four lists, position 3 gets the full-width
        // divider and positions 0 to 2 get the inset one. Both views are set in either branch
        // because holders are reused across positions.
        if (position == mListSmartList.get(section).size()-1){
            viewHolder.divider_without_margin.setVisibility(View.VISIBLE);
            viewHolder.divider.setVisibility(View.GONE);

            // Night mode picks the dark divider drawable and day mode the day drawable.
            // setBackground(Drawable) is why this method requires JELLY_BEAN.
            if (PreferenUtil.getInstant(AppApplication.get()).checkEnableNightMode()){
                viewHolder.divider_without_margin.setBackground(AppApplication.get().getResources().getDrawable(R.drawable.divider));
            }else {
                viewHolder.divider_without_margin.setBackground(AppApplication.get().getResources().getDrawable(R.drawable.divider_day_mode));

            }
        } else {
            viewHolder.divider_without_margin.setVisibility(View.GONE);
            viewHolder.divider.setVisibility(View.VISIBLE);
        }



        // Both calls receive this section's account, so callbacks can report which account owns
        // the list.
        viewHolder.render(model,mAccounts.get(section));
        viewHolder.listenter(mListener,mAccounts.get(section),model,section,position);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderViewHolder headerViewHolder, int section) {
        // Uses the same "@" title that getSectionHeaderTitle builds.
        headerViewHolder.render(getSectionHeaderTitle(section));
    }
}
