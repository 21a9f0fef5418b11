/*
 * Gives typed access to the dialog_ai_explain layout: a ConstraintLayout and two PAGView fields
 * taken from the inflated tree, plus three String variables. Callers get an instance from an
 * inflate or bind factory, and each factory hands R.layout.dialog_ai_explain to ViewDataBinding.
 * The variables are written only through the abstract setters, which the concrete subclass
 * implements, and the getters return the stored fields.
 */
package com.obrovan.yinghuoo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrovan.yinghuoo.R;

import org.libpag.PAGView;

public abstract class DialogAiExplainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final PAGView pagBtn;

  @NonNull
  public final PAGView pagRobot;

  /**
   * Marked as data-binding variables; the values live in these fields and are assigned by the
   * subclass setters.
   */
  @Bindable
  public String mDescription;

  @Bindable
  public String mHint;

  @Bindable
  public String mTitle;

  /**
   * Receives views already looked up from the inflated tree and keeps them in final fields, so
   * they cannot be swapped after construction.
   */
  public DialogAiExplainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, PAGView pagBtn, PAGView pagRobot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.pagBtn = pagBtn;
    this.pagRobot = pagRobot;
  }

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  public abstract void setHint(@Nullable String hint);

  @Nullable
  public String getHint() {
    return mHint;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Uses DataBindingUtil's default component; attachToRoot decides whether the new tree is added
   * to root or only takes its layout params.
   */
  @NonNull
  public static DialogAiExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAiExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAiExplainBinding>inflateInternal(inflater, R.layout.dialog_ai_explain, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static DialogAiExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAiExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogAiExplainBinding>inflateInternal(inflater, R.layout.dialog_ai_explain, null, false, component);
  }

  /**
   * The view must be the root of dialog_ai_explain for the cast in the overload below to succeed.
   */
  public static DialogAiExplainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAiExplainBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogAiExplainBinding)bind(component, view, R.layout.dialog_ai_explain);
  }
}
