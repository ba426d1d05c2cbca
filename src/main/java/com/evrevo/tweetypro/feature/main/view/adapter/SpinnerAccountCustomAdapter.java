/*
 * Adapts a list of account models for a spinner and adds one trailing row that holds a fixed
 * add-account label. getView draws the closed spinner with white text. The open list reuses those
 * rows and restyles them in black with padding. notifyDataSetChanged(List) replaces the whole
 * list, and the spinner then asks for counts and rows again.
 */
package com.evrevo.tweetypro.feature.main.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.model.TweetAccoutModel;

import java.util.List;

public class SpinnerAccountCustomAdapter extends BaseAdapter {
    private Context mContext;
    private List<TweetAccoutModel> mAcctList;
    private int selectedItem = -1;
    /**
     * A placeholder model that only carries the label for the last row; it is never stored in
     * mAcctList.
     */
    TweetAccoutModel mAddAccountItem = new TweetAccoutModel();

    public SpinnerAccountCustomAdapter(List<TweetAccoutModel> lst, Context context) {
        mAddAccountItem.setUser_name("Add existing account");
        mAcctList = lst;
        mContext = context;
    }

    /**
     * With a null list there are no rows at all, not even the add row. For example, two accounts
     * give 3 rows, at indices 0 and 1 plus the add row at 2.
     */
    @Override
    public int getCount() {
        // One extra row for the "add account" entry
        if (mAcctList == null)
            return 0;
        else
            return mAcctList.size() + 1;
    }

    /**
     * Returns null for every position, so callers use getItems instead.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }
    
    /**
     * Valid only for positions below the list size; the add-row index equals the size and would
     * throw IndexOutOfBoundsException.
     */
    public TweetAccoutModel getItems(int i) {
        return mAcctList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int i, View view, ViewGroup parent) {
        // A new row is inflated on every call, and the recycled view argument is not reused.
        View spinView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_spinner_items, null);
        TextView txtRes = spinView.findViewById(R.id.spinner_text);
        // An index equal to the list size is the trailing add row. For example, with 2 accounts i
        // == 2 shows the label at 16sp, while 0 and 1 show "name (Twitter)" at 18sp.
        if (i == mAcctList.size()) {
            txtRes.setText(mAddAccountItem.getUser_name());
            txtRes.setTextColor(mContext.getResources().getColor(R.color.white));
            txtRes.setTextSize(16);
            txtRes.setPadding(0, 0, 0, 0);
        } else {
            txtRes.setText(mAcctList.get(i).getUser_name() + " " + "(Twitter)");
            txtRes.setTextColor(mContext.getResources().getColor(R.color.white));
            txtRes.setTextSize(18);
            txtRes.setPadding(0, 0, 0, 0);
        }

        return spinView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // BaseAdapter's default drop-down view comes from getView, so the open list gets the same
        // inflated rows, and only their style is overridden here.
        TextView textView = (TextView) super.getDropDownView(position, convertView, parent);
        // Black for the open list.
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(14);
        textView.setPadding(25, 25, 25, 25);
        return textView;
    }

    /**
     * Swaps the list reference and then triggers the base notify, so a null list collapses the
     * spinner to zero rows.
     */
    public void notifyDataSetChanged(List<TweetAccoutModel> AcctList) {
        mAcctList = AcctList;
        super.notifyDataSetChanged();
    }
}
