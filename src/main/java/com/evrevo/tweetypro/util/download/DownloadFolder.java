package com.evrevo.tweetypro.util.download;

import android.content.Context;
import android.os.Environment;

import com.evrevo.tweetypro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The folder DownloadingTask saves into, <external storage>/<app name>, and the files in it.
 */
public class DownloadFolder {

    public static File getFolder(Context context) {
        return new File(Environment.getExternalStorageDirectory() + "/"
                + context.getString(R.string.app_name));
    }

    /**
     * The plain files of the folder, newest first; files saved in the same millisecond go by name.
     * A missing folder gives an empty list.
     */
    public static List<File> listFiles(File folder) {
        List<File> files = new ArrayList<>();
        File[] all = folder == null ? null : folder.listFiles();
        if (all == null) return files;

        for (File file : all) {
            if (file.isFile()) {
                files.add(file);
            }
        }
        Collections.sort(files, (first, second) -> {
            int byTime = Long.compare(second.lastModified(), first.lastModified());
            return byTime != 0 ? byTime : first.getName().compareTo(second.getName());
        });
        return files;
    }
}
