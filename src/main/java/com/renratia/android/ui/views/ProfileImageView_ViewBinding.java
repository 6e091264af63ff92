/*
 * Fills five view fields of a ProfileImageView from children found by id under the source view,
 * each checked against its expected widget class, and nulls them all again in unbind. A missing
 * child or wrong class throws at construction time, naming the field in the message.
 */
package com.renratia.android.ui.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renratia.android.R;

public class ProfileImageView_ViewBinding implements Unbinder {
  private ProfileImageView target;

  public ProfileImageView_ViewBinding(ProfileImageView target) {
    // Searches the target view's own hierarchy.
    this(target, target);
  }

  public ProfileImageView_ViewBinding(ProfileImageView target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", FrameLayout.class);
    target.mInitialsTv = Utils.findRequiredViewAsType(source, R.id.profile_image_view_header_icon_tv, "field 'mInitialsTv'", TextView.class);
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.profile_image_view_header_icon_iv, "field 'mIconIv'", ImageView.class);
    target.mImageIv = Utils.findRequiredViewAsType(source, R.id.profile_image_view_header_picture_iv, "field 'mImageIv'", ImageView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.entity_detail_header_checkbox, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ProfileImageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing fields means a repeated unbind always reaches the throw
    // above.
    this.target = null;

    target.mRoot = null;
    target.mInitialsTv = null;
    target.mIconIv = null;
    target.mImageIv = null;
    target.mCheckBox = null;
  }
}
