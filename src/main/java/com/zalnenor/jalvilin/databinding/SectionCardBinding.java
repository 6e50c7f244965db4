/*
 * Binds the section_card layout, a MaterialCardView holding a name, a subtitle and a
 * MaterialSwitch. inflate creates the tree and delegates to bind. bind reuses the root as
 * sectionCard, then requires the three child IDs and throws on the first missing one.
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
import com.google.android.material.materialswitch.MaterialSwitch;

public final class SectionCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView; bind fills it from the root itself, not from an ID lookup.
   */
  @NonNull
  public final MaterialCardView sectionCard;

  @NonNull
  public final TextView sectionName;

  @NonNull
  public final TextView sectionSubtitle;

  @NonNull
  public final MaterialSwitch visibilityToggle;

  private SectionCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView sectionCard, @NonNull TextView sectionName,
      @NonNull TextView sectionSubtitle, @NonNull MaterialSwitch visibilityToggle) {
    this.rootView = rootView;
    this.sectionCard = sectionCard;
    this.sectionName = sectionName;
    this.sectionSubtitle = sectionSubtitle;
    this.visibilityToggle = visibilityToggle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. Attaching waits for the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.section_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root first means a root of any other type fails with ClassCastException before
      // a single child is looked up. This also runs before id is first assigned, which is allowed
      // because no break can happen ahead of it.
      MaterialCardView sectionCard = (MaterialCardView) rootView;

      id = R.id.sectionName;
      TextView sectionName = ViewBindings.findChildViewById(rootView, id);
      if (sectionName == null) {
        break missingId;
      }

      id = R.id.sectionSubtitle;
      TextView sectionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionSubtitle == null) {
        break missingId;
      }

      // Checked last, so with several IDs absent the message names an earlier one such as
      // sectionName.
      id = R.id.visibilityToggle;
      MaterialSwitch visibilityToggle = ViewBindings.findChildViewById(rootView, id);
      if (visibilityToggle == null) {
        break missingId;
      }

      return new SectionCardBinding((MaterialCardView) rootView, sectionCard, sectionName,
          sectionSubtitle, visibilityToggle);
    }
    // id holds the failed lookup's ID, always one of sectionName, sectionSubtitle or
    // visibilityToggle, and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
