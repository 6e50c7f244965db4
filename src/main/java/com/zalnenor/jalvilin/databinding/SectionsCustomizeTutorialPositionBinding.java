/*
 * Holds typed references into a ConstraintLayout-rooted layout with three numbered sets of card,
 * switch, title and subtitle views. inflate builds the tree from
 * R.layout.sections_customize_tutorial_position and passes it to bind. bind must find all twelve
 * child views before it builds an instance, and otherwise throws naming the first missing ID.
 * Callers then reach the views through the public final fields, which are set once in the
 * constructor.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class SectionsCustomizeTutorialPositionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card1;

  @NonNull
  public final MaterialCardView card2;

  @NonNull
  public final MaterialCardView card3;

  @NonNull
  public final View subtitle1;

  @NonNull
  public final View subtitle2;

  @NonNull
  public final View subtitle3;

  @NonNull
  public final MaterialSwitch switch1;

  @NonNull
  public final MaterialSwitch switch2;

  @NonNull
  public final MaterialSwitch switch3;

  @NonNull
  public final View title1;

  @NonNull
  public final View title2;

  @NonNull
  public final View title3;

  private SectionsCustomizeTutorialPositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card1, @NonNull MaterialCardView card2,
      @NonNull MaterialCardView card3, @NonNull View subtitle1, @NonNull View subtitle2,
      @NonNull View subtitle3, @NonNull MaterialSwitch switch1, @NonNull MaterialSwitch switch2,
      @NonNull MaterialSwitch switch3, @NonNull View title1, @NonNull View title2,
      @NonNull View title3) {
    this.rootView = rootView;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.subtitle1 = subtitle1;
    this.subtitle2 = subtitle2;
    this.subtitle3 = subtitle3;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.switch3 = switch3;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionsCustomizeTutorialPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent, so no container is available to build the root's
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionsCustomizeTutorialPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view separately, so bind always receives the
    // layout root; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.sections_customize_tutorial_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionsCustomizeTutorialPositionBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in a fixed order (cards, then subtitles, switches and titles) and stop at the
    // first miss. If card1 and card2 exist but card3 does not, id holds R.id.card3 when the block
    // is left, and none of the later nine IDs are looked up.
    missingId: {
      id = R.id.card1;
      // findChildViewById searches the views below rootView, so an ID carried by the root itself
      // is not matched.
      MaterialCardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card2;
      MaterialCardView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card3;
      MaterialCardView card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.subtitle1;
      View subtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle1 == null) {
        break missingId;
      }

      id = R.id.subtitle2;
      View subtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle2 == null) {
        break missingId;
      }

      id = R.id.subtitle3;
      View subtitle3 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle3 == null) {
        break missingId;
      }

      id = R.id.switch1;
      MaterialSwitch switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.switch2;
      MaterialSwitch switch2 = ViewBindings.findChildViewById(rootView, id);
      if (switch2 == null) {
        break missingId;
      }

      id = R.id.switch3;
      MaterialSwitch switch3 = ViewBindings.findChildViewById(rootView, id);
      if (switch3 == null) {
        break missingId;
      }

      id = R.id.title1;
      View title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      View title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      View title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all twelve lookups succeed, so a root of
      // another type with every ID present fails here with ClassCastException rather than the
      // missing-ID error.
      return new SectionsCustomizeTutorialPositionBinding((ConstraintLayout) rootView, card1, card2,
          card3, subtitle1, subtitle2, subtitle3, switch1, switch2, switch3, title1, title2, title3
          );
    }
    // getResourceName turns the numeric ID into its readable package:type/name form for the
    // message of the exception thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
