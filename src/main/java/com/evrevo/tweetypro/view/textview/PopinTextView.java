package com.evrevo.tweetypro.view.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text view for the Poppins text style.
 * The app ships no font file for it, so it keeps the default typeface.
 */
public class PopinTextView extends AppCompatTextView {
    public PopinTextView(Context context) {
        super(context);
    }

    public PopinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
