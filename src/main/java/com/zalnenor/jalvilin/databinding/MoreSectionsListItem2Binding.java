/*
 * Wraps the more_sections_list_item_2 layout, whose root is a MaterialCardView rather than a
 * ConstraintLayout, so getRoot returns the card type. Inside it sit two TextViews, a
 * ShapeableImageView and a ChipGroup. bind requires all four children, checking them in a fixed
 * order, and builds a holder from them; inflate only creates the view tree and defers to bind.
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
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;

public final class MoreSectionsListItem2Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView moreSectionsHeaderTitle;

  @NonNull
  public final TextView moreSectionsSubitemsTitle;

  @NonNull
  public final ShapeableImageView sectionImage;

  /**
   * The ChipGroup is exposed as found in the layout; this class adds no chips, so its contents are
   * whatever the layout or later code puts there.
   */
  @NonNull
  public final ChipGroup subsectionsChipGroup;

  private MoreSectionsListItem2Binding(@NonNull MaterialCardView rootView,
      @NonNull TextView moreSectionsHeaderTitle, @NonNull TextView moreSectionsSubitemsTitle,
      @NonNull ShapeableImageView sectionImage, @NonNull ChipGroup subsectionsChipGroup) {
    this.rootView = rootView;
    this.moreSectionsHeaderTitle = moreSectionsHeaderTitle;
    this.moreSectionsSubitemsTitle = moreSectionsSubitemsTitle;
    this.sectionImage = sectionImage;
    this.subsectionsChipGroup = subsectionsChipGroup;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreSectionsListItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreSectionsListItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card gets layout params from parent only when parent is non-null; inflating through the
    // one-argument overload drops the card's own layout_ attributes.
    View root = inflater.inflate(R.layout.more_sections_list_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreSectionsListItem2Binding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view so the error can name it.
    int id;
    // Checks run header title, subitems title, section image, chip group; a missing
    // ShapeableImageView alongside a present chip group makes the message name section_image.
    missingId: {
      id = R.id.more_sections_header_title;
      TextView moreSectionsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreSectionsHeaderTitle == null) {
        break missingId;
      }

      id = R.id.more_sections_subitems_title;
      TextView moreSectionsSubitemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreSectionsSubitemsTitle == null) {
        break missingId;
      }

      id = R.id.section_image;
      ShapeableImageView sectionImage = ViewBindings.findChildViewById(rootView, id);
      if (sectionImage == null) {
        break missingId;
      }

      id = R.id.subsections_chip_group;
      ChipGroup subsectionsChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (subsectionsChipGroup == null) {
        break missingId;
      }

      // The MaterialCardView cast runs after all four lookups, so with a non-card root a missing
      // child is still reported first.
      return new MoreSectionsListItem2Binding((MaterialCardView) rootView, moreSectionsHeaderTitle,
          moreSectionsSubitemsTitle, sectionImage, subsectionsChipGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
