/*
 * Wraps the motion_container layout, whose MotionLayout root holds an ImageView and three
 * TextViews: newsTemplate2Image, newsTemplate2Subtitle, newsTemplate2Summary and
 * newsTemplate2Title. The same four ids appear in motion_end, so MotionEndBinding exposes an
 * identically shaped set of children under a MaterialCardView root. bind checks the four children
 * in order and throws on the first missing one; the holder only exposes views and starts no
 * transition.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;

public final class MotionContainerBinding implements ViewBinding {
  /**
   * Typed as MotionLayout so getRoot gives callers the MotionLayout API without a cast.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageView newsTemplate2Image;

  @NonNull
  public final TextView newsTemplate2Subtitle;

  @NonNull
  public final TextView newsTemplate2Summary;

  @NonNull
  public final TextView newsTemplate2Title;

  private MotionContainerBinding(@NonNull MotionLayout rootView,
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
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MotionContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MotionContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.motion_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MotionContainerBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view so the error can name it.
    int id;
    // Order is image, subtitle, summary, title; with subtitle and title both missing, the error
    // names news_template_2_subtitle.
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

      // A root that is not a MotionLayout, such as a plain ConstraintLayout, passes all four
      // lookups and fails here with ClassCastException.
      return new MotionContainerBinding((MotionLayout) rootView, newsTemplate2Image,
          newsTemplate2Subtitle, newsTemplate2Summary, newsTemplate2Title);
    }
    // getResourceName yields the package-qualified entry name, such as
    // package:id/news_template_2_title, which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
