/*
 * Binds a reaction chip, a LinearLayout root holding a count TextView and an emoji TextView.
 * inflate builds it from its layout and calls bind. bind returns the holder once both text views
 * are found, and otherwise throws naming the missing one.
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

public final class ViewReactionEmojiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, kept as a public field alongside getRoot.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvEmoji;

  private ViewReactionEmojiBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull TextView tvCount, @NonNull TextView tvEmoji) {
    this.rootView = rootView;
    this.root = root;
    this.tvCount = tvCount;
    this.tvEmoji = tvEmoji;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReactionEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReactionEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.view_reaction_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReactionEmojiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type fails with
      // ClassCastException rather than the missing-view message. The break paths below can only be
      // reached after this cast succeeds.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_emoji;
      TextView tvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvEmoji == null) {
        break missingId;
      }

      return new ViewReactionEmojiBinding((LinearLayout) rootView, root, tvCount, tvEmoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
