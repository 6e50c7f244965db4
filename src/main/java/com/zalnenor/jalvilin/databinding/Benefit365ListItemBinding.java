/*
 * Binds the benefit365_list_item layout, whose ConstraintLayout root holds a Button, an ImageView,
 * a media3 PlayerView and a ProgressBar. The inflate methods build the tree and pass it to bind,
 * which checks the four ids in order and throws a NullPointerException naming the first missing
 * one. The root itself is stored twice, as the private rootView and the public
 * rootBenefits365Item.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;

public final class Benefit365ListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonBenefits365Item;

  @NonNull
  public final ImageView imageViewBenefits365Item;

  @NonNull
  public final PlayerView playerViewBenefits365Item;

  @NonNull
  public final ProgressBar progressBarBenefits365Item;

  /**
   * Same object as getRoot(); set from the root view in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout rootBenefits365Item;

  private Benefit365ListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonBenefits365Item, @NonNull ImageView imageViewBenefits365Item,
      @NonNull PlayerView playerViewBenefits365Item,
      @NonNull ProgressBar progressBarBenefits365Item,
      @NonNull ConstraintLayout rootBenefits365Item) {
    this.rootView = rootView;
    this.buttonBenefits365Item = buttonBenefits365Item;
    this.imageViewBenefits365Item = imageViewBenefits365Item;
    this.playerViewBenefits365Item = playerViewBenefits365Item;
    this.progressBarBenefits365Item = progressBarBenefits365Item;
    this.rootBenefits365Item = rootBenefits365Item;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Benefit365ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Benefit365ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true; the parent only lends layout
    // parameters, and the explicit addView below keeps root as the item's own top view instead of
    // the parent.
    View root = inflater.inflate(R.layout.benefit365_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Benefit365ListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_benefits365_item;
      Button buttonBenefits365Item = ViewBindings.findChildViewById(rootView, id);
      if (buttonBenefits365Item == null) {
        break missingId;
      }

      id = R.id.imageView_benefits365_item;
      ImageView imageViewBenefits365Item = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBenefits365Item == null) {
        break missingId;
      }

      // The view under this id must be a PlayerView; the assignment casts the generic result, so
      // another type fails with ClassCastException rather than the missing-view message.
      id = R.id.playerView_benefits365_item;
      PlayerView playerViewBenefits365Item = ViewBindings.findChildViewById(rootView, id);
      if (playerViewBenefits365Item == null) {
        break missingId;
      }

      id = R.id.progressBar_benefits365_item;
      ProgressBar progressBarBenefits365Item = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBenefits365Item == null) {
        break missingId;
      }

      // Cast without a lookup; a root that is not a ConstraintLayout throws ClassCastException
      // here, after the four lookups have passed.
      ConstraintLayout rootBenefits365Item = (ConstraintLayout) rootView;

      return new Benefit365ListItemBinding((ConstraintLayout) rootView, buttonBenefits365Item,
          imageViewBenefits365Item, playerViewBenefits365Item, progressBarBenefits365Item,
          rootBenefits365Item);
    }
    // id holds whichever of the four ids was missing first; its resource name makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
