/*
 * Binds a layout whose root is itself a single TextView showing an emoji, so there are no children
 * to look up and bind only checks and casts the root.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renratia.android.R;

public final class ViewReactionItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvEmoji;

  private ViewReactionItemBinding(@NonNull TextView rootView, @NonNull TextView tvEmoji) {
    this.rootView = rootView;
    this.tvEmoji = tvEmoji;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_reaction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReactionItemBinding bind(@NonNull View rootView) {
    // With no id lookups there is no missing-view case. The only failures are this null check and
    // a ClassCastException below if the root is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvEmoji and rootView end up as the same TextView.
    TextView tvEmoji = (TextView) rootView;

    return new ViewReactionItemBinding((TextView) rootView, tvEmoji);
  }
}
