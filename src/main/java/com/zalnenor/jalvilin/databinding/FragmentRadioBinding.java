/*
 * Binds the fragment_radio layout to one object whose final, non-null fields reference eight views
 * of that layout, among them a RecyclerView and a MaterialButton. inflate builds the tree without
 * attaching it during inflation, optionally adds it to a parent, then passes it to bind. bind
 * looks up all eight views by ID in order and either returns the filled object or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentRadioBinding implements ViewBinding {
  /**
   * Root view returned by getRoot: the view passed to bind, cast to ConstraintLayout. Unlike in
   * the preferences binding, no second field points at it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeCross;

  @NonNull
  public final ConstraintLayout constraintRadioContent;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ConstraintLayout radioErrorLayout;

  @NonNull
  public final ImageView radioErrorLayoutImage;

  @NonNull
  public final TextView radioErrorLayoutLabel;

  @NonNull
  public final MaterialButton radioErrorLayoutRetry;

  @NonNull
  public final RecyclerView radioRv;

  private FragmentRadioBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeCross,
      @NonNull ConstraintLayout constraintRadioContent, @NonNull LinearLayout linearLayout,
      @NonNull ConstraintLayout radioErrorLayout, @NonNull ImageView radioErrorLayoutImage,
      @NonNull TextView radioErrorLayoutLabel, @NonNull MaterialButton radioErrorLayoutRetry,
      @NonNull RecyclerView radioRv) {
    this.rootView = rootView;
    this.closeCross = closeCross;
    this.constraintRadioContent = constraintRadioContent;
    this.linearLayout = linearLayout;
    this.radioErrorLayout = radioErrorLayout;
    this.radioErrorLayoutImage = radioErrorLayoutImage;
    this.radioErrorLayoutLabel = radioErrorLayoutLabel;
    this.radioErrorLayoutRetry = radioErrorLayoutRetry;
    this.radioRv = radioRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become layout parameters for it;
    // attaching stays false so inflate returns the layout root, not the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_radio, parent, false);
    // A null parent combined with attachToParent set to true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadioBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id still holding that lookup's ID; the
    // constructor call at its end runs only when all eight views were found.
    missingId: {
      id = R.id.closeCross;
      ImageView closeCross = ViewBindings.findChildViewById(rootView, id);
      if (closeCross == null) {
        break missingId;
      }

      id = R.id.constraint_radio_content;
      ConstraintLayout constraintRadioContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintRadioContent == null) {
        break missingId;
      }

      // Example: if both linearLayout and radio_rv were absent, the first two lookups pass and id
      // is set to R.id.linearLayout. That lookup returns null and the break follows, so the error
      // names linearLayout and radio_rv is never checked.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.radio_error_layout;
      ConstraintLayout radioErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioErrorLayout == null) {
        break missingId;
      }

      id = R.id.radio_error_layout_image;
      ImageView radioErrorLayoutImage = ViewBindings.findChildViewById(rootView, id);
      if (radioErrorLayoutImage == null) {
        break missingId;
      }

      id = R.id.radio_error_layout_label;
      TextView radioErrorLayoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (radioErrorLayoutLabel == null) {
        break missingId;
      }

      id = R.id.radio_error_layout_retry;
      MaterialButton radioErrorLayoutRetry = ViewBindings.findChildViewById(rootView, id);
      if (radioErrorLayoutRetry == null) {
        break missingId;
      }

      id = R.id.radio_rv;
      RecyclerView radioRv = ViewBindings.findChildViewById(rootView, id);
      if (radioRv == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all lookups, so a root of another
      // type fails with ClassCastException only once every view was found.
      return new FragmentRadioBinding((ConstraintLayout) rootView, closeCross,
          constraintRadioContent, linearLayout, radioErrorLayout, radioErrorLayoutImage,
          radioErrorLayoutLabel, radioErrorLayoutRetry, radioRv);
    }
    // Produces a message such as "Missing required view with ID: com.zalnenor.jalvilin:id/radio_rv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
