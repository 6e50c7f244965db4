/*
 * Binds the resumen_ia_list_item layout, whose root is a MaterialCardView, to typed fields for its
 * title, summary, author, image and expand controls. inflate builds the tree and delegates to
 * bind, which can also wrap a root inflated elsewhere. bind looks up seven child IDs in a fixed
 * order. It takes the card field directly from the root, so newsCardContainer and getRoot return
 * the same object. Any missing child stops the bind with a NullPointerException naming it.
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
import com.google.android.material.card.MaterialCardView;

public final class ResumenIaListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout cardContainer;

  /**
   * Holds the root card itself rather than a child found by ID; it is the same reference as
   * rootView.
   */
  @NonNull
  public final MaterialCardView newsCardContainer;

  @NonNull
  public final ImageView resumenIaActionExpand;

  @NonNull
  public final TextView resumenIaActionExpandLabel;

  @NonNull
  public final TextView resumenIaAuthorName;

  @NonNull
  public final ImageView resumenIaImage;

  @NonNull
  public final ConstraintLayout resumenIaLayoutExpand;

  @NonNull
  public final TextView resumenIaSummary;

  @NonNull
  public final TextView resumenIaTitle;

  private ResumenIaListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout cardContainer, @NonNull MaterialCardView newsCardContainer,
      @NonNull ImageView resumenIaActionExpand, @NonNull TextView resumenIaActionExpandLabel,
      @NonNull TextView resumenIaAuthorName, @NonNull ImageView resumenIaImage,
      @NonNull ConstraintLayout resumenIaLayoutExpand, @NonNull TextView resumenIaSummary,
      @NonNull TextView resumenIaTitle) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.newsCardContainer = newsCardContainer;
    this.resumenIaActionExpand = resumenIaActionExpand;
    this.resumenIaActionExpandLabel = resumenIaActionExpandLabel;
    this.resumenIaAuthorName = resumenIaAuthorName;
    this.resumenIaImage = resumenIaImage;
    this.resumenIaLayoutExpand = resumenIaLayoutExpand;
    this.resumenIaSummary = resumenIaSummary;
    this.resumenIaTitle = resumenIaTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ResumenIaListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResumenIaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view returned is the card at the top of the
    // layout, not the parent.
    View root = inflater.inflate(R.layout.resumen_ia_list_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResumenIaListItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved so the error path can name the one that was not found.
    int id;
    missingId: {
      // cardContainer is checked first, so a missing cardContainer is reported before the root's
      // type is ever tested.
      id = R.id.cardContainer;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      // No lookup here: the root is cast and reused. A root that is not a MaterialCardView throws
      // ClassCastException at this point, after cardContainer was found but before the remaining
      // children are checked.
      MaterialCardView newsCardContainer = (MaterialCardView) rootView;

      id = R.id.resumen_ia_action_expand;
      ImageView resumenIaActionExpand = ViewBindings.findChildViewById(rootView, id);
      if (resumenIaActionExpand == null) {
        break missingId;
      }

      id = R.id.resumen_ia_action_expand_label;
      TextView resumenIaActionExpandLabel = ViewBindings.findChildViewById(rootView, id);
      if (resumenIaActionExpandLabel == null) {
        break missingId;
      }

      id = R.id.resumen_ia_author_name;
      TextView resumenIaAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (resumenIaAuthorName == null) {
        break missingId;
      }

      id = R.id.resumen_ia_image;
      ImageView resumenIaImage = ViewBindings.findChildViewById(rootView, id);
      if (resumenIaImage == null) {
        break missingId;
      }

      id = R.id.resumen_ia_layout_expand;
      ConstraintLayout resumenIaLayoutExpand = ViewBindings.findChildViewById(rootView, id);
      if (resumenIaLayoutExpand == null) {
        break missingId;
      }

      id = R.id.resumen_ia_summary;
      TextView resumenIaSummary = ViewBindings.findChildViewById(rootView, id);
      if (resumenIaSummary == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all seven children were found and the root is
      // a MaterialCardView.
      id = R.id.resumen_ia_title;
      TextView resumenIaTitle = ViewBindings.findChildViewById(rootView, id);
      if (resumenIaTitle == null) {
        break missingId;
      }

      return new ResumenIaListItemBinding((MaterialCardView) rootView, cardContainer,
          newsCardContainer, resumenIaActionExpand, resumenIaActionExpandLabel, resumenIaAuthorName,
          resumenIaImage, resumenIaLayoutExpand, resumenIaSummary, resumenIaTitle);
    }
    // id names the first missing child, e.g. "Missing required view with ID:
    // com.zalnenor.jalvilin:id/resumen_ia_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
