/*
 * Binds the fragment_file_preview layout: an image view, an options container and an included
 * loading indicator inside a FrameLayout root. Inflation hands the root to bind. bind checks the
 * three ids in order, wraps the loading include in its own binding, and throws on the first id it
 * cannot find.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class FragmentFilePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding for the loading indicator include; callers reach its views through it.
   */
  @NonNull
  public final ViewLoadingIndicatorBinding loadingView;

  @NonNull
  public final ImageView previewIv;

  @NonNull
  public final FrameLayout previewOptionsLayout;

  private FragmentFilePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ViewLoadingIndicatorBinding loadingView, @NonNull ImageView previewIv,
      @NonNull FrameLayout previewOptionsLayout) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.previewIv = previewIv;
    this.previewOptionsLayout = previewOptionsLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout's own root for bind; attachment, if requested,
    // follows.
    View root = inflater.inflate(R.layout.fragment_file_preview, parent, false);
    if (attachToParent) {
      // Expects a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup leaves this block early. id keeps the failing value for the message
    // after it.
    missingId: {
      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The loading include is wrapped before the image view is looked up, so a missing
      // loading_view is reported first.
      ViewLoadingIndicatorBinding binding_loadingView = ViewLoadingIndicatorBinding.bind(loadingView);

      id = R.id.preview_iv;
      ImageView previewIv = ViewBindings.findChildViewById(rootView, id);
      if (previewIv == null) {
        break missingId;
      }

      // The options layout is found by id like the others, even though it has the same type as the
      // root.
      id = R.id.preview_options_layout;
      FrameLayout previewOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewOptionsLayout == null) {
        break missingId;
      }

      // Runs once all three lookups succeed; the root is cast to FrameLayout.
      return new FragmentFilePreviewBinding((FrameLayout) rootView, binding_loadingView, previewIv,
          previewOptionsLayout);
    }
    // Builds the error from the resource name of whichever id failed, for example
    // com.renratia.android:id/preview_iv when the image view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
