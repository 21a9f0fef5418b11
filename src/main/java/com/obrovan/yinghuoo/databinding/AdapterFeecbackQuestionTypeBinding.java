/*
 * Declares the data-binding holder for the feedback question-type item, whose only exposed view is
 * a RoundedTextView. It holds no bindable variables. Every static inflate and bind overload
 * reaches ViewDataBinding's helpers with the adapter_feecback_question_type layout id. The
 * versions without a component argument fill in DataBindingUtil's default component.
 */
package com.obrovan.yinghuoo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrovan.yinghuoo.R;
import com.garsafen.base.view.rounded.RoundedTextView;

public abstract class AdapterFeecbackQuestionTypeBinding extends ViewDataBinding {
  @NonNull
  public final RoundedTextView tvQuestionType;

  /**
   * The concrete binding supplies the resolved text view and the number of observable fields it
   * registers.
   */
  public AdapterFeecbackQuestionTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedTextView tvQuestionType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvQuestionType = tvQuestionType;
  }

  @NonNull
  public static AdapterFeecbackQuestionTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterFeecbackQuestionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterFeecbackQuestionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout, attaches it to root only if attachToRoot is true, and returns the
    // binding created for that layout.
    return ViewDataBinding.<AdapterFeecbackQuestionTypeBinding>inflateInternal(inflater, R.layout.adapter_feecback_question_type, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdapterFeecbackQuestionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with no parent and no attachment.
    return ViewDataBinding.<AdapterFeecbackQuestionTypeBinding>inflateInternal(inflater, R.layout.adapter_feecback_question_type, null, false, component);
  }

  public static AdapterFeecbackQuestionTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterFeecbackQuestionTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id chooses the binding type built for the view, and the cast depends on the view
    // belonging to this layout.
    return (AdapterFeecbackQuestionTypeBinding)bind(component, view, R.layout.adapter_feecback_question_type);
  }
}
