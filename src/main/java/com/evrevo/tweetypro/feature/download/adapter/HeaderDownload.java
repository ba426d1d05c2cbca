package com.evrevo.tweetypro.feature.download.adapter;

/**
 * A day header in the download list. time is a moment of that day; the header row shows it as
 * "Today", "Yesterday" or the date.
 */
public class HeaderDownload implements Wrap {
	private long time;

	public HeaderDownload(long time) {
		this.time = time;
	}

	public long getTime() {
		return time;
	}

	@Override
	public boolean isHeader() {
		return true;
	}
}
