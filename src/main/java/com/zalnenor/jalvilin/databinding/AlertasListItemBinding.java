/*
 * Binds one row of the alertas_list_item layout: three TextViews, four ImageViews, two
 * ConstraintLayouts and a MaterialDivider under a ConstraintLayout root. inflate with a parent and
 * attachToParent false gives the row layout parameters from that parent without adding it. inflate
 * then calls bind, which checks ten ids in a fixed order and throws a NullPointerException naming
 * the first missing one. No field aliases the root; it is reachable only through getRoot().
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.google.android.material.divider.MaterialDivider;

public final class AlertasListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertBrief;

  @NonNull
  public final TextView alertDate;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final ImageView bell;

  @NonNull
  public final ConstraintLayout compartirApp;

  @NonNull
  public final ConstraintLayout compartirWpp;

  @NonNull
  public final ImageView imagen;

  @NonNull
  public final ImageView imagenShareApp;

  @NonNull
  public final ImageView imagenShareWpp;

  @NonNull
  public final MaterialDivider view;

  /**
   * Private; bind is the only caller and passes the ten views in the same order as its lookups.
   */
  private AlertasListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertBrief, @NonNull TextView alertDate, @NonNull TextView alertTitle,
      @NonNull ImageView bell, @NonNull ConstraintLayout compartirApp,
      @NonNull ConstraintLayout compartirWpp, @NonNull ImageView imagen,
      @NonNull ImageView imagenShareApp, @NonNull ImageView imagenShareWpp,
      @NonNull MaterialDivider view) {
    this.rootView = rootView;
    this.alertBrief = alertBrief;
    this.alertDate = alertDate;
    this.alertTitle = alertTitle;
    this.bell = bell;
    this.compartirApp = compartirApp;
    this.compartirWpp = compartirWpp;
    this.imagen = imagen;
    this.imagenShareApp = imagenShareApp;
    this.imagenShareWpp = imagenShareWpp;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertasListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is called directly; with
   * false the caller keeps control of when the row joins a hierarchy.
   */
  @NonNull
  public static AlertasListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row's own root even when parent is set;
    // returning the parent instead would make bind search the wrong tree.
    View root = inflater.inflate(R.layout.alertas_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertasListItemBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the exception can name the view whose absence broke out of the
    // block.
    int id;
    missingId: {
      id = R.id.alertBrief;
      TextView alertBrief = ViewBindings.findChildViewById(rootView, id);
      if (alertBrief == null) {
        break missingId;
      }

      id = R.id.alertDate;
      TextView alertDate = ViewBindings.findChildViewById(rootView, id);
      if (alertDate == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.bell;
      ImageView bell = ViewBindings.findChildViewById(rootView, id);
      if (bell == null) {
        break missingId;
      }

      // findChildViewById returns whatever view carries this id and the assignment casts it, so a
      // view of another type under compartirApp or compartirWpp fails with ClassCastException
      // rather than the missing-view message.
      id = R.id.compartirApp;
      ConstraintLayout compartirApp = ViewBindings.findChildViewById(rootView, id);
      if (compartirApp == null) {
        break missingId;
      }

      id = R.id.compartirWpp;
      ConstraintLayout compartirWpp = ViewBindings.findChildViewById(rootView, id);
      if (compartirWpp == null) {
        break missingId;
      }

      id = R.id.imagen;
      ImageView imagen = ViewBindings.findChildViewById(rootView, id);
      if (imagen == null) {
        break missingId;
      }

      id = R.id.imagenShareApp;
      ImageView imagenShareApp = ViewBindings.findChildViewById(rootView, id);
      if (imagenShareApp == null) {
        break missingId;
      }

      id = R.id.imagenShareWpp;
      ImageView imagenShareWpp = ViewBindings.findChildViewById(rootView, id);
      if (imagenShareWpp == null) {
        break missingId;
      }

      // Last lookup: getting past this check means all ten ids were found.
      id = R.id.view;
      MaterialDivider view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new AlertasListItemBinding((ConstraintLayout) rootView, alertBrief, alertDate,
          alertTitle, bell, compartirApp, compartirWpp, imagen, imagenShareApp, imagenShareWpp,
          view);
    }
    // Only reached through a break; id then holds the first missing id in lookup order, for
    // example alertBrief's if that view is absent, even when later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
