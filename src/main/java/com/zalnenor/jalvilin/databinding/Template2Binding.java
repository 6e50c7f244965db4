/*
 * Gives typed access to R.layout.template_2: a ConstraintLayout root holding one RecyclerView.
 * inflate builds the tree, adds it to a parent if asked, and passes it to bind. bind returns an
 * instance once recyclerTemplate2 is found below the root, and otherwise throws
 * NullPointerException naming that ID.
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

public final class Template2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerTemplate2;

  private Template2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerTemplate2) {
    this.rootView = rootView;
    this.recyclerTemplate2 = recyclerTemplate2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Template2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Template2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Template2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, id can only hold R.id.recyclerTemplate2 when the block is left, so
      // that is the only name the error message can contain.
      id = R.id.recyclerTemplate2;
      RecyclerView recyclerTemplate2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTemplate2 == null) {
        break missingId;
      }

      // The root cast runs only after the RecyclerView is found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new Template2Binding((ConstraintLayout) rootView, recyclerTemplate2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
