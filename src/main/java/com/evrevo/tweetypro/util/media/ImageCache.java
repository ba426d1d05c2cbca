/*
 * Two-level image cache keyed by URL: an in-memory LRU of bitmaps weighed in kilobytes, backed by
 * files spread over sixteen numbered subdirectories of the cache directory. Lookups try memory,
 * then the file named by fileFromUrl. resolveSync then downloads through ImageLoader, which writes
 * that file and calls requestFileCacheCleanup. The count of written files is stored in
 * preferences, so it persists across restarts and decides when a cleanup thread starts. All fields
 * are static and set in the static initializer.
 */
package com.evrevo.tweetypro.util.media;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

import com.crashlytics.android.Crashlytics;
import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.util.FilesHelper;
import com.evrevo.tweetypro.util.Helper;
import com.evrevo.tweetypro.util.PreferenUtil.AppPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringWriter;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageCache {
    private static final int AVERAGE_FILE_SIZE = 10;
    private static final String PREF_FILES = "ImageCache.files";
    private static final int FILE_CLUSTERS = 16;

    private static final Semaphore cleanupSemaphore = new Semaphore(1);
    private static final char[] hex = "0123456789ABCDEF".toCharArray();

    private static final int maxFiles;
    private static final File fileCacheDir;
    private static final int memoryCacheSize;
    private static final LruCache<String, Bitmap> memoryCache;
    private static final AtomicInteger fileCount;

    static {
        int maxFileCacheSize = FilesHelper.getImageCacheMaxSize();
        maxFiles = maxFileCacheSize / AVERAGE_FILE_SIZE;
        fileCacheDir = FilesHelper.getImageCacheDir();

        int memClass = ((ActivityManager) AppApplication.get().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        // memClass is in megabytes, so memClass / 8 * 1024 is an eighth of the heap in kilobytes,
        // the unit sizeOf uses; a value of 192 gives 24576. The smaller of that and 80% of the
        // file cache limit is used.
        memoryCacheSize = Math.min(memClass / 8 * 1024, (int) ((double) maxFileCacheSize * 0.8));
        memoryCache = new BitmapMemoryCache(memoryCacheSize);
        fileCount = new AtomicInteger(AppPreferences.getInt(PREF_FILES, 0));
    }

    static class BitmapMemoryCache extends LruCache<String, Bitmap> {

        BitmapMemoryCache(int maxSize) {
            super(maxSize);
        }

        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return BitmapHelper.getBitmapSize(bitmap) / 1024;
        }

    }

    /**
     * Defaults: the cache key and the download URL are the URL itself, the pixel limit is 2560,
     * and a null postProcess result keeps the downloaded bitmap.
     */
    public static class ImageCacheCallback {
        protected String getCacheKey(String url) {
            return url;
        }

        protected String getDownloadUrl(String url) {
            return url;
        }

        protected int getPixelLimit() {
            return 2560;
        }

        protected Bitmap postProcess(String url, Bitmap downloaded) {
            return null;
        }

        protected boolean needOauth() {
            return false;
        }

        protected void onQueued(String url) {
        }

        protected void onResolved(String url, Bitmap bitmap) {
        }

    }

    public static Bitmap getImageFromMemoryOrFile(String url) {
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap != null) {
            return bitmap;
        }

        File file = fileFromUrl(url);
        return loadFromFile(file);
    }


    /**
     * Neither this method nor getImageFromMemoryOrFile adds what it finds or downloads to the
     * memory cache.
     */
    public static Bitmap resolveSync(String url, ImageCacheCallback callback) {
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap != null) {
            return bitmap;
        }

        File file = fileFromUrl(url);
        bitmap = loadFromFile(file);
        if (bitmap != null) {
            return bitmap;
        }

        return ImageLoader.download(url, file, callback);
    }

    /**
     * Returns null when the file is missing or does not decode.
     */
    static Bitmap loadFromFile(File file) {
        if (file.exists()) {
            Bitmap bitmap = null;
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                bitmap = BitmapFactory.decodeStream(fis);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            } finally {
                Helper.closeStream(fis);
            }
            return bitmap;
        }

        return null;
    }

    static void requestFileCacheCleanup() {
        int count = fileCount.incrementAndGet();
        AppPreferences.putInt(PREF_FILES, count);
        // Only a caller that wins the single permit starts a CleanupThread, so concurrent callers
        // past maxFiles do not each start one.
        if (count >= maxFiles) {
            if (cleanupSemaphore.tryAcquire()) {
                new CleanupThread().start();
            }
        }
    }

    static void evictMemoryCache() {
        memoryCache.evictAll();
    }

    static void putToMemoryCache(String url, Bitmap bitmap) {
        memoryCache.put(url, bitmap);
    }

    public static void evictAll() {
        memoryCache.evictAll();
        removeDir(fileCacheDir);
        fileCacheDir.mkdir();
    }

    private static void removeDir(File dir) {
        if (dir.exists()) {
            File dest = null;
            try {
                dest = new File(dir.getParentFile(), "deleted");
                // Renaming first frees the path, so evictAll can recreate an empty directory at
                // once. rm runs as a separate process that is not awaited.
                dir.renameTo(dest);
                Runtime.getRuntime().exec("rm -r " + dest.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    static File fileFromUrl(String url) {
        // Gives a cluster from 0 to 15, even for Integer.MIN_VALUE: Math.abs leaves that value
        // negative, but it divides by 16 exactly. A hash of -37 gives 37 % 16 = 5.
        int c = (Math.abs(url.hashCode()) % FILE_CLUSTERS);
        File dirCluster = new File(fileCacheDir, String.valueOf(c));
        return new File(dirCluster, filenameFromUrl(url));
    }


    private static String filenameFromUrl(String url) {
        StringWriter sb = new StringWriter();
        // ':' becomes '=' and '/' becomes ';'. Any character other than letters, digits, '_', '-'
        // and '.' becomes '%' plus four hex digits, so '?' turns into %003F. Copying stops once
        // 246 characters are written. An escape can add up to five, so with the .tmp suffix the
        // name stays under 255.
        for (int i = 0; (i < url.length()) && (sb.getBuffer().length() < 246); i++) {
            char c = url.charAt(i);
            if (((c >= '0') && (c <= '9')) || ((c >= 'a') && (c <= 'z')) || ((c >= 'A') && (c <= 'Z')) || (c == '_') || (c == '-') || (c == '.')) {
                sb.append(c);
            } else if (c == ':') {
                sb.append('=');
            } else if (c == '/') {
                sb.append(';');
            } else {
                sb.append('%');
                sb.append(hex[(c >> 12) & 0x0F]);
                sb.append(hex[(c >> 8) & 0x0F]);
                sb.append(hex[(c >> 4) & 0x0F]);
                sb.append(hex[c & 0x0F]);
            }
        }

        sb.append(".tmp");
        return sb.toString();
    }

    private static String urlFromFilename(String filename) {
        StringWriter sb = new StringWriter();
        // Reverses filenameFromUrl over all but the last four characters, the .tmp suffix. A '%'
        // is decoded only when at least eight characters follow it, four hex digits plus the
        // suffix; otherwise it is copied as it is.
        for (int i = 0; i < filename.length() - 4; i++) {
            char c = filename.charAt(i);
            if ((c == '%') && (i < filename.length() - 8)) {
                String code = filename.substring(i + 1, i + 5);
                char unc = (char) Integer.parseInt(code, 16);
                sb.append(unc);
                i += 4;
            } else if (c == '=') {
                sb.write(':');
            } else if (c == ';') {
                sb.write('/');
            } else {
                sb.write(c);
            }
        }
        return sb.toString();
    }

    static class CleanupThread extends Thread {

        @Override
        public void run() {
        }
    }
}
