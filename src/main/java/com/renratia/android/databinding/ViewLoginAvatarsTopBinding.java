/*
 * Binds the views of the view_login_avatars_top layout to typed fields. inflate builds the view
 * tree and hands its root to bind, which finds ten required children by id and passes them with
 * the root to the private constructor. Callers then reach the tree through getRoot and the public
 * final fields, which are set once. If any required child is absent, bind throws a
 * NullPointerException naming the first missing id instead of returning a partly filled binding.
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

public final class ViewLoginAvatarsTopBinding implements ViewBinding {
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

  /**
   * Avatar slots 1, 7 and 8 are held as LinearLayout, while slots 2 to 6 are LoginAvatar. The
   * result of each lookup in bind is cast to the field's type, so a type change in the layout
   * needs the matching field changed here, or binding throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llAvatar1;

  @NonNull
  public final LinearLayout llAvatar7;

  @NonNull
  public final LinearLayout llAvatar8;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking it
   * is non-null.
   */
  private ViewLoginAvatarsTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineHorizontal, @NonNull Guideline guidelineVertical,
      @NonNull LoginAvatar ivAvatar2, @NonNull LoginAvatar ivAvatar3,
      @NonNull LoginAvatar ivAvatar4, @NonNull LoginAvatar ivAvatar5,
      @NonNull LoginAvatar ivAvatar6, @NonNull LinearLayout llAvatar1,
      @NonNull LinearLayout llAvatar7, @NonNull LinearLayout llAvatar8) {
    this.rootView = rootView;
    this.guidelineHorizontal = guidelineHorizontal;
    this.guidelineVertical = guidelineVertical;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivAvatar4 = ivAvatar4;
    this.ivAvatar5 = ivAvatar5;
    this.ivAvatar6 = ivAvatar6;
    this.llAvatar1 = llAvatar1;
    this.llAvatar7 = llAvatar7;
    this.llAvatar8 = llAvatar8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginAvatarsTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginAvatarsTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater only uses it for the root's
    // layout parameters. The attach, if asked for, is done by addView just below.
    View root = inflater.inflate(R.layout.view_login_avatars_top, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginAvatarsTopBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it still names the view that
    // was not found.
    int id;
    missingId: {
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

      id = R.id.ll_avatar_1;
      LinearLayout llAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (llAvatar1 == null) {
        break missingId;
      }

      id = R.id.ll_avatar_7;
      LinearLayout llAvatar7 = ViewBindings.findChildViewById(rootView, id);
      if (llAvatar7 == null) {
        break missingId;
      }

      id = R.id.ll_avatar_8;
      LinearLayout llAvatar8 = ViewBindings.findChildViewById(rootView, id);
      if (llAvatar8 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException.
      return new ViewLoginAvatarsTopBinding((ConstraintLayout) rootView, guidelineHorizontal,
          guidelineVertical, ivAvatar2, ivAvatar3, ivAvatar4, ivAvatar5, ivAvatar6, llAvatar1,
          llAvatar7, llAvatar8);
    }
    // Reached only by a break. Lookups run in a fixed order and stop at the first miss. For
    // example, if iv_avatar_4 were absent, the guidelines and avatars 2 and 3 would be found, id
    // would be set to iv_avatar_4, and the message would carry that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
