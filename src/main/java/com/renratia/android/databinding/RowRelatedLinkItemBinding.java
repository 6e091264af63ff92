/*
 * Binds the related link row: a ConstraintLayout root, a ProfileImageView for the icon and a
 * TextView for the title. The root is exposed both by getRoot and by relatedLinkRowViewRoot. The
 * inflate methods inflate the layout and hand the root to bind, which looks up the icon and then
 * the title and throws a NullPointerException naming the first one missing.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.ProfileImageView;

public final class RowRelatedLinkItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout relatedLinkRowViewRoot;

  /**
   * A ProfileImageView, so the layout must declare this ID on that view type.
   */
  @NonNull
  public final ProfileImageView rowRelatedLinkIconIv;

  @NonNull
  public final TextView rowRelatedLinkTitleTv;

  private RowRelatedLinkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout relatedLinkRowViewRoot,
      @NonNull ProfileImageView rowRelatedLinkIconIv, @NonNull TextView rowRelatedLinkTitleTv) {
    this.rootView = rootView;
    this.relatedLinkRowViewRoot = relatedLinkRowViewRoot;
    this.rowRelatedLinkIconIv = rowRelatedLinkIconIv;
    this.rowRelatedLinkTitleTv = rowRelatedLinkTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRelatedLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRelatedLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params at inflation. Attaching happens only through addView, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_related_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRelatedLinkItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // The root is cast directly because findChildViewById looks only at descendants and cannot
      // return the root view.
      ConstraintLayout relatedLinkRowViewRoot = (ConstraintLayout) rootView;

      id = R.id.row_related_link_icon_iv;
      // The icon is checked before the title, so it is named if both are absent.
      ProfileImageView rowRelatedLinkIconIv = ViewBindings.findChildViewById(rootView, id);
      if (rowRelatedLinkIconIv == null) {
        break missingId;
      }

      id = R.id.row_related_link_title_tv;
      TextView rowRelatedLinkTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (rowRelatedLinkTitleTv == null) {
        break missingId;
      }

      return new RowRelatedLinkItemBinding((ConstraintLayout) rootView, relatedLinkRowViewRoot,
          rowRelatedLinkIconIv, rowRelatedLinkTitleTv);
    }
    // Only the break path reaches this line, with id set to the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
