/*
 * Concrete binding that locates nine views of the media viewer layout and loads the File into the
 * image view and the video view whenever the file changes or the binding is invalidated. Each file
 * is tested with FileUtil.isImageFile and isVideoFile; the first result goes to showHide for the
 * image view and the second for the video frame. setFile sets dirty bit 0x1 and invalidateAll sets
 * 0x2. executeBindings takes and clears both bits under the object lock before acting. The
 * buttons, play icon, controller and bottom bar are only located.
 */
package com.evrevo.tweetypro.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evrevo.tweetypro.R;

import java.io.File;

public class FragmentViewItemMediaBindingImpl extends FragmentViewItemMediaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These five views are found by id into slots 4 to 8; slots 0 to 3 (root, im, videoLayout,
        // vv) are filled without this map.
        sViewsWithIds.put(R.id.media_controller, 4);
        sViewsWithIds.put(R.id.icon_play, 5);
        sViewsWithIds.put(R.id.action_bot, 6);
        sViewsWithIds.put(R.id.bt_delete, 7);
        sViewsWithIds.put(R.id.bt_share, 8);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public FragmentViewItemMediaBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the bindings array size, covering slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentViewItemMediaBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.support.v7.widget.AppCompatImageView) bindings[7]
            , (android.support.v7.widget.AppCompatImageView) bindings[8]
            , (android.support.v7.widget.AppCompatImageView) bindings[5]
            , (android.support.v7.widget.AppCompatImageView) bindings[1]
            , (com.universalvideoview.UniversalMediaController) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (com.universalvideoview.UniversalVideoView) bindings[3]
            );
        // Only the four views located without the id map have their tags cleared; the id-located
        // ones keep theirs.
        this.im.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.videoLayout.setTag(null);
        this.vv.setTag(null);
        setRootTag(root);
        // Queues the first bind, so visibility is set even before any setFile.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x2 alone passes the 0x3 test, so a full rebind happens
                // regardless of the file bit.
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
        // 1 matches the id setFile passes to notifyPropertyChanged; other ids return false and
        // change nothing.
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
            // OR preserves a pending 0x2 from invalidateAll.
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
            // Snapshot and reset under one lock; a setFile during the pass sets a new bit and
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // file
        java.io.File file = mFile;
        // file.isImageFile()
        boolean isImageFileFile = false;
        // file.isVideoFile()
        boolean isVideoFileFile = false;

        // Both blocks test the same mask, so the adapters below see the false defaults only if
        // FileUtil itself returns false.
        if ((dirtyFlags & 0x3L) != 0) {
            isImageFileFile = com.evrevo.tweetypro.util.file.FileUtil.isImageFile(file);
            isVideoFileFile = com.evrevo.tweetypro.util.file.FileUtil.isVideoFile(file);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: for a file where isImageFile is true and isVideoFile false, im gets the
            // image and showHide(im, true), videoLayout gets showHide(false), and vv still
            // receives the file.
            com.evrevo.tweetypro.binding.BindingAdapter.bindImageFile(this.im, file);
            com.evrevo.tweetypro.binding.BindingAdapter.showHide(this.im, isImageFileFile);
            com.evrevo.tweetypro.binding.BindingAdapter.showHide(this.videoLayout, isVideoFileFile);
            com.evrevo.tweetypro.binding.BindingAdapter.bindVideoFile(this.vv, file);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): file
        flag 1 (0x2L): null
    flag mapping end*/
}
