/*
 * Binds R.layout.template2_discovery, a ConstraintLayout root with a single RecyclerView, to typed
 * fields. inflate creates the view tree, adds it to parent itself when asked, and then calls bind.
 * bind searches below the root for recyclerTemplate2Discovery and either wraps both views in a new
 * instance or throws NullPointerException with that ID's resource name.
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

public final class Template2DiscoveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerTemplate2Discovery;

  private Template2DiscoveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerTemplate2Discovery) {
    this.rootView = rootView;
    this.recyclerTemplate2Discovery = recyclerTemplate2Discovery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Template2DiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Template2DiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so its return value is always the layout root that bind
    // expects; attachment happens in the next step when requested.
    View root = inflater.inflate(R.layout.template2_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Template2DiscoveryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerTemplate2Discovery;
      RecyclerView recyclerTemplate2Discovery = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTemplate2Discovery == null) {
        break missingId;
      }

      // Reached only when the RecyclerView exists; the root cast can still throw
      // ClassCastException if the layout root is another type.
      return new Template2DiscoveryBinding((ConstraintLayout) rootView,
          recyclerTemplate2Discovery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
