/*
 * Shows a mixed list of header rows and downloaded-file rows in a RecyclerView, where each entry
 * decides its own row kind through isHeader. getItemViewType maps that flag to TYPE_HEADER or
 * TYPE_ITEM, onCreateViewHolder inflates the matching data-binding layout, and onBindViewHolder
 * hands the entry to the matching holder. Tapping a file row reports its File and adapter position
 * to the ImageClickListener given at construction. The list is kept by reference, so changes the
 * caller makes to it show only after the adapter is notified.
 */
package com.evrevo.tweetypro.feature.download.adapter;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.databinding.ItemFileDownloadBinding;
import com.evrevo.tweetypro.databinding.ItemFileDownloadHeaderBinding;

import java.io.File;
import java.util.List;

public class FileDownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * View type codes returned by getItemViewType and checked in onCreateViewHolder; any other
	 * code makes onCreateViewHolder throw.
	 */
	public static final int TYPE_HEADER = 0;
	public static final int TYPE_ITEM = 1;

	/**
	 * Entries in display order; header entries are cast to HeaderDownload and file entries to
	 * FileDownload when bound.
	 */
	private List<Wrap> files;

	/**
	 * Receives taps on file rows, from the click listener set in onBindViewHolder.
	 */
	private ImageClickListener listener;

	public FileDownloadAdapter(List<Wrap> files, ImageClickListener listener) {
		this.files = files;
		this.listener = listener;
	}


	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		if (viewType == TYPE_HEADER) {
			ItemFileDownloadHeaderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_file_download_header, parent, false);
			return new HeaderViewHolder(binding);
		} else if (viewType == TYPE_ITEM) {
			ItemFileDownloadBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_file_download, parent, false);
			return new ViewHolder(binding);
		} else {
			// Reached only for a view type other than the two constants, which getItemViewType
			// never returns.
			throw new RuntimeException("No match for " + viewType + ".");
		}
	}

	@SuppressLint("RecyclerView")
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// The holder kind came from this same entry's isHeader flag, so a header holder gets the
		// header entry; a file holder is bound only when the entry is also a FileDownload,
		// otherwise it keeps its old content.
		Wrap file = files.get(position);
		if (holder instanceof HeaderViewHolder) {
			((HeaderViewHolder) holder).bind((HeaderDownload) file);
		} else if (holder instanceof ViewHolder && file instanceof FileDownload) {
			((ViewHolder) holder).bind((FileDownload) file);
			// Set again on each bind because holders are recycled across positions; the position
			// captured is the one being bound here.
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.play(((FileDownload) file).getFile(), position);
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return files.size();
	}

	@Override
	public int getItemViewType(int position) {
		if (isPositionHeader(position)) {

			return TYPE_HEADER;
		}

		return TYPE_ITEM;
	}

	/**
	 * Reads the entry itself, so position must lie in 0..size-1.
	 */
	private boolean isPositionHeader(int position) {
		return files.get(position).isHeader();
	}

	class HeaderViewHolder extends RecyclerView.ViewHolder {

		private ItemFileDownloadHeaderBinding binding;

		public HeaderViewHolder(ItemFileDownloadHeaderBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		void bind(HeaderDownload download) {
			this.binding.setHeader(download);
		}
	}

	/**
	 * Holder for a file row; its layout is bound to the File, not to the wrapper.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		private ItemFileDownloadBinding binding;

		public ViewHolder(ItemFileDownloadBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		void bind(FileDownload download) {
			this.binding.setFile(download.getFile());
		}
	}

	/**
	 * Called for a tapped file row with its File and the position it had when bound.
	 */
	public interface ImageClickListener {
		void play(File file, int position);
	}
}
