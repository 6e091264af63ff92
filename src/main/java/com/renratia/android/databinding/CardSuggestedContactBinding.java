/*
 * Binds the card_suggested_contact layout: a MaterialCardView root and thirteen views beneath it
 * found by id, among them FrameLayouts, ImageViews, TextViews, a LinearLayout and a
 * RelativeLayout. inflate creates the tree and always ends in bind. bind runs the thirteen lookups
 * in a fixed order and builds the binding only when every one succeeds. None of the thirteen
 * fields is the root itself, so getRoot is the only way to reach the card.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.renratia.android.R;

public final class CardSuggestedContactBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Every public view field is non-null after construction, because bind throws before calling the
   * constructor if that field's lookup fails.
   */
  @NonNull
  public final FrameLayout blankSuggestedContactFrame;

  @NonNull
  public final ImageView blankSuggestedContactIv;

  /**
   * Typed as LinearLayout, and the lookup result is cast to that type at assignment. A view of
   * another type under this id throws ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout suggestedContactAddButton;

  @NonNull
  public final ImageView suggestedContactAddButtonIv;

  @NonNull
  public final TextView suggestedContactAddButtonTv;

  @NonNull
  public final TextView suggestedContactDescription;

  /**
   * An ImageView whose FrameLayout container is bound separately below; both ids must be present
   * for bind to succeed.
   */
  @NonNull
  public final ImageView suggestedContactDismissButton;

  @NonNull
  public final FrameLayout suggestedContactDismissButtonContainer;

  @NonNull
  public final FrameLayout suggestedContactImageFrame;

  @NonNull
  public final ImageView suggestedContactIv;

  /**
   * A descendant found by id, distinct from rootView despite the name. getRoot returns the
   * enclosing MaterialCardView.
   */
  @NonNull
  public final RelativeLayout suggestedContactRoot;

  @NonNull
  public final TextView suggestedContactSubtitle;

  @NonNull
  public final TextView suggestedContactTitle;

  /**
   * Private, and its only caller is bind, which calls it after all thirteen views have been found.
   */
  private CardSuggestedContactBinding(@NonNull MaterialCardView rootView,
      @NonNull FrameLayout blankSuggestedContactFrame, @NonNull ImageView blankSuggestedContactIv,
      @NonNull LinearLayout suggestedContactAddButton,
      @NonNull ImageView suggestedContactAddButtonIv,
      @NonNull TextView suggestedContactAddButtonTv,
      @NonNull TextView suggestedContactDescription,
      @NonNull ImageView suggestedContactDismissButton,
      @NonNull FrameLayout suggestedContactDismissButtonContainer,
      @NonNull FrameLayout suggestedContactImageFrame, @NonNull ImageView suggestedContactIv,
      @NonNull RelativeLayout suggestedContactRoot, @NonNull TextView suggestedContactSubtitle,
      @NonNull TextView suggestedContactTitle) {
    this.rootView = rootView;
    this.blankSuggestedContactFrame = blankSuggestedContactFrame;
    this.blankSuggestedContactIv = blankSuggestedContactIv;
    this.suggestedContactAddButton = suggestedContactAddButton;
    this.suggestedContactAddButtonIv = suggestedContactAddButtonIv;
    this.suggestedContactAddButtonTv = suggestedContactAddButtonTv;
    this.suggestedContactDescription = suggestedContactDescription;
    this.suggestedContactDismissButton = suggestedContactDismissButton;
    this.suggestedContactDismissButtonContainer = suggestedContactDismissButtonContainer;
    this.suggestedContactImageFrame = suggestedContactImageFrame;
    this.suggestedContactIv = suggestedContactIv;
    this.suggestedContactRoot = suggestedContactRoot;
    this.suggestedContactSubtitle = suggestedContactSubtitle;
    this.suggestedContactTitle = suggestedContactTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSuggestedContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSuggestedContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the card itself the returned View. parent, when non-null, only
    // provides layout params for it.
    View root = inflater.inflate(R.layout.card_suggested_contact, parent, false);
    // Attaching with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSuggestedContactBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // The thirteen lookups run alphabetically by id, starting with the two
      // blank_suggested_contact ids. For example, if suggested_contact_iv and
      // suggested_contact_title are both missing, the exception names suggested_contact_iv.
      // suggested_contact_title surfaces only after that one is fixed.
      id = R.id.blank_suggested_contact_frame;
      FrameLayout blankSuggestedContactFrame = ViewBindings.findChildViewById(rootView, id);
      if (blankSuggestedContactFrame == null) {
        break missingId;
      }

      id = R.id.blank_suggested_contact_iv;
      ImageView blankSuggestedContactIv = ViewBindings.findChildViewById(rootView, id);
      if (blankSuggestedContactIv == null) {
        break missingId;
      }

      id = R.id.suggested_contact_add_button;
      LinearLayout suggestedContactAddButton = ViewBindings.findChildViewById(rootView, id);
      if (suggestedContactAddButton == null) {
        break missingId;
      }

      id = R.id.suggested_contact_add_button_iv;
      ImageView suggestedContactAddButtonIv = ViewBindings.findChildViewById(rootView, id);
      if (suggestedContactAddButtonIv == null) {
        break missingId;
      }

      id = R.id.suggested_contact_add_button_tv;
      TextView suggestedContactAddButtonTv = ViewBindings.findChildViewById(rootView, id);
      if (suggestedContactAddButtonTv == null) {
        break missingId;
      }

      id = R.id.suggested_contact_description;
      TextView suggestedContactDescription = ViewBindings.findChildViewById(rootView, id);
      if (suggestedContactDescription == null) {
        break missingId;
      }

      id = R.id.suggested_contact_dismiss_button;
      ImageView suggestedContactDismissButton = ViewBindings.findChildViewById(rootView, id);
      if (suggestedContactDismissButton == null) {
        break missingId;
      }

      id = R.id.suggested_contact_dismiss_button_container;
      FrameLayout suggestedContactDismissButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (suggestedContactDismissButtonContainer == null) {
        break missingId;
      }

      id = R.id.suggested_contact_image_frame;
      FrameLayout suggestedContactImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (suggestedContactImageFrame == null) {
        break missingId;
      }

      id = R.id.suggested_contact_iv;
      ImageView suggestedContactIv = ViewBindings.findChildViewById(rootView, id);
      if (suggestedContactIv == null) {
        break missingId;
      }

      // The search runs beneath rootView, so this id must belong to a descendant. An id carried
      // only by the root card itself would not be found here and would cause the missing-view
      // exception.
      id = R.id.suggested_contact_root;
      RelativeLayout suggestedContactRoot = ViewBindings.findChildViewById(rootView, id);
      if (suggestedContactRoot == null) {
        break missingId;
      }

      id = R.id.suggested_contact_subtitle;
      TextView suggestedContactSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestedContactSubtitle == null) {
        break missingId;
      }

      id = R.id.suggested_contact_title;
      TextView suggestedContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestedContactTitle == null) {
        break missingId;
      }

      // The root cast comes last, after every lookup. A root that is not a MaterialCardView
      // therefore surfaces as ClassCastException only when all thirteen children exist.
      return new CardSuggestedContactBinding((MaterialCardView) rootView,
          blankSuggestedContactFrame, blankSuggestedContactIv, suggestedContactAddButton,
          suggestedContactAddButtonIv, suggestedContactAddButtonTv, suggestedContactDescription,
          suggestedContactDismissButton, suggestedContactDismissButtonContainer,
          suggestedContactImageFrame, suggestedContactIv, suggestedContactRoot,
          suggestedContactSubtitle, suggestedContactTitle);
    }
    // Only a break reaches this line. The message carries the resource name of the single failed
    // id, not a list of every missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
