/*
 * Holds typed references to the views of the fragment_resumen_ia layout, so callers can reach them
 * without looking each one up again. There are two ways in: inflate builds the layout and passes
 * the new root to bind, or a caller passes an already inflated root straight to bind. bind finds
 * all six required child views by id, in a fixed order, and builds the holder only when every one
 * is present. Otherwise it throws, naming the first id it could not find. The instance keeps no
 * other state; its fields point at the view objects inside the hierarchy.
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

public final class FragmentResumenIaBinding implements ViewBinding {
  /**
   * The CoordinatorLayout at the top of the layout, exposed through getRoot to satisfy
   * ViewBinding.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout resumenIaErrorLayout;

  @NonNull
  public final ImageView resumenIaErrorLayoutImage;

  @NonNull
  public final TextView resumenIaErrorLayoutLabel;

  @NonNull
  public final MaterialButton resumenIaErrorLayoutRetry;

  @NonNull
  public final RecyclerView resumenIaItems;

  @NonNull
  public final SwipeRefreshLayout resumenIaRefresh;

  private FragmentResumenIaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout resumenIaErrorLayout, @NonNull ImageView resumenIaErrorLayoutImage,
      @NonNull TextView resumenIaErrorLayoutLabel,
      @NonNull MaterialButton resumenIaErrorLayoutRetry, @NonNull RecyclerView resumenIaItems,
      @NonNull SwipeRefreshLayout resumenIaRefresh) {
    this.rootView = rootView;
    this.resumenIaErrorLayout = resumenIaErrorLayout;
    this.resumenIaErrorLayoutImage = resumenIaErrorLayoutImage;
    this.resumenIaErrorLayoutLabel = resumenIaErrorLayoutLabel;
    this.resumenIaErrorLayoutRetry = resumenIaErrorLayoutRetry;
    this.resumenIaItems = resumenIaItems;
    this.resumenIaRefresh = resumenIaRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResumenIaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResumenIaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching is requested. Passing parent still lets the
    // inflater build layout params from it. With attachToRoot false the call returns the layout's
    // own root rather than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.fragment_resumen_ia, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResumenIaBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // just searched for, so the code after the block can report it.
    missingId: {
      // Example: if only resumen_ia_error_layout_label is absent, the first two lookups succeed,
      // id is left at the label's id when the break happens, and the exception names that id.
      id = R.id.resumen_ia_error_layout;
      ConstraintLayout resumenIaErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (resumenIaErrorLayout == null) {
        break missingId;
      }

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

      id = R.id.resumen_ia_items;
      RecyclerView resumenIaItems = ViewBindings.findChildViewById(rootView, id);
      if (resumenIaItems == null) {
        break missingId;
      }

      id = R.id.resumen_ia_refresh;
      SwipeRefreshLayout resumenIaRefresh = ViewBindings.findChildViewById(rootView, id);
      if (resumenIaRefresh == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all six children are found, so a root of
      // another type fails here with a ClassCastException.
      return new FragmentResumenIaBinding((CoordinatorLayout) rootView, resumenIaErrorLayout,
          resumenIaErrorLayoutImage, resumenIaErrorLayoutLabel, resumenIaErrorLayoutRetry,
          resumenIaItems, resumenIaRefresh);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
