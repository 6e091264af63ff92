/*
 * Inflates or wraps the contact-sharing row layout and exposes its root LinearLayout, two
 * TextViews and a ProfileImageView as final fields. Both inflate overloads end in bind. bind looks
 * up each required child by id and builds the binding only when all three are found. A missing
 * child aborts with a NullPointerException naming that id's resource.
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
import com.renratia.android.ui.views.ProfileImageView;

/**
 * View binding for row_contact_sharing_file.xml
 */
public final class RowContactSharingFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emailTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ProfileImageView personIv;

  private RowContactSharingFileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emailTv, @NonNull TextView nameTv, @NonNull ProfileImageView personIv) {
    this.rootView = rootView;
    this.emailTv = emailTv;
    this.nameTv = nameTv;
    this.personIv = personIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowContactSharingFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent only so layout params come from it, and passes false so the inflater
   * never attaches. The view is added by hand only when attachToParent is true, which then
   * requires a non-null parent.
   */
  @NonNull
  public static RowContactSharingFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_contact_sharing_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowContactSharingFileBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break out of missingId, it still holds the id
    // that failed and the error message can name it.
    int id;
    missingId: {
      id = R.id.email_tv;
      TextView emailTv = ViewBindings.findChildViewById(rootView, id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.person_iv;
      ProfileImageView personIv = ViewBindings.findChildViewById(rootView, id);
      if (personIv == null) {
        break missingId;
      }

      return new RowContactSharingFileBinding((LinearLayout) rootView, emailTv, nameTv, personIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
