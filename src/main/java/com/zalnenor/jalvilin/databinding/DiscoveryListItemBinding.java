/*
 * Binds the discovery_list_item layout: a ConstraintLayout root holding a nested ConstraintLayout,
 * two TextViews and two ImageViews, all exposed as public final fields. An inflate overload or a
 * direct bind call on an existing item view produces the binding, and in both cases every child
 * must be present. Resource ids use underscores while the matching fields use camelCase, for
 * example news_template_4_title becomes newsTemplate4Title. The class only holds references, so
 * filling text or images is left to the caller.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;

public final class DiscoveryListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a child container separate from the root returned by getRoot(), even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clContainerTitleAndAuthor;

  @NonNull
  public final TextView newsTemplate4AuthorName;

  @NonNull
  public final ImageView newsTemplate4Image;

  @NonNull
  public final ImageView newsTemplate4ImageScrim;

  @NonNull
  public final TextView newsTemplate4Title;

  private DiscoveryListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainerTitleAndAuthor,
      @NonNull TextView newsTemplate4AuthorName, @NonNull ImageView newsTemplate4Image,
      @NonNull ImageView newsTemplate4ImageScrim, @NonNull TextView newsTemplate4Title) {
    this.rootView = rootView;
    this.clContainerTitleAndAuthor = clContainerTitleAndAuthor;
    this.newsTemplate4AuthorName = newsTemplate4AuthorName;
    this.newsTemplate4Image = newsTemplate4Image;
    this.newsTemplate4ImageScrim = newsTemplate4ImageScrim;
    this.newsTemplate4Title = newsTemplate4Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoveryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoveryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value the item's own root rather than the parent. The parent, when
    // given, only supplies LayoutParams until addView runs, and addView needs a non-null parent.
    View root = inflater.inflate(R.layout.discovery_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoveryListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported.
    int id;
    // Children are searched in field order, starting with the container. For example, if
    // news_template_4_image_scrim is missing, the first three lookups succeed, the fourth breaks
    // out, and the title is never looked up.
    missingId: {
      id = R.id.cl_container_title_and_author;
      ConstraintLayout clContainerTitleAndAuthor = ViewBindings.findChildViewById(rootView, id);
      if (clContainerTitleAndAuthor == null) {
        break missingId;
      }

      id = R.id.news_template_4_author_name;
      TextView newsTemplate4AuthorName = ViewBindings.findChildViewById(rootView, id);
      if (newsTemplate4AuthorName == null) {
        break missingId;
      }

      id = R.id.news_template_4_image;
      ImageView newsTemplate4Image = ViewBindings.findChildViewById(rootView, id);
      if (newsTemplate4Image == null) {
        break missingId;
      }

      id = R.id.news_template_4_image_scrim;
      ImageView newsTemplate4ImageScrim = ViewBindings.findChildViewById(rootView, id);
      if (newsTemplate4ImageScrim == null) {
        break missingId;
      }

      id = R.id.news_template_4_title;
      TextView newsTemplate4Title = ViewBindings.findChildViewById(rootView, id);
      if (newsTemplate4Title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout. The nested
      // container was found by id, so it is a different view from the root.
      return new DiscoveryListItemBinding((ConstraintLayout) rootView, clContainerTitleAndAuthor,
          newsTemplate4AuthorName, newsTemplate4Image, newsTemplate4ImageScrim, newsTemplate4Title);
    }
    // The id from the failed lookup is turned into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
