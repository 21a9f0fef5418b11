/*
 * Holds direct references to the three image views of the album sample list item layout, so they
 * are looked up by id only once. Both inflate overloads inflate the layout and pass the root to
 * bind. bind can also be called on a view that was inflated somewhere else. It resolves each child
 * and builds the holder, and a missing child stops construction with a NullPointerException naming
 * the absent id.
 */
package com.obrovan.yinghuoo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.yinghuoo.R;
import com.garsafen.chat.view.roundedimageview.RoundedImageView;

public final class AdapterAlbumSampleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivArt;

  @NonNull
  public final ImageView ivRealImageFont;

  @NonNull
  public final RoundedImageView ivRealPhoto;

  public AdapterAlbumSampleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivArt, @NonNull ImageView ivRealImageFont,
      @NonNull RoundedImageView ivRealPhoto) {
    this.rootView = rootView;
    this.ivArt = ivArt;
    this.ivRealImageFont = ivRealImageFont;
    this.ivRealPhoto = ivRealPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAlbumSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAlbumSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added with addView, so the method returns the
    // item root itself rather than the parent. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.adapter_album_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAlbumSampleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break leaves id on the first absent
    // view. For example, if iv_real_image_font is absent, iv_real_photo is never searched and the
    // message names iv_real_image_font.
    missingId: {
      id = R.id.iv_art;
      RoundedImageView ivArt = ViewBindings.findChildViewById(rootView, id);
      if (ivArt == null) {
        break missingId;
      }

      id = R.id.iv_real_image_font;
      ImageView ivRealImageFont = ViewBindings.findChildViewById(rootView, id);
      if (ivRealImageFont == null) {
        break missingId;
      }

      id = R.id.iv_real_photo;
      RoundedImageView ivRealPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivRealPhoto == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new AdapterAlbumSampleBinding((ConstraintLayout) rootView, ivArt, ivRealImageFont,
          ivRealPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
