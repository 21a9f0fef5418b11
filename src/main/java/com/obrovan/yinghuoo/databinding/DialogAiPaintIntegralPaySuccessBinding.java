/*
 * Gives typed access to the three TextViews of the dialog_ai_paint_integral_pay_success layout and
 * declares no binding variables. An instance comes from an inflate or bind factory, which passes
 * this layout id to ViewDataBinding. The concrete subclass fills the final fields once, in its
 * constructor.
 */
package com.obrovan.yinghuoo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrovan.yinghuoo.R;

public abstract class DialogAiPaintIntegralPaySuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes views already found in the inflated tree and stores them unchanged. Argument order must
   * match the subclass call, which passes slot 2, then 3, then 1.
   */
  public DialogAiPaintIntegralPaySuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvAccount, TextView tvBtn, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAccount = tvAccount;
    this.tvBtn = tvBtn;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot false, root only supplies layout
   * params and the tree is returned unattached.
   */
  @NonNull
  public static DialogAiPaintIntegralPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAiPaintIntegralPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAiPaintIntegralPaySuccessBinding>inflateInternal(inflater, R.layout.dialog_ai_paint_integral_pay_success, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must add the returned root view itself.
   */
  @NonNull
  public static DialogAiPaintIntegralPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAiPaintIntegralPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAiPaintIntegralPaySuccessBinding>inflateInternal(inflater, R.layout.dialog_ai_paint_integral_pay_success, null, false, component);
  }

  /**
   * The view passed in must be the root of this layout for the cast in the overload below to hold.
   */
  public static DialogAiPaintIntegralPaySuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAiPaintIntegralPaySuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogAiPaintIntegralPaySuccessBinding)bind(component, view, R.layout.dialog_ai_paint_integral_pay_success);
  }
}
