/*
 * Binds the main activity layout so callers reach its required child views through typed fields
 * instead of lookups. inflate builds the view tree and hands it to bind. bind finds each child by
 * id in a fixed order and either builds the binding or throws with the first absent id. The root
 * is a ProtectionLayout and is exposed twice, once through getRoot and once as listProtection.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.insets.ProtectionLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.zalnenor.jalvilin.components.mediaController.MediaControllerUI;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ProtectionLayout rootView;

  @NonNull
  public final ProtectionLayout listProtection;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final FragmentContainerView mainFragmentContainer;

  @NonNull
  public final ConstraintLayout mainLoadingView;

  @NonNull
  public final MediaControllerUI mediaControllerUI;

  @NonNull
  public final ShimmerFrameLayout shimmerWebActivity;

  private ActivityMainBinding(@NonNull ProtectionLayout rootView,
      @NonNull ProtectionLayout listProtection, @NonNull ImageView logo,
      @NonNull FragmentContainerView mainFragmentContainer,
      @NonNull ConstraintLayout mainLoadingView, @NonNull MediaControllerUI mediaControllerUI,
      @NonNull ShimmerFrameLayout shimmerWebActivity) {
    this.rootView = rootView;
    this.listProtection = listProtection;
    this.logo = logo;
    this.mainFragmentContainer = mainFragmentContainer;
    this.mainLoadingView = mainLoadingView;
    this.mediaControllerUI = mediaControllerUI;
    this.shimmerWebActivity = shimmerWebActivity;
  }

  @Override
  @NonNull
  public ProtectionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false defers attachment;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root itself plays the listProtection role, so it is cast rather than searched for,
      // because findChildViewById only looks below the root. A root of another class throws
      // ClassCastException before any id check.
      ProtectionLayout listProtection = (ProtectionLayout) rootView;

      id = R.id.logo;
      // Checks run in this order, so if both logo and mainLoadingView are missing, the error names
      // logo only.
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.mainFragmentContainer;
      FragmentContainerView mainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentContainer == null) {
        break missingId;
      }

      id = R.id.main_loading_view;
      ConstraintLayout mainLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (mainLoadingView == null) {
        break missingId;
      }

      id = R.id.mediaControllerUI;
      MediaControllerUI mediaControllerUI = ViewBindings.findChildViewById(rootView, id);
      if (mediaControllerUI == null) {
        break missingId;
      }

      id = R.id.shimmerWebActivity;
      ShimmerFrameLayout shimmerWebActivity = ViewBindings.findChildViewById(rootView, id);
      if (shimmerWebActivity == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root is passed twice, once as rootView and
      // once as listProtection.
      return new ActivityMainBinding((ProtectionLayout) rootView, listProtection, logo,
          mainFragmentContainer, mainLoadingView, mediaControllerUI, shimmerWebActivity);
    }
    // id is set before every break, so it names the view that was missing, giving a name such as
    // "com.zalnenor.jalvilin:id/logo".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull result true; the message is
    // built from the resource name looked up above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
