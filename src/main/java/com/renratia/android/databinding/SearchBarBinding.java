/*
 * Binds search_bar, a ConstraintLayout holding a search image, an EditText for input and a clear
 * image. inflate makes the tree, and bind fetches the three children in the order clear_button,
 * search_et, search_image. It throws NullPointerException with the name of the first absent id,
 * and the root is kept only as rootView, read through getRoot.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final ImageView searchImage;

  private SearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clearButton,
      @NonNull EditText searchEt, @NonNull ImageView searchImage) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.searchEt = searchEt;
    this.searchImage = searchImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only layout params here; the addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so the break leaves the failing id for the message: a layout with
    // clear_button but no search_et throws naming search_et and never checks search_image.
    missingId: {
      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_image;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      // The root cast comes only after all three children are found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new SearchBarBinding((ConstraintLayout) rootView, clearButton, searchEt, searchImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
