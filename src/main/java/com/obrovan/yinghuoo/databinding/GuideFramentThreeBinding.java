/*
 * Holds typed references to the two views of the guide_frament_three layout, a PAG animation view
 * and a text view, and offers static ways to get an instance. The inflate overloads create the
 * layout fresh, while bind wraps a view already inflated from it. Every path ends in the
 * ViewDataBinding helpers with this layout's resource id, and the default binding component is
 * used when none is given.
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

public abstract class GuideFramentThreeBinding extends ViewDataBinding {
  @NonNull
  public final PAGView pagView;

  @NonNull
  public final TextView tvDesc;

  /**
   * The concrete subclass calls this once it has located the views, so both final fields are set
   * exactly once.
   */
  public GuideFramentThreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PAGView pagView, TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pagView = pagView;
    this.tvDesc = tvDesc;
  }

  /**
   * With no parent given, the layout is inflated detached, through the overload that passes a null
   * root and false.
   */
  @NonNull
  public static GuideFramentThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GuideFramentThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuideFramentThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.guide_frament_three, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GuideFramentThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.guide_frament_three, null, false, component);
  }

  /**
   * The view must come from guide_frament_three, because the result is cast to this type.
   */
  public static GuideFramentThreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GuideFramentThreeBinding bind(@NonNull View view, @Nullable Object component) {
    return (GuideFramentThreeBinding)bind(component, view, R.layout.guide_frament_three);
  }
}
