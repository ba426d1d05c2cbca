package com.evrevo.tweetypro.feature.download.adapter;

import java.io.File;

/**
 * A downloaded file in the download list, shown as a grid cell.
 */
public class FileDownload implements Wrap {
	private File file;

	public FileDownload(File file) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}

	@Override
	public boolean isHeader() {
		return false;
	}
}
