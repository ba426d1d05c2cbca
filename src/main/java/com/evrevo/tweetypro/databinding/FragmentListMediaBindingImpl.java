/*
 * Binds fragment_list_media by finding its five views once at construction and holding a media
 * list that no view expression reads. mapBindings fills a five-slot array from the root, with the
 * root at slot 0 and the id-mapped views at 1 to 4. The private constructor then passes these
 * views to the parent in the order save, share, preview, pager. A 64-bit dirty mask tracks pending
 * work: setList sets bit 0x1, invalidateAll sets 0x2, and executeBindings takes and clears the
 * mask under the object's lock.
 */
package com.evrevo.tweetypro.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evrevo.tweetypro.R;

public class FragmentListMediaBindingImpl extends FragmentListMediaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These four views are reached by id only, at slots 1 to 4, because no expression uses
        // them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp, 1);
        sViewsWithIds.put(R.id.rv_preview, 2);
        sViewsWithIds.put(R.id.bt_save, 3);
        sViewsWithIds.put(R.id.bt_share, 4);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public FragmentListMediaBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root, vp, rvPreview, btSave and btShare.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentListMediaBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] and bindings[4] are the save and share buttons, bindings[2] is the preview
        // list and bindings[1] is the pager, following the slots assigned in the static block.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatImageView) bindings[3]
            , (android.support.v7.widget.AppCompatImageView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.support.v4.view.ViewPager) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending list bit 0x1 is dropped. Because no
                // expression reads the list, nothing visible changes.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value the field has
            // before the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 5 is accepted; any other id returns false.
        if (5 == variableId) {
            // The cast is unchecked. A non-List object throws ClassCastException here, while a
            // list of another element type gets through, and so does null.
            setList((java.util.List<findfriendlol.t0110t.team.htt.twitter_sdk.core.models.MediaEntity>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setList(@Nullable java.util.List<findfriendlol.t0110t.team.htt.twitter_sdk.core.models.MediaEntity> List) {
        this.mList = List;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about id 5, the same id setVariable accepts, before the rebind is
        // requested.
        notifyPropertyChanged(5);
        // The base class schedules the pass rather than running it, so calls made while a pass is
        // pending fold into that pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the parent is 0, so no observable is watched and there
        // is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock means any bit set after this point waits for the
            // next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // No expression reads list, so a pass only clears the flags.
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): list
        flag 1 (0x2L): null
    flag mapping end*/
}
