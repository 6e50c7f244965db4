/*
 * Binds the nav_header_main layout: a ConstraintLayout root holding a logo, a close icon, an
 * action button, a progress bar and a nested error block with its own text, image and retry
 * button. Views reach bind either through the inflate overloads or directly from a view tree that
 * is already built. bind resolves eight children in a fixed order, stops at the first one missing
 * and throws, or else builds the holder with the root cast to ConstraintLayout. The holder keeps
 * only final references and never changes them.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button callToActionMenuButton;

  @NonNull
  public final ImageView closeDrawer;

  @NonNull
  public final TextView errorSections;

  @NonNull
  public final ImageView imagenErrorSections;

  /**
   * A ConstraintLayout found by id under the root; its children, errorSections,
   * imagenErrorSections and reintentarSections, are also exposed as fields of their own.
   */
  @NonNull
  public final ConstraintLayout layoutErrorSections;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button reintentarSections;

  private NavHeaderMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button callToActionMenuButton, @NonNull ImageView closeDrawer,
      @NonNull TextView errorSections, @NonNull ImageView imagenErrorSections,
      @NonNull ConstraintLayout layoutErrorSections, @NonNull ImageView logo,
      @NonNull ProgressBar progressBar, @NonNull Button reintentarSections) {
    this.rootView = rootView;
    this.callToActionMenuButton = callToActionMenuButton;
    this.closeDrawer = closeDrawer;
    this.errorSections = errorSections;
    this.imagenErrorSections = imagenErrorSections;
    this.layoutErrorSections = layoutErrorSections;
    this.logo = logo;
    this.progressBar = progressBar;
    this.reintentarSections = reintentarSections;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The header is inflated with no parent and not attached; the caller places getRoot() wherever
    // it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached here, so the value returned is the inflated header and not the
    // parent; parent only supplies layout params.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // Lookups run in declaration order. If logo is missing, the first five succeed, id becomes
    // R.id.logo and the block is left, so progressBar and reintentarSections are never searched
    // for.
    missingId: {
      id = R.id.call_to_action_menu_button;
      Button callToActionMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (callToActionMenuButton == null) {
        break missingId;
      }

      id = R.id.closeDrawer;
      ImageView closeDrawer = ViewBindings.findChildViewById(rootView, id);
      if (closeDrawer == null) {
        break missingId;
      }

      id = R.id.errorSections;
      TextView errorSections = ViewBindings.findChildViewById(rootView, id);
      if (errorSections == null) {
        break missingId;
      }

      id = R.id.imagenErrorSections;
      ImageView imagenErrorSections = ViewBindings.findChildViewById(rootView, id);
      if (imagenErrorSections == null) {
        break missingId;
      }

      id = R.id.layoutErrorSections;
      // The variable's declared type fixes the expected widget; a view with this id of another
      // class throws ClassCastException here, not the missing-view exception.
      ConstraintLayout layoutErrorSections = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorSections == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reintentarSections;
      Button reintentarSections = ViewBindings.findChildViewById(rootView, id);
      if (reintentarSections == null) {
        break missingId;
      }

      // The root cast comes last, after all eight children are found; a root of another class
      // fails with ClassCastException.
      return new NavHeaderMainBinding((ConstraintLayout) rootView, callToActionMenuButton,
          closeDrawer, errorSections, imagenErrorSections, layoutErrorSections, logo, progressBar,
          reintentarSections);
    }
    // id names the one lookup that failed, and getResourceName turns it into a readable name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
