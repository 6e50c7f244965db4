/*
 * Gives typed access to the view_tutorial_overlay layout: a FrameLayout root holding a
 * MaterialCardView content box, an icon and a text view. inflate builds the tree and passes it to
 * bind. bind checks three children by id in order and builds the binding only if all exist,
 * otherwise throwing a NullPointerException with the missing resource's name. The root is stored
 * twice, as rootView and as tutorialOverlayRoot.
 */
package com.zalnenor.jalvilin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.jalvilin.R;
import com.google.android.material.card.MaterialCardView;

public final class ViewTutorialOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView tutorialContentBox;

  @NonNull
  public final ImageView tutorialIcon;

  @NonNull
  public final FrameLayout tutorialOverlayRoot;

  @NonNull
  public final TextView tutorialText;

  /**
   * Private, so only bind creates instances, after every lookup has returned a view.
   */
  private ViewTutorialOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView tutorialContentBox, @NonNull ImageView tutorialIcon,
      @NonNull FrameLayout tutorialOverlayRoot, @NonNull TextView tutorialText) {
    this.rootView = rootView;
    this.tutorialContentBox = tutorialContentBox;
    this.tutorialIcon = tutorialIcon;
    this.tutorialOverlayRoot = tutorialOverlayRoot;
    this.tutorialText = tutorialText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTutorialOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTutorialOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the root is added only by the branch below; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_tutorial_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTutorialOverlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves the block with id set to the lookup that returned null, which the code
    // after the block reports.
    missingId: {
      id = R.id.tutorialContentBox;
      MaterialCardView tutorialContentBox = ViewBindings.findChildViewById(rootView, id);
      if (tutorialContentBox == null) {
        break missingId;
      }

      id = R.id.tutorialIcon;
      ImageView tutorialIcon = ViewBindings.findChildViewById(rootView, id);
      if (tutorialIcon == null) {
        break missingId;
      }

      // The root is taken directly with no lookup, so this step cannot fail. A root that is not a
      // FrameLayout throws ClassCastException rather than the missing-view error.
      FrameLayout tutorialOverlayRoot = (FrameLayout) rootView;

      // Checked last, so if tutorialIcon and tutorialText are both absent the error names
      // tutorialIcon.
      id = R.id.tutorialText;
      TextView tutorialText = ViewBindings.findChildViewById(rootView, id);
      if (tutorialText == null) {
        break missingId;
      }

      return new ViewTutorialOverlayBinding((FrameLayout) rootView, tutorialContentBox,
          tutorialIcon, tutorialOverlayRoot, tutorialText);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
