/*
 * Binds the fragment_benefits365 layout: a CoordinatorLayout root and six required views, namely a
 * ConstraintLayout, an ImageView, a TextView, a MaterialButton, a SwipeRefreshLayout and a
 * RecyclerView. inflate creates the tree and calls bind, which resolves the ids in a fixed order
 * and builds the binding only after all six are found. Otherwise bind throws a
 * NullPointerException naming the first missing id.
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

public final class FragmentBenefits365Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The error group is exposed as a ConstraintLayout, with its image, label and retry button as
   * separate fields, each resolved by its own id rather than through a nested binding.
   */
  @NonNull
  public final ConstraintLayout beneficios365ErrorLayout;

  @NonNull
  public final ImageView beneficios365ErrorLayoutImage;

  @NonNull
  public final TextView beneficios365ErrorLayoutLabel;

  @NonNull
  public final MaterialButton beneficios365ErrorLayoutRetry;

  @NonNull
  public final SwipeRefreshLayout beneficios365Refresh;

  @NonNull
  public final RecyclerView rvBenefits365;

  private FragmentBenefits365Binding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout beneficios365ErrorLayout,
      @NonNull ImageView beneficios365ErrorLayoutImage,
      @NonNull TextView beneficios365ErrorLayoutLabel,
      @NonNull MaterialButton beneficios365ErrorLayoutRetry,
      @NonNull SwipeRefreshLayout beneficios365Refresh, @NonNull RecyclerView rvBenefits365) {
    this.rootView = rootView;
    this.beneficios365ErrorLayout = beneficios365ErrorLayout;
    this.beneficios365ErrorLayoutImage = beneficios365ErrorLayoutImage;
    this.beneficios365ErrorLayoutLabel = beneficios365ErrorLayoutLabel;
    this.beneficios365ErrorLayoutRetry = beneficios365ErrorLayoutRetry;
    this.beneficios365Refresh = beneficios365Refresh;
    this.rvBenefits365 = rvBenefits365;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBenefits365Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBenefits365Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. attachToRoot is false, so the returned view is the
    // layout root that bind expects, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_benefits365, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBenefits365Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // These ids use underscores while the fields are camelCase, so
      // R.id.beneficios_365_error_layout fills beneficios365ErrorLayout. The error message shows
      // the underscore name that getResourceName returns.
      id = R.id.beneficios_365_error_layout;
      ConstraintLayout beneficios365ErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (beneficios365ErrorLayout == null) {
        break missingId;
      }

      id = R.id.beneficios_365_error_layout_image;
      ImageView beneficios365ErrorLayoutImage = ViewBindings.findChildViewById(rootView, id);
      if (beneficios365ErrorLayoutImage == null) {
        break missingId;
      }

      id = R.id.beneficios_365_error_layout_label;
      TextView beneficios365ErrorLayoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (beneficios365ErrorLayoutLabel == null) {
        break missingId;
      }

      id = R.id.beneficios_365_error_layout_retry;
      MaterialButton beneficios365ErrorLayoutRetry = ViewBindings.findChildViewById(rootView, id);
      if (beneficios365ErrorLayoutRetry == null) {
        break missingId;
      }

      id = R.id.beneficios_365_refresh;
      SwipeRefreshLayout beneficios365Refresh = ViewBindings.findChildViewById(rootView, id);
      if (beneficios365Refresh == null) {
        break missingId;
      }

      id = R.id.rvBenefits365;
      RecyclerView rvBenefits365 = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefits365 == null) {
        break missingId;
      }

      // Reached only after all six lookups pass; rootView must itself be a CoordinatorLayout or
      // this cast throws ClassCastException.
      return new FragmentBenefits365Binding((CoordinatorLayout) rootView, beneficios365ErrorLayout,
          beneficios365ErrorLayoutImage, beneficios365ErrorLayoutLabel,
          beneficios365ErrorLayoutRetry, beneficios365Refresh, rvBenefits365);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
