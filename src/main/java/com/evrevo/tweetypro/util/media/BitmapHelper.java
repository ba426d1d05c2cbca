/*
 * Bitmap utilities for rounding corners, center-cropping to a square, measuring memory use, and
 * downloading an image to a file and decoding it at reduced size. download streams the response
 * body into the given file, reads only the image bounds, picks a power-of-two sample size with
 * getScale, then decodes the file again at that size. The file stays on disk only when that decode
 * produced a bitmap. The other methods work only on the bitmaps passed in.
 */
package com.evrevo.tweetypro.util.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;

import com.crashlytics.android.Crashlytics;
import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.util.Helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapHelper {
    public static final int SOURCE_MENTIONS = 200;

    /**
     * Returns null when original is null, has a zero dimension, or allocation runs out of memory;
     * otherwise returns a new ARGB_8888 bitmap of the same size.
     */
    public static Bitmap getRoundedBitmap(Bitmap original, float radius) {
        Bitmap bitMap = null;
        if (original != null && original.getWidth() > 0 && original.getHeight() > 0) {
            try {
                bitMap = Bitmap.createBitmap(original.getWidth(),
                        original.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitMap);

                final Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setColor(AppApplication.get().getResources().getColor(R.color.colorPrimary));
                final Rect rect = new Rect(0, 0, original.getWidth(), original.getHeight());
                final RectF rectF = new RectF(rect);

                // The rounded rectangle is drawn first as a mask. With SRC_IN the source bitmap is
                // kept only where this shape has alpha, so the corners stay transparent and the
                // fill color is covered by the source.
                canvas.drawRoundRect(rectF, radius, radius, paint);

                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(original, rect, rect, paint);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                bitMap = null;
            }
        }
        return bitMap;
    }

    public static class DownloadResult {
        public final Bitmap bitmap;
        /**
         * The inSampleSize used for decoding; it is 1 when the image was not reduced.
         */
        public final int scale;

        public DownloadResult(Bitmap bitmap, int scale) {
            this.bitmap = bitmap;
            this.scale = scale;
        }
    }

    /**
     * Returns null for a non-200 response, undecodable data or any error. The written file is
     * deleted when it does not decode as an image or an error cut the download or decoding short.
     */
    public static DownloadResult download(String url, File file, int pixelLimit) throws IOException {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(url).openConnection();
            c.setReadTimeout(4000);
            c.setConnectTimeout(4000);

            // c is reassigned to the returned connection, and the response code, stream and
            // disconnect below all use that object.
            c = Helper.followSecureRedirect(c);

            if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {
                copyStream(c.getInputStream(), new FileOutputStream(file));

                BitmapFactory.Options options = getBitmapOptions(file);

                // A bounds-only decode leaves outWidth and outHeight at -1 when the data is not a
                // recognizable image, which leads to the delete below.
                if (options.outWidth > 0 && options.outHeight > 0) {
                    int scale = getScale(options, pixelLimit);
                    // A fresh Options object is needed because the bounds-only flag set in
                    // getBitmapOptions would make this decode return no bitmap.
                    options = new BitmapFactory.Options();
                    options.inSampleSize = scale;
                    InputStream is = new FileInputStream(file);
                    Bitmap bitmap;
                    try {
                        bitmap = BitmapFactory.decodeStream(is, null, options);
                    } finally {
                        is.close();
                    }
                    if (bitmap != null) {
                        return new DownloadResult(bitmap, scale);
                    }
                }

                file.delete();
            }
        } catch (Throwable e) {
            // any failure is reported as a null result, and a partial file is not kept as cached
            file.delete();
        } finally {
            if (c != null) {
                c.disconnect();
            }
        }

        return null;
    }

    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] b = new byte[1024];
        int read;
        try {
            while ((read = in.read(b)) != -1) {
                out.write(b, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    private static BitmapFactory.Options getBitmapOptions(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream is = new FileInputStream(file);
        BitmapFactory.decodeStream(is, null, options);
        is.close();
        return options;
    }

    private static int getScale(BitmapFactory.Options options, int pixelLimit) {
        int scale = 1;
        // Doubles the sample size while halving again would still leave the longest side above
        // pixelLimit, so the result can be up to twice the limit. Example with a limit of 2560:
        // for a 6000 px side, 6000/2 = 3000 > 2560, so scale becomes 2. Then 6000/4 = 1500 is not
        // above the limit, so 2 is returned and the decode is about 3000 px.
        while (Math.max(options.outWidth, options.outHeight) / (scale * 2) > pixelLimit) {
            scale *= 2;
        }
        return scale;
    }

    public static int getBitmapSize(Bitmap bitmap) {
        // From KitKat on, the allocation size is used because a reused bitmap's buffer can be
        // larger than its current pixel data.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        }
        return bitmap.getByteCount();
    }

    public static Bitmap getSquaredBitmap(Bitmap bitmap) {
        // A square or null input is returned as the same object, not as a copy.
        if (bitmap == null || bitmap.getWidth() == bitmap.getHeight()) {
            return bitmap;
        }

        final int minValue = Math.min(bitmap.getWidth(), bitmap.getHeight());

        // Center crop: for 300x200 the side is 200, srcLeft is (300 - 200) / 2 = 50 and srcTop is
        // 0.
        int srcLeft = minValue == bitmap.getWidth() ? 0 : (bitmap.getWidth() - minValue) / 2;
        int srcTop = minValue == bitmap.getHeight() ? 0 : (bitmap.getHeight() - minValue) / 2;

        return Bitmap.createBitmap(bitmap, srcLeft, srcTop, minValue, minValue);
    }
}
