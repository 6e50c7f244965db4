/*
 * Binds the fragment_recetas layout to one object whose final, non-null fields hold six views
 * found under a CoordinatorLayout root, among them a SwipeRefreshLayout, a RecyclerView and a
 * MaterialButton. inflate creates the tree, optionally adds it to a parent and hands it to bind.
 * bind looks each view up by ID in a fixed order and throws at the first one it cannot find, so a
 * binding is never built with a missing view.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentRecetasBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to CoordinatorLayout only when the binding is built; getRoot returns
   * it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout recetasErrorLayout;

  @NonNull
  public final SwipeRefreshLayout recetasRefresh;

  @NonNull
  public final ImageView resumenIaErrorLayoutImage;

  @NonNull
  public final TextView resumenIaErrorLayoutLabel;

  @NonNull
  public final MaterialButton resumenIaErrorLayoutRetry;

  @NonNull
  public final RecyclerView rvRecetas;

  private FragmentRecetasBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout recetasErrorLayout, @NonNull SwipeRefreshLayout recetasRefresh,
      @NonNull ImageView resumenIaErrorLayoutImage, @NonNull TextView resumenIaErrorLayoutLabel,
      @NonNull MaterialButton resumenIaErrorLayoutRetry, @NonNull RecyclerView rvRecetas) {
    this.rootView = rootView;
    this.recetasErrorLayout = recetasErrorLayout;
    this.recetasRefresh = recetasRefresh;
    this.resumenIaErrorLayoutImage = resumenIaErrorLayoutImage;
    this.resumenIaErrorLayoutLabel = resumenIaErrorLayoutLabel;
    this.resumenIaErrorLayoutRetry = resumenIaErrorLayoutRetry;
    this.rvRecetas = rvRecetas;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecetasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecetasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the layout root bind expects;
    // parent, when given, only supplies layout parameters, and adding to it happens next.
    View root = inflater.inflate(R.layout.fragment_recetas, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecetasBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each null lookup breaks out with id set to the failed ID, skipping the
    // remaining lookups and the constructor.
    missingId: {
      id = R.id.recetas_error_layout;
      ConstraintLayout recetasErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (recetasErrorLayout == null) {
        break missingId;
      }

      id = R.id.recetas_refresh;
      SwipeRefreshLayout recetasRefresh = ViewBindings.findChildViewById(rootView, id);
      if (recetasRefresh == null) {
        break missingId;
      }

      // Example: if resumen_ia_error_layout_image is absent, the first two lookups succeed and id
      // is set to that ID. The lookup returns null, so the label, the retry button and rvRecetas
      // are never searched, and the error names the image ID.
      id = R.id.resumen_ia_error_layout_image;
      ImageView resumenIaErrorLayoutImage = ViewBindings.findChildViewById(rootView, id);
      if (resumenIaErrorLayoutImage == null) {
        break missingId;
      }

      id = R.id.resumen_ia_error_layout_label;
      TextView resumenIaErrorLayoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (resumenIaErrorLayoutLabel == null) {
        break missingId;
      }

      id = R.id.resumen_ia_error_layout_retry;
      MaterialButton resumenIaErrorLayoutRetry = ViewBindings.findChildViewById(rootView, id);
      if (resumenIaErrorLayoutRetry == null) {
        break missingId;
      }

      id = R.id.rvRecetas;
      RecyclerView rvRecetas = ViewBindings.findChildViewById(rootView, id);
      if (rvRecetas == null) {
        break missingId;
      }

      // Reached only after all six lookups returned views, so every constructor argument is
      // non-null.
      return new FragmentRecetasBinding((CoordinatorLayout) rootView, recetasErrorLayout,
          recetasRefresh, resumenIaErrorLayoutImage, resumenIaErrorLayoutLabel,
          resumenIaErrorLayoutRetry, rvRecetas);
    }
    // Example message: "Missing required view with ID: com.zalnenor.jalvilin:id/rvRecetas".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
