/*
 * Wraps R.layout.template_4, a ConstraintLayout root with one RecyclerView, in typed fields.
 * inflate builds the tree and attaches it if asked, then bind searches below the root for
 * recyclerTemplate4. bind either returns a new instance or throws NullPointerException naming the
 * missing ID.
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

public final class Template4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerTemplate4;

  private Template4Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerTemplate4) {
    this.rootView = rootView;
    this.recyclerTemplate4 = recyclerTemplate4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Template4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Template4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets parent supply layout params while keeping the
    // returned view the layout root, which the root cast in bind relies on.
    View root = inflater.inflate(R.layout.template_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Template4Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerTemplate4;
      RecyclerView recyclerTemplate4 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTemplate4 == null) {
        break missingId;
      }

      return new Template4Binding((ConstraintLayout) rootView, recyclerTemplate4);
    }
    // The resource name is looked up only on failure, so a successful bind does no string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
