/*
 * Backs DialogAiExplainBinding. A static table pairs the layout's view ids with slots in the
 * bindings array, and the constructor casts those slots into the parent's fields. A dirty-flag
 * word drives the rebind cycle. Setting title, description or hint, by setter or through
 * setVariable, only stores the String. executeBindings clears the flags and writes nothing to the
 * views, so hasPendingBindings turns false after the first pass.
 */
package com.obrovan.yinghuoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obrovan.yinghuoo.R;

public class DialogAiExplainBindingImpl extends DialogAiExplainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array returned by mapBindings, and slot 0 is the root
        // FrameLayout. For example, R.id.pag_btn maps to 3, so bindings[3] becomes pagBtn even
        // though pagBtn comes before pagRobot in the parent constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.pag_robot, 2);
        sViewsWithIds.put(R.id.pag_btn, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogAiExplainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the root plus the three views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogAiExplainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (org.libpag.PAGView) bindings[3]
            , (org.libpag.PAGView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag, then setRootTag attaches this binding to the root view;
        // invalidateAll then asks for the first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x8 bit is set here. Any non-zero value makes hasPendingBindings report
                // true until executeBindings runs.
                mDirtyFlags = 0x8L;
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
        // An id other than the three returns false, so the caller learns this binding has no such
        // variable. A non-String value makes the cast throw ClassCastException.
        boolean variableSet = true;
        // variable ids of title, description and hint
        if (55 == variableId) {
            setTitle((String) variable);
        }
        else if (9 == variableId) {
            setDescription((String) variable);
        }
        else if (14 == variableId) {
            setHint((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // Stores the value only; it sets no dirty bit and requests no rebind.
        this.mTitle = Title;
    }
    @Override
    public void setDescription(@Nullable String Description) {
        this.mDescription = Description;
    }
    @Override
    public void setHint(@Nullable String Hint) {
        this.mHint = Hint;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
