/*
 * Marks an entry of FileDownloadAdapter's list as either a header row or a file row.
 */
package com.evrevo.tweetypro.feature.download.adapter;

public interface Wrap {
	boolean isHeader();
}
