/*
 * Binds each MediaEntity of the list to an item_preview_image row through data binding and sends
 * taps to the PreviewClickListener given at construction. Rows are created in onCreateViewHolder
 * and then reused. onBindViewHolder sets the media and a new click listener each time a holder
 * shows a position.
 */
package com.evrevo.tweetypro.feature.downloadMedia.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.databinding.ItemPreviewImageBinding;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.MediaEntity;

import java.util.List;

/**
 * The strip of thumbnails under the media pager, one per media of the tweet, in the pager's
 * order. Tapping one reports its media and position.
 */
public class PreviewMediaAdapter extends RecyclerView.Adapter<PreviewMediaAdapter.ViewHolder> {

    private List<MediaEntity> medias;

    private PreviewClickListener listener;

    public PreviewMediaAdapter(List<MediaEntity> medias, PreviewClickListener listener) {
        this.medias = medias;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPreviewImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_preview_image, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MediaEntity media = medias.get(position);
        holder.bind(media);
        // The media is captured at bind time, but the position is read at click time with
        // getAdapterPosition, which is NO_POSITION (-1) while the row is being removed. The
        // listener must not be null, or a tap throws.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemClick(media, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the list as it is now, so any change to the list needs a notify call before the
        // view reflects it.
        return medias.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ItemPreviewImageBinding binding;

        public ViewHolder(ItemPreviewImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(MediaEntity media) {
            this.binding.setMedia(media);
        }
    }

    public interface PreviewClickListener {
        void itemClick(MediaEntity mediaEntity, int position);
    }
}
