/*
 * Wraps a mention suggestion row whose LinearLayout root holds an AvatarView and a name TextView;
 * the root is also exposed as entityRowViewRoot. bind looks up the avatar, takes the root by cast,
 * then looks up the name. It throws a NullPointerException naming the first id it cannot find.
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
import com.renratia.android.ui.views.AvatarView;

public final class ViewSuggestMentionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  /**
   * The root itself, not a child found by id, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout entityRowViewRoot;

  @NonNull
  public final TextView tvName;

  private ViewSuggestMentionItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull LinearLayout entityRowViewRoot,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.entityRowViewRoot = entityRowViewRoot;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuggestMentionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuggestMentionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row root because attach is false here; addView below does any attach and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_suggest_mention_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuggestMentionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_view;
      // Checked first, so with both children missing the error names avatar_view.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // Set from the root between the two lookups; it cannot be missing, but a root that is not a
      // LinearLayout throws ClassCastException here, after the avatar was found and before the
      // name is checked.
      LinearLayout entityRowViewRoot = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as entityRowViewRoot, so both fields hold the
      // same view.
      return new ViewSuggestMentionItemBinding((LinearLayout) rootView, avatarView,
          entityRowViewRoot, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
