/*
 * Concrete binding for the feedback image item layout. The constructor maps the three views in one
 * pass, clears the root's marker tag, ties itself to the root and marks itself dirty. The layout
 * binds no variables or expressions, so executeBindings only clears the dirty state and writes
 * nothing to the views.
 */
package com.obrovan.yinghuoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrovan.yinghuoo.R;
import com.garsafen.chat.view.roundedimageview.RoundedImageView;

public class AdapterFeecbackImageBindingImpl extends AdapterFeecbackImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with these ids get fixed slots in the bindings array: iv_img at 1 and iv_del at 2,
        // with slot 0 left for the root. That is why mapBindings is asked for 3 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_img, 1);
        sViewsWithIds.put(R.id.iv_del, 2);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public AdapterFeecbackImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array indexed by the slot numbers
        // assigned above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AdapterFeecbackImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are registered, which matches the absence of bindable variables.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (RoundedImageView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the root FrameLayout's tag removes the marker used during mapping; setRootTag
        // then links this binding to the root view so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll sets the dirty bit and schedules the first binding pass through
        // requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this binding sets; any nonzero value makes
                // hasPendingBindings report true.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only the dirty state is reset, because this layout has no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
