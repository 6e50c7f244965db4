/*
 * Collects typed references to the root and nine child views of the fragment_edpapel layout,
 * including a ZoomageView and a ShimmerFrameLayout from outside libraries. Either inflate overload
 * inflates the layout and passes its root to bind. bind looks up each child by ID, in field order,
 * and builds the object only when all nine are found; otherwise it throws. Fields are final and
 * set once by the private constructor, so a binding never holds a partly bound tree.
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
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.jsibbold.zoomage.ZoomageView;

public final class FragmentEdpapelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ZoomageView imagenTapaDia;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final MaterialButton portadaKiosco;

  @NonNull
  public final MaterialButton portadaNext;

  @NonNull
  public final MaterialButton portadaPrev;

  @NonNull
  public final TextView portadaTexto;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final ConstraintLayout shimmerTapaContainer;

  /**
   * Two ConstraintLayout and three MaterialButton parameters share types, so a swapped argument
   * still compiles but binds a field to the wrong view. bind therefore passes them in this
   * declared order.
   */
  private FragmentEdpapelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout5, @NonNull ZoomageView imagenTapaDia,
      @NonNull ImageView logo, @NonNull MaterialButton portadaKiosco,
      @NonNull MaterialButton portadaNext, @NonNull MaterialButton portadaPrev,
      @NonNull TextView portadaTexto, @NonNull ShimmerFrameLayout shimmer,
      @NonNull ConstraintLayout shimmerTapaContainer) {
    this.rootView = rootView;
    this.constraintLayout5 = constraintLayout5;
    this.imagenTapaDia = imagenTapaDia;
    this.logo = logo;
    this.portadaKiosco = portadaKiosco;
    this.portadaNext = portadaNext;
    this.portadaPrev = portadaPrev;
    this.portadaTexto = portadaTexto;
    this.shimmer = shimmer;
    this.shimmerTapaContainer = shimmerTapaContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEdpapelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEdpapelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, which bind casts to
    // ConstraintLayout. Attaching happens separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edpapel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEdpapelBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in the order written and the first null ends the block, with id left holding
    // that last ID for the message below. For example, if only shimmerTapaContainer is absent, the
    // eight earlier lookups succeed and the exception names shimmerTapaContainer.
    missingId: {
      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.imagenTapaDia;
      ZoomageView imagenTapaDia = ViewBindings.findChildViewById(rootView, id);
      if (imagenTapaDia == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.portadaKiosco;
      MaterialButton portadaKiosco = ViewBindings.findChildViewById(rootView, id);
      if (portadaKiosco == null) {
        break missingId;
      }

      id = R.id.portadaNext;
      MaterialButton portadaNext = ViewBindings.findChildViewById(rootView, id);
      if (portadaNext == null) {
        break missingId;
      }

      id = R.id.portadaPrev;
      MaterialButton portadaPrev = ViewBindings.findChildViewById(rootView, id);
      if (portadaPrev == null) {
        break missingId;
      }

      id = R.id.portadaTexto;
      TextView portadaTexto = ViewBindings.findChildViewById(rootView, id);
      if (portadaTexto == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.shimmerTapaContainer;
      ConstraintLayout shimmerTapaContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTapaContainer == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views. The cast fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new FragmentEdpapelBinding((ConstraintLayout) rootView, constraintLayout5,
          imagenTapaDia, logo, portadaKiosco, portadaNext, portadaPrev, portadaTexto, shimmer,
          shimmerTapaContainer);
    }
    // The numeric ID is converted to its full package:type/entry resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
