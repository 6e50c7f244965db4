/*
 * Wraps the fragment_radio_mitre layout in an object holding its app bar, card, logo, station
 * image, play or pause button, program and title texts, and a shimmer placeholder with its
 * container. The inflate overloads build the tree and pass it to bind, and bind can also be called
 * on an existing tree. bind looks up all nine views in a fixed order and throws on the first
 * missing one, so an object exists only once every field is set. Fields are final and never change
 * after construction.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentRadioMitreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView radioMitreImage;

  @NonNull
  public final ImageButton radioMitrePlayPause;

  @NonNull
  public final TextView radioMitreProgram;

  @NonNull
  public final TextView radioMitreTitle;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final ConstraintLayout shimmerContainer;

  /**
   * Reached only from bind after every lookup has succeeded, so no field is ever null.
   */
  private FragmentRadioMitreBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView cardView2, @NonNull ImageView logo,
      @NonNull ImageView radioMitreImage, @NonNull ImageButton radioMitrePlayPause,
      @NonNull TextView radioMitreProgram, @NonNull TextView radioMitreTitle,
      @NonNull ShimmerFrameLayout shimmer, @NonNull ConstraintLayout shimmerContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardView2 = cardView2;
    this.logo = logo;
    this.radioMitreImage = radioMitreImage;
    this.radioMitrePlayPause = radioMitrePlayPause;
    this.radioMitreProgram = radioMitreProgram;
    this.radioMitreTitle = radioMitreTitle;
    this.shimmer = shimmer;
    this.shimmerContainer = shimmerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the view to return from a fragment's view creation or to add to a container.
    return rootView;
  }

  @NonNull
  public static FragmentRadioMitreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is built without a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioMitreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the root itself; attaching happens on the next line, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_radio_mitre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadioMitreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break leaves this block early, skipping the constructor call and reaching the throw with
    // id set to the failed lookup.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.radioMitreImage;
      ImageView radioMitreImage = ViewBindings.findChildViewById(rootView, id);
      if (radioMitreImage == null) {
        break missingId;
      }

      id = R.id.radioMitrePlayPause;
      ImageButton radioMitrePlayPause = ViewBindings.findChildViewById(rootView, id);
      if (radioMitrePlayPause == null) {
        break missingId;
      }

      id = R.id.radioMitreProgram;
      TextView radioMitreProgram = ViewBindings.findChildViewById(rootView, id);
      if (radioMitreProgram == null) {
        break missingId;
      }

      id = R.id.radioMitreTitle;
      TextView radioMitreTitle = ViewBindings.findChildViewById(rootView, id);
      if (radioMitreTitle == null) {
        break missingId;
      }

      id = R.id.shimmer;
      // The result takes the type of the variable it is assigned to, so a view of another class
      // under this id fails with a ClassCastException rather than returning null.
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      ConstraintLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a ConstraintLayout.
      return new FragmentRadioMitreBinding((ConstraintLayout) rootView, appBarLayout, cardView2,
          logo, radioMitreImage, radioMitrePlayPause, radioMitreProgram, radioMitreTitle, shimmer,
          shimmerContainer);
    }
    // Resolves the failed id to its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
