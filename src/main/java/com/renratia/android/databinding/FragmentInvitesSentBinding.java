/*
 * Gives typed access to the fragment_invites_sent layout: an InitialsHeaderView, a RecyclerView
 * and a TextView. inflate builds the tree and delegates to bind, which finds initials_header,
 * rv_suggestions and tv_invite_more in that order. A binding is returned only when all three are
 * present. The first id not found is turned into a resource name and thrown in a
 * NullPointerException, so fields are never null.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.InitialsHeaderView;

public final class FragmentInvitesSentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as InitialsHeaderView rather than View, so code using the binding calls that class's
   * methods without a cast.
   */
  @NonNull
  public final InitialsHeaderView initialsHeader;

  @NonNull
  public final RecyclerView rvSuggestions;

  @NonNull
  public final TextView tvInviteMore;

  private FragmentInvitesSentBinding(@NonNull LinearLayout rootView,
      @NonNull InitialsHeaderView initialsHeader, @NonNull RecyclerView rvSuggestions,
      @NonNull TextView tvInviteMore) {
    this.rootView = rootView;
    this.initialsHeader = initialsHeader;
    this.rvSuggestions = rvSuggestions;
    this.tvInviteMore = tvInviteMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvitesSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvitesSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the root detached so the returned view is the layout root, then adds it to parent only
    // when attachToParent is true. Parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_invites_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvitesSentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.initials_header;
      InitialsHeaderView initialsHeader = ViewBindings.findChildViewById(rootView, id);
      if (initialsHeader == null) {
        break missingId;
      }

      id = R.id.rv_suggestions;
      RecyclerView rvSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestions == null) {
        break missingId;
      }

      id = R.id.tv_invite_more;
      TextView tvInviteMore = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteMore == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentInvitesSentBinding((LinearLayout) rootView, initialsHeader, rvSuggestions,
          tvInviteMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
