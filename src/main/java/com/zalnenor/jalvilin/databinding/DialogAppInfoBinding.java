/*
 * Binds the dialog_app_info layout: a ConstraintLayout root with six TextViews and one
 * MaterialButton held in public final fields. Creation always goes through bind, either directly
 * on an existing view or after one of the inflate overloads. bind resolves the children in a fixed
 * order and stops at the first id it cannot find. The binding fills no text and sets no click
 * handling, so callers must do that after construction.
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

public final class DialogAppInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView authId;

  @NonNull
  public final TextView fcmToken;

  @NonNull
  public final TextView labelAuth;

  @NonNull
  public final TextView labelFCM;

  @NonNull
  public final TextView labelVersion;

  @NonNull
  public final MaterialButton misDatosButton;

  /**
   * Parameters are positional and six of them are TextViews, so swapping two in the call from bind
   * would compile but mislabel the fields.
   */
  private DialogAppInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appVersion,
      @NonNull TextView authId, @NonNull TextView fcmToken, @NonNull TextView labelAuth,
      @NonNull TextView labelFCM, @NonNull TextView labelVersion,
      @NonNull MaterialButton misDatosButton) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.authId = authId;
    this.fcmToken = fcmToken;
    this.labelAuth = labelAuth;
    this.labelFCM = labelFCM;
    this.labelVersion = labelVersion;
    this.misDatosButton = misDatosButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and its layout_ attributes get no
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns this layout's root and not the parent.
    // Attaching is done afterwards only on request, and a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.dialog_app_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported.
    int id;
    // Lookup order is appVersion, authId, fcmToken, labelAuth, labelFCM, labelVersion,
    // misDatosButton. If authId and labelFCM were both missing, the exception would name authId
    // and the remaining ids would not be checked.
    missingId: {
      id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.authId;
      TextView authId = ViewBindings.findChildViewById(rootView, id);
      if (authId == null) {
        break missingId;
      }

      id = R.id.fcmToken;
      TextView fcmToken = ViewBindings.findChildViewById(rootView, id);
      if (fcmToken == null) {
        break missingId;
      }

      id = R.id.labelAuth;
      TextView labelAuth = ViewBindings.findChildViewById(rootView, id);
      if (labelAuth == null) {
        break missingId;
      }

      id = R.id.labelFCM;
      TextView labelFCM = ViewBindings.findChildViewById(rootView, id);
      if (labelFCM == null) {
        break missingId;
      }

      id = R.id.labelVersion;
      TextView labelVersion = ViewBindings.findChildViewById(rootView, id);
      if (labelVersion == null) {
        break missingId;
      }

      // This field is typed as MaterialButton, so a layout view with this id of a different type
      // fails the assignment with ClassCastException rather than returning null.
      id = R.id.misDatosButton;
      MaterialButton misDatosButton = ViewBindings.findChildViewById(rootView, id);
      if (misDatosButton == null) {
        break missingId;
      }

      // All seven children were found, so none of the fields can be null. The root cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new DialogAppInfoBinding((ConstraintLayout) rootView, appVersion, authId, fcmToken,
          labelAuth, labelFCM, labelVersion, misDatosButton);
    }
    // The name comes from the id of the lookup that failed, because id is overwritten before each
    // search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
