/*
 * Holds the title view of a section header row, so AccountAdapterSectionRecycler can write the "@"
 * account name and theme color into it.
 */
package com.evrevo.tweetypro.feature.widgetsTweety.Adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.view.textview.RobotoMediumTextView;

public class SectionViewHolder extends RecyclerView.ViewHolder {

    public RobotoMediumTextView name;

    public SectionViewHolder(View itemView) {
        super(itemView);
        name = (RobotoMediumTextView)itemView.findViewById(R.id.section);
    }
}
