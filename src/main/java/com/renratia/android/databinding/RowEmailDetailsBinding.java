/*
 * Binds the email details row: a LinearLayout root holding the attachment container, an
 * open-tracking divider and EmailOpenCountExpandableView, the subject TextView, a RichEditor body
 * and a FrameLayout for bottom floating buttons. The inflate overloads inflate the row layout and
 * call bind, and bind is the single place where the binding is built. bind resolves the six
 * children in a fixed order and throws a NullPointerException naming the first id it cannot
 * resolve, so a returned binding always has every field set.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.emailopencount.EmailOpenCountExpandableView;

import jp.wasabeef.richeditor.RichEditor;

/**
 * View binding for row_email_details.xml
 */
public final class RowEmailDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emailAttachmentContainer;

  /**
   * Typed as plain View, so bind accepts any view class under this id as long as the id is
   * present.
   */
  @NonNull
  public final View emailDetailsOpenTrackingDivider;

  @NonNull
  public final EmailOpenCountExpandableView emailDetailsOpenTrackingView;

  @NonNull
  public final TextView emailDetailsSubjectTv;

  @NonNull
  public final RichEditor etEmailBody;

  @NonNull
  public final FrameLayout viewBottomFloatingButtons;

  private RowEmailDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emailAttachmentContainer, @NonNull View emailDetailsOpenTrackingDivider,
      @NonNull EmailOpenCountExpandableView emailDetailsOpenTrackingView,
      @NonNull TextView emailDetailsSubjectTv, @NonNull RichEditor etEmailBody,
      @NonNull FrameLayout viewBottomFloatingButtons) {
    this.rootView = rootView;
    this.emailAttachmentContainer = emailAttachmentContainer;
    this.emailDetailsOpenTrackingDivider = emailDetailsOpenTrackingDivider;
    this.emailDetailsOpenTrackingView = emailDetailsOpenTrackingView;
    this.emailDetailsSubjectTv = emailDetailsSubjectTv;
    this.etEmailBody = etEmailBody;
    this.viewBottomFloatingButtons = viewBottomFloatingButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEmailDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent for layout params but never attaches through the inflater. The addView
   * below runs only when attachToParent is true and then needs a non-null parent.
   */
  @NonNull
  public static RowEmailDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_email_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEmailDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.email_attachment_container;
      LinearLayout emailAttachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailAttachmentContainer == null) {
        break missingId;
      }

      id = R.id.email_details_open_tracking_divider;
      View emailDetailsOpenTrackingDivider = ViewBindings.findChildViewById(rootView, id);
      if (emailDetailsOpenTrackingDivider == null) {
        break missingId;
      }

      id = R.id.email_details_open_tracking_view;
      // The found view is cast to EmailOpenCountExpandableView through the generic return type, so
      // a view of another class under this id fails with ClassCastException at this assignment,
      // not with the missing-view error.
      EmailOpenCountExpandableView emailDetailsOpenTrackingView = ViewBindings.findChildViewById(rootView, id);
      if (emailDetailsOpenTrackingView == null) {
        break missingId;
      }

      id = R.id.email_details_subject_tv;
      TextView emailDetailsSubjectTv = ViewBindings.findChildViewById(rootView, id);
      if (emailDetailsSubjectTv == null) {
        break missingId;
      }

      id = R.id.et_email_body;
      RichEditor etEmailBody = ViewBindings.findChildViewById(rootView, id);
      if (etEmailBody == null) {
        break missingId;
      }

      id = R.id.view_bottom_floating_buttons;
      FrameLayout viewBottomFloatingButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomFloatingButtons == null) {
        break missingId;
      }

      return new RowEmailDetailsBinding((LinearLayout) rootView, emailAttachmentContainer,
          emailDetailsOpenTrackingDivider, emailDetailsOpenTrackingView, emailDetailsSubjectTv,
          etEmailBody, viewBottomFloatingButtons);
    }
    // Only reached after a break, with id still holding the failed lookup's value, e.g.
    // R.id.et_email_body when the rich editor is absent; getResourceName turns it into a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
