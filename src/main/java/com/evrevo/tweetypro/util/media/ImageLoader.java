/*
 * Fetches an image into the file cache and optionally transforms it, either synchronously through
 * download or on a pool thread through LoaderTask. LoaderTask reads the file derived from the
 * callback's cache key and downloads when that yields nothing. It then puts any bitmap into the
 * memory cache under the same key and hands the result, null on failure, to onResolved.
 */
package com.evrevo.tweetypro.util.media;

import android.graphics.Bitmap;

import com.crashlytics.android.Crashlytics;
import com.evrevo.tweetypro.util.Helper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageLoader {

    static Bitmap download(String url, File targetFile, ImageCache.ImageCacheCallback callback) {
        FileOutputStream fos = null;
        Bitmap bitmap = null;
        try {
            File dir = targetFile.getParentFile();
            // Creates the cluster directory chosen by ImageCache.fileFromUrl, since the download
            // writes straight into targetFile.
            if (dir != null && !dir.exists()) {
                //noinspection ResultOfMethodCallIgnored
                dir.mkdirs();
            }

            BitmapHelper.DownloadResult result = BitmapHelper.download(callback.getDownloadUrl(url), targetFile, callback.getPixelLimit());
            if (result == null || result.bitmap == null) {
                return null;
            }

            bitmap = result.bitmap;
            Bitmap processed = callback.postProcess(url, bitmap);
            if (processed != null) {
                // The downloaded bitmap is recycled once postProcess supplies a replacement, so
                // callers receive only the processed one.
                bitmap.recycle();
                bitmap = processed;
            }

            // rewrite the cached file when the stored image differs from the downloaded one
            if (result.scale > 1 || processed != null) {
                fos = new FileOutputStream(targetFile);
                // PNG is lossless and ignores the quality value, so the file holds the same pixels
                // as the bitmap returned here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
                fos = null;
            }

            ImageCache.requestFileCacheCleanup();
        } catch (IOException ex) {
            ex.printStackTrace();
            bitmap = null;
        } finally {
            Helper.closeStream(fos);
        }

        return bitmap;
    }

    private static class LoaderTask extends UrlLoaderPool.UrlLoaderPoolTask<Bitmap> {
        private final ImageCache.ImageCacheCallback callback;

        protected LoaderTask(String url, ImageCache.ImageCacheCallback callback) {
            super(url);
            this.callback = callback;
        }

        @Override
        protected Bitmap doInBackground() {
            Bitmap bitmap = null;
            try {
                File file = ImageCache.fileFromUrl(callback.getCacheKey(getUrl()));
                bitmap = ImageCache.loadFromFile(file);
                if (bitmap == null) {
                    bitmap = download(getUrl(), file, callback);
                }
                if (bitmap != null) {
                    ImageCache.putToMemoryCache(callback.getCacheKey(getUrl()), bitmap);
                }
            } catch (OutOfMemoryError ex) {
                // On out-of-memory the whole memory cache is cleared and null is returned; other
                // failures are logged with the URL.
                ImageCache.evictMemoryCache();
                ex.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.log("url=" + getUrl());
                Crashlytics.logException(e);
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            callback.onResolved(getUrl(), result);
        }
    }
}
