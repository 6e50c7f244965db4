/*
 * Binds the news_template_3_list_item_small card, a MaterialCardView with one image and one
 * subtitle text. The inflate overloads create the view tree, attach it only when asked, and pass
 * the root to bind. bind checks the image first, then the subtitle, and throws naming the first
 * one missing.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.google.android.material.card.MaterialCardView;

public final class NewsTemplate3ListItemSmallBinding implements ViewBinding {
  /**
   * The card root given to bind, cast to MaterialCardView and returned by getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView newsTemplate3Image;

  @NonNull
  public final TextView newsTemplate3Subtitle;

  private NewsTemplate3ListItemSmallBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView newsTemplate3Image, @NonNull TextView newsTemplate3Subtitle) {
    this.rootView = rootView;
    this.newsTemplate3Image = newsTemplate3Image;
    this.newsTemplate3Subtitle = newsTemplate3Subtitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsTemplate3ListItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the card is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsTemplate3ListItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is not attached here, so root is the card and not the parent.
    View root = inflater.inflate(R.layout.news_template_3_list_item_small, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsTemplate3ListItemSmallBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // Two lookups in order; a missing image stops the search before the subtitle is tried, so only
    // the first miss is reported.
    missingId: {
      id = R.id.news_template_3_image;
      ImageView newsTemplate3Image = ViewBindings.findChildViewById(rootView, id);
      if (newsTemplate3Image == null) {
        break missingId;
      }

      id = R.id.news_template_3_subtitle;
      TextView newsTemplate3Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTemplate3Subtitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a MaterialCardView, after both
      // children were found.
      return new NewsTemplate3ListItemSmallBinding((MaterialCardView) rootView, newsTemplate3Image,
          newsTemplate3Subtitle);
    }
    // id is the failed lookup's id, shown by its resource name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
