// Stands in for UniversalMediaController of the universalvideoview library.
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container for the playback controls laid over a UniversalVideoView. The app only places it in
 * its layout, so it adds nothing to FrameLayout.
 */
public class UniversalMediaController extends FrameLayout {

    public UniversalMediaController(Context context) {
        super(context);
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
