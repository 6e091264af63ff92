/*
 * Holds direct references to the views of the initials header so callers can set five text views,
 * each inside its own frame container, without repeated lookups. Either inflate overload builds
 * the view tree and passes its root to bind. bind resolves every child by id and builds the holder
 * only when all of them are present. Otherwise it throws a NullPointerException naming the first
 * absent id. Every reference is final and set once, so a binding stays tied to the one tree it was
 * built from.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewInitialsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fifthInitialContainer;

  @NonNull
  public final FrameLayout firstInitialContainer;

  @NonNull
  public final FrameLayout fourthInitialContainer;

  /**
   * Not a child lookup: bind sets this to the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout initialsContainer;

  @NonNull
  public final FrameLayout secondInitialContainer;

  @NonNull
  public final FrameLayout thirdInitialContainer;

  @NonNull
  public final TextView tvFifthInitial;

  @NonNull
  public final TextView tvFirstInitial;

  @NonNull
  public final TextView tvFourthInitial;

  @NonNull
  public final TextView tvSecondInitial;

  @NonNull
  public final TextView tvThirdInitial;

  private ViewInitialsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fifthInitialContainer, @NonNull FrameLayout firstInitialContainer,
      @NonNull FrameLayout fourthInitialContainer, @NonNull ConstraintLayout initialsContainer,
      @NonNull FrameLayout secondInitialContainer, @NonNull FrameLayout thirdInitialContainer,
      @NonNull TextView tvFifthInitial, @NonNull TextView tvFirstInitial,
      @NonNull TextView tvFourthInitial, @NonNull TextView tvSecondInitial,
      @NonNull TextView tvThirdInitial) {
    this.rootView = rootView;
    this.fifthInitialContainer = fifthInitialContainer;
    this.firstInitialContainer = firstInitialContainer;
    this.fourthInitialContainer = fourthInitialContainer;
    this.initialsContainer = initialsContainer;
    this.secondInitialContainer = secondInitialContainer;
    this.thirdInitialContainer = thirdInitialContainer;
    this.tvFifthInitial = tvFifthInitial;
    this.tvFirstInitial = tvFirstInitial;
    this.tvFourthInitial = tvFourthInitial;
    this.tvSecondInitial = tvSecondInitial;
    this.tvThirdInitial = tvThirdInitial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInitialsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not turned into layout params and the
    // view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInitialsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation runs with attach set to false and the parent only supplies layout params, so bind
    // receives the layout's own root rather than the parent; a true attachToParent therefore
    // requires a non-null parent for addView below.
    View root = inflater.inflate(R.layout.view_initials_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInitialsHeaderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    // Lookups run in alphabetical field order, not on-screen order: if both
    // fifth_initial_container and first_initial_container are absent, the exception names
    // fifth_initial_container because it is checked first.
    missingId:
    {
      id = R.id.fifth_initial_container;
      FrameLayout fifthInitialContainer = ViewBindings.findChildViewById(rootView, id);
      if (fifthInitialContainer == null) {
        break missingId;
      }

      id = R.id.first_initial_container;
      FrameLayout firstInitialContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstInitialContainer == null) {
        break missingId;
      }

      id = R.id.fourth_initial_container;
      FrameLayout fourthInitialContainer = ViewBindings.findChildViewById(rootView, id);
      if (fourthInitialContainer == null) {
        break missingId;
      }

      // The cast comes after three lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only when those three containers were found; if one was missing, the
      // missing-view error is raised instead.
      ConstraintLayout initialsContainer = (ConstraintLayout) rootView;

      id = R.id.second_initial_container;
      FrameLayout secondInitialContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondInitialContainer == null) {
        break missingId;
      }

      id = R.id.third_initial_container;
      FrameLayout thirdInitialContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdInitialContainer == null) {
        break missingId;
      }

      id = R.id.tv_fifth_initial;
      TextView tvFifthInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvFifthInitial == null) {
        break missingId;
      }

      id = R.id.tv_first_initial;
      TextView tvFirstInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstInitial == null) {
        break missingId;
      }

      id = R.id.tv_fourth_initial;
      TextView tvFourthInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvFourthInitial == null) {
        break missingId;
      }

      id = R.id.tv_second_initial;
      TextView tvSecondInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondInitial == null) {
        break missingId;
      }

      id = R.id.tv_third_initial;
      TextView tvThirdInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdInitial == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and initialsContainer refer to
      // the same view.
      return new ViewInitialsHeaderBinding((ConstraintLayout) rootView, fifthInitialContainer,
          firstInitialContainer, fourthInitialContainer, initialsContainer, secondInitialContainer,
          thirdInitialContainer, tvFifthInitial, tvFirstInitial, tvFourthInitial, tvSecondInitial,
          tvThirdInitial);
    }
    // Reached only through a break, so id holds the id assigned just before the failed lookup;
    // getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
