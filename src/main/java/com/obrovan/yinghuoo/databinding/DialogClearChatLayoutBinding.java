/*
 * Gives typed access to five views of the dialog_clear_chat_layout layout, one ImageView and four
 * TextViews, held in final fields and declares no binding variables. An instance comes from an
 * inflate or bind factory, and each factory passes R.layout.dialog_clear_chat_layout to
 * ViewDataBinding. Callers set text and listeners on the fields directly.
 */
package com.obrovan.yinghuoo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrovan.yinghuoo.R;

public abstract class DialogClearChatLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView loadingView;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvBtnNo;

  @NonNull
  public final TextView tvMainPeople;

  /**
   * Stores views already found in the inflated tree. Four of them are TextViews, so a caller that
   * swaps arguments gets no compile error, only wrong fields.
   */
  public DialogClearChatLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, TextView loadingView, TextView tvBtn,
      TextView tvBtnNo, TextView tvMainPeople) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.loadingView = loadingView;
    this.tvBtn = tvBtn;
    this.tvBtnNo = tvBtnNo;
    this.tvMainPeople = tvMainPeople;
  }

  /**
   * Uses DataBindingUtil's default component; attachToRoot true adds the tree to root, false only
   * borrows its layout params.
   */
  @NonNull
  public static DialogClearChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogClearChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogClearChatLayoutBinding>inflateInternal(inflater, R.layout.dialog_clear_chat_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the caller must add the root view.
   */
  @NonNull
  public static DialogClearChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogClearChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogClearChatLayoutBinding>inflateInternal(inflater, R.layout.dialog_clear_chat_layout, null, false, component);
  }

  /**
   * The view must be the root of dialog_clear_chat_layout for the cast in the overload below to
   * succeed.
   */
  public static DialogClearChatLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogClearChatLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogClearChatLayoutBinding)bind(component, view, R.layout.dialog_clear_chat_layout);
  }
}
