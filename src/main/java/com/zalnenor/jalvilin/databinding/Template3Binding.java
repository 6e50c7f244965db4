/*
 * Provides typed access to R.layout.template_3, whose ConstraintLayout root contains one
 * RecyclerView. Callers get an instance from inflate or bind. bind finds recyclerTemplate3 below
 * the given root and throws NullPointerException with its resource name when it is absent, so
 * every instance holds a non-null RecyclerView.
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

public final class Template3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerTemplate3;

  private Template3Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerTemplate3) {
    this.rootView = rootView;
    this.recyclerTemplate3 = recyclerTemplate3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Template3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout attributes from the XML are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Template3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Template3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerTemplate3;
      RecyclerView recyclerTemplate3 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTemplate3 == null) {
        break missingId;
      }

      // The root cast follows the lookup, so a root of the wrong type throws ClassCastException
      // only after the RecyclerView has been found.
      return new Template3Binding((ConstraintLayout) rootView, recyclerTemplate3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
