/*
 * Binds the guide_frament_video_mjgs layout. The root, the video view and the text view are found
 * once, through a three-slot mapping, and then stay fixed. The layout has no variables, so a
 * single dirty flag only tracks whether a rebind is pending. The private constructor gives the
 * parent slot 2 as the text view and slot 1 as the video view, keeps slot 0 as the root
 * ConstraintLayout, clears its tag and invalidates, which schedules the first pass.
 */
package com.obrovan.yinghuoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrovan.yinghuoo.R;

public class GuideFramentVideoMjgsBindingImpl extends GuideFramentVideoMjgsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_view, 1);
        // The indexes put here decide which array slots the constructor must read and cast.
        sViewsWithIds.put(R.id.tv_desc, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts as all ones; the constructor's invalidateAll sets it to 0x1 before any pass runs.
     */
    private long mDirtyFlags = -1L;

    public GuideFramentVideoMjgsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GuideFramentVideoMjgsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is reversed relative to the slots because the parent's parameters are text
        // view, then video view.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (VideoView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * The layout has no variables, so the given value is dropped for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to apply, a pass consists of zeroing the flag under the lock.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
