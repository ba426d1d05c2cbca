// Stands in for HeaderViewHolder of the truizlop sectioned recycler view library.
package com.truizlop.sectionedrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Holder of a section header row whose title sits in the TextView with the given id.
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder {

    protected TextView titleText;

    public HeaderViewHolder(View itemView, int titleTextId) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(titleTextId);
    }

    public void render(String title) {
        titleText.setText(title);
    }
}
