/*
 * Turns the bottom_sheet_google_drive_file_chooser layout into typed references. Bind finds two
 * included layouts (header and loading indicator) and wraps each in its own binding. It then finds
 * the file RecyclerView and the AutoSuggestSearchView. Lookups run in a fixed order and the first
 * missing id is reported. The root is cast to ConstraintLayout only after every child is found.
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

import com.renratia.android.R;
import com.renratia.android.ui.views.AutoSuggestSearchView;

public final class BottomSheetGoogleDriveFileChooserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included header layout, not the raw view.
   */
  @NonNull
  public final ViewBottomSheetHeaderBinding headerLayout;

  /**
   * Binding for the included loading indicator layout. Callers reach its views through it rather
   * than through this class.
   */
  @NonNull
  public final ViewLoadingIndicatorBinding loadingLayout;

  @NonNull
  public final RecyclerView rvDriveFiles;

  @NonNull
  public final AutoSuggestSearchView searchView;

  private BottomSheetGoogleDriveFileChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewBottomSheetHeaderBinding headerLayout,
      @NonNull ViewLoadingIndicatorBinding loadingLayout, @NonNull RecyclerView rvDriveFiles,
      @NonNull AutoSuggestSearchView searchView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.loadingLayout = loadingLayout;
    this.rvDriveFiles = rvDriveFiles;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetGoogleDriveFileChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetGoogleDriveFileChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the sheet's own root, which bind needs. Parent is
    // used for layout params, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_google_drive_file_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetGoogleDriveFileChooserBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The nested binding is built right after the header is found, before the loading layout is
      // looked up.
      ViewBottomSheetHeaderBinding binding_headerLayout = ViewBottomSheetHeaderBinding.bind(headerLayout);

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Same for the loading layout: it is wrapped before rv_drive_files is searched for.
      ViewLoadingIndicatorBinding binding_loadingLayout = ViewLoadingIndicatorBinding.bind(loadingLayout);

      id = R.id.rv_drive_files;
      RecyclerView rvDriveFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvDriveFiles == null) {
        break missingId;
      }

      id = R.id.search_view;
      AutoSuggestSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root cast happens only here, so a wrong root type shows up as ClassCastException only
      // after all four lookups succeed.
      return new BottomSheetGoogleDriveFileChooserBinding((ConstraintLayout) rootView,
          binding_headerLayout, binding_loadingLayout, rvDriveFiles, searchView);
    }
    // If, for example, search_view is absent, the message ends in a full name such as
    // "package:id/search_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
