/*
 * Connects the activity_onboarding_carousel layout to typed fields for its animation view, action
 * and skip controls, five indicator dot images, logo, guideline, two linear layouts and a
 * ViewPager. inflate builds the tree and hands it to bind, which looks up every child in a fixed
 * order and only then builds the immutable holder, so no field of a returned object is null. The
 * root is reached only through getRoot, as no public field holds it.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;
import com.renratia.android.ui.views.CustomRiveAnimationView;

public final class ActivityOnboardingCarouselBinding implements ViewBinding {
  /**
   * The only reference to the ConstraintLayout root; it is cast in the constructor call at the end
   * of bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomRiveAnimationView animationView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final TextView btnGoToApp;

  @NonNull
  public final ImageView fifthDot;

  @NonNull
  public final ImageView firstDot;

  @NonNull
  public final ImageView fourthDot;

  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final LinearLayout indicatorsLayout;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView secondDot;

  @NonNull
  public final LinearLayout shutterLayout;

  @NonNull
  public final ImageView thirdDot;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this private constructor, after every lookup has succeeded, so each argument
   * is non-null.
   */
  private ActivityOnboardingCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRiveAnimationView animationView, @NonNull MaterialButton btnAction,
      @NonNull TextView btnGoToApp, @NonNull ImageView fifthDot, @NonNull ImageView firstDot,
      @NonNull ImageView fourthDot, @NonNull Guideline guidelineHorizontal,
      @NonNull LinearLayout indicatorsLayout, @NonNull ImageView ivLogo,
      @NonNull ImageView secondDot, @NonNull LinearLayout shutterLayout,
      @NonNull ImageView thirdDot, @NonNull TextView tvSkip, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnAction = btnAction;
    this.btnGoToApp = btnGoToApp;
    this.fifthDot = fifthDot;
    this.firstDot = firstDot;
    this.fourthDot = fourthDot;
    this.guidelineHorizontal = guidelineHorizontal;
    this.indicatorsLayout = indicatorsLayout;
    this.ivLogo = ivLogo;
    this.secondDot = secondDot;
    this.shutterLayout = shutterLayout;
    this.thirdDot = thirdDot;
    this.tvSkip = tvSkip;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is given to the inflater only for layout parameters; attaching is a separate addView
   * step, and requesting it with a null parent throws NullPointerException.
   */
  @NonNull
  public static ActivityOnboardingCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_onboarding_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is not cast until the return statement, so a root of the wrong type throws
   * ClassCastException only after all fourteen children are found; a missing child is reported
   * first.
   */
  @NonNull
  public static ActivityOnboardingCarouselBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.animation_view;
      CustomRiveAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btn_action;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_go_to_app;
      TextView btnGoToApp = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToApp == null) {
        break missingId;
      }

      // Lookups follow this listed order, not page order: with both first_dot and fifth_dot
      // absent, fifth_dot is checked earlier and is the one named in the exception.
      id = R.id.fifth_dot;
      ImageView fifthDot = ViewBindings.findChildViewById(rootView, id);
      if (fifthDot == null) {
        break missingId;
      }

      id = R.id.first_dot;
      ImageView firstDot = ViewBindings.findChildViewById(rootView, id);
      if (firstDot == null) {
        break missingId;
      }

      id = R.id.fourth_dot;
      ImageView fourthDot = ViewBindings.findChildViewById(rootView, id);
      if (fourthDot == null) {
        break missingId;
      }

      // A Guideline has no visible content but is still a required child; removing it from the
      // layout makes bind throw here.
      id = R.id.guideline_horizontal;
      Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.indicators_layout;
      LinearLayout indicatorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorsLayout == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.second_dot;
      ImageView secondDot = ViewBindings.findChildViewById(rootView, id);
      if (secondDot == null) {
        break missingId;
      }

      id = R.id.shutter_layout;
      LinearLayout shutterLayout = ViewBindings.findChildViewById(rootView, id);
      if (shutterLayout == null) {
        break missingId;
      }

      id = R.id.third_dot;
      ImageView thirdDot = ViewBindings.findChildViewById(rootView, id);
      if (thirdDot == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // This ViewPager is from the androidx.viewpager library, not ViewPager2.
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All lookups have passed, so the holder is built with the cast root and fourteen non-null
      // children in constructor order.
      return new ActivityOnboardingCarouselBinding((ConstraintLayout) rootView, animationView,
          btnAction, btnGoToApp, fifthDot, firstDot, fourthDot, guidelineHorizontal,
          indicatorsLayout, ivLogo, secondDot, shutterLayout, thirdDot, tvSkip, viewPager);
    }
    // id still holds the value assigned just before the failed lookup, so getResourceName names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
