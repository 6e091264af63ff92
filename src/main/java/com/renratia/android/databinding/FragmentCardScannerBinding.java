/*
 * Binds the fragment_card_scanner layout, whose root must be a LinearLayout, to typed fields for a
 * camera preview, its overlay, image buttons and a gallery switch. Callers either go through
 * inflate, which always ends in bind, or bind an existing root directly. bind looks up all ten
 * children by id in a fixed order and builds the object only if every one is found. The first
 * missing id is reported in a NullPointerException, and later ids go unchecked.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.renratia.android.R;

public final class FragmentCardScannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, so any click handling must be attached by the caller; this binding sets no
   * listeners.
   */
  @NonNull
  public final ImageView btnFlashToggle;

  @NonNull
  public final ImageView btnGalleryPicker;

  @NonNull
  public final ImageView btnShutter;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final ConstraintLayout previewOverlay;

  /**
   * Held as a plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View previewWindow;

  @NonNull
  public final LinearLayout saveToGalleryLayout;

  @NonNull
  public final FrameLayout shutterLayout;

  @NonNull
  public final SwitchMaterial switchSaveToGallery;

  @NonNull
  public final TextView tvHint;

  /**
   * Private, so instances exist only through bind, after all ten children were found.
   */
  private FragmentCardScannerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnFlashToggle, @NonNull ImageView btnGalleryPicker,
      @NonNull ImageView btnShutter, @NonNull PreviewView cameraPreview,
      @NonNull ConstraintLayout previewOverlay, @NonNull View previewWindow,
      @NonNull LinearLayout saveToGalleryLayout, @NonNull FrameLayout shutterLayout,
      @NonNull SwitchMaterial switchSaveToGallery, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnFlashToggle = btnFlashToggle;
    this.btnGalleryPicker = btnGalleryPicker;
    this.btnShutter = btnShutter;
    this.cameraPreview = cameraPreview;
    this.previewOverlay = previewOverlay;
    this.previewWindow = previewWindow;
    this.saveToGalleryLayout = saveToGalleryLayout;
    this.shutterLayout = shutterLayout;
    this.switchSaveToGallery = switchSaveToGallery;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view stays detached and gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.fragment_card_scanner, parent, false);
    // parent must be non-null when the flag is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardScannerBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to the exception below with its id.
    int id;
    // id is updated before each lookup, so after a break it holds the child that was missing.
    missingId: {
      id = R.id.btn_flash_toggle;
      ImageView btnFlashToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnFlashToggle == null) {
        break missingId;
      }

      id = R.id.btn_gallery_picker;
      ImageView btnGalleryPicker = ViewBindings.findChildViewById(rootView, id);
      if (btnGalleryPicker == null) {
        break missingId;
      }

      id = R.id.btn_shutter;
      ImageView btnShutter = ViewBindings.findChildViewById(rootView, id);
      if (btnShutter == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      // A missing camera_preview is reported before preview_overlay and any later child is
      // checked.
      PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.preview_overlay;
      ConstraintLayout previewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (previewOverlay == null) {
        break missingId;
      }

      id = R.id.preview_window;
      View previewWindow = ViewBindings.findChildViewById(rootView, id);
      if (previewWindow == null) {
        break missingId;
      }

      id = R.id.save_to_gallery_layout;
      LinearLayout saveToGalleryLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveToGalleryLayout == null) {
        break missingId;
      }

      id = R.id.shutter_layout;
      FrameLayout shutterLayout = ViewBindings.findChildViewById(rootView, id);
      if (shutterLayout == null) {
        break missingId;
      }

      id = R.id.switch_save_to_gallery;
      SwitchMaterial switchSaveToGallery = ViewBindings.findChildViewById(rootView, id);
      if (switchSaveToGallery == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a wrong root type throws ClassCastException
      // after all lookups have succeeded.
      return new FragmentCardScannerBinding((LinearLayout) rootView, btnFlashToggle, btnGalleryPicker,
          btnShutter, cameraPreview, previewOverlay, previewWindow, saveToGalleryLayout, shutterLayout,
          switchSaveToGallery, tvHint);
    }
    // Example: if only switch_save_to_gallery is missing, the first eight lookups succeed, id
    // keeps R.id.switch_save_to_gallery, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
