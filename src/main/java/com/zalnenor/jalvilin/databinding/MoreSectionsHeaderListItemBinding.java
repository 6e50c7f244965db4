/*
 * Wraps the more_sections_header_list_item layout, a ConstraintLayout root with a single TextView,
 * moreSectionsHeaderTitle. Both inflate paths and bind produce an immutable holder of the root and
 * that title, and bind throws when the title id is absent.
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

public final class MoreSectionsHeaderListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moreSectionsHeaderTitle;

  private MoreSectionsHeaderListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moreSectionsHeaderTitle) {
    this.rootView = rootView;
    this.moreSectionsHeaderTitle = moreSectionsHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreSectionsHeaderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreSectionsHeaderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_sections_header_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreSectionsHeaderListItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view so the error can name it.
    int id;
    missingId: {
      // The same id is looked up by MoreSectionsLayoutBinding and both MoreSectionsListItem
      // bindings; each binding searches only within its own root, so the shared id causes no
      // clash.
      id = R.id.more_sections_header_title;
      TextView moreSectionsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreSectionsHeaderTitle == null) {
        break missingId;
      }

      return new MoreSectionsHeaderListItemBinding((ConstraintLayout) rootView,
          moreSectionsHeaderTitle);
    }
    // The message carries the full resource name, for example
    // package:id/more_sections_header_title, rather than the bare numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
