/*
 * Wraps the more_sections_layout layout: a ConstraintLayout root holding a header TextView and a
 * RecyclerView. bind resolves both children by id and returns a holder; this class sets no adapter
 * or layout manager on the RecyclerView, leaving that to whoever holds the binding.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;

public final class MoreSectionsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moreSectionsHeaderTitle;

  @NonNull
  public final RecyclerView moreSectionsRecyclerview;

  private MoreSectionsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moreSectionsHeaderTitle,
      @NonNull RecyclerView moreSectionsRecyclerview) {
    this.rootView = rootView;
    this.moreSectionsHeaderTitle = moreSectionsHeaderTitle;
    this.moreSectionsRecyclerview = moreSectionsRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreSectionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreSectionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_sections_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreSectionsLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view so the error can name it.
    int id;
    // The header title is checked before the RecyclerView, so when both are absent the error names
    // more_sections_header_title.
    missingId: {
      id = R.id.more_sections_header_title;
      TextView moreSectionsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreSectionsHeaderTitle == null) {
        break missingId;
      }

      id = R.id.more_sections_recyclerview;
      // findChildViewById is generic, so the assignment to RecyclerView compiles without a written
      // cast; if the view under this id is another type, the ClassCastException surfaces here
      // rather than at a later use.
      RecyclerView moreSectionsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (moreSectionsRecyclerview == null) {
        break missingId;
      }

      // The root cast comes last, so a layout whose root is not a ConstraintLayout fails only
      // after both children are found.
      return new MoreSectionsLayoutBinding((ConstraintLayout) rootView, moreSectionsHeaderTitle,
          moreSectionsRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
