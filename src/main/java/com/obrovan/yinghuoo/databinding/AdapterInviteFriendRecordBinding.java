/*
 * Declares the data-binding holder for an invite-friend record row, exposing its title
 * LinearLayoutCompat and one bindable variable, mBean, of type InviteFriendRecordBean. setBean is
 * left to the concrete binding, which registers the bean, stores it and triggers a rebind. getBean
 * returns whatever was last set, or null before any call. The static inflate and bind overloads
 * pass the adapter_invite_friend_record layout id to ViewDataBinding and take the default
 * component from DataBindingUtil.
 */
package com.obrovan.yinghuoo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrovan.yinghuoo.R;
import com.garsafen.chat.bean.InviteFriendRecordBean;

public abstract class AdapterInviteFriendRecordBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat llTitle;

  /**
   * Written through setBean so that dirty tracking and change notification stay in step with the
   * field.
   */
  @Bindable
  public InviteFriendRecordBean mBean;

  public AdapterInviteFriendRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat llTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTitle = llTitle;
  }

  /**
   * Implementations must store the bean in mBean and schedule a rebind; null is accepted.
   */
  public abstract void setBean(@Nullable InviteFriendRecordBean bean);

  @Nullable
  public InviteFriendRecordBean getBean() {
    return mBean;
  }

  @NonNull
  public static AdapterInviteFriendRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterInviteFriendRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterInviteFriendRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and attaches it to root only when attachToRoot is true; the binding for
    // the layout is created during inflation.
    return ViewDataBinding.<AdapterInviteFriendRecordBinding>inflateInternal(inflater, R.layout.adapter_invite_friend_record, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdapterInviteFriendRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterInviteFriendRecordBinding>inflateInternal(inflater, R.layout.adapter_invite_friend_record, null, false, component);
  }

  public static AdapterInviteFriendRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterInviteFriendRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view; the layout id decides which binding type is created, and the cast
    // relies on that.
    return (AdapterInviteFriendRecordBinding)bind(component, view, R.layout.adapter_invite_friend_record);
  }
}
