/*
 * Picks the storage directories used for files, cache, temp data, images and saved images. Shared
 * external storage is preferred when its state is MEDIA_MOUNTED. Otherwise the code falls back
 * first to a fixed folder under the external storage root, and then to the application's internal
 * directories. The lookups run again on every call, so the result can change as storage is mounted
 * or unmounted.
 */
package com.evrevo.tweetypro.util;

import android.os.Environment;

import com.crashlytics.android.Crashlytics;
import com.evrevo.tweetypro.AppApplication;

import java.io.File;
import java.io.IOException;

public class FilesHelper {
	/**
	 * Returns null when the folder is missing and mkdirs fails. Callers check for this and then
	 * move on to the next fallback.
	 */
	private static File getExternalTweetcasterDir() {

		File dir = new File(Environment.getExternalStorageDirectory(),
				"Handmark/Tweetcaster");
		if (!dir.exists()) {
			if (!dir.mkdirs())
				return null;
		}
		return dir;
	}

	/**
	 * A null or non-mounted state skips external storage entirely, and the internal files
	 * directory is returned.
	 */
	private static File getFilesDir() {
		String state = null;
		try {
			state = Environment.getExternalStorageState();
		} catch (NullPointerException e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
		if (state != null && state.equals(Environment.MEDIA_MOUNTED)) {
			File dir = null;
			try {
				dir = AppApplication.get().getExternalFilesDir(null);
			} catch (NullPointerException e) {
				e.printStackTrace();
				Crashlytics.logException(e);
			}
			// getExternalFilesDir can return null even while storage is mounted, and in that case
			// the fixed external folder is tried next.
			if (dir == null)
				dir = getExternalTweetcasterDir();
			if (dir != null)
				return dir;
		}
		return AppApplication.get().getFilesDir();
	}

	private static File getCacheDir() {

		String state = null;
		try {
			state = Environment.getExternalStorageState();
		} catch (NullPointerException e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
		if (state != null && state.equals(Environment.MEDIA_MOUNTED)) {
			File dir = null;
			try {
				dir = AppApplication.get().getExternalCacheDir();
			} catch (NullPointerException e) {
				e.printStackTrace();
				Crashlytics.logException(e);
			}
			if (dir == null)
				dir = getExternalTweetcasterDir();
			if (dir != null)
				return dir;
		}
		return AppApplication.get().getCacheDir();
	}

	/**
	 * Creates only the last path segment with mkdir, so parentDir must already exist. An existing
	 * directory is returned as it is, with no new .nomedia file added.
	 */
	private static File getDir(File parentDir, String name) {
		File dir = new File(parentDir, name);
		if (dir.exists()) {
			return dir;
		}
		if (!dir.mkdir()) {
			return null;
		}
		try {
			// If creating the .nomedia marker fails, the error is only printed, and the new
			// directory is still returned.
			new File(dir, ".nomedia").createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return dir;
	}

	/**
	 * Unlike the other getters, this has no internal fallback: it returns null when storage is not
	 * mounted or the folder cannot be created.
	 */
	public static File getSavedImagesDir() {
		String state = null;
		try {
			state = Environment.getExternalStorageState();
		} catch (NullPointerException e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
		if (state != null && state.equals(Environment.MEDIA_MOUNTED)) {
			File dir = new File(Environment.getExternalStorageDirectory(),
					"TweetCaster");

			if (!dir.exists()) {
				if (!dir.mkdirs())
					return null;
			}
			return dir;
		}
		return null;
	}

	public static File getTempDir() {
		File dir = getDir(FilesHelper.getCacheDir(), "temp");
		// getCacheDir is evaluated again here, so on failure the fallback is the cache root as it
		// stands now, not a temp subfolder.
		return dir == null ? FilesHelper.getCacheDir() : dir;
	}

	public static File getImageCacheDir() {
		File dir = getDir(FilesHelper.getCacheDir(), "image-cache");
		return dir == null ? FilesHelper.getCacheDir() : dir;
	}

	public static int getImageCacheMaxSize() {
		// The limit is 3072 when the cache falls back to internal storage and 40960 when it lies
		// on external storage. The choice is made by comparing the resolved cache directory with
		// the internal one.
		return FilesHelper.getCacheDir().equals(AppApplication.get().getCacheDir()) ? 3 * 1024 : 40 * 1024;
	}

}
