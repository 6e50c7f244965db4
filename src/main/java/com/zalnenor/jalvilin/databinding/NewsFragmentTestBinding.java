/*
 * Wraps the news_fragment_test layout, a ConstraintLayout holding one RecyclerView, and exposes
 * that list as testNews. inflate produces the view tree and bind checks that the list exists
 * before building the holder.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;

public final class NewsFragmentTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView testNews;

  private NewsFragmentTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView testNews) {
    this.rootView = rootView;
    this.testNews = testNews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root is the ConstraintLayout that bind expects; parent
    // only lends layout params.
    View root = inflater.inflate(R.layout.news_fragment_test, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFragmentTestBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.testNews;
      RecyclerView testNews = ViewBindings.findChildViewById(rootView, id);
      if (testNews == null) {
        break missingId;
      }

      // Reached only when testNews was found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new NewsFragmentTestBinding((ConstraintLayout) rootView, testNews);
    }
    // With a single lookup, id can only be R.id.testNews at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
