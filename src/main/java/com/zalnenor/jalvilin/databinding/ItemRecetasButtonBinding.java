/*
 * Binds the item_recetas_button layout, a ConstraintLayout root wrapping one required
 * MaterialButton. inflate creates the layout and forwards its root to bind, which throws if
 * btn_recetas cannot be found beneath that root.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.google.android.material.button.MaterialButton;

public final class ItemRecetasButtonBinding implements ViewBinding {
  /**
   * The ConstraintLayout root, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRecetas;

  private ItemRecetasButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRecetas) {
    this.rootView = rootView;
    this.btnRecetas = btnRecetas;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecetasButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecetasButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned. The next lines attach it to parent
    // only when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_recetas_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecetasButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so a failure here is the only way to reach the throw below.
      id = R.id.btn_recetas;
      MaterialButton btnRecetas = ViewBindings.findChildViewById(rootView, id);
      if (btnRecetas == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new ItemRecetasButtonBinding((ConstraintLayout) rootView, btnRecetas);
    }
    // Converts the missing btn_recetas id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
