/*
 * Concrete binding for the page image media layout: it locates the root, two image views and the
 * WebView, then pushes the current MediaEntity into them. setMedia stores the value, sets dirty
 * bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings later takes and
 * clears the bits under the object lock. If either bit is set, it calls bindImageMedia on im and
 * showHide on playIcon. The WebView is located here but no binding writes to it.
 */
package com.evrevo.tweetypro.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evrevo.tweetypro.R;

public class FragmentPageImageMediaBindingImpl extends FragmentPageImageMediaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the WebView id to slot 3 of the bindings array so mapBindings finds it by id; slots
        // 0 to 2 are filled without this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wb, 3);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public FragmentPageImageMediaBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the bindings array size: root at 0, im at 1, playIcon at 2, wb at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPageImageMediaBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatImageView) bindings[1]
            , (android.support.v7.widget.AppCompatImageView) bindings[2]
            , (android.webkit.WebView) bindings[3]
            );
        // Clears the tags of the views located without the id map; wb was found by id, so its tag
        // is left alone.
        this.im.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playIcon.setTag(null);
        setRootTag(root);
        // Queues the first bind, so the views are filled even if setMedia is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so a pending media bit is dropped, but 0x2 alone still
                // passes the 0x3 test in executeBindings and everything rebinds.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the same id setMedia passes to notifyPropertyChanged; any other id changes nothing
        // and returns false.
        if (3 == variableId) {
            setMedia((findfriendlol.t0110t.team.htt.twitter_sdk.core.models.MediaEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMedia(@Nullable findfriendlol.t0110t.team.htt.twitter_sdk.core.models.MediaEntity Media) {
        this.mMedia = Media;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told of the change at once, while the views update only on the rebind
        // requested next.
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
            // Reading and zeroing under the same lock means a setMedia during this pass sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // media
        findfriendlol.t0110t.team.htt.twitter_sdk.core.models.MediaEntity media = mMedia;
        // Example: after the constructor the flags are 0x2, and 0x2 & 0x3 = 2, so both adapters
        // run even with media null; a later setMedia leaves 0x1, and 0x1 & 0x3 = 1 runs them
        // again.
        if ((dirtyFlags & 0x3L) != 0) {
            com.evrevo.tweetypro.binding.BindingAdapter.bindImageMedia(this.im, media);
            com.evrevo.tweetypro.binding.BindingAdapter.showHide(this.playIcon, media);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): media
        flag 1 (0x2L): null
    flag mapping end*/
}
