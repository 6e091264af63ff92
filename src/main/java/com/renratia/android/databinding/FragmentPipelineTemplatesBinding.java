/*
 * Binds the fragment_pipeline_templates layout: inflate creates the view tree, and bind resolves
 * its two required children, a MaterialButton and a RecyclerView, before wrapping them with the
 * LinearLayout root. Both inflate overloads end in bind, so every binding comes from the same
 * lookup and fails the same way when a child is missing.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;

public final class FragmentPipelineTemplatesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnStartFromScratch;

  @NonNull
  public final RecyclerView rvTemplates;

  private FragmentPipelineTemplatesBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnStartFromScratch, @NonNull RecyclerView rvTemplates) {
    this.rootView = rootView;
    this.btnStartFromScratch = btnStartFromScratch;
    this.rvTemplates = rvTemplates;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPipelineTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it after
   * inflation rather than by the inflater.
   */
  @NonNull
  public static FragmentPipelineTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pipeline_templates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPipelineTemplatesBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // btn_start_from_scratch is checked first, so when both children are absent the error names it
    // rather than rv_templates.
    missingId: {
      id = R.id.btn_start_from_scratch;
      MaterialButton btnStartFromScratch = ViewBindings.findChildViewById(rootView, id);
      if (btnStartFromScratch == null) {
        break missingId;
      }

      id = R.id.rv_templates;
      RecyclerView rvTemplates = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplates == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException here.
      return new FragmentPipelineTemplatesBinding((LinearLayout) rootView, btnStartFromScratch,
          rvTemplates);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
