package com.evrevo.tweetypro.view.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text view in the app's Black text style.
 * The app ships no font file for it, so it keeps the default typeface.
 */
public class BlackTextView extends AppCompatTextView {
    public BlackTextView(Context context) {
        super(context);
    }

    public BlackTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlackTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
