/*
 * Wraps the fragment_tapa_zoom layout, whose root is itself a ZoomageView, and exposes that view
 * under the imageView4 field. Unlike a search through child views, bind here only casts the root.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnenor.jalvilin.R;
import com.jsibbold.zoomage.ZoomageView;

public final class FragmentTapaZoomBinding implements ViewBinding {
  @NonNull
  private final ZoomageView rootView;

  /**
   * The same object as rootView, because the layout's root is the view this id names.
   */
  @NonNull
  public final ZoomageView imageView4;

  private FragmentTapaZoomBinding(@NonNull ZoomageView rootView, @NonNull ZoomageView imageView4) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
  }

  @Override
  @NonNull
  public ZoomageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTapaZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTapaZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the ZoomageView itself, which bind requires.
    View root = inflater.inflate(R.layout.fragment_tapa_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTapaZoomBinding bind(@NonNull View rootView) {
    // There are no child lookups to fail, so a null root is the only case reported with a named
    // exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ZoomageView; both fields are set from this
    // single cast.
    ZoomageView imageView4 = (ZoomageView) rootView;

    return new FragmentTapaZoomBinding((ZoomageView) rootView, imageView4);
  }
}
