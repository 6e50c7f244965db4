/*
 * Gives typed access to the wall_modal layout: a ConstraintLayout root with a dismiss Button, the
 * nested payWall and subscriberWall sections and their images, star icons, and title and body
 * texts. inflate builds the tree and hands it to bind. bind looks up fourteen children by id in a
 * fixed order and constructs the binding only when every one is found. The first missing child
 * aborts the lookups and is reported by resource name in a NullPointerException.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;

public final class WallModalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dismiss;

  /**
   * Looked up by R.id.invisible_view, so the field name and the layout id differ.
   */
  @NonNull
  public final View invisibleView;

  @NonNull
  public final TextView isSubscribed;

  @NonNull
  public final ConstraintLayout layoutStarPay;

  @NonNull
  public final ImageView outline;

  @NonNull
  public final ConstraintLayout payWall;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View payWalllImage;

  @NonNull
  public final ImageView starPay;

  @NonNull
  public final ImageView starSubscriber;

  @NonNull
  public final ImageView subscriberContent;

  @NonNull
  public final ConstraintLayout subscriberWall;

  @NonNull
  public final View subscriberWallImage;

  @NonNull
  public final TextView wallText;

  @NonNull
  public final TextView wallTitle;

  /**
   * Private. Parameter order must match the call in bind; several share a type (three
   * ConstraintLayouts, four ImageViews, three Views, three TextViews), so swapping two would
   * compile but bind the wrong views.
   */
  private WallModalBinding(@NonNull ConstraintLayout rootView, @NonNull Button dismiss,
      @NonNull View invisibleView, @NonNull TextView isSubscribed,
      @NonNull ConstraintLayout layoutStarPay, @NonNull ImageView outline,
      @NonNull ConstraintLayout payWall, @NonNull View payWalllImage, @NonNull ImageView starPay,
      @NonNull ImageView starSubscriber, @NonNull ImageView subscriberContent,
      @NonNull ConstraintLayout subscriberWall, @NonNull View subscriberWallImage,
      @NonNull TextView wallText, @NonNull TextView wallTitle) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.invisibleView = invisibleView;
    this.isSubscribed = isSubscribed;
    this.layoutStarPay = layoutStarPay;
    this.outline = outline;
    this.payWall = payWall;
    this.payWalllImage = payWalllImage;
    this.starPay = starPay;
    this.starSubscriber = starSubscriber;
    this.subscriberContent = subscriberContent;
    this.subscriberWall = subscriberWall;
    this.subscriberWallImage = subscriberWallImage;
    this.wallText = wallText;
    this.wallTitle = wallTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the root is added only once, by the branch below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wall_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallModalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set, skipping the constructor and
    // landing on the error code after it.
    missingId: {
      // Order decides what is reported: if both dismiss and wallTitle are absent, the exception
      // names dismiss, the first checked.
      id = R.id.dismiss;
      Button dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      // A missing view here is reported as invisible_view, the layout id, not the field name.
      id = R.id.invisible_view;
      View invisibleView = ViewBindings.findChildViewById(rootView, id);
      if (invisibleView == null) {
        break missingId;
      }

      id = R.id.isSubscribed;
      TextView isSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (isSubscribed == null) {
        break missingId;
      }

      id = R.id.layoutStarPay;
      ConstraintLayout layoutStarPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutStarPay == null) {
        break missingId;
      }

      id = R.id.outline;
      ImageView outline = ViewBindings.findChildViewById(rootView, id);
      if (outline == null) {
        break missingId;
      }

      id = R.id.payWall;
      ConstraintLayout payWall = ViewBindings.findChildViewById(rootView, id);
      if (payWall == null) {
        break missingId;
      }

      id = R.id.payWalllImage;
      View payWalllImage = ViewBindings.findChildViewById(rootView, id);
      if (payWalllImage == null) {
        break missingId;
      }

      id = R.id.starPay;
      ImageView starPay = ViewBindings.findChildViewById(rootView, id);
      if (starPay == null) {
        break missingId;
      }

      id = R.id.starSubscriber;
      ImageView starSubscriber = ViewBindings.findChildViewById(rootView, id);
      if (starSubscriber == null) {
        break missingId;
      }

      id = R.id.subscriberContent;
      ImageView subscriberContent = ViewBindings.findChildViewById(rootView, id);
      if (subscriberContent == null) {
        break missingId;
      }

      id = R.id.subscriberWall;
      ConstraintLayout subscriberWall = ViewBindings.findChildViewById(rootView, id);
      if (subscriberWall == null) {
        break missingId;
      }

      id = R.id.subscriberWallImage;
      View subscriberWallImage = ViewBindings.findChildViewById(rootView, id);
      if (subscriberWallImage == null) {
        break missingId;
      }

      id = R.id.wallText;
      TextView wallText = ViewBindings.findChildViewById(rootView, id);
      if (wallText == null) {
        break missingId;
      }

      id = R.id.wallTitle;
      TextView wallTitle = ViewBindings.findChildViewById(rootView, id);
      if (wallTitle == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root type throws ClassCastException
      // here instead of the missing-view error.
      return new WallModalBinding((ConstraintLayout) rootView, dismiss, invisibleView, isSubscribed,
          layoutStarPay, outline, payWall, payWalllImage, starPay, starSubscriber, subscriberContent,
          subscriberWall, subscriberWallImage, wallText, wallTitle);
    }
    // id holds the lookup that failed, and getResourceName turns it into a package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
