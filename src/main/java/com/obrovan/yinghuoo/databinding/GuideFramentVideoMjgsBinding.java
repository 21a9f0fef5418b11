/*
 * Provides typed handles to the text view and the video view of the guide_frament_video_mjgs
 * layout, plus static factories for it. The inflate overloads create that layout, with or without
 * a parent, while bind wraps a view that already came from it. Missing components are replaced by
 * DataBindingUtil's default, and every overload ends in ViewDataBinding's inflate or bind helper
 * with this layout's resource id.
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

public abstract class GuideFramentVideoMjgsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final VideoView videoView;

  /**
   * The subclass passes the text view before the video view here, whatever slots they occupy in
   * its array.
   */
  public GuideFramentVideoMjgsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDesc, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDesc = tvDesc;
    this.videoView = videoView;
  }

  @NonNull
  public static GuideFramentVideoMjgsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root is used only for layout parameters and the views stay
   * detached.
   */
  @NonNull
  public static GuideFramentVideoMjgsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuideFramentVideoMjgsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.guide_frament_video_mjgs, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GuideFramentVideoMjgsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.guide_frament_video_mjgs, null, false, component);
  }

  public static GuideFramentVideoMjgsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from guide_frament_video_mjgs; any other layout's view
   * fails it.
   */
  @Deprecated
  public static GuideFramentVideoMjgsBinding bind(@NonNull View view, @Nullable Object component) {
    return (GuideFramentVideoMjgsBinding)bind(component, view, R.layout.guide_frament_video_mjgs);
  }
}
