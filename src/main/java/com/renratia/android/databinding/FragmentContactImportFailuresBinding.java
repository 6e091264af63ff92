/*
 * Binds the fragment_contact_import_failures layout: a ConstraintLayout holding a contacts
 * RecyclerView, a ProgressSeekerView, a plain overlay View, two retry buttons and an
 * AutoSuggestSearchView. inflate creates the tree and delegates to bind. bind looks up all six
 * children by id in declaration order. It either returns a binding holding them or throws
 * NullPointerException naming the first id it could not find.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;
import com.renratia.android.ui.views.AutoSuggestSearchView;
import com.renratia.android.ui.views.ProgressSeekerView;

public final class FragmentContactImportFailuresBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView contactsRv;

  @NonNull
  public final ProgressSeekerView mergeProgressView;

  /**
   * Declared as plain View, so bind accepts any view class at overlay_view without a narrowing
   * assignment.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final MaterialButton retryAllBtn;

  @NonNull
  public final MaterialButton retrySelectedBtn;

  @NonNull
  public final AutoSuggestSearchView searchView;

  private FragmentContactImportFailuresBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contactsRv, @NonNull ProgressSeekerView mergeProgressView,
      @NonNull View overlayView, @NonNull MaterialButton retryAllBtn,
      @NonNull MaterialButton retrySelectedBtn, @NonNull AutoSuggestSearchView searchView) {
    this.rootView = rootView;
    this.contactsRv = contactsRv;
    this.mergeProgressView = mergeProgressView;
    this.overlayView = overlayView;
    this.retryAllBtn = retryAllBtn;
    this.retrySelectedBtn = retrySelectedBtn;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactImportFailuresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactImportFailuresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent shapes the root's layout params but the root is not added to it here; the
    // addView below does that when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_contact_import_failures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactImportFailuresBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contacts_rv;
      // findChildViewById is generic, so its result is assigned straight to RecyclerView. A view
      // of another class under this id fails with ClassCastException at this assignment rather
      // than taking the null branch.
      RecyclerView contactsRv = ViewBindings.findChildViewById(rootView, id);
      if (contactsRv == null) {
        break missingId;
      }

      id = R.id.merge_progress_view;
      ProgressSeekerView mergeProgressView = ViewBindings.findChildViewById(rootView, id);
      if (mergeProgressView == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.retry_all_btn;
      MaterialButton retryAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryAllBtn == null) {
        break missingId;
      }

      id = R.id.retry_selected_btn;
      MaterialButton retrySelectedBtn = ViewBindings.findChildViewById(rootView, id);
      if (retrySelectedBtn == null) {
        break missingId;
      }

      id = R.id.search_view;
      AutoSuggestSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Every argument is non-null at this point, matching the @NonNull fields; the root cast
      // requires the layout's top view to be a ConstraintLayout.
      return new FragmentContactImportFailuresBinding((ConstraintLayout) rootView, contactsRv,
          mergeProgressView, overlayView, retryAllBtn, retrySelectedBtn, searchView);
    }
    // For a tree lacking only search_view, the five earlier lookups pass, id is left at
    // R.id.search_view, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
