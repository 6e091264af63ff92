/*
 * Binds the email-recipients list layout to typed fields. The root is a CoordinatorLayout, exposed
 * both by getRoot and as coordinatorLayout, and its one required child is the recycler view
 * emailRecipientsList. inflate builds the tree, then bind looks up that child and throws naming
 * its id if it is absent.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ActivityEmailRecipientsListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView emailRecipientsList;

  private ActivityEmailRecipientsListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull RecyclerView emailRecipientsList) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.emailRecipientsList = emailRecipientsList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailRecipientsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailRecipientsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation so bind always sees the inflated root; a
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_email_recipients_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailRecipientsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root itself serves as coordinatorLayout, so this cast requires a CoordinatorLayout
      // root.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.email_recipients_list;
      // The search covers the views below the root; a null result jumps to the error path with id
      // still set to this view's id.
      RecyclerView emailRecipientsList = ViewBindings.findChildViewById(rootView, id);
      if (emailRecipientsList == null) {
        break missingId;
      }

      return new ActivityEmailRecipientsListBinding((CoordinatorLayout) rootView,
          coordinatorLayout, emailRecipientsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
