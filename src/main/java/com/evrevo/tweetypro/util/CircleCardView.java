/*
 * A RelativeLayout that reports a square size based on the width it is offered.
 */
package com.evrevo.tweetypro.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CircleCardView extends RelativeLayout {

	public CircleCardView(Context context) {
		super(context);
	}

	public CircleCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// Width spec is used for both dimensions to keep the view square
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// For example, a parent that offers 300 wide and 500 tall gets a 300 by 300 measurement,
		// because the height spec is ignored.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
