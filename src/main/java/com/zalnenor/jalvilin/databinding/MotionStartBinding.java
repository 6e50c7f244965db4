/*
 * Gives typed access to the image and three text views of the motion_start card layout, so callers
 * skip repeated id lookups. Both inflate overloads end in bind, which finds each child by id,
 * casts the root to MaterialCardView and hands everything to the private constructor. Every field
 * is final and set once, so a binding stays tied to the one view tree it was built from.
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

public final class MotionStartBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView newsTemplate2Image;

  @NonNull
  public final TextView newsTemplate2Subtitle;

  @NonNull
  public final TextView newsTemplate2Summary;

  @NonNull
  public final TextView newsTemplate2Title;

  private MotionStartBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView newsTemplate2Image, @NonNull TextView newsTemplate2Subtitle,
      @NonNull TextView newsTemplate2Summary, @NonNull TextView newsTemplate2Title) {
    this.rootView = rootView;
    this.newsTemplate2Image = newsTemplate2Image;
    this.newsTemplate2Subtitle = newsTemplate2Subtitle;
    this.newsTemplate2Summary = newsTemplate2Summary;
    this.newsTemplate2Title = newsTemplate2Title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MotionStartBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the card's layout params from, and
    // the card is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MotionStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent without
    // adding the view. Attaching happens below, so bind gets the card itself and not the parent
    // that an attaching inflate would return.
    View root = inflater.inflate(R.layout.motion_start, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MotionStartBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.news_template_2_image;
      ImageView newsTemplate2Image = ViewBindings.findChildViewById(rootView, id);
      if (newsTemplate2Image == null) {
        break missingId;
      }

      id = R.id.news_template_2_subtitle;
      TextView newsTemplate2Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTemplate2Subtitle == null) {
        break missingId;
      }

      id = R.id.news_template_2_summary;
      TextView newsTemplate2Summary = ViewBindings.findChildViewById(rootView, id);
      if (newsTemplate2Summary == null) {
        break missingId;
      }

      id = R.id.news_template_2_title;
      TextView newsTemplate2Title = ViewBindings.findChildViewById(rootView, id);
      if (newsTemplate2Title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a MaterialCardView, and that happens
      // only after all four children were found.
      return new MotionStartBinding((MaterialCardView) rootView, newsTemplate2Image,
          newsTemplate2Subtitle, newsTemplate2Summary, newsTemplate2Title);
    }
    // Each failed lookup breaks out at once, so id holds the first missing one; getResourceName
    // turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
