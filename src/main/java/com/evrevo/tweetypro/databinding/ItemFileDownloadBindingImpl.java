/*
 * Concrete binding for a download list row: it holds the root, a SquareImageView and an image view
 * in private fields. Whenever the File changes or the binding is invalidated, it loads the file
 * into the square view and passes FileUtil.isVideoFile to showHide for the other view. setFile
 * sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings takes and clears both bits under
 * the object lock before acting.
 */
package com.evrevo.tweetypro.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import java.io.File;

public class ItemFileDownloadBindingImpl extends ItemFileDownloadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id map: mapBindings locates all three views, at slots 0 to 2, without one.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final com.evrevo.tweetypro.view.imageview.SquareImageView mboundView1;
    @NonNull
    private final android.support.v7.widget.AppCompatImageView mboundView2;

    public ItemFileDownloadBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the bindings array size: root, square image view, second image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFileDownloadBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes no views upward, so the three views are reachable only through this class's
        // private fields and the root.
        super(bindingComponent, root, 0
            );
        // Each located view's tag is cleared once the lookup that used it is done.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.evrevo.tweetypro.view.imageview.SquareImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.support.v7.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Queues the first bind, so the row is filled even while the file is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops a pending 0x1, but 0x2 & 0x3 is nonzero, so the next pass still
                // rebinds everything.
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
        // 1 is the id setFile also notifies with; any other id leaves the row untouched and
        // returns false.
        if (1 == variableId) {
            setFile((File) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFile(@Nullable File File) {
        this.mFile = File;
        synchronized(this) {
            // OR keeps a pending 0x2, so a full rebind is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            // Copy and clear under the lock, so a setFile during binding schedules a new pass
            // instead of being overwritten.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // file
        java.io.File file = mFile;
        // file.isVideoFile()
        boolean isVideoFileFile = false;

        // Example: setFile leaves flags at 0x1, and 0x1 & 0x3 = 1, so isVideoFile runs and its
        // result decides showHide for mboundView2.
        if ((dirtyFlags & 0x3L) != 0) {
            isVideoFileFile = com.evrevo.tweetypro.util.file.FileUtil.isVideoFile(file);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.evrevo.tweetypro.binding.BindingAdapter.bindImageFile(this.mboundView1, file);
            com.evrevo.tweetypro.binding.BindingAdapter.showHide(this.mboundView2, isVideoFileFile);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): file
        flag 1 (0x2L): null
    flag mapping end*/
}
