/*
 * Holds typed references to the root and five child views of the fragment_discovery layout. Both
 * inflate overloads build the view tree and pass its root to bind, which finds each child by ID
 * and only then calls the private constructor. bind also works on a root the caller inflated
 * elsewhere. A missing child makes bind throw instead of returning, so each public field is
 * assigned once and is never null.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentDiscoveryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout descubrirError;

  @NonNull
  public final ImageView imagenError;

  @NonNull
  public final RecyclerView recyclerDiscovery;

  @NonNull
  public final MaterialButton retryDescubrir;

  @NonNull
  public final TextView textoError;

  private FragmentDiscoveryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout descubrirError, @NonNull ImageView imagenError,
      @NonNull RecyclerView recyclerDiscovery, @NonNull MaterialButton retryDescubrir,
      @NonNull TextView textoError) {
    this.rootView = rootView;
    this.descubrirError = descubrirError;
    this.imagenError = imagenError;
    this.recyclerDiscovery = recyclerDiscovery;
    this.retryDescubrir = retryDescubrir;
    this.textoError = textoError;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, not parent,
    // and bind needs that root. parent still supplies matching LayoutParams. A true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the ID just tried,
    // so the return is skipped. For example, if imagenError is absent, id ends as
    // R.id.imagenError, and recycler_discovery and the later views are never looked up.
    missingId: {
      id = R.id.descubrir_error;
      LinearLayout descubrirError = ViewBindings.findChildViewById(rootView, id);
      if (descubrirError == null) {
        break missingId;
      }

      id = R.id.imagenError;
      ImageView imagenError = ViewBindings.findChildViewById(rootView, id);
      if (imagenError == null) {
        break missingId;
      }

      id = R.id.recycler_discovery;
      RecyclerView recyclerDiscovery = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDiscovery == null) {
        break missingId;
      }

      id = R.id.retryDescubrir;
      MaterialButton retryDescubrir = ViewBindings.findChildViewById(rootView, id);
      if (retryDescubrir == null) {
        break missingId;
      }

      id = R.id.textoError;
      TextView textoError = ViewBindings.findChildViewById(rootView, id);
      if (textoError == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a CoordinatorLayout.
      return new FragmentDiscoveryBinding((CoordinatorLayout) rootView, descubrirError, imagenError,
          recyclerDiscovery, retryDescubrir, textoError);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
