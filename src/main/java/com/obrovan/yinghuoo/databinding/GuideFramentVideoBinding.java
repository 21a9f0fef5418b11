/*
 * Gives typed access to the text view and the video view of the guide_frament_video layout. The
 * static inflate methods build that layout, either detached or under a given parent, and bind
 * adopts a view already inflated from it. In every case control reaches ViewDataBinding's
 * inflateInternal or bind with this layout's id, and DataBindingUtil's default component is
 * supplied where the caller gives none.
 */
package com.obrovan.yinghuoo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrovan.yinghuoo.R;

public abstract class GuideFramentVideoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final VideoView videoView;

  /**
   * The parameter order, text view then video view, has to match what the subclass passes from its
   * bindings array.
   */
  public GuideFramentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDesc, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDesc = tvDesc;
    this.videoView = videoView;
  }

  /**
   * Inflates without a parent by delegating to the overload that passes a null root and false.
   */
  @NonNull
  public static GuideFramentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GuideFramentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuideFramentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.guide_frament_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GuideFramentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.guide_frament_video, null, false, component);
  }

  /**
   * Only a view inflated from guide_frament_video can be bound, since the result is cast to this
   * type.
   */
  public static GuideFramentVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GuideFramentVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (GuideFramentVideoBinding)bind(component, view, R.layout.guide_frament_video);
  }
}
