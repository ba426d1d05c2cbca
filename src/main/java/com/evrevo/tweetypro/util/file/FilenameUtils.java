package com.evrevo.tweetypro.util.file;

/**
 * File name helpers for paths and URLs.
 */
public class FilenameUtils {
    /**
     * The part after the last '/' or '\', e.g. "a.mp4?tag=1" for "https://host/v/a.mp4?tag=1".
     * Returns null for null.
     */
    public static String getName(String fileName) {
        if (fileName == null) {
            return null;
        }
        int index = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
        return fileName.substring(index + 1);
    }
}
