/*
 * Binds the guide_frament_two layout. The views are found once, and a single dirty bit stands in
 * for "rebind pending", because no variables or expressions exist. The public constructor runs
 * mapBindings over the root to fill three slots. The private constructor passes slot 1 as the PAG
 * view and slot 2 as the text view to the parent, and slot 0 becomes the root ConstraintLayout. It
 * then clears that view's tag, records this binding on the root and invalidates, so that one
 * rebind pass is scheduled.
 */
package com.obrovan.yinghuoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrovan.yinghuoo.R;

import org.libpag.PAGView;

public class GuideFramentTwoBindingImpl extends GuideFramentTwoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pag_view, 1);
        // The slot numbers here must match the indexes the private constructor reads.
        sViewsWithIds.put(R.id.tv_desc, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts with all bits set; the constructor's invalidateAll then sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public GuideFramentTwoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GuideFramentTwoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (PAGView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The tag was only needed while mapping, so it is cleared.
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
     * The pass has no expressions to evaluate; resetting the flag is all it does.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
