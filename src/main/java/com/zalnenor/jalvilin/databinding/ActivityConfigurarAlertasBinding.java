/*
 * Gives typed, ready-found references to the views of the activity_configurar_alertas layout.
 * Either inflate overload inflates that layout and passes the root to bind. bind can also be
 * called directly on a view that is already inflated. bind looks up twelve views in a fixed order
 * and stops at the first missing one, throwing an exception that carries that view's resource
 * name. One entry, layoutSinConfigAlertas, is an included layout and is wrapped in a
 * FullscreenErrorBinding instead of being kept as a plain View.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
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

public final class ActivityConfigurarAlertasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView labelEditor;

  @NonNull
  public final TextView labelTemas;

  @NonNull
  public final ConstraintLayout layoutAutores;

  /**
   * Typed as a ScrollView, so the lookup for this id in bind has to find a ScrollView.
   */
  @NonNull
  public final ScrollView layoutConfigAlertas;

  /**
   * Built from the included layout with this id, giving access to the views inside that include
   * through a nested binding.
   */
  @NonNull
  public final FullscreenErrorBinding layoutSinConfigAlertas;

  @NonNull
  public final ConstraintLayout layoutTemas;

  @NonNull
  public final ImageView logoShimmer;

  @NonNull
  public final RecyclerView recyclerAutores;

  @NonNull
  public final RecyclerView recyclerTemas;

  @NonNull
  public final ConstraintLayout shimmerContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerGuardados;

  /**
   * Reached only from bind, which guarantees that none of the thirteen arguments is null.
   */
  private ActivityConfigurarAlertasBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView labelEditor,
      @NonNull TextView labelTemas, @NonNull ConstraintLayout layoutAutores,
      @NonNull ScrollView layoutConfigAlertas, @NonNull FullscreenErrorBinding layoutSinConfigAlertas,
      @NonNull ConstraintLayout layoutTemas, @NonNull ImageView logoShimmer,
      @NonNull RecyclerView recyclerAutores, @NonNull RecyclerView recyclerTemas,
      @NonNull ConstraintLayout shimmerContainer, @NonNull ShimmerFrameLayout shimmerGuardados) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.labelEditor = labelEditor;
    this.labelTemas = labelTemas;
    this.layoutAutores = layoutAutores;
    this.layoutConfigAlertas = layoutConfigAlertas;
    this.layoutSinConfigAlertas = layoutSinConfigAlertas;
    this.layoutTemas = layoutTemas;
    this.logoShimmer = logoShimmer;
    this.recyclerAutores = recyclerAutores;
    this.recyclerTemas = recyclerTemas;
    this.shimmerContainer = shimmerContainer;
    this.shimmerGuardados = shimmerGuardados;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigurarAlertasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller is left to add the root to a
    // container, for example by passing it to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigurarAlertasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params, because attach is always false here.
    // The conditional addView then attaches the root before bind runs. A true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_configurar_alertas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigurarAlertasBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every failed lookup jumps past this block with id set to the view that was missing. The
    // lookups after it are skipped.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.labelEditor;
      TextView labelEditor = ViewBindings.findChildViewById(rootView, id);
      if (labelEditor == null) {
        break missingId;
      }

      id = R.id.labelTemas;
      TextView labelTemas = ViewBindings.findChildViewById(rootView, id);
      if (labelTemas == null) {
        break missingId;
      }

      id = R.id.layoutAutores;
      ConstraintLayout layoutAutores = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutores == null) {
        break missingId;
      }

      id = R.id.layoutConfigAlertas;
      // findChildViewById takes its return type from this variable. If the view with this id is
      // not a ScrollView, the assignment throws ClassCastException instead of yielding null.
      ScrollView layoutConfigAlertas = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfigAlertas == null) {
        break missingId;
      }

      id = R.id.layoutSinConfigAlertas;
      View layoutSinConfigAlertas = ViewBindings.findChildViewById(rootView, id);
      if (layoutSinConfigAlertas == null) {
        break missingId;
      }
      // The included view is checked for null first, so the nested bind always receives a real
      // view.
      FullscreenErrorBinding binding_layoutSinConfigAlertas = FullscreenErrorBinding.bind(layoutSinConfigAlertas);

      id = R.id.layoutTemas;
      ConstraintLayout layoutTemas = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemas == null) {
        break missingId;
      }

      id = R.id.logoShimmer;
      ImageView logoShimmer = ViewBindings.findChildViewById(rootView, id);
      if (logoShimmer == null) {
        break missingId;
      }

      id = R.id.recyclerAutores;
      RecyclerView recyclerAutores = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAutores == null) {
        break missingId;
      }

      id = R.id.recyclerTemas;
      RecyclerView recyclerTemas = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTemas == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      ConstraintLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.shimmerGuardados;
      ShimmerFrameLayout shimmerGuardados = ViewBindings.findChildViewById(rootView, id);
      if (shimmerGuardados == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twelve lookups have passed. A root of
      // another type would throw ClassCastException here.
      return new ActivityConfigurarAlertasBinding((ConstraintLayout) rootView, appBarLayout,
          labelEditor, labelTemas, layoutAutores, layoutConfigAlertas, binding_layoutSinConfigAlertas,
          layoutTemas, logoShimmer, recyclerAutores, recyclerTemas, shimmerContainer,
          shimmerGuardados);
    }
    // The numeric id is turned into its resource name, so the failure names the view that is
    // missing. The same type of exception is thrown whichever of the twelve lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
