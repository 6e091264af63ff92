/*
 * Binds the fragment_suggested_contacts_list layout to typed fields. The layout holds a search row
 * with an input and a clear icon, a suggestions RecyclerView, hint, no-results and subheader
 * TextViews, and a done button. It also holds two included card-scan layouts, each wrapped in its
 * own nested binding. inflate builds the tree and passes the root to bind, which resolves the ten
 * children in field order, binding each include as soon as its root is found. The first child that
 * is absent stops the process with a NullPointerException that names its resource ID, so no partly
 * bound instance escapes.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;
import com.renratia.android.ui.views.MainTextInput;

public final class FragmentSuggestedContactsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDone;

  /**
   * A nested binding over the included card_scan_error_layout; its own views are reached through
   * this field.
   */
  @NonNull
  public final ViewCardScanErrorBinding cardScanErrorLayout;

  /**
   * Nested binding for the included card_scan_in_progress_layout, created inside bind in the same
   * way as the error layout.
   */
  @NonNull
  public final ViewCardScanInProgressBinding cardScanInProgressLayout;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView rvSuggestions;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final MainTextInput tilSearch;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNoResults;

  @NonNull
  public final TextView tvSubheader;

  /**
   * Private, so every instance comes from bind with all eleven references resolved and non-null.
   */
  private FragmentSuggestedContactsListBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnDone, @NonNull ViewCardScanErrorBinding cardScanErrorLayout,
      @NonNull ViewCardScanInProgressBinding cardScanInProgressLayout, @NonNull ImageView ivClear,
      @NonNull RecyclerView rvSuggestions, @NonNull LinearLayout searchLayout,
      @NonNull MainTextInput tilSearch, @NonNull TextView tvHint, @NonNull TextView tvNoResults,
      @NonNull TextView tvSubheader) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.cardScanErrorLayout = cardScanErrorLayout;
    this.cardScanInProgressLayout = cardScanInProgressLayout;
    this.ivClear = ivClear;
    this.rvSuggestions = rvSuggestions;
    this.searchLayout = searchLayout;
    this.tilSearch = tilSearch;
    this.tvHint = tvHint;
    this.tvNoResults = tvNoResults;
    this.tvSubheader = tvSubheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestedContactsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuggestedContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only contributes layout params; the
    // conditional addView is the single attach point, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_suggested_contacts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestedContactsListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    // id is set before each lookup and left unchanged on a break, so it names the failing view;
    // for example, if btn_done and both includes resolve but iv_clear does not, the message names
    // iv_clear.
    missingId: {
      id = R.id.btn_done;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.card_scan_error_layout;
      // The include root is fetched as a plain View and then handed to the nested binding's bind
      // on the next step.
      View cardScanErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardScanErrorLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives the include's root
      // view.
      ViewCardScanErrorBinding binding_cardScanErrorLayout = ViewCardScanErrorBinding.bind(cardScanErrorLayout);

      id = R.id.card_scan_in_progress_layout;
      View cardScanInProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardScanInProgressLayout == null) {
        break missingId;
      }
      // Ordering matters: this include is bound only after the error layout's include, so a
      // failure in one stops the other from being bound.
      ViewCardScanInProgressBinding binding_cardScanInProgressLayout = ViewCardScanInProgressBinding.bind(cardScanInProgressLayout);

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.rv_suggestions;
      RecyclerView rvSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestions == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.til_search;
      // The generic lookup result is cast to MainTextInput on assignment, so a different view
      // class with this ID fails with a ClassCastException.
      MainTextInput tilSearch = ViewBindings.findChildViewById(rootView, id);
      if (tilSearch == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_no_results;
      TextView tvNoResults = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResults == null) {
        break missingId;
      }

      id = R.id.tv_subheader;
      TextView tvSubheader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubheader == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, which matches the type returned by
      // getRoot.
      return new FragmentSuggestedContactsListBinding((LinearLayout) rootView, btnDone,
          binding_cardScanErrorLayout, binding_cardScanInProgressLayout, ivClear, rvSuggestions,
          searchLayout, tilSearch, tvHint, tvNoResults, tvSubheader);
    }
    // getResourceName expands the ID into its package:type/entry name before it is concatenated
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
