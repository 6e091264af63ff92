/*
 * View binding for the fragment_email_details layout. inflate creates the tree, and bind finds the
 * single EmailQuickReplyView below the LinearLayout root. bind either returns a binding with that
 * view or throws a NullPointerException naming the missing id.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.EmailQuickReplyView;

public final class FragmentEmailDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmailQuickReplyView emailQuickReplyView;

  private FragmentEmailDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull EmailQuickReplyView emailQuickReplyView) {
    this.rootView = rootView;
    this.emailQuickReplyView = emailQuickReplyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the root. It is added to parent
    // afterwards only on request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_email_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With a single lookup, a break here can only report email_quick_reply_view.
    missingId: {
      id = R.id.email_quick_reply_view;
      EmailQuickReplyView emailQuickReplyView = ViewBindings.findChildViewById(rootView, id);
      if (emailQuickReplyView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. Any other root type throws ClassCastException.
      return new FragmentEmailDetailsBinding((LinearLayout) rootView, emailQuickReplyView);
    }
    // getResourceName converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
