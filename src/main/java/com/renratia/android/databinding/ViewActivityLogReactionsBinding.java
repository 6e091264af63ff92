/*
 * Binds the reactions layout's frame, react icon and reactions list, with the layout's views
 * placed directly inside a parent the caller supplies. inflate adds the layout's content to the
 * parent and then runs bind on the parent itself, so the parent becomes the root that getRoot
 * returns. This is the only inflate overload, so a parent is always required.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.activityreactions.ReactionsListView;

public final class ViewActivityLogReactionsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout activityLogReactionsLayout;

  @NonNull
  public final ImageView ivReact;

  @NonNull
  public final ReactionsListView reactionsList;

  private ViewActivityLogReactionsBinding(@NonNull View rootView,
      @NonNull FrameLayout activityLogReactionsLayout, @NonNull ImageView ivReact,
      @NonNull ReactionsListView reactionsList) {
    this.rootView = rootView;
    this.activityLogReactionsLayout = activityLogReactionsLayout;
    this.ivReact = ivReact;
    this.reactionsList = reactionsList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityLogReactionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs before inflating, so a null parent fails with a NullPointerException naming
    // "parent" instead of reaching the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, so the children land inside it and
    // bind must search the parent.
    inflater.inflate(R.layout.view_activity_log_reactions, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewActivityLogReactionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null; id then holds that missing view's id
    // for the message below.
    missingId: {
      id = R.id.activity_log_reactions_layout;
      FrameLayout activityLogReactionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLogReactionsLayout == null) {
        break missingId;
      }

      id = R.id.iv_react;
      ImageView ivReact = ViewBindings.findChildViewById(rootView, id);
      if (ivReact == null) {
        break missingId;
      }

      id = R.id.reactions_list;
      ReactionsListView reactionsList = ViewBindings.findChildViewById(rootView, id);
      if (reactionsList == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so a parent of any type is accepted.
      return new ViewActivityLogReactionsBinding(rootView, activityLogReactionsLayout, ivReact,
          reactionsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
