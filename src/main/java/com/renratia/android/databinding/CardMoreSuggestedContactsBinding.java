/*
 * Binds the card_more_suggested_contacts layout. Inside a MaterialCardView root, bind finds a
 * TextView and a RelativeLayout by id and returns a binding only if both exist. Both inflate
 * overloads end in bind.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.renratia.android.R;

public final class CardMoreSuggestedContactsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView moreSuggestionsButton;

  /**
   * Despite its name, this is a child found by id, not the binding's root. getRoot returns the
   * enclosing card.
   */
  @NonNull
  public final RelativeLayout moreSuggestionsRoot;

  private CardMoreSuggestedContactsBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView moreSuggestionsButton, @NonNull RelativeLayout moreSuggestionsRoot) {
    this.rootView = rootView;
    this.moreSuggestionsButton = moreSuggestionsButton;
    this.moreSuggestionsRoot = moreSuggestionsRoot;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMoreSuggestedContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMoreSuggestedContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching is done by addView below when asked, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.card_more_suggested_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMoreSuggestedContactsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // The button is checked first, so if both ids are missing the exception names
      // more_suggestions_button.
      id = R.id.more_suggestions_button;
      TextView moreSuggestionsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreSuggestionsButton == null) {
        break missingId;
      }

      id = R.id.more_suggestions_root;
      RelativeLayout moreSuggestionsRoot = ViewBindings.findChildViewById(rootView, id);
      if (moreSuggestionsRoot == null) {
        break missingId;
      }

      // The root cast happens after both lookups, so a missing child is reported before a wrong
      // root type.
      return new CardMoreSuggestedContactsBinding((MaterialCardView) rootView, moreSuggestionsButton,
          moreSuggestionsRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
