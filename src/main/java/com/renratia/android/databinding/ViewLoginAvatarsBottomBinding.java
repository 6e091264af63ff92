/*
 * Binds the bottom avatar layout: two ConstraintLayout guidelines, six LoginAvatar views numbered
 * 2 to 7, and LinearLayout containers for positions 1 and 8. inflate builds the tree and passes
 * its root to bind, which resolves ten children in a fixed order. It builds the holder only when
 * every one is found. The first absent id ends the lookups and is reported by resource name in a
 * NullPointerException, and no binding is returned.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.LoginAvatar;

public final class ViewLoginAvatarsBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final LoginAvatar ivAvatar2;

  @NonNull
  public final LoginAvatar ivAvatar3;

  @NonNull
  public final LoginAvatar ivAvatar4;

  @NonNull
  public final LoginAvatar ivAvatar5;

  @NonNull
  public final LoginAvatar ivAvatar6;

  @NonNull
  public final LoginAvatar ivAvatar7;

  /**
   * Positions 1 and 8 have no LoginAvatar field here; they are exposed only through the llAvatar1
   * and llAvatar8 containers.
   */
  @NonNull
  public final LinearLayout llAvatar1;

  @NonNull
  public final LinearLayout llAvatar8;

  private ViewLoginAvatarsBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineHorizontal, @NonNull Guideline guidelineVertical,
      @NonNull LoginAvatar ivAvatar2, @NonNull LoginAvatar ivAvatar3,
      @NonNull LoginAvatar ivAvatar4, @NonNull LoginAvatar ivAvatar5,
      @NonNull LoginAvatar ivAvatar6, @NonNull LoginAvatar ivAvatar7,
      @NonNull LinearLayout llAvatar1, @NonNull LinearLayout llAvatar8) {
    this.rootView = rootView;
    this.guidelineHorizontal = guidelineHorizontal;
    this.guidelineVertical = guidelineVertical;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivAvatar4 = ivAvatar4;
    this.ivAvatar5 = ivAvatar5;
    this.ivAvatar6 = ivAvatar6;
    this.ivAvatar7 = ivAvatar7;
    this.llAvatar1 = llAvatar1;
    this.llAvatar8 = llAvatar8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginAvatarsBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not turned into layout params and the
    // view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginAvatarsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so bind receives the layout's root, not the parent; attaching happens
    // in the next step and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_login_avatars_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginAvatarsBottomBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId:
    {
      // Guidelines are checked first, so a layout lacking guideline_horizontal reports that id
      // even if every avatar is also missing.
      id = R.id.guideline_horizontal;
      Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.iv_avatar_2;
      LoginAvatar ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_3;
      LoginAvatar ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_4;
      LoginAvatar ivAvatar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar4 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_5;
      LoginAvatar ivAvatar5 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar5 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_6;
      LoginAvatar ivAvatar6 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar6 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_7;
      LoginAvatar ivAvatar7 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar7 == null) {
        break missingId;
      }

      // The containers come after all six LoginAvatar lookups, so with both ll_avatar_1 and
      // iv_avatar_5 absent the error names iv_avatar_5.
      id = R.id.ll_avatar_1;
      LinearLayout llAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (llAvatar1 == null) {
        break missingId;
      }

      id = R.id.ll_avatar_8;
      LinearLayout llAvatar8 = ViewBindings.findChildViewById(rootView, id);
      if (llAvatar8 == null) {
        break missingId;
      }

      // The ConstraintLayout cast waits until all ten lookups are done, so a root of another type
      // throws ClassCastException only when every child was found.
      return new ViewLoginAvatarsBottomBinding((ConstraintLayout) rootView, guidelineHorizontal,
          guidelineVertical, ivAvatar2, ivAvatar3, ivAvatar4, ivAvatar5, ivAvatar6, ivAvatar7,
          llAvatar1, llAvatar8);
    }
    // id still holds the value set just before the failed lookup, which getResourceName turns into
    // a readable package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
