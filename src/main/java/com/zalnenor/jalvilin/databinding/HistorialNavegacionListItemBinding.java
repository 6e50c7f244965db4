/*
 * Binds one row of the historial_navegacion_list_item layout, exposing its two text views,
 * position and url. inflate creates the row, optionally adds it to a parent, and passes the root
 * to bind. bind requires both views and throws on the first one it cannot find.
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

public final class HistorialNavegacionListItemBinding implements ViewBinding {
  /**
   * The ConstraintLayout root of the row, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView url;

  private HistorialNavegacionListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView position, @NonNull TextView url) {
    this.rootView = rootView;
    this.position = position;
    this.url = url;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistorialNavegacionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the row detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistorialNavegacionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so the row's root is returned. When attachToParent is true it
    // is added to parent afterwards, which must then be non-null.
    View root = inflater.inflate(R.layout.historial_navegacion_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistorialNavegacionListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // position is checked first, so if both views are absent the error names position.
      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.url;
      TextView url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      // The cast requires the row root to be a ConstraintLayout.
      return new HistorialNavegacionListItemBinding((ConstraintLayout) rootView, position, url);
    }
    // Names the id that was still in id when the lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
