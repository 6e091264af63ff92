/*
 * Binds the footer hint layout, a LinearLayout root containing one TextView. layoutHint and the
 * private root are the same object. bind therefore searches only for tv_hint, and that is the only
 * id whose absence it can report.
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

public final class ViewFooterHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutHint;

  @NonNull
  public final TextView tvHint;

  private ViewFooterHintBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutHint,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.layoutHint = layoutHint;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFooterHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFooterHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated item is added to parent only when attachToParent is true, and that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_footer_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFooterHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as layoutHint, so no lookup is needed. The cast throws
      // ClassCastException if the root is not a LinearLayout, before tv_hint is even checked.
      LinearLayout layoutHint = (LinearLayout) rootView;

      // Set before the lookup because it is the only id that can reach the throw below.
      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new ViewFooterHintBinding((LinearLayout) rootView, layoutHint, tvHint);
    }
    // Reached only when tv_hint is absent; the message carries its package:type/entry resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
