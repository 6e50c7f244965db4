/*
 * Binds the news_template_2_list_item_small card: a MaterialCardView root with a shapeable image,
 * a title and a subtitle. The inflate overloads inflate without attaching, attach on request, then
 * defer to bind. bind finds the three children in order and throws on the first missing one,
 * naming its resource. It uses the same news_template_2 ids as the motion_start binding, but here
 * the image must be a ShapeableImageView and there is no summary view.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class NewsTemplate2ListItemSmallBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView newsTemplate2Image;

  @NonNull
  public final TextView newsTemplate2Subtitle;

  @NonNull
  public final TextView newsTemplate2Title;

  private NewsTemplate2ListItemSmallBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView newsTemplate2Image, @NonNull TextView newsTemplate2Subtitle,
      @NonNull TextView newsTemplate2Title) {
    this.rootView = rootView;
    this.newsTemplate2Image = newsTemplate2Image;
    this.newsTemplate2Subtitle = newsTemplate2Subtitle;
    this.newsTemplate2Title = newsTemplate2Title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsTemplate2ListItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // The card comes back with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsTemplate2ListItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the card itself, which bind casts to MaterialCardView.
    View root = inflater.inflate(R.layout.news_template_2_list_item_small, parent, false);
    // Calling with attachToParent true and a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsTemplate2ListItemSmallBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // Only image, subtitle and title are required. If the subtitle is missing, id is
    // R.id.news_template_2_subtitle when the block is left and the title is never looked up.
    missingId: {
      id = R.id.news_template_2_image;
      ShapeableImageView newsTemplate2Image = ViewBindings.findChildViewById(rootView, id);
      if (newsTemplate2Image == null) {
        break missingId;
      }

      id = R.id.news_template_2_subtitle;
      TextView newsTemplate2Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTemplate2Subtitle == null) {
        break missingId;
      }

      id = R.id.news_template_2_title;
      TextView newsTemplate2Title = ViewBindings.findChildViewById(rootView, id);
      if (newsTemplate2Title == null) {
        break missingId;
      }

      // The root cast runs last and throws ClassCastException if the card root has another class.
      return new NewsTemplate2ListItemSmallBinding((MaterialCardView) rootView, newsTemplate2Image,
          newsTemplate2Subtitle, newsTemplate2Title);
    }
    // id is the first id that failed, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
