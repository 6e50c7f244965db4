/*
 * Wraps the more_sections_regular_list_item layout, a MaterialCardView root containing a TextView,
 * moreSectionsRegularItemName. Unlike the other bindings it exposes the root twice, as the private
 * rootView and as the public chip field, so both refer to the same card.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.google.android.material.card.MaterialCardView;

public final class MoreSectionsRegularListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView, so styling chip changes the root card.
   */
  @NonNull
  public final MaterialCardView chip;

  @NonNull
  public final TextView moreSectionsRegularItemName;

  private MoreSectionsRegularListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView chip, @NonNull TextView moreSectionsRegularItemName) {
    this.rootView = rootView;
    this.chip = chip;
    this.moreSectionsRegularItemName = moreSectionsRegularItemName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreSectionsRegularListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card's layout_ attributes are ignored, so the caller sets its size when
    // adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreSectionsRegularListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_sections_regular_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreSectionsRegularListItemBinding bind(@NonNull View rootView) {
    // The root card itself serves as the chip view.
    MaterialCardView chip = (MaterialCardView) rootView;

    // The cast above runs before any lookup, so a root that is not a MaterialCardView throws
    // ClassCastException before the id check; only one id is looked up, so the error below can
    // only name more_sections_regular_item_name.
    int id;
    missingId: {
      id = R.id.more_sections_regular_item_name;
      TextView moreSectionsRegularItemName = ViewBindings.findChildViewById(rootView, id);
      if (moreSectionsRegularItemName == null) {
        break missingId;
      }

      return new MoreSectionsRegularListItemBinding((MaterialCardView) rootView, chip,
          moreSectionsRegularItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
