/*
 * Binds the fragment_configurar_alertas layout: a ConstraintLayout root and twelve required views.
 * Among them are an AppBarLayout, a MaterialToolbar, a ScrollView, two RecyclerViews, two
 * TextViews, three more ConstraintLayouts, a ShapeableImageView and an included error view. The
 * included view is wrapped in a FullscreenErrorBinding inside bind, so that field gives typed
 * access to it. inflate builds the tree, bind checks every id in alphabetical field order, and
 * only then does the private constructor store the results.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentConfigurarAlertasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView closeCross;

  @NonNull
  public final AppBarLayout configurarAlertasAppBar;

  @NonNull
  public final ConstraintLayout headerConfigurarAlertas;

  @NonNull
  public final TextView labelEditor;

  @NonNull
  public final TextView labelTemas;

  @NonNull
  public final ConstraintLayout layoutAutores;

  @NonNull
  public final ScrollView layoutConfigAlertas;

  /**
   * Holds the FullscreenErrorBinding built from the view with id layoutError, not that view
   * itself.
   */
  @NonNull
  public final FullscreenErrorBinding layoutError;

  @NonNull
  public final ConstraintLayout layoutTemas;

  @NonNull
  public final RecyclerView recyclerAutores;

  @NonNull
  public final RecyclerView recyclerTemas;

  @NonNull
  public final MaterialToolbar toolbarConfigurarAlertas;

  private FragmentConfigurarAlertasBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView closeCross, @NonNull AppBarLayout configurarAlertasAppBar,
      @NonNull ConstraintLayout headerConfigurarAlertas, @NonNull TextView labelEditor,
      @NonNull TextView labelTemas, @NonNull ConstraintLayout layoutAutores,
      @NonNull ScrollView layoutConfigAlertas, @NonNull FullscreenErrorBinding layoutError,
      @NonNull ConstraintLayout layoutTemas, @NonNull RecyclerView recyclerAutores,
      @NonNull RecyclerView recyclerTemas,
      @NonNull MaterialToolbar toolbarConfigurarAlertas) {
    this.rootView = rootView;
    this.closeCross = closeCross;
    this.configurarAlertasAppBar = configurarAlertasAppBar;
    this.headerConfigurarAlertas = headerConfigurarAlertas;
    this.labelEditor = labelEditor;
    this.labelTemas = labelTemas;
    this.layoutAutores = layoutAutores;
    this.layoutConfigAlertas = layoutConfigAlertas;
    this.layoutError = layoutError;
    this.layoutTemas = layoutTemas;
    this.recyclerAutores = recyclerAutores;
    this.recyclerTemas = recyclerTemas;
    this.toolbarConfigurarAlertas = toolbarConfigurarAlertas;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout; bind casts the given root to this type when it builds the
    // binding.
    return rootView;
  }

  @NonNull
  public static FragmentConfigurarAlertasBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigurarAlertasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which bind searches.
    // attachToParent true then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_configurar_alertas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigurarAlertasBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The id variable is reassigned before each of the twelve lookups, so after a break it names
    // the gap. For example, a layout lacking recyclerTemas passes ten checks and the wrapping
    // step, then reports recyclerTemas, and toolbarConfigurarAlertas is never looked up.
    missingId: {
      id = R.id.closeCross;
      ShapeableImageView closeCross = ViewBindings.findChildViewById(rootView, id);
      if (closeCross == null) {
        break missingId;
      }

      id = R.id.configurarAlertasAppBar;
      AppBarLayout configurarAlertasAppBar = ViewBindings.findChildViewById(rootView, id);
      if (configurarAlertasAppBar == null) {
        break missingId;
      }

      id = R.id.headerConfigurarAlertas;
      ConstraintLayout headerConfigurarAlertas = ViewBindings.findChildViewById(rootView, id);
      if (headerConfigurarAlertas == null) {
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
      ScrollView layoutConfigAlertas = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfigAlertas == null) {
        break missingId;
      }

      id = R.id.layoutError;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // Wrapping happens at this point in the sequence, after layoutError is found and before
      // layoutTemas is checked, so a failure while wrapping surfaces ahead of any later missing
      // id.
      FullscreenErrorBinding binding_layoutError = FullscreenErrorBinding.bind(layoutError);

      id = R.id.layoutTemas;
      ConstraintLayout layoutTemas = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemas == null) {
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

      id = R.id.toolbarConfigurarAlertas;
      MaterialToolbar toolbarConfigurarAlertas = ViewBindings.findChildViewById(rootView, id);
      if (toolbarConfigurarAlertas == null) {
        break missingId;
      }

      // All twelve views are present here; the cast requires rootView to be a ConstraintLayout,
      // else it throws ClassCastException.
      return new FragmentConfigurarAlertasBinding((ConstraintLayout) rootView, closeCross,
          configurarAlertasAppBar, headerConfigurarAlertas, labelEditor, labelTemas, layoutAutores,
          layoutConfigAlertas, binding_layoutError, layoutTemas, recyclerAutores, recyclerTemas,
          toolbarConfigurarAlertas);
    }
    // getResourceName yields the full package-qualified name of the failing id, which is appended
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
