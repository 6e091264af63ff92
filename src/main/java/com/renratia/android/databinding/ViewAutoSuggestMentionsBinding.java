/*
 * Wraps a layout whose root is itself the AutoSuggestMentionsView, so the binding holds that one
 * view twice, as the root and as mentionsTv. bind searches no ids and cannot fail for a missing
 * child; it fails only on a null or wrongly typed root.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renratia.android.R;
import com.renratia.android.ui.views.autosuggestmentions.AutoSuggestMentionsView;

public final class ViewAutoSuggestMentionsBinding implements ViewBinding {
  @NonNull
  private final AutoSuggestMentionsView rootView;

  @NonNull
  public final AutoSuggestMentionsView mentionsTv;

  private ViewAutoSuggestMentionsBinding(@NonNull AutoSuggestMentionsView rootView,
      @NonNull AutoSuggestMentionsView mentionsTv) {
    this.rootView = rootView;
    this.mentionsTv = mentionsTv;
  }

  @Override
  @NonNull
  public AutoSuggestMentionsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAutoSuggestMentionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, returning a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAutoSuggestMentionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_auto_suggest_mentions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAutoSuggestMentionsBinding bind(@NonNull View rootView) {
    // A null root fails here, before the cast, with a NullPointerException whose message is
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AutoSuggestMentionsView throws ClassCastException here.
    AutoSuggestMentionsView mentionsTv = (AutoSuggestMentionsView) rootView;

    return new ViewAutoSuggestMentionsBinding((AutoSuggestMentionsView) rootView, mentionsTv);
  }
}
