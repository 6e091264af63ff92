/*
 * Wraps the view_mention_not_found layout, whose root is itself a TextView, so getRoot and
 * tvContent both point at that one view. inflate builds the layout and passes its root to bind,
 * which needs no child lookups.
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

public final class ViewMentionNotFoundBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvContent;

  private ViewMentionNotFoundBinding(@NonNull TextView rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMentionNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMentionNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here. Attaching is done separately below, and with
    // attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.view_mention_not_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMentionNotFoundBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search is made: the root is cast directly, so a root that is not a TextView throws
    // ClassCastException.
    TextView tvContent = (TextView) rootView;

    return new ViewMentionNotFoundBinding((TextView) rootView, tvContent);
  }
}
