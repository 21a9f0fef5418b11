/*
 * Caches the image view and the upload-photo label of the feedback holder list item. inflate
 * builds the layout, adds it to a parent when asked, then delegates to bind. bind looks up both
 * children by id under a RelativeLayout root. If one is missing, it fails with a
 * NullPointerException that names the first id it cannot find.
 */
package com.obrovan.yinghuoo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.yinghuoo.R;

public final class AdapterFeecbackHolderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHolder;

  @NonNull
  public final TextView tvUploadPhoto;

  public AdapterFeecbackHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHolder, @NonNull TextView tvUploadPhoto) {
    this.rootView = rootView;
    this.ivHolder = ivHolder;
    this.tvUploadPhoto = tvUploadPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFeecbackHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFeecbackHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the item itself; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_feecback_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFeecbackHolderBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order, iv_holder then tv_upload_photo. The id variable holds whichever id
    // is being searched, so the message after the block reports the first missing view.
    missingId: {
      id = R.id.iv_holder;
      ImageView ivHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivHolder == null) {
        break missingId;
      }

      id = R.id.tv_upload_photo;
      TextView tvUploadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadPhoto == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new AdapterFeecbackHolderBinding((RelativeLayout) rootView, ivHolder, tvUploadPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
