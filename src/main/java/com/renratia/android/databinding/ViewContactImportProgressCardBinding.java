/*
 * Binds the view_contact_import_progress_card layout, whose root is a MaterialCardView holding a
 * checkmark, a progress bar, two LinearLayouts and eight TextViews. The card field is not looked
 * up by id: bind casts the root itself and stores it both as rootView and as
 * contactImportProgressCard, so the two fields always name the same object. The remaining twelve
 * children are looked up in a fixed order, and the first missing one ends binding with a
 * NullPointerException naming its id. The inflate overloads create the tree and route through
 * bind, like any caller that binds an existing root.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.renratia.android.R;

public final class ViewContactImportProgressCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView, since bind passes the cast root for both arguments; changes made
   * through either reference affect the one card.
   */
  @NonNull
  public final MaterialCardView contactImportProgressCard;

  @NonNull
  public final ImageView ivCheckmark;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final LinearLayout overviewLayout;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView tvCompletePercent;

  @NonNull
  public final TextView tvDismiss;

  @NonNull
  public final TextView tvDuplicates;

  @NonNull
  public final TextView tvFailures;

  @NonNull
  public final TextView tvImported;

  @NonNull
  public final TextView tvTimeRemaining;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewDetails;

  /**
   * Private, so it is reached only from bind, after all twelve lookups succeeded and the root was
   * cast.
   */
  private ViewContactImportProgressCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView contactImportProgressCard, @NonNull ImageView ivCheckmark,
      @NonNull ProgressBar loadingIndicator, @NonNull LinearLayout overviewLayout,
      @NonNull LinearLayout progressLayout, @NonNull TextView tvCompletePercent,
      @NonNull TextView tvDismiss, @NonNull TextView tvDuplicates, @NonNull TextView tvFailures,
      @NonNull TextView tvImported, @NonNull TextView tvTimeRemaining, @NonNull TextView tvTitle,
      @NonNull TextView tvViewDetails) {
    this.rootView = rootView;
    this.contactImportProgressCard = contactImportProgressCard;
    this.ivCheckmark = ivCheckmark;
    this.loadingIndicator = loadingIndicator;
    this.overviewLayout = overviewLayout;
    this.progressLayout = progressLayout;
    this.tvCompletePercent = tvCompletePercent;
    this.tvDismiss = tvDismiss;
    this.tvDuplicates = tvDuplicates;
    this.tvFailures = tvFailures;
    this.tvImported = tvImported;
    this.tvTimeRemaining = tvTimeRemaining;
    this.tvTitle = tvTitle;
    this.tvViewDetails = tvViewDetails;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContactImportProgressCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContactImportProgressCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached because with true the inflater returns the parent, whose tree bind would
    // then search and cast instead of the card.
    View root = inflater.inflate(R.layout.view_contact_import_progress_card, parent, false);
    // A null parent with attachToParent true throws a NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContactImportProgressCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a MaterialCardView fails with a
      // ClassCastException at once, before any child is checked; no id lookup is needed because
      // the card is the root itself.
      MaterialCardView contactImportProgressCard = (MaterialCardView) rootView;

      // Example: if tv_failures is missing, the seven lookups before it succeed, id is
      // R.id.tv_failures at the break, and tv_imported through tv_view_details are never examined.
      id = R.id.iv_checkmark;
      ImageView ivCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckmark == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.overview_layout;
      LinearLayout overviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (overviewLayout == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.tv_complete_percent;
      TextView tvCompletePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletePercent == null) {
        break missingId;
      }

      id = R.id.tv_dismiss;
      TextView tvDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      id = R.id.tv_duplicates;
      TextView tvDuplicates = ViewBindings.findChildViewById(rootView, id);
      if (tvDuplicates == null) {
        break missingId;
      }

      id = R.id.tv_failures;
      TextView tvFailures = ViewBindings.findChildViewById(rootView, id);
      if (tvFailures == null) {
        break missingId;
      }

      id = R.id.tv_imported;
      TextView tvImported = ViewBindings.findChildViewById(rootView, id);
      if (tvImported == null) {
        break missingId;
      }

      id = R.id.tv_time_remaining;
      TextView tvTimeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRemaining == null) {
        break missingId;
      }

      // tv_title is also an id in the collaboration message layout; the search stays below this
      // card's root, so only this card's own title is found.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_details;
      TextView tvViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDetails == null) {
        break missingId;
      }

      // The root is cast a second time here; the cast at the top of the block already succeeded on
      // the same reference, so this one cannot fail.
      return new ViewContactImportProgressCardBinding((MaterialCardView) rootView,
          contactImportProgressCard, ivCheckmark, loadingIndicator, overviewLayout, progressLayout,
          tvCompletePercent, tvDismiss, tvDuplicates, tvFailures, tvImported, tvTimeRemaining,
          tvTitle, tvViewDetails);
    }
    // id holds the value assigned just before the null lookup, so the message names the first
    // missing child in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
