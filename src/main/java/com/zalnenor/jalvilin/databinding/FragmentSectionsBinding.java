/*
 * Holds typed references to the views of the fragment_sections layout: a RecyclerView and a nested
 * error layout with its image, label and retry button. inflate creates the layout and hands its
 * root to bind, and bind can also be called on a root that already exists. bind looks up the five
 * children in order and throws on the first one that is missing, so a returned instance has every
 * field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentSectionsBinding implements ViewBinding {
  /**
   * The ConstraintLayout at the top of the layout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerSections;

  @NonNull
  public final ConstraintLayout sectionsErrorLayout;

  @NonNull
  public final ImageView sectionsErrorLayoutImage;

  @NonNull
  public final TextView sectionsErrorLayoutLabel;

  @NonNull
  public final MaterialButton sectionsErrorLayoutRetry;

  private FragmentSectionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerSections,
      @NonNull ConstraintLayout sectionsErrorLayout, @NonNull ImageView sectionsErrorLayoutImage,
      @NonNull TextView sectionsErrorLayoutLabel,
      @NonNull MaterialButton sectionsErrorLayoutRetry) {
    this.rootView = rootView;
    this.recyclerSections = recyclerSections;
    this.sectionsErrorLayout = sectionsErrorLayout;
    this.sectionsErrorLayoutImage = sectionsErrorLayoutImage;
    this.sectionsErrorLayoutLabel = sectionsErrorLayoutLabel;
    this.sectionsErrorLayoutRetry = sectionsErrorLayoutRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when asked to, this method adds the root to parent itself, so
    // the inflate call returns the layout's root, not the parent.
    View root = inflater.inflate(R.layout.fragment_sections, parent, false);
    // A null parent combined with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and the first null breaks out of this block with id set to
    // the missing view's id.
    missingId: {
      // Example: if recycler_sections is missing, the loop stops at this first lookup, and the
      // error layout ids are never checked.
      id = R.id.recycler_sections;
      RecyclerView recyclerSections = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSections == null) {
        break missingId;
      }

      id = R.id.sections_error_layout;
      ConstraintLayout sectionsErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionsErrorLayout == null) {
        break missingId;
      }

      id = R.id.sections_error_layout_image;
      ImageView sectionsErrorLayoutImage = ViewBindings.findChildViewById(rootView, id);
      if (sectionsErrorLayoutImage == null) {
        break missingId;
      }

      id = R.id.sections_error_layout_label;
      TextView sectionsErrorLayoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionsErrorLayoutLabel == null) {
        break missingId;
      }

      id = R.id.sections_error_layout_retry;
      MaterialButton sectionsErrorLayoutRetry = ViewBindings.findChildViewById(rootView, id);
      if (sectionsErrorLayoutRetry == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if bind was given a view of
      // another type.
      return new FragmentSectionsBinding((ConstraintLayout) rootView, recyclerSections,
          sectionsErrorLayout, sectionsErrorLayoutImage, sectionsErrorLayoutLabel,
          sectionsErrorLayoutRetry);
    }
    // The message is built from the resource name of whichever id was left in id when the block
    // was exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
