/*
 * Binds the views of the fragment_webview_missing layout to typed fields, either by inflating that
 * layout or by looking up the children of a root that already exists. Both inflate overloads end
 * in bind, which looks up each required child by ID and throws if any is absent. The root view
 * does double duty: it is returned by getRoot and is also stored as webViewError.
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
import com.google.android.material.button.MaterialButton;

public final class FragmentWebviewMissingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton goToWVPlaystore;

  @NonNull
  public final ImageView imageView5;

  /**
   * Holds the same object as the root, because bind casts rootView into this field instead of
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout webViewError;

  @NonNull
  public final TextView webViewErrorCode;

  @NonNull
  public final TextView webViewErrorDesc;

  @NonNull
  public final TextView webViewErrorTitle;

  private FragmentWebviewMissingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton goToWVPlaystore, @NonNull ImageView imageView5,
      @NonNull ConstraintLayout webViewError, @NonNull TextView webViewErrorCode,
      @NonNull TextView webViewErrorDesc, @NonNull TextView webViewErrorTitle) {
    this.rootView = rootView;
    this.goToWVPlaystore = goToWVPlaystore;
    this.imageView5 = imageView5;
    this.webViewError = webViewError;
    this.webViewErrorCode = webViewErrorCode;
    this.webViewErrorDesc = webViewErrorDesc;
    this.webViewErrorTitle = webViewErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewMissingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view tree is never attached to a container here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewMissingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; when attachToParent is true the root is added
    // by hand below, so parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_webview_missing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewMissingBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that after any break the error message names the
    // first view that was not found.
    int id;
    missingId: {
      id = R.id.goToWVPlaystore;
      MaterialButton goToWVPlaystore = ViewBindings.findChildViewById(rootView, id);
      if (goToWVPlaystore == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout webViewError = (ConstraintLayout) rootView;

      id = R.id.webViewErrorCode;
      TextView webViewErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (webViewErrorCode == null) {
        break missingId;
      }

      id = R.id.webViewErrorDesc;
      TextView webViewErrorDesc = ViewBindings.findChildViewById(rootView, id);
      if (webViewErrorDesc == null) {
        break missingId;
      }

      id = R.id.webViewErrorTitle;
      TextView webViewErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (webViewErrorTitle == null) {
        break missingId;
      }

      return new FragmentWebviewMissingBinding((ConstraintLayout) rootView, goToWVPlaystore,
          imageView5, webViewError, webViewErrorCode, webViewErrorDesc, webViewErrorTitle);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
