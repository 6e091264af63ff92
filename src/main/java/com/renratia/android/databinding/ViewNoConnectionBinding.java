/*
 * Binds the view_no_connection layout: an ImageView, two TextViews and a MaterialButton under a
 * LinearLayout root. inflate builds the tree, and bind looks up those four children by id in a
 * fixed order. It throws a NullPointerException with the first missing id's name. The
 * noConnectionLl field is not looked up; it is the root itself, so it and getRoot return the same
 * object.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;

public final class ViewNoConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton noConnectionActionButton;

  @NonNull
  public final TextView noConnectionDescriptionTv;

  @NonNull
  public final ImageView noConnectionIv;

  /**
   * Holds the root view, the same object getRoot returns, not a child.
   */
  @NonNull
  public final LinearLayout noConnectionLl;

  @NonNull
  public final TextView noConnectionTv;

  private ViewNoConnectionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton noConnectionActionButton,
      @NonNull TextView noConnectionDescriptionTv, @NonNull ImageView noConnectionIv,
      @NonNull LinearLayout noConnectionLl, @NonNull TextView noConnectionTv) {
    this.rootView = rootView;
    this.noConnectionActionButton = noConnectionActionButton;
    this.noConnectionDescriptionTv = noConnectionDescriptionTv;
    this.noConnectionIv = noConnectionIv;
    this.noConnectionLl = noConnectionLl;
    this.noConnectionTv = noConnectionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters; attaching happens below and throws if parent is
    // null.
    View root = inflater.inflate(R.layout.view_no_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoConnectionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still naming that view, for the message
    // after it.
    missingId: {
      id = R.id.no_connection_action_button;
      MaterialButton noConnectionActionButton = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionActionButton == null) {
        break missingId;
      }

      id = R.id.no_connection_description_tv;
      TextView noConnectionDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionDescriptionTv == null) {
        break missingId;
      }

      id = R.id.no_connection_iv;
      ImageView noConnectionIv = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionIv == null) {
        break missingId;
      }

      // No lookup and no id update for this field: the root is cast directly. A root that is not a
      // LinearLayout fails here with ClassCastException, before no_connection_tv is checked.
      LinearLayout noConnectionLl = (LinearLayout) rootView;

      id = R.id.no_connection_tv;
      TextView noConnectionTv = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionTv == null) {
        break missingId;
      }

      return new ViewNoConnectionBinding((LinearLayout) rootView, noConnectionActionButton,
          noConnectionDescriptionTv, noConnectionIv, noConnectionLl, noConnectionTv);
    }
    // For example, if no_connection_iv were missing, the button and description would be found, id
    // would be no_connection_iv, and the exception would name it. no_connection_tv would not be
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
