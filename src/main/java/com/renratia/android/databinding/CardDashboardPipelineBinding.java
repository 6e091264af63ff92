/*
 * Binds a card layout with a MaterialCardView root that holds a DashboardTitleView and five
 * TextViews. The TextView ids cover the opp count and its title, the value, and the total value
 * with its currency unit. The inflate overloads produce the root and hand it to bind. bind checks
 * six ids one after another and returns a binding only when all of them resolve; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.renratia.android.R;
import com.renratia.android.ui.views.dashboardtitle.DashboardTitleView;

public final class CardDashboardPipelineBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Five of the six fields are plain TextViews, told apart only by name. The constructor takes
   * them in the same order that bind looks up their ids.
   */
  @NonNull
  public final TextView dashboardPipelineOppCountTitleTv;

  @NonNull
  public final TextView dashboardPipelineOppCountTv;

  @NonNull
  public final DashboardTitleView dashboardPipelineTitleView;

  @NonNull
  public final TextView dashboardPipelineTotalValueCurrencyUnitTv;

  @NonNull
  public final TextView dashboardPipelineTotalValueTv;

  @NonNull
  public final TextView dashboardPipelineValueTv;

  private CardDashboardPipelineBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView dashboardPipelineOppCountTitleTv,
      @NonNull TextView dashboardPipelineOppCountTv,
      @NonNull DashboardTitleView dashboardPipelineTitleView,
      @NonNull TextView dashboardPipelineTotalValueCurrencyUnitTv,
      @NonNull TextView dashboardPipelineTotalValueTv, @NonNull TextView dashboardPipelineValueTv) {
    this.rootView = rootView;
    this.dashboardPipelineOppCountTitleTv = dashboardPipelineOppCountTitleTv;
    this.dashboardPipelineOppCountTv = dashboardPipelineOppCountTv;
    this.dashboardPipelineTitleView = dashboardPipelineTitleView;
    this.dashboardPipelineTotalValueCurrencyUnitTv = dashboardPipelineTotalValueCurrencyUnitTv;
    this.dashboardPipelineTotalValueTv = dashboardPipelineTotalValueTv;
    this.dashboardPipelineValueTv = dashboardPipelineValueTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDashboardPipelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDashboardPipelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is the card root, which bind needs. Attaching
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.card_dashboard_pipeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDashboardPipelineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent. If both the title
      // view and the value text are missing, the title view's id is named, because it is checked
      // third and the value text sixth.
      id = R.id.dashboard_pipeline_opp_count_title_tv;
      TextView dashboardPipelineOppCountTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dashboardPipelineOppCountTitleTv == null) {
        break missingId;
      }

      id = R.id.dashboard_pipeline_opp_count_tv;
      TextView dashboardPipelineOppCountTv = ViewBindings.findChildViewById(rootView, id);
      if (dashboardPipelineOppCountTv == null) {
        break missingId;
      }

      id = R.id.dashboard_pipeline_title_view;
      DashboardTitleView dashboardPipelineTitleView = ViewBindings.findChildViewById(rootView, id);
      if (dashboardPipelineTitleView == null) {
        break missingId;
      }

      id = R.id.dashboard_pipeline_total_value_currency_unit_tv;
      TextView dashboardPipelineTotalValueCurrencyUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (dashboardPipelineTotalValueCurrencyUnitTv == null) {
        break missingId;
      }

      id = R.id.dashboard_pipeline_total_value_tv;
      TextView dashboardPipelineTotalValueTv = ViewBindings.findChildViewById(rootView, id);
      if (dashboardPipelineTotalValueTv == null) {
        break missingId;
      }

      id = R.id.dashboard_pipeline_value_tv;
      TextView dashboardPipelineValueTv = ViewBindings.findChildViewById(rootView, id);
      if (dashboardPipelineValueTv == null) {
        break missingId;
      }

      // Arguments go in the constructor's parameter order; swapping two TextView arguments still
      // compiles but puts the wrong text in a field.
      return new CardDashboardPipelineBinding((MaterialCardView) rootView,
          dashboardPipelineOppCountTitleTv, dashboardPipelineOppCountTv, dashboardPipelineTitleView,
          dashboardPipelineTotalValueCurrencyUnitTv, dashboardPipelineTotalValueTv,
          dashboardPipelineValueTv);
    }
    // Only reachable through a break, when id already holds the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
