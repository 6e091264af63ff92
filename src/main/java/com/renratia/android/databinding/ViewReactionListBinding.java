/*
 * Binds a reaction-list layout with a FrameLayout root containing a RecyclerView of reactions and
 * a hint TextView. inflate builds the view and hands it to bind. bind casts the root, resolves
 * both children in order and throws with the first absent id.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewReactionListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same FrameLayout as rootView, exposed publicly next to getRoot.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView rvReactions;

  @NonNull
  public final TextView tvNoReactionsHint;

  private ViewReactionListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root,
      @NonNull RecyclerView rvReactions, @NonNull TextView tvNoReactionsHint) {
    this.rootView = rootView;
    this.root = root;
    this.rvReactions = rvReactions;
    this.tvNoReactionsHint = tvNoReactionsHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReactionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, since attaching is done manually below; a true
    // attachToParent requires a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.view_reaction_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReactionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens first, so a root that is not a FrameLayout throws ClassCastException
      // before either lookup runs.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.rv_reactions;
      RecyclerView rvReactions = ViewBindings.findChildViewById(rootView, id);
      if (rvReactions == null) {
        break missingId;
      }

      id = R.id.tv_no_reactions_hint;
      TextView tvNoReactionsHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNoReactionsHint == null) {
        break missingId;
      }

      return new ViewReactionListBinding((FrameLayout) rootView, root, rvReactions,
          tvNoReactionsHint);
    }
    // Reached only through a break; id is rv_reactions or tv_no_reactions_hint depending on which
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
