/*
 * Wraps a card layout holding an auto-import switch and its row, a progress area, a results row
 * with three count texts, animated progress dots and a title. Inflating ends in bind, which looks
 * up nine children by id in a fixed order and builds the binding only when all of them are found.
 * The first absent id stops the search and is named in a NullPointerException. The progress area
 * is an included layout, so it is passed to ViewDashboardContentColumnsBinding.bind, and its field
 * is a nested binding instead of a plain view.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.renratia.android.R;
import com.renratia.android.ui.views.AnimationView;

public final class CardDashboardContactImportOverviewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final SwitchMaterial autoImportSwitch;

  /**
   * Holds a binding, not a view; its root is the included layout found under the
   * import_progress_layout id, and that layout's own views are reached through it.
   */
  @NonNull
  public final ViewDashboardContentColumnsBinding importProgressLayout;

  @NonNull
  public final LinearLayout importResultsLayout;

  @NonNull
  public final LinearLayout layoutAutoImport;

  @NonNull
  public final AnimationView progressDots;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView totalDuplicatesTv;

  @NonNull
  public final TextView totalImportedTv;

  @NonNull
  public final TextView totalNotImportedTv;

  private CardDashboardContactImportOverviewBinding(@NonNull MaterialCardView rootView,
      @NonNull SwitchMaterial autoImportSwitch,
      @NonNull ViewDashboardContentColumnsBinding importProgressLayout,
      @NonNull LinearLayout importResultsLayout, @NonNull LinearLayout layoutAutoImport,
      @NonNull AnimationView progressDots, @NonNull TextView titleTv,
      @NonNull TextView totalDuplicatesTv, @NonNull TextView totalImportedTv,
      @NonNull TextView totalNotImportedTv) {
    this.rootView = rootView;
    this.autoImportSwitch = autoImportSwitch;
    this.importProgressLayout = importProgressLayout;
    this.importResultsLayout = importResultsLayout;
    this.layoutAutoImport = layoutAutoImport;
    this.progressDots = progressDots;
    this.titleTv = titleTv;
    this.totalDuplicatesTv = totalDuplicatesTv;
    this.totalImportedTv = totalImportedTv;
    this.totalNotImportedTv = totalNotImportedTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDashboardContactImportOverviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDashboardContactImportOverviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the call returns the card root itself. When attachToParent is
    // true, the card is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.card_dashboard_contact_import_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDashboardContactImportOverviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.auto_import_switch;
      SwitchMaterial autoImportSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoImportSwitch == null) {
        break missingId;
      }

      id = R.id.import_progress_layout;
      // Looked up as a plain View because the child is an included layout whose views belong to
      // another binding class.
      View importProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (importProgressLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups. If the included layout's own bind fails, that failure
      // surfaces before any later missing id in this card is checked.
      ViewDashboardContentColumnsBinding binding_importProgressLayout = ViewDashboardContentColumnsBinding.bind(importProgressLayout);

      id = R.id.import_results_layout;
      LinearLayout importResultsLayout = ViewBindings.findChildViewById(rootView, id);
      if (importResultsLayout == null) {
        break missingId;
      }

      id = R.id.layout_auto_import;
      LinearLayout layoutAutoImport = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoImport == null) {
        break missingId;
      }

      id = R.id.progress_dots;
      AnimationView progressDots = ViewBindings.findChildViewById(rootView, id);
      if (progressDots == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.total_duplicates_tv;
      TextView totalDuplicatesTv = ViewBindings.findChildViewById(rootView, id);
      if (totalDuplicatesTv == null) {
        break missingId;
      }

      id = R.id.total_imported_tv;
      TextView totalImportedTv = ViewBindings.findChildViewById(rootView, id);
      if (totalImportedTv == null) {
        break missingId;
      }

      id = R.id.total_not_imported_tv;
      TextView totalNotImportedTv = ViewBindings.findChildViewById(rootView, id);
      if (totalNotImportedTv == null) {
        break missingId;
      }

      // The arguments must follow the private constructor's parameter order. Many of them are
      // TextViews, so a swap such as totalDuplicatesTv with totalImportedTv still compiles but
      // puts a count in the wrong field.
      return new CardDashboardContactImportOverviewBinding((MaterialCardView) rootView,
          autoImportSwitch, binding_importProgressLayout, importResultsLayout, layoutAutoImport,
          progressDots, titleTv, totalDuplicatesTv, totalImportedTv, totalNotImportedTv);
    }
    // Example: if every child is present except total_imported_tv, id holds that id at the break,
    // getResourceName turns it into its package:id/name string, and the message ends with that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
