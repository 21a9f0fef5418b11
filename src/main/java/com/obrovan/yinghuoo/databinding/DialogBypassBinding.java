/*
 * Binds the dialog_bypass layout into a typed object whose four final view fields are filled once
 * by the concrete subclass. The static inflate and bind factories pass R.layout.dialog_bypass and
 * a binding component to ViewDataBinding. No variables are declared, so code that shows the dialog
 * sets text, images and listeners on these fields directly.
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
import com.garsafen.base.view.rounded.RoundedTextView;

/**
 * Binding for dialog_bypass. It exposes the two ImageViews, the worded button and the countdown RoundedTextView
 * that carry ids.
 */
public abstract class DialogBypassBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  /**
   * Filled from slot 4 of the bindings array, the last entry in the id table.
   */
  @NonNull
  public final TextView ivBtn;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundedTextView tvCountdown;

  /**
   * The subclass passes each slot cast to the type declared here, so reordering these parameters
   * would mismatch views and casts.
   */
  public DialogBypassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBg, TextView ivBtn, ImageView ivClose, RoundedTextView tvCountdown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivBtn = ivBtn;
    this.ivClose = ivClose;
    this.tvCountdown = tvCountdown;
  }

  /**
   * Delegates with DataBindingUtil's default component; attachToRoot is passed through unchanged.
   */
  @NonNull
  public static DialogBypassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBypassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBypassBinding>inflateInternal(inflater, R.layout.dialog_bypass, root, attachToRoot, component);
  }

  /**
   * No parent and no attach, so a container's layout params are not applied to the root.
   */
  @NonNull
  public static DialogBypassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBypassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBypassBinding>inflateInternal(inflater, R.layout.dialog_bypass, null, false, component);
  }

  public static DialogBypassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the looked-up binding; a view from another layout would not yield this type.
   */
  @Deprecated
  public static DialogBypassBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogBypassBinding)bind(component, view, R.layout.dialog_bypass);
  }
}
