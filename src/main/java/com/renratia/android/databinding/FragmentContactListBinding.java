/*
 * Ties the fragment_contact_list layout to typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind fetches each required child by id and wraps
 * the loading indicator's view in its own binding. Every field is set once in the private
 * constructor, so an instance exists only after all four children were found. Otherwise bind
 * throws NullPointerException naming the first absent id.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;
import com.renratia.android.ui.views.AutoSuggestSearchView;

public final class FragmentContactListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView contactsRv;

  @NonNull
  public final MaterialButton continueBtn;

  /**
   * Holds the nested binding made from the view with id loading_view, not that raw view.
   */
  @NonNull
  public final ViewLoadingIndicatorBinding loadingView;

  @NonNull
  public final AutoSuggestSearchView searchView;

  private FragmentContactListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView contactsRv, @NonNull MaterialButton continueBtn,
      @NonNull ViewLoadingIndicatorBinding loadingView,
      @NonNull AutoSuggestSearchView searchView) {
    this.rootView = rootView;
    this.contactsRv = contactsRv;
    this.continueBtn = continueBtn;
    this.loadingView = loadingView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind received, typed narrower than the View that ViewBinding
    // promises.
    return rootView;
  }

  @NonNull
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container supplies layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout's own root rather than parent.
    // Attaching is done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.contacts_rv;
      RecyclerView contactsRv = ViewBindings.findChildViewById(rootView, id);
      if (contactsRv == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // Taken as a plain View and handed to ViewLoadingIndicatorBinding.bind. If that call throws,
      // search_view is never checked.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      ViewLoadingIndicatorBinding binding_loadingView = ViewLoadingIndicatorBinding.bind(loadingView);

      id = R.id.search_view;
      AutoSuggestSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The cast needs rootView to be a FrameLayout; any other root fails here with
      // ClassCastException even after every lookup succeeded.
      return new FragmentContactListBinding((FrameLayout) rootView, contactsRv, continueBtn,
          binding_loadingView, searchView);
    }
    // Example: if contacts_rv and search_view are both absent, id still holds R.id.contacts_rv at
    // the break, so the message names only contacts_rv, as package:id/contacts_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
