/*
 * Shows the thumbnail of one MediaEntity in the root image of item_preview_image. setMedia, or
 * setVariable with id 3, stores the media, sets dirty bit 0x1 and asks for a rebind, and
 * invalidateAll sets bit 0x2, which the constructor does once. When the pass runs, executeBindings
 * takes and clears the mask under the lock. If either bit was set, it hands the image and the
 * current media to BindingAdapter.bindImageThumbMedia. The root is the only mapped view, so
 * mapBindings returns a single slot.
 */
package com.evrevo.tweetypro.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ItemPreviewImageBindingImpl extends ItemPreviewImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id-only views: the root is found through its layout tag.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.support.v7.widget.AppCompatImageView mboundView0;

    public ItemPreviewImageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 slot: the root, which is the thumbnail image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemPreviewImageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.support.v7.widget.AppCompatImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first pass, so a null media is bound too.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x2 outright, so a pending 0x1 is dropped, but 0x2 alone still
                // triggers the adapter call with the current media.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The all-ones start value counts as pending, as does any bit left by setMedia or
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is accepted; any other id returns false.
        if (3 == variableId) {
            // A non-null object that is not a MediaEntity throws ClassCastException here; null
            // passes through as a cleared media.
            setMedia((findfriendlol.t0110t.team.htt.twitter_sdk.core.models.MediaEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMedia(@Nullable findfriendlol.t0110t.team.htt.twitter_sdk.core.models.MediaEntity Media) {
        // There is no equality check, so setting the same media again still marks it dirty and the
        // adapter runs again.
        this.mMedia = Media;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about id 3, the id setVariable accepts, before the pass is requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // media
        findfriendlol.t0110t.team.htt.twitter_sdk.core.models.MediaEntity media = mMedia;

        // 0x3 covers both the media bit and the invalidate bit. For example, after construction
        // the mask is 0x2, and 0x2 & 0x3 = 0x2, so the adapter runs even while media is null.
        // After a pass that changed nothing, the mask is 0 and the call is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            // media was read once into a local for this pass, so the adapter may receive null.
            com.evrevo.tweetypro.binding.BindingAdapter.bindImageThumbMedia(this.mboundView0, media);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): media
        flag 1 (0x2L): null
    flag mapping end*/
}
