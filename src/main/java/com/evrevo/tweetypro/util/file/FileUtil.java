/*
 * Classifies files by a MIME type guessed from their names, and deletes a file only after the user
 * confirms in a dialog.
 */
package com.evrevo.tweetypro.util.file;

import android.support.v7.app.AppCompatActivity;

import com.evrevo.tweetypro.dialog.ConfirmDialogFragment;
import com.evrevo.tweetypro.dialog.ConfirmDialogListener;

import java.io.File;
import java.net.URLConnection;

public class FileUtil {
    public static boolean isImageFile(File file) {
        if (file == null) return false;
        // The guess uses only the file name's extension, not its contents: photo.jpg gives
        // image/jpeg and passes, while a name with no known extension gives null and fails.
        String type = URLConnection.guessContentTypeFromName(file.getAbsolutePath());
        return type != null && type.startsWith("image");
    }

    public static boolean isVideoFile(File file) {
        if (file == null) return false;
        String type = URLConnection.guessContentTypeFromName(file.getAbsolutePath());
        return type != null && type.startsWith("video");
    }

    public static void deleteFile(final AppCompatActivity activity,
                                  final File file, final ConfirmDialogListener listener) {
        // With no file or no activity, nothing is shown and the listener is never called.
        if (file == null) return;
        if (activity == null) return;

        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance("Delete this?",
                new ConfirmDialogListener() {
                    @Override
                    public void onActionRight() {
                        // The file is deleted before the caller's listener is notified; choosing
                        // the left action leaves the file in place.
                        file.delete();
                        listener.onActionRight();
                    }

                    @Override
                    public void onActionLeft() {
                        listener.onActionLeft();
                    }
                });
        dialog.show(activity.getSupportFragmentManager(), "");
    }
}
