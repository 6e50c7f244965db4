/*
 * Binds the views of the fragment_portada layout to typed final fields so callers need no repeated
 * ID lookups. Both inflate overloads build the view tree from that layout and pass its root to
 * bind, which does all lookups and builds the instance. bind searches for seven required children
 * by ID in a fixed order and stops at the first one absent, so a binding exists only when all are
 * present. getRoot hands back the top-level view, which bind has cast to ConstraintLayout.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.google.android.material.button.MaterialButton;
import com.jsibbold.zoomage.ZoomageView;

public final class FragmentPortadaBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout; reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ZoomageView imagenTapaDia;

  @NonNull
  public final MaterialButton portadaNext;

  @NonNull
  public final TextView portadaTexto;

  @NonNull
  public final MaterialButton portedaPrev;

  @NonNull
  public final ConstraintLayout shimmerTapaContainer;

  private FragmentPortadaBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button2,
      @NonNull ConstraintLayout constraintLayout5, @NonNull ZoomageView imagenTapaDia,
      @NonNull MaterialButton portadaNext, @NonNull TextView portadaTexto,
      @NonNull MaterialButton portedaPrev, @NonNull ConstraintLayout shimmerTapaContainer) {
    this.rootView = rootView;
    this.button2 = button2;
    this.constraintLayout5 = constraintLayout5;
    this.imagenTapaDia = imagenTapaDia;
    this.portadaNext = portadaNext;
    this.portadaTexto = portadaTexto;
    this.portedaPrev = portedaPrev;
    this.shimmerTapaContainer = shimmerTapaContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortadaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater applies no layout params from a parent to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done by addView below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_portada, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortadaBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this labeled block to the throw below, with id still naming
    // the failed view; e.g. if portadaNext is absent, id is R.id.portadaNext and the three views
    // already found are dropped.
    missingId: {
      id = R.id.button2;
      MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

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

      id = R.id.portadaNext;
      MaterialButton portadaNext = ViewBindings.findChildViewById(rootView, id);
      if (portadaNext == null) {
        break missingId;
      }

      id = R.id.portadaTexto;
      TextView portadaTexto = ViewBindings.findChildViewById(rootView, id);
      if (portadaTexto == null) {
        break missingId;
      }

      id = R.id.portedaPrev;
      MaterialButton portedaPrev = ViewBindings.findChildViewById(rootView, id);
      if (portedaPrev == null) {
        break missingId;
      }

      id = R.id.shimmerTapaContainer;
      ConstraintLayout shimmerTapaContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTapaContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentPortadaBinding((ConstraintLayout) rootView, button2, constraintLayout5,
          imagenTapaDia, portadaNext, portadaTexto, portedaPrev, shimmerTapaContainer);
    }
    // Converts the numeric ID to its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
