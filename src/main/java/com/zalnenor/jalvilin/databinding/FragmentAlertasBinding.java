/*
 * Binds the fragment_alertas layout, whose CoordinatorLayout root holds a MaterialToolbar, an
 * AppBarLayout, a RecyclerView, a MaterialDivider and an included error view. The included view is
 * wrapped in its own FullscreenErrorBinding during bind, so callers reach it through errorLayout
 * rather than as a raw View. The inflate overloads feed bind, which checks each id in turn before
 * the private constructor runs.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.divider.MaterialDivider;

public final class FragmentAlertasBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar alertsToolbar;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A nested binding rather than a View, built from the view found under R.id.errorLayout.
   */
  @NonNull
  public final FullscreenErrorBinding errorLayout;

  @NonNull
  public final RecyclerView listaAlertas;

  @NonNull
  public final MaterialDivider preferencesAppBarDivider;

  private FragmentAlertasBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialToolbar alertsToolbar, @NonNull AppBarLayout appBarLayout,
      @NonNull FullscreenErrorBinding errorLayout, @NonNull RecyclerView listaAlertas,
      @NonNull MaterialDivider preferencesAppBarDivider) {
    this.rootView = rootView;
    this.alertsToolbar = alertsToolbar;
    this.appBarLayout = appBarLayout;
    this.errorLayout = errorLayout;
    this.listaAlertas = listaAlertas;
    this.preferencesAppBarDivider = preferencesAppBarDivider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, so bind searches the right tree;
    // when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_alertas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertasBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.alertsToolbar;
      MaterialToolbar alertsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (alertsToolbar == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The included view is handed to FullscreenErrorBinding.bind before the remaining lookups,
      // so any failure raised while wrapping it comes before listaAlertas or the divider are
      // checked. The stored field is this wrapper, not the raw view.
      FullscreenErrorBinding binding_errorLayout = FullscreenErrorBinding.bind(errorLayout);

      id = R.id.listaAlertas;
      RecyclerView listaAlertas = ViewBindings.findChildViewById(rootView, id);
      if (listaAlertas == null) {
        break missingId;
      }

      id = R.id.preferencesAppBarDivider;
      MaterialDivider preferencesAppBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (preferencesAppBarDivider == null) {
        break missingId;
      }

      // Receives the wrapper in place of the errorLayout view; rootView must be a
      // CoordinatorLayout or the cast throws ClassCastException.
      return new FragmentAlertasBinding((CoordinatorLayout) rootView, alertsToolbar, appBarLayout,
          binding_errorLayout, listaAlertas, preferencesAppBarDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
