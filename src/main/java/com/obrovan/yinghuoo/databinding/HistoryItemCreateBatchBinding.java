/*
 * Exposes the root RoundedLinearLayout of the history_item_create_batch layout together with a
 * bindable Integer, num, that drives the text shown in the item. Callers create an instance
 * through inflate, optionally into a parent, or wrap an existing view with bind. They then assign
 * num through setNum, which the subclass implements to schedule a rebind. Omitted components
 * default to DataBindingUtil's, and all factories reach ViewDataBinding's helpers with this
 * layout's id.
 */
package com.obrovan.yinghuoo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrovan.yinghuoo.R;
import com.garsafen.base.view.rounded.RoundedLinearLayout;

public abstract class HistoryItemCreateBatchBinding extends ViewDataBinding {
  @NonNull
  public final RoundedLinearLayout contentItemLayout;

  /**
   * Written only by setNum; it may be null, and getNum returns it unchanged.
   */
  @Bindable
  public Integer mNum;

  public HistoryItemCreateBatchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedLinearLayout contentItemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentItemLayout = contentItemLayout;
  }

  /**
   * Implementations must store the value and request a rebind; assigning mNum directly would leave
   * the view stale.
   */
  public abstract void setNum(@Nullable Integer num);

  @Nullable
  public Integer getNum() {
    return mNum;
  }

  @NonNull
  public static HistoryItemCreateBatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HistoryItemCreateBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HistoryItemCreateBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.history_item_create_batch, root, attachToRoot, component);
  }

  /**
   * Inflates detached: the root is null and attachToRoot is false.
   */
  @NonNull
  @Deprecated
  public static HistoryItemCreateBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.history_item_create_batch, null, false, component);
  }

  /**
   * The view must come from history_item_create_batch, because the result is cast to this type.
   */
  public static HistoryItemCreateBatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HistoryItemCreateBatchBinding bind(@NonNull View view, @Nullable Object component) {
    return (HistoryItemCreateBatchBinding)bind(component, view, R.layout.history_item_create_batch);
  }
}
