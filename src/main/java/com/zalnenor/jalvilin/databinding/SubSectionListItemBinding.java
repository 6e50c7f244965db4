/*
 * Gives typed access to R.layout.sub_section_list_item, a ConstraintLayout root with an arrow
 * ImageView, a name TextView and a plain View. inflate builds the tree, and bind looks up the
 * three children by ID, returning an instance or throwing with the name of the first ID not found.
 * The root is also exposed as clSection, so getRoot() and clSection return the same object.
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

public final class SubSectionListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSection;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView subSectionName;

  @NonNull
  public final View view;

  private SubSectionListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSection, @NonNull ImageView ivArrow,
      @NonNull TextView subSectionName, @NonNull View view) {
    this.rootView = rootView;
    this.clSection = clSection;
    this.ivArrow = ivArrow;
    this.subSectionName = subSectionName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubSectionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubSectionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so bind always gets the item root rather
    // than parent.
    View root = inflater.inflate(R.layout.sub_section_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubSectionListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any ID is set, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-ID error.
      ConstraintLayout clSection = (ConstraintLayout) rootView;

      // Lookups run in the order ivArrow, subSectionName, view; if ivArrow is missing, the message
      // names R.id.ivArrow and the other two are not searched.
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.subSectionName;
      TextView subSectionName = ViewBindings.findChildViewById(rootView, id);
      if (subSectionName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new SubSectionListItemBinding((ConstraintLayout) rootView, clSection, ivArrow,
          subSectionName, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
