/*
 * Holds typed references into a list-item layout whose root is a MaterialCardView, exposing its
 * switch, title and subtitle views. inflate builds the tree from
 * R.layout.sections_customize_tutorial_list_item, adds it to a parent if asked, and passes it to
 * bind. bind looks up each child by ID and either returns a filled instance or throws, naming the
 * first ID it could not find. The root is also exposed as card1, so getRoot() and card1 return the
 * same object.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class SectionsCustomizeTutorialListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card1;

  @NonNull
  public final MaterialSwitch materialSwitch;

  @NonNull
  public final View subtitle;

  @NonNull
  public final View title;

  private SectionsCustomizeTutorialListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card1, @NonNull MaterialSwitch materialSwitch,
      @NonNull View subtitle, @NonNull View title) {
    this.rootView = rootView;
    this.card1 = card1;
    this.materialSwitch = materialSwitch;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionsCustomizeTutorialListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionsCustomizeTutorialListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from it without being attached,
    // and the separate addView keeps the value given to bind the layout root rather than parent.
    View root = inflater.inflate(R.layout.sections_customize_tutorial_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionsCustomizeTutorialListItemBinding bind(@NonNull View rootView) {
    // Assumes the layout root is a MaterialCardView; any other root type fails here with
    // ClassCastException before any lookup.
    MaterialCardView card1 = (MaterialCardView) rootView;

    int id;
    // Each step stores its ID in id before the lookup, so a null result leaves this block with id
    // naming the missing view; if subtitle is absent, id holds R.id.subtitle and title is never
    // looked up.
    missingId: {
      id = R.id.materialSwitch;
      MaterialSwitch materialSwitch = ViewBindings.findChildViewById(rootView, id);
      if (materialSwitch == null) {
        break missingId;
      }

      id = R.id.subtitle;
      View subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SectionsCustomizeTutorialListItemBinding((MaterialCardView) rootView, card1,
          materialSwitch, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
