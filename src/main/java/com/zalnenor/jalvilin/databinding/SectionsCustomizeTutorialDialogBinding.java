/*
 * Binds the sections_customize_tutorial_dialog layout: a ConstraintLayout root with a nested
 * ConstraintLayout, a title, a subtitle, a RecyclerView and two buttons. inflate creates the tree
 * and passes it to bind; bind can also be used on a root inflated by other code. Each of the six
 * children is required, so the returned binding has no null fields. A missing child raises a
 * NullPointerException that names its ID.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;

public final class SectionsCustomizeTutorialDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child found under the root by R.id.constraintLayout, not the root itself; getRoot returns
   * the outer layout.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Button sectionsCustomizeTutorialNext;

  @NonNull
  public final RecyclerView sectionsCustomizeTutorialRecycler;

  @NonNull
  public final TextView sectionsCustomizeTutorialSubtitle;

  @NonNull
  public final TextView sectionsCustomizeTutorialTitle;

  @NonNull
  public final Button sectionsCustomizeTutorialTry;

  private SectionsCustomizeTutorialDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull Button sectionsCustomizeTutorialNext,
      @NonNull RecyclerView sectionsCustomizeTutorialRecycler,
      @NonNull TextView sectionsCustomizeTutorialSubtitle,
      @NonNull TextView sectionsCustomizeTutorialTitle,
      @NonNull Button sectionsCustomizeTutorialTry) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.sectionsCustomizeTutorialNext = sectionsCustomizeTutorialNext;
    this.sectionsCustomizeTutorialRecycler = sectionsCustomizeTutorialRecycler;
    this.sectionsCustomizeTutorialSubtitle = sectionsCustomizeTutorialSubtitle;
    this.sectionsCustomizeTutorialTitle = sectionsCustomizeTutorialTitle;
    this.sectionsCustomizeTutorialTry = sectionsCustomizeTutorialTry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionsCustomizeTutorialDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent; the result is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionsCustomizeTutorialDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets layout params come from the parent, while the
    // returned view stays the layout's own root.
    View root = inflater.inflate(R.layout.sections_customize_tutorial_dialog, parent, false);
    if (attachToParent) {
      // Runs only when asked; a null parent here throws NullPointerException before any binding
      // happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionsCustomizeTutorialDialogBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it identifies the missing view.
    int id;
    missingId: {
      // The order of checks decides which ID is reported when several are missing;
      // constraintLayout is checked first and sectionsCustomizeTutorialTry last.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.sectionsCustomizeTutorialNext;
      Button sectionsCustomizeTutorialNext = ViewBindings.findChildViewById(rootView, id);
      if (sectionsCustomizeTutorialNext == null) {
        break missingId;
      }

      id = R.id.sectionsCustomizeTutorialRecycler;
      RecyclerView sectionsCustomizeTutorialRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sectionsCustomizeTutorialRecycler == null) {
        break missingId;
      }

      id = R.id.sectionsCustomizeTutorialSubtitle;
      TextView sectionsCustomizeTutorialSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionsCustomizeTutorialSubtitle == null) {
        break missingId;
      }

      id = R.id.sectionsCustomizeTutorialTitle;
      TextView sectionsCustomizeTutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionsCustomizeTutorialTitle == null) {
        break missingId;
      }

      id = R.id.sectionsCustomizeTutorialTry;
      Button sectionsCustomizeTutorialTry = ViewBindings.findChildViewById(rootView, id);
      if (sectionsCustomizeTutorialTry == null) {
        break missingId;
      }

      // The outer root must be a ConstraintLayout. Otherwise this cast throws ClassCastException
      // instead of the missing-view error.
      return new SectionsCustomizeTutorialDialogBinding((ConstraintLayout) rootView,
          constraintLayout, sectionsCustomizeTutorialNext, sectionsCustomizeTutorialRecycler,
          sectionsCustomizeTutorialSubtitle, sectionsCustomizeTutorialTitle,
          sectionsCustomizeTutorialTry);
    }
    // id holds the ID that failed, e.g. "Missing required view with ID:
    // com.zalnenor.jalvilin:id/sectionsCustomizeTutorialTry".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
