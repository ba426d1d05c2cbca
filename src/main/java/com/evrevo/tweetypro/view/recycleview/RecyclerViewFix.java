/*
 * Subclasses RecyclerView with the three standard view constructors, each handing straight to the
 * superclass, so it behaves as a plain RecyclerView that layouts can name by this class.
 */
package com.evrevo.tweetypro.view.recycleview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView used by the stream lists and the widget screens' pages.
 */
public class RecyclerViewFix extends RecyclerView {
    public RecyclerViewFix(Context context) {
        super(context);
    }

    public RecyclerViewFix(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewFix(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
