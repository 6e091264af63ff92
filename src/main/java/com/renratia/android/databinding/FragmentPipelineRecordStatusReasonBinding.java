/*
 * Binds the fragment_pipeline_record_status_reason layout, a ScrollView root, to seventeen typed
 * views: an animation view, three LinearLayout containers, four TextInputEditText fields, five
 * MainTextInput fields, two switches and two hint TextViews. inflate builds the tree from the
 * resource and passes its root to bind. bind checks each ID in alphabetical order and either
 * throws on the first absent one or constructs the binding. Every public field is final and
 * non-null once constructed.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.renratia.android.R;
import com.renratia.android.ui.views.CustomRiveAnimationView;
import com.renratia.android.ui.views.MainTextInput;

public final class FragmentPipelineRecordStatusReasonBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomRiveAnimationView animationView;

  @NonNull
  public final LinearLayout contactTypesContainer;

  @NonNull
  public final LinearLayout duplicateRecordContainer;

  @NonNull
  public final TextInputEditText etLossReason;

  @NonNull
  public final TextInputEditText etPrimaryCompany;

  @NonNull
  public final TextInputEditText etPrimaryPerson;

  @NonNull
  public final TextInputEditText etSelectPipeline;

  @NonNull
  public final LinearLayout rootFilterPickLayout;

  @NonNull
  public final SwitchMaterial switchCloseDate;

  @NonNull
  public final SwitchMaterial switchDuplicateRecord;

  @NonNull
  public final MainTextInput tilLossReason;

  @NonNull
  public final MainTextInput tilNotes;

  @NonNull
  public final MainTextInput tilPrimaryCompany;

  @NonNull
  public final MainTextInput tilPrimaryPerson;

  @NonNull
  public final MainTextInput tilSelectPipeline;

  @NonNull
  public final TextView tvPrimaryCompanyHint;

  @NonNull
  public final TextView tvPrimaryPersonHint;

  /**
   * Only bind calls this constructor. Several parameters share a type (four TextInputEditText,
   * five MainTextInput), so the order here must match bind's call; a swap would compile but put
   * the wrong view in a field.
   */
  private FragmentPipelineRecordStatusReasonBinding(@NonNull ScrollView rootView,
      @NonNull CustomRiveAnimationView animationView,
      @NonNull LinearLayout contactTypesContainer,
      @NonNull LinearLayout duplicateRecordContainer, @NonNull TextInputEditText etLossReason,
      @NonNull TextInputEditText etPrimaryCompany, @NonNull TextInputEditText etPrimaryPerson,
      @NonNull TextInputEditText etSelectPipeline, @NonNull LinearLayout rootFilterPickLayout,
      @NonNull SwitchMaterial switchCloseDate, @NonNull SwitchMaterial switchDuplicateRecord,
      @NonNull MainTextInput tilLossReason, @NonNull MainTextInput tilNotes,
      @NonNull MainTextInput tilPrimaryCompany, @NonNull MainTextInput tilPrimaryPerson,
      @NonNull MainTextInput tilSelectPipeline, @NonNull TextView tvPrimaryCompanyHint,
      @NonNull TextView tvPrimaryPersonHint) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.contactTypesContainer = contactTypesContainer;
    this.duplicateRecordContainer = duplicateRecordContainer;
    this.etLossReason = etLossReason;
    this.etPrimaryCompany = etPrimaryCompany;
    this.etPrimaryPerson = etPrimaryPerson;
    this.etSelectPipeline = etSelectPipeline;
    this.rootFilterPickLayout = rootFilterPickLayout;
    this.switchCloseDate = switchCloseDate;
    this.switchDuplicateRecord = switchDuplicateRecord;
    this.tilLossReason = tilLossReason;
    this.tilNotes = tilNotes;
    this.tilPrimaryCompany = tilPrimaryCompany;
    this.tilPrimaryPerson = tilPrimaryPerson;
    this.tilSelectPipeline = tilSelectPipeline;
    this.tvPrimaryCompanyHint = tvPrimaryCompanyHint;
    this.tvPrimaryPersonHint = tvPrimaryPersonHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPipelineRecordStatusReasonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This form passes no parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPipelineRecordStatusReasonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the ScrollView root that bind expects, while parent still
    // supplies layout params. The later addView requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_pipeline_record_status_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPipelineRecordStatusReasonBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The seventeen lookups run in the order below. For example, if both til_notes and
    // tv_primary_person_hint are absent, the break at til_notes fires first, so only til_notes is
    // reported.
    missingId: {
      id = R.id.animation_view;
      // The generic return type is inferred from the variable, so no cast appears here. A view of
      // another class under this ID fails with ClassCastException at this assignment, not with the
      // missing-view message.
      CustomRiveAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.contact_types_container;
      LinearLayout contactTypesContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactTypesContainer == null) {
        break missingId;
      }

      id = R.id.duplicate_record_container;
      LinearLayout duplicateRecordContainer = ViewBindings.findChildViewById(rootView, id);
      if (duplicateRecordContainer == null) {
        break missingId;
      }

      id = R.id.et_loss_reason;
      TextInputEditText etLossReason = ViewBindings.findChildViewById(rootView, id);
      if (etLossReason == null) {
        break missingId;
      }

      id = R.id.et_primary_company;
      TextInputEditText etPrimaryCompany = ViewBindings.findChildViewById(rootView, id);
      if (etPrimaryCompany == null) {
        break missingId;
      }

      id = R.id.et_primary_person;
      TextInputEditText etPrimaryPerson = ViewBindings.findChildViewById(rootView, id);
      if (etPrimaryPerson == null) {
        break missingId;
      }

      id = R.id.et_select_pipeline;
      TextInputEditText etSelectPipeline = ViewBindings.findChildViewById(rootView, id);
      if (etSelectPipeline == null) {
        break missingId;
      }

      id = R.id.root_filter_pick_layout;
      LinearLayout rootFilterPickLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootFilterPickLayout == null) {
        break missingId;
      }

      id = R.id.switch_close_date;
      // Both switches are typed as SwitchMaterial, so the layout must declare that class or a
      // subclass under these IDs for the inferred cast to pass.
      SwitchMaterial switchCloseDate = ViewBindings.findChildViewById(rootView, id);
      if (switchCloseDate == null) {
        break missingId;
      }

      id = R.id.switch_duplicate_record;
      SwitchMaterial switchDuplicateRecord = ViewBindings.findChildViewById(rootView, id);
      if (switchDuplicateRecord == null) {
        break missingId;
      }

      id = R.id.til_loss_reason;
      MainTextInput tilLossReason = ViewBindings.findChildViewById(rootView, id);
      if (tilLossReason == null) {
        break missingId;
      }

      id = R.id.til_notes;
      MainTextInput tilNotes = ViewBindings.findChildViewById(rootView, id);
      if (tilNotes == null) {
        break missingId;
      }

      id = R.id.til_primary_company;
      MainTextInput tilPrimaryCompany = ViewBindings.findChildViewById(rootView, id);
      if (tilPrimaryCompany == null) {
        break missingId;
      }

      id = R.id.til_primary_person;
      MainTextInput tilPrimaryPerson = ViewBindings.findChildViewById(rootView, id);
      if (tilPrimaryPerson == null) {
        break missingId;
      }

      id = R.id.til_select_pipeline;
      MainTextInput tilSelectPipeline = ViewBindings.findChildViewById(rootView, id);
      if (tilSelectPipeline == null) {
        break missingId;
      }

      id = R.id.tv_primary_company_hint;
      TextView tvPrimaryCompanyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimaryCompanyHint == null) {
        break missingId;
      }

      id = R.id.tv_primary_person_hint;
      TextView tvPrimaryPersonHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimaryPersonHint == null) {
        break missingId;
      }

      // Reached only after all seventeen checks pass. The ScrollView cast happens last, so a wrong
      // root type shows up only when every child is present.
      return new FragmentPipelineRecordStatusReasonBinding((ScrollView) rootView, animationView,
          contactTypesContainer, duplicateRecordContainer, etLossReason, etPrimaryCompany,
          etPrimaryPerson, etSelectPipeline, rootFilterPickLayout, switchCloseDate,
          switchDuplicateRecord, tilLossReason, tilNotes, tilPrimaryCompany, tilPrimaryPerson,
          tilSelectPipeline, tvPrimaryCompanyHint, tvPrimaryPersonHint);
    }
    // id holds the ID of the lookup that failed, turned into a 'package:id/name' string for the
    // message. For example, the message ends in ':id/til_select_pipeline' when that input is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
