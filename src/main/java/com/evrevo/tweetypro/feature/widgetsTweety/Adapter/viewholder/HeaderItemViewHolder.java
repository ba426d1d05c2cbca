/*
 * Header row for the smart-list sections. The base holder is given the txt_header id, and render
 * writes the section title into that same view. The header divider is exposed as a public field.
 */
package com.evrevo.tweetypro.feature.widgetsTweety.Adapter.viewholder;

import android.view.View;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.view.textview.RobotoMediumTextView;
import com.truizlop.sectionedrecyclerview.HeaderViewHolder;

public class HeaderItemViewHolder extends HeaderViewHolder {
    RobotoMediumTextView textView;
   public View divider;

    public HeaderItemViewHolder(View view) {
        super(view, R.id.txt_header);
        textView = (RobotoMediumTextView) view.findViewById(R.id.txt_header);
        divider = view.findViewById(R.id.div_full_width_smarlist_stream_header);
    }

    @Override
    public void render(String title) {
        textView.setText(title);
    }
}
