/*
 * Shows an indeterminate spinner over an Activity window and hides it again.
 */
package com.evrevo.tweetypro.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class ProgressBarHandler{
	private ProgressBar mProgressBar;
	private Context mContext;
	
	/**
	 * The context must be an Activity, because the cast fails for any other kind. Each new
	 * instance attaches one more overlay to the window, and that overlay stays in the view tree.
	 */
	public ProgressBarHandler(Context context) {
		mContext = context;
		ViewGroup rootView = (ViewGroup) ((Activity)mContext).findViewById(android.R.id.content).getRootView();
		mProgressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleLarge);
		mProgressBar.setIndeterminate(true);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		
		RelativeLayout layout = new RelativeLayout(mContext);
		layout.setGravity(Gravity.CENTER);
		// The spinner is 100 by 100 pixels and is centered by the full-size RelativeLayout around
		// it.
		layout.addView(mProgressBar, 100, 100);
		rootView.addView(layout,params);

		 // Hidden right after it is attached, so the spinner starts invisible until show is
		 // called.
		 hide();
	}
	
	public void show() {
		// A disabled spinner stays hidden on show, but hide works whether or not it is enabled.
		if (mProgressBar.isEnabled()){
		    mProgressBar.setVisibility(View.VISIBLE);
		}
	}
	
	public void hide() {
		mProgressBar.setVisibility(View.INVISIBLE);
	}
}
