/*
 * Fills the history item's text view from num, using a format string resource. setNum or
 * setVariable stores the value, sets a dirty bit, notifies observers and requests a rebind.
 * executeBindings later takes the flags, and if num changed or everything was invalidated, it
 * formats str_history_create_batch_hint with num and writes the result to the text view. Views are
 * mapped once, at construction, into two slots: the root layout and the text view.
 */
package com.obrovan.yinghuoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obrovan.yinghuoo.R;
import com.garsafen.base.view.rounded.RoundedLinearLayout;

public class HistoryItemCreateBatchBindingImpl extends HistoryItemCreateBatchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings places only the tagged views: slot 0 for the root and slot 1
        // for the text view.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final TextView mboundView1;
    // 0x1: num changed, 0x2: everything invalidated
    private long mDirtyFlags = -1L;

    public HistoryItemCreateBatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HistoryItemCreateBatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RoundedLinearLayout) bindings[0]
            );
        // The root is contentItemLayout, so its tag is cleared through the parent's field.
        this.contentItemLayout.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only id 28 is accepted, the same id setNum passes to notifyPropertyChanged. A value that is
     * not an Integer makes the cast throw, and every other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setNum((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNum(@Nullable Integer Num) {
        this.mNum = Num;
        synchronized(this) {
            // Ors the bit in rather than assigning it, so that an earlier full invalidation, 0x2,
            // is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setNum arriving during the pass
        // marks a fresh rebind instead of being cleared.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so the format call uses one consistent value.
        Integer num = mNum;
        String androidXDatabindingExpressionsString1333959278StringFormatJavaLangIntegerNum = null;
        // Either bit qualifies: after setNum the flags are 0x1, and 0x1 & 0x3 = 1; after
        // invalidateAll they are 0x2, and 0x2 & 0x3 = 2. A null num is passed through as the
        // format argument.
        if ((dirtyFlags & 0x3L) != 0) {

            androidXDatabindingExpressionsString1333959278StringFormatJavaLangIntegerNum = mboundView1.getResources().getString(
                    R.string.str_history_create_batch_hint, num);
        }
        // The text is set only when the string was computed, so an empty pass leaves the view
        // untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, androidXDatabindingExpressionsString1333959278StringFormatJavaLangIntegerNum);
        }
    }
}
