/*
 * Exposes the PAG view and the description text of the guide_frament_two layout as public final
 * fields. Callers obtain an instance either by inflating that layout, optionally into a parent, or
 * by wrapping an already inflated view with bind. Each overload that omits the component fills in
 * DataBindingUtil's default and then reaches ViewDataBinding's inflate or bind helper with this
 * layout's id.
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

import org.libpag.PAGView;

public abstract class GuideFramentTwoBinding extends ViewDataBinding {
  @NonNull
  public final PAGView pagView;

  @NonNull
  public final TextView tvDesc;

  /**
   * Only the subclass, after mapping the views, supplies these references; they cannot change
   * afterwards.
   */
  public GuideFramentTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PAGView pagView, TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pagView = pagView;
    this.tvDesc = tvDesc;
  }

  @NonNull
  public static GuideFramentTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If attachToRoot is true, the new views are added to root; otherwise root only guides layout
   * parameters.
   */
  @NonNull
  public static GuideFramentTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuideFramentTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.guide_frament_two, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GuideFramentTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.guide_frament_two, null, false, component);
  }

  /**
   * A view from any other layout fails the cast to this type.
   */
  public static GuideFramentTwoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GuideFramentTwoBinding bind(@NonNull View view, @Nullable Object component) {
    return (GuideFramentTwoBinding)bind(component, view, R.layout.guide_frament_two);
  }
}
