/*
 * Binds view_edit_header_field, a LinearLayout root with one required TextView,
 * convert_lead_header_text. inflate creates the layout, and bind looks up the TextView and throws
 * with its resource name when it is absent.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewEditHeaderFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout's one required child; bind never returns a binding without it.
   */
  @NonNull
  public final TextView convertLeadHeaderText;

  private ViewEditHeaderFieldBinding(@NonNull LinearLayout rootView,
      @NonNull TextView convertLeadHeaderText) {
    this.rootView = rootView;
    this.convertLeadHeaderText = convertLeadHeaderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditHeaderFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditHeaderFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_edit_header_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditHeaderFieldBinding bind(@NonNull View rootView) {
    // With a single lookup, any failure reported below names convert_lead_header_text.
    int id;
    missingId: {
      id = R.id.convert_lead_header_text;
      TextView convertLeadHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (convertLeadHeaderText == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a wrong root type raises ClassCastException only
      // when the child exists.
      return new ViewEditHeaderFieldBinding((LinearLayout) rootView, convertLeadHeaderText);
    }
    // Reached only through the break, with id still set to convert_lead_header_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
