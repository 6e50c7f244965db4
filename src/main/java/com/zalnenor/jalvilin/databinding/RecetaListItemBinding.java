/*
 * Binds the receta_list_item layout, giving typed access to its ten required child views,
 * including a Chip, a LinearLayout and two plain View separators. inflate creates the tree from
 * R.layout.receta_list_item and passes the root to bind; bind can also be called directly on an
 * already inflated root. Each child is looked up by ID beneath the root. A single missing one
 * aborts the whole bind with a NullPointerException naming that ID, so a returned binding never
 * holds a null field.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.google.android.material.chip.Chip;

public final class RecetaListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view handed to bind, stored as the same reference after the
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip chipDifficultyRecetas;

  @NonNull
  public final ConstraintLayout clInfoRecetas;

  @NonNull
  public final ConstraintLayout clTextsRecetas;

  @NonNull
  public final ImageView ivRecetas;

  @NonNull
  public final LinearLayout starsContainer;

  @NonNull
  public final TextView tvMinutesRecetas;

  @NonNull
  public final TextView tvSubtitleRecetas;

  @NonNull
  public final TextView tvTitleRecetas;

  /**
   * Typed as plain View, so any widget carrying this ID satisfies the lookup; only its presence is
   * checked.
   */
  @NonNull
  public final View viewSeparatorInfo;

  @NonNull
  public final View viewSeparatorItem;

  private RecetaListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip chipDifficultyRecetas, @NonNull ConstraintLayout clInfoRecetas,
      @NonNull ConstraintLayout clTextsRecetas, @NonNull ImageView ivRecetas,
      @NonNull LinearLayout starsContainer, @NonNull TextView tvMinutesRecetas,
      @NonNull TextView tvSubtitleRecetas, @NonNull TextView tvTitleRecetas,
      @NonNull View viewSeparatorInfo, @NonNull View viewSeparatorItem) {
    this.rootView = rootView;
    this.chipDifficultyRecetas = chipDifficultyRecetas;
    this.clInfoRecetas = clInfoRecetas;
    this.clTextsRecetas = clTextsRecetas;
    this.ivRecetas = ivRecetas;
    this.starsContainer = starsContainer;
    this.tvMinutesRecetas = tvMinutesRecetas;
    this.tvSubtitleRecetas = tvSubtitleRecetas;
    this.tvTitleRecetas = tvTitleRecetas;
    this.viewSeparatorInfo = viewSeparatorInfo;
    this.viewSeparatorItem = viewSeparatorItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecetaListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: nothing is attached and no parent layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecetaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent's layout params apply. It
    // also keeps root as the layout's own top view, which bind then casts.
    View root = inflater.inflate(R.layout.receta_list_item, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; parent must then be non-null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecetaListItemBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so on a break it names the lookup that returned null.
    int id;
    // Failing any null check jumps past the return to the error path below; the return runs only
    // when all ten children exist.
    missingId: {
      id = R.id.chip_difficulty_recetas;
      Chip chipDifficultyRecetas = ViewBindings.findChildViewById(rootView, id);
      if (chipDifficultyRecetas == null) {
        break missingId;
      }

      id = R.id.cl_info_recetas;
      ConstraintLayout clInfoRecetas = ViewBindings.findChildViewById(rootView, id);
      if (clInfoRecetas == null) {
        break missingId;
      }

      id = R.id.cl_texts_recetas;
      ConstraintLayout clTextsRecetas = ViewBindings.findChildViewById(rootView, id);
      if (clTextsRecetas == null) {
        break missingId;
      }

      id = R.id.iv_recetas;
      ImageView ivRecetas = ViewBindings.findChildViewById(rootView, id);
      if (ivRecetas == null) {
        break missingId;
      }

      id = R.id.starsContainer;
      LinearLayout starsContainer = ViewBindings.findChildViewById(rootView, id);
      if (starsContainer == null) {
        break missingId;
      }

      id = R.id.tv_minutes_recetas;
      TextView tvMinutesRecetas = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutesRecetas == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_recetas;
      TextView tvSubtitleRecetas = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleRecetas == null) {
        break missingId;
      }

      id = R.id.tv_title_recetas;
      TextView tvTitleRecetas = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRecetas == null) {
        break missingId;
      }

      id = R.id.view_separator_info;
      // A missing separator fails the bind just like any interactive view; none of these children
      // is optional.
      View viewSeparatorInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorInfo == null) {
        break missingId;
      }

      id = R.id.view_separator_item;
      View viewSeparatorItem = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, since no lookup checks
      // the root's own type.
      return new RecetaListItemBinding((ConstraintLayout) rootView, chipDifficultyRecetas,
          clInfoRecetas, clTextsRecetas, ivRecetas, starsContainer, tvMinutesRecetas,
          tvSubtitleRecetas, tvTitleRecetas, viewSeparatorInfo, viewSeparatorItem);
    }
    // Example message: "Missing required view with ID: com.zalnenor.jalvilin:id/iv_recetas".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
