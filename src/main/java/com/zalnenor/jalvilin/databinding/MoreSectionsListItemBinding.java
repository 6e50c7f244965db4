/*
 * Wraps the more_sections_list_item layout: a MaterialCardView root holding a header TextView, a
 * subitems TextView, a ShapeableImageView and a nested RecyclerView. It differs from
 * MoreSectionsListItem2Binding only in carrying a RecyclerView where that one carries a ChipGroup.
 * Both inflate paths end in bind, which requires all four children to exist before exposing them.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class MoreSectionsListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView moreSectionsHeaderTitle;

  /**
   * A RecyclerView nested inside a card; this class only exposes it and leaves its adapter and
   * layout manager unset.
   */
  @NonNull
  public final RecyclerView moreSectionsRecyclerview;

  @NonNull
  public final TextView moreSectionsSubitemsTitle;

  @NonNull
  public final ShapeableImageView sectionImage;

  private MoreSectionsListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView moreSectionsHeaderTitle,
      @NonNull RecyclerView moreSectionsRecyclerview,
      @NonNull TextView moreSectionsSubitemsTitle, @NonNull ShapeableImageView sectionImage) {
    this.rootView = rootView;
    this.moreSectionsHeaderTitle = moreSectionsHeaderTitle;
    this.moreSectionsRecyclerview = moreSectionsRecyclerview;
    this.moreSectionsSubitemsTitle = moreSectionsSubitemsTitle;
    this.sectionImage = sectionImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreSectionsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreSectionsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_sections_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreSectionsListItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view so the error can name it.
    int id;
    // Lookups follow the order header title, recyclerview, subitems title, section image, so when
    // several are missing the earliest in that order is the one named.
    missingId: {
      id = R.id.more_sections_header_title;
      TextView moreSectionsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreSectionsHeaderTitle == null) {
        break missingId;
      }

      id = R.id.more_sections_recyclerview;
      // Assigning to RecyclerView casts the found view; a different widget under this id throws
      // ClassCastException here instead of reaching the missing-id path.
      RecyclerView moreSectionsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (moreSectionsRecyclerview == null) {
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

      return new MoreSectionsListItemBinding((MaterialCardView) rootView, moreSectionsHeaderTitle,
          moreSectionsRecyclerview, moreSectionsSubitemsTitle, sectionImage);
    }
    // Only reachable by break; id then holds the failed lookup, e.g. R.id.section_image when the
    // first three succeed and the image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
