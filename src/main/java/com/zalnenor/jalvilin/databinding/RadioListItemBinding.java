/*
 * Wraps radio_list_item, a ConstraintLayout row whose nine children are exposed as public fields.
 * Those children are two nested ConstraintLayouts, a ProgressBar, a play/pause ImageView, an
 * AppCompatTextView for the host, three TextViews and a plain View. Both inflate overloads end in
 * bind, which looks up the nine ids in the fixed order of the fields. Any id with no matching
 * child ends the search and causes a NullPointerException naming that id. Only when all nine
 * resolve is the root cast to ConstraintLayout and the binding built.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;

public final class RadioListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutRadioData;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final ConstraintLayout radioHostData;

  @NonNull
  public final AppCompatTextView radioItemProgramHost;

  @NonNull
  public final TextView radioItemProgramName;

  @NonNull
  public final TextView radioItemProgramSchedule;

  @NonNull
  public final TextView radioItemTitle;

  @NonNull
  public final View view;

  private RadioListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutRadioData, @NonNull ProgressBar loadingSpinner,
      @NonNull ImageView playPauseButton, @NonNull ConstraintLayout radioHostData,
      @NonNull AppCompatTextView radioItemProgramHost, @NonNull TextView radioItemProgramName,
      @NonNull TextView radioItemProgramSchedule, @NonNull TextView radioItemTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.layoutRadioData = layoutRadioData;
    this.loadingSpinner = loadingSpinner;
    this.playPauseButton = playPauseButton;
    this.radioHostData = radioHostData;
    this.radioItemProgramHost = radioItemProgramHost;
    this.radioItemProgramName = radioItemProgramName;
    this.radioItemProgramSchedule = radioItemProgramSchedule;
    this.radioItemTitle = radioItemTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so parent only shapes layout params. The manual addView below
    // runs when attachToParent is true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.radio_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioListItemBinding bind(@NonNull View rootView) {
    // id always equals the id searched last, so the final message names the first missing child.
    // For example, if radioHostData is absent, the first three lookups succeed, and the break
    // leaves id at R.id.radioHostData. The remaining five ids are then never searched.
    int id;
    missingId: {
      id = R.id.layoutRadioData;
      // The child found here is assigned to a ConstraintLayout, so a view of another class with
      // this id would throw ClassCastException rather than reach the missing-view path.
      ConstraintLayout layoutRadioData = ViewBindings.findChildViewById(rootView, id);
      if (layoutRadioData == null) {
        break missingId;
      }

      id = R.id.loadingSpinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      ImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.radioHostData;
      ConstraintLayout radioHostData = ViewBindings.findChildViewById(rootView, id);
      if (radioHostData == null) {
        break missingId;
      }

      id = R.id.radioItemProgramHost;
      // The host label must be an AppCompatTextView. A view with this id that is not one fails at
      // this assignment with ClassCastException.
      AppCompatTextView radioItemProgramHost = ViewBindings.findChildViewById(rootView, id);
      if (radioItemProgramHost == null) {
        break missingId;
      }

      id = R.id.radioItemProgramName;
      TextView radioItemProgramName = ViewBindings.findChildViewById(rootView, id);
      if (radioItemProgramName == null) {
        break missingId;
      }

      id = R.id.radioItemProgramSchedule;
      TextView radioItemProgramSchedule = ViewBindings.findChildViewById(rootView, id);
      if (radioItemProgramSchedule == null) {
        break missingId;
      }

      id = R.id.radioItemTitle;
      TextView radioItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (radioItemTitle == null) {
        break missingId;
      }

      id = R.id.view;
      // As the last lookup, this one succeeds only after the other eight children were found. Its
      // plain View type accepts any view class.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast comes after every child lookup, so a root that is not a ConstraintLayout
      // fails here only when all nine children are present.
      return new RadioListItemBinding((ConstraintLayout) rootView, layoutRadioData, loadingSpinner,
          playPauseButton, radioHostData, radioItemProgramHost, radioItemProgramName,
          radioItemProgramSchedule, radioItemTitle, view);
    }
    // getResourceName turns the numeric id left by the break into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
