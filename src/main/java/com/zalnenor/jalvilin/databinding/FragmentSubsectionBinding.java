/*
 * Holds typed references to the views of the fragment_subsection layout: an app bar, a fragment
 * container, a chip group inside a NestedScrollableHost, and a divider view. inflate builds the
 * layout and forwards its root to bind. bind checks the five required children one at a time and
 * throws on the first absent id. The root must be a NestedScrollCoordinatorLayout, because bind
 * casts it to that type.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.zalnenor.jalvilin.components.viewPager.NestedScrollCoordinatorLayout;
import com.zalnenor.jalvilin.components.viewPager.NestedScrollableHost;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;

public final class FragmentSubsectionBinding implements ViewBinding {
  /**
   * The root view, typed as the layout's NestedScrollCoordinatorLayout and returned by getRoot.
   */
  @NonNull
  private final NestedScrollCoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FragmentContainerView subsectionFragmentContainer;

  @NonNull
  public final ChipGroup subsections;

  @NonNull
  public final NestedScrollableHost subsectionsContainer;

  /**
   * Typed only as View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View toolbarDivider;

  private FragmentSubsectionBinding(@NonNull NestedScrollCoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FragmentContainerView subsectionFragmentContainer,
      @NonNull ChipGroup subsections, @NonNull NestedScrollableHost subsectionsContainer,
      @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.subsectionFragmentContainer = subsectionFragmentContainer;
    this.subsections = subsections;
    this.subsectionsContainer = subsectionsContainer;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public NestedScrollCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubsectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubsectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The root is added to parent separately below, so bind
    // receives the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_subsection, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubsectionBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the constructor call with id holding the missing id; a successful
    // pass returns from inside this block.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Example: if appbar resolves but subsectionFragmentContainer does not, the break happens
      // here, and the message names subsectionFragmentContainer.
      id = R.id.subsectionFragmentContainer;
      FragmentContainerView subsectionFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (subsectionFragmentContainer == null) {
        break missingId;
      }

      id = R.id.subsections;
      ChipGroup subsections = ViewBindings.findChildViewById(rootView, id);
      if (subsections == null) {
        break missingId;
      }

      id = R.id.subsectionsContainer;
      NestedScrollableHost subsectionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (subsectionsContainer == null) {
        break missingId;
      }

      id = R.id.toolbarDivider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // The root cast is the last step, so a wrong root type is reported only after all five
      // children are found.
      return new FragmentSubsectionBinding((NestedScrollCoordinatorLayout) rootView, appbar,
          subsectionFragmentContainer, subsections, subsectionsContainer, toolbarDivider);
    }
    // Resolves the missing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
