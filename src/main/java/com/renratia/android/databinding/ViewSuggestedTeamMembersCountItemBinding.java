/*
 * Binds the view_suggested_team_members_count_item layout, whose FrameLayout root holds a single
 * required count text view. The inflate overloads build the layout detached, add it to the parent
 * only when asked, and delegate to bind. bind can also wrap a view inflated elsewhere.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewSuggestedTeamMembersCountItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCount;

  private ViewSuggestedTeamMembersCountItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuggestedTeamMembersCountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuggestedTeamMembersCountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the parent only supplies layout params.
    // addView below attaches the view when the flag is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_suggested_team_members_count_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuggestedTeamMembersCountItemBinding bind(@NonNull View rootView) {
    int id = R.id.tv_count;
    TextView tvCount = ViewBindings.findChildViewById(rootView, id);
    // With only one required child, the check throws right here instead of breaking out of a
    // labeled block.
    if (tvCount == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewSuggestedTeamMembersCountItemBinding((FrameLayout) rootView, tvCount);
  }
}
