/*
 * Concrete binding for a download list header: it locates the root and the PopinTextView. When the
 * header changes or the binding is invalidated, it passes the header's time to
 * bindTimeHeaderImage. setHeader sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings
 * takes and clears both bits under the object lock, then reads the time only when the header is
 * non-null.
 */
package com.evrevo.tweetypro.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ItemFileDownloadHeaderBindingImpl extends ItemFileDownloadHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id map: the root at slot 0 and headerId at slot 1 are found without one.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ItemFileDownloadHeaderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the bindings array size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemFileDownloadHeaderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evrevo.tweetypro.view.textview.PopinTextView) bindings[1]
            );
        // Clears the tags that located headerId and, next, the root.
        this.headerId.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first bind, which passes time 0 if no header has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment: 0x2 alone passes the 0x3 test, so the next pass rebinds regardless
                // of the header bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id setHeader notifies with; other ids change nothing and return false.
        if (2 == variableId) {
            setHeader((com.evrevo.tweetypro.feature.download.adapter.HeaderDownload) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHeader(@Nullable com.evrevo.tweetypro.feature.download.adapter.HeaderDownload Header) {
        this.mHeader = Header;
        synchronized(this) {
            // OR keeps a pending full invalidation.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            // Copy and clear under the lock; a setHeader during binding sets a fresh bit for
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // header
        com.evrevo.tweetypro.feature.download.adapter.HeaderDownload header = mHeader;
        // header.time
        long headerTime = 0;

        // The null check keeps headerTime at 0 for a null header, so the adapter below still runs,
        // with 0.
        if ((dirtyFlags & 0x3L) != 0 && header != null) {
            headerTime = header.getTime();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a header whose getTime() is 1500 with flags 0x1 gives 0x1 & 0x3 = 1, so
            // bindTimeHeaderImage(headerId, 1500) runs.
            com.evrevo.tweetypro.binding.BindingAdapter.bindTimeHeaderImage(this.headerId, headerTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
}
