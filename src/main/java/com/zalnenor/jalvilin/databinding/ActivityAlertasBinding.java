/*
 * Gives typed, ready-found references to the views of the activity_alertas layout, so callers need
 * no findViewById calls of their own. An instance comes from either inflate overload, which
 * inflates the layout and hands its root to bind, or from bind applied to a view that is already
 * inflated. bind looks up every required view in a fixed order and throws on the first one it
 * cannot find, so a binding that is returned has all fields non-null. The included error layout is
 * exposed as its own FullscreenErrorBinding rather than as a bare View.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityAlertasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout configurar;

  /**
   * Wraps the included error layout, so its inner views are reached through a second binding.
   */
  @NonNull
  public final FullscreenErrorBinding errorLayout;

  @NonNull
  public final ImageView imagenConfigurar;

  @NonNull
  public final RecyclerView listaAlertas;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final ConstraintLayout shimmerContainer;

  @NonNull
  public final TextView textoConfigurar;

  /**
   * Private, so every instance is built by bind after all lookups have succeeded. Each field is
   * assigned once here and never changes.
   */
  private ActivityAlertasBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout configurar,
      @NonNull FullscreenErrorBinding errorLayout, @NonNull ImageView imagenConfigurar,
      @NonNull RecyclerView listaAlertas, @NonNull ImageView logo,
      @NonNull ShimmerFrameLayout shimmer, @NonNull ConstraintLayout shimmerContainer,
      @NonNull TextView textoConfigurar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.configurar = configurar;
    this.errorLayout = errorLayout;
    this.imagenConfigurar = imagenConfigurar;
    this.listaAlertas = listaAlertas;
    this.logo = logo;
    this.shimmer = shimmer;
    this.shimmerContainer = shimmerContainer;
    this.textoConfigurar = textoConfigurar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertasBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater only uses it to build
    // matching layout params. Attaching is done by hand below. A caller passing true must also
    // pass a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_alertas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertasBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A null lookup breaks out to the code after the block, where id still holds the value of the
    // lookup that failed.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.configurar;
      ConstraintLayout configurar = ViewBindings.findChildViewById(rootView, id);
      if (configurar == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The found container is handed to the nested binding's bind, which resolves the views
      // inside the included layout.
      FullscreenErrorBinding binding_errorLayout = FullscreenErrorBinding.bind(errorLayout);

      id = R.id.imagenConfigurar;
      ImageView imagenConfigurar = ViewBindings.findChildViewById(rootView, id);
      if (imagenConfigurar == null) {
        break missingId;
      }

      id = R.id.listaAlertas;
      RecyclerView listaAlertas = ViewBindings.findChildViewById(rootView, id);
      if (listaAlertas == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      ConstraintLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.textoConfigurar;
      TextView textoConfigurar = ViewBindings.findChildViewById(rootView, id);
      if (textoConfigurar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. It is reached only after all
      // nine lookups succeed.
      return new ActivityAlertasBinding((ConstraintLayout) rootView, appBarLayout, configurar,
          binding_errorLayout, imagenConfigurar, listaAlertas, logo, shimmer, shimmerContainer,
          textoConfigurar);
    }
    // getResourceName turns the numeric id into its full resource name. If the logo lookup fails,
    // for example, the message ends with the entry name logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
