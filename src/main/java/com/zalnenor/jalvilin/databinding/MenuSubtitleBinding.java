/*
 * Wraps the menu_subtitle layout: a ConstraintLayout root holding one TextView, menuItemSubtitle.
 * Both inflate overloads end in bind, which looks the child up by id and either builds the holder
 * or throws naming the missing id, so code that already has an inflated view can call bind
 * directly.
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

public final class MenuSubtitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView menuItemSubtitle;

  private MenuSubtitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView menuItemSubtitle) {
    this.rootView = rootView;
    this.menuItemSubtitle = menuItemSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets a non-null parent supply layout params for the root without
    // attaching it; attaching is then done by addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.menu_subtitle, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws NullPointerException; the
      // one-argument overload avoids it by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuSubtitleBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view so the error can name it.
    int id;
    missingId: {
      id = R.id.menuItemSubtitle;
      TextView menuItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (menuItemSubtitle == null) {
        break missingId;
      }

      return new MenuSubtitleBinding((ConstraintLayout) rootView, menuItemSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
