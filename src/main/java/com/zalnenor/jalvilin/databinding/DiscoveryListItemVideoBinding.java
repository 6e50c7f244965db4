/*
 * Gives typed, non-null references to the views of the discovery_list_item_video layout: a
 * ConstraintLayout root and twelve required children, among them a media3 PlayerView, a SeekBar,
 * three MaterialButtons, two ImageViews and a nested ConstraintLayout. Either inflate overload
 * creates the tree and hands it to bind. bind looks up each child by id in a fixed order and calls
 * the private constructor only after all twelve are found, so a built binding never holds a
 * missing view.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.google.android.material.button.MaterialButton;

public final class DiscoveryListItemVideoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View blackBarBottom;

  @NonNull
  public final View blackBarTop;

  @NonNull
  public final PlayerView descubrirVideo;

  @NonNull
  public final View fadeBottom;

  @NonNull
  public final View fadeTop;

  @NonNull
  public final ImageView playPauseAnim;

  @NonNull
  public final SeekBar slider;

  @NonNull
  public final ConstraintLayout videoControls;

  @NonNull
  public final MaterialButton videoMute;

  @NonNull
  public final MaterialButton videoPause;

  @NonNull
  public final ImageView videoPlaceHolder;

  @NonNull
  public final MaterialButton videoShare;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it just stores the
   * arguments.
   */
  private DiscoveryListItemVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View blackBarBottom, @NonNull View blackBarTop, @NonNull PlayerView descubrirVideo,
      @NonNull View fadeBottom, @NonNull View fadeTop, @NonNull ImageView playPauseAnim,
      @NonNull SeekBar slider, @NonNull ConstraintLayout videoControls,
      @NonNull MaterialButton videoMute, @NonNull MaterialButton videoPause,
      @NonNull ImageView videoPlaceHolder, @NonNull MaterialButton videoShare) {
    this.rootView = rootView;
    this.blackBarBottom = blackBarBottom;
    this.blackBarTop = blackBarTop;
    this.descubrirVideo = descubrirVideo;
    this.fadeBottom = fadeBottom;
    this.fadeTop = fadeTop;
    this.playPauseAnim = playPauseAnim;
    this.slider = slider;
    this.videoControls = videoControls;
    this.videoMute = videoMute;
    this.videoPause = videoPause;
    this.videoPlaceHolder = videoPlaceHolder;
    this.videoShare = videoShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static DiscoveryListItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoveryListItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated from it. attachToRoot
    // stays false so the inflater returns the layout root, and attaching is done by hand below
    // when asked. With attachToParent true the parent must be non-null, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.discovery_list_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoveryListItemVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that failed. For
    // example, if slider is absent, id holds R.id.slider, the six earlier lookups are discarded
    // and the five after it never run.
    missingId: {
      id = R.id.blackBarBottom;
      View blackBarBottom = ViewBindings.findChildViewById(rootView, id);
      if (blackBarBottom == null) {
        break missingId;
      }

      id = R.id.blackBarTop;
      View blackBarTop = ViewBindings.findChildViewById(rootView, id);
      if (blackBarTop == null) {
        break missingId;
      }

      id = R.id.descubrirVideo;
      // findChildViewById is generic, so its result is assigned straight to PlayerView with no
      // explicit cast; a view with this id of another class fails here with a ClassCastException.
      PlayerView descubrirVideo = ViewBindings.findChildViewById(rootView, id);
      if (descubrirVideo == null) {
        break missingId;
      }

      id = R.id.fadeBottom;
      View fadeBottom = ViewBindings.findChildViewById(rootView, id);
      if (fadeBottom == null) {
        break missingId;
      }

      id = R.id.fadeTop;
      View fadeTop = ViewBindings.findChildViewById(rootView, id);
      if (fadeTop == null) {
        break missingId;
      }

      id = R.id.playPauseAnim;
      ImageView playPauseAnim = ViewBindings.findChildViewById(rootView, id);
      if (playPauseAnim == null) {
        break missingId;
      }

      id = R.id.slider;
      SeekBar slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.videoControls;
      ConstraintLayout videoControls = ViewBindings.findChildViewById(rootView, id);
      if (videoControls == null) {
        break missingId;
      }

      id = R.id.videoMute;
      MaterialButton videoMute = ViewBindings.findChildViewById(rootView, id);
      if (videoMute == null) {
        break missingId;
      }

      id = R.id.videoPause;
      MaterialButton videoPause = ViewBindings.findChildViewById(rootView, id);
      if (videoPause == null) {
        break missingId;
      }

      id = R.id.videoPlaceHolder;
      ImageView videoPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (videoPlaceHolder == null) {
        break missingId;
      }

      id = R.id.videoShare;
      MaterialButton videoShare = ViewBindings.findChildViewById(rootView, id);
      if (videoShare == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; rootView itself must be a
      // ConstraintLayout or this cast throws ClassCastException.
      return new DiscoveryListItemVideoBinding((ConstraintLayout) rootView, blackBarBottom,
          blackBarTop, descubrirVideo, fadeBottom, fadeTop, playPauseAnim, slider, videoControls,
          videoMute, videoPause, videoPlaceHolder, videoShare);
    }
    // Reached only through a break: getResourceName turns the failing id into its full resource
    // name, which the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
