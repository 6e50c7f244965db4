/*
 * Gives typed access to the view_profile_action_view layout, whose FrameLayout root holds a
 * ProgressBar and a profile ImageView. inflate builds the tree and hands it to bind. bind finds
 * the two children by id, throwing a NullPointerException that names the first one missing. The
 * root is also exposed as profileIconFrameLayout.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;

public final class ViewProfileActionViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar avatarLoading;

  @NonNull
  public final ImageView ivProfileIcon;

  @NonNull
  public final FrameLayout profileIconFrameLayout;

  /**
   * Private; only bind calls it, after both lookups have succeeded.
   */
  private ViewProfileActionViewBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar avatarLoading, @NonNull ImageView ivProfileIcon,
      @NonNull FrameLayout profileIconFrameLayout) {
    this.rootView = rootView;
    this.avatarLoading = avatarLoading;
    this.ivProfileIcon = ivProfileIcon;
    this.profileIconFrameLayout = profileIconFrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; the branch below adds it, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_profile_action_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileActionViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatarLoading;
      ProgressBar avatarLoading = ViewBindings.findChildViewById(rootView, id);
      if (avatarLoading == null) {
        break missingId;
      }

      // Checked after avatarLoading, so when both are absent the error names avatarLoading.
      id = R.id.ivProfileIcon;
      ImageView ivProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileIcon == null) {
        break missingId;
      }

      // No lookup: profileIconFrameLayout is the root itself, so it and getRoot() return the same
      // object and it can never be the missing view. A root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout profileIconFrameLayout = (FrameLayout) rootView;

      return new ViewProfileActionViewBinding((FrameLayout) rootView, avatarLoading, ivProfileIcon,
          profileIconFrameLayout);
    }
    // id holds whichever lookup broke out of the block, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
