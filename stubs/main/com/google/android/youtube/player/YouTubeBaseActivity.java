// Stands in for YouTubeBaseActivity of the YouTube Android Player API.
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Activity base for screens that host a player. The app plays its clips in a VideoView and uses
 * no player view, so nothing is added to Activity.
 */
public class YouTubeBaseActivity extends Activity {
}
