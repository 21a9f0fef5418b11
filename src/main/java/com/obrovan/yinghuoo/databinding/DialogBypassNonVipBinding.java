/*
 * Binds the dialog_bypass_non_vip layout and exposes six final view fields of four view types,
 * filled once by the concrete subclass. No binding variables are declared, so callers set view
 * state through these fields after getting an instance from an inflate or bind factory. Each
 * factory passes R.layout.dialog_bypass_non_vip to ViewDataBinding, with DataBindingUtil's default
 * component unless one is given.
 */
package com.obrovan.yinghuoo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrovan.yinghuoo.R;
import com.garsafen.base.view.rounded.RoundedTextView;

public abstract class DialogBypassNonVipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RoundedTextView tvCountdown;

  @NonNull
  public final RoundedTextView tvDiscountCtTime;

  /**
   * Argument order must match the subclass, which passes slots 2, 5, 3, 1, 6, 4. Swapping two
   * parameters of the same type, such as the two RoundedTextViews, would compile but bind the
   * wrong views.
   */
  public DialogBypassNonVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBg, ImageView ivClose, LinearLayout llDiscount, RelativeLayout rlContainer,
      RoundedTextView tvCountdown, RoundedTextView tvDiscountCtTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.llDiscount = llDiscount;
    this.rlContainer = rlContainer;
    this.tvCountdown = tvCountdown;
    this.tvDiscountCtTime = tvDiscountCtTime;
  }

  /**
   * attachToRoot true adds the tree to root; false only uses root for layout params.
   */
  @NonNull
  public static DialogBypassNonVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBypassNonVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBypassNonVipBinding>inflateInternal(inflater, R.layout.dialog_bypass_non_vip, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the caller adds the root view.
   */
  @NonNull
  public static DialogBypassNonVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBypassNonVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBypassNonVipBinding>inflateInternal(inflater, R.layout.dialog_bypass_non_vip, null, false, component);
  }

  public static DialogBypassNonVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of this layout, or the cast fails.
   */
  @Deprecated
  public static DialogBypassNonVipBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogBypassNonVipBinding)bind(component, view, R.layout.dialog_bypass_non_vip);
  }
}
