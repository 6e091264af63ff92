/*
 * Binds a dashboard pipeline summary card to its view model, showing the deal count, the formatted
 * total value with its currency unit, and an action button. configureView stores the model and
 * hands it and this holder, an AdapterView.OnItemSelectedListener, to the title view, then
 * refreshes. When a pipeline is picked, onItemSelected passes the position to the model and runs
 * the same refresh, so every field is read again from the model. Each text view has a
 * LoadingBoxTextView wrapper whose loading state follows the model's isLoading flag.
 */
package com.renratia.android.ui.screens.dashboard.overview.viewholders

import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.dashboard.overview.viewmodels.PipelinesOverviewItemViewModel
import com.renratia.android.ui.views.LoadingBoxTextView
import com.renratia.android.ui.views.dashboardtitle.DashboardTitleView
import com.renratia.android.utils.LocaleUtils
import com.renratia.android.utils.constants.EntityType

class PipelinesOverviewItemViewHolder(itemView: View) : BaseItemViewHolder<PipelinesOverviewItemViewModel>(itemView), AdapterView.OnItemSelectedListener {
    /**
     * Set only in configureView, so a selection callback that arrives before the first bind would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: PipelinesOverviewItemViewModel

    private val pipelineTitleView = itemView.findViewById(R.id.dashboard_pipeline_title_view) as DashboardTitleView
    private val pipelineOppCountTV = itemView.findViewById(R.id.dashboard_pipeline_opp_count_tv) as TextView
    private val pipelineValueTV = itemView.findViewById(R.id.dashboard_pipeline_value_tv) as TextView
    private val pipelineValueCurrencyUnitTV = itemView.findViewById(R.id.dashboard_pipeline_total_value_currency_unit_tv) as TextView

    private val actionButton = itemView.findViewById(R.id.action_button_ll) as LinearLayout
    private val actionButtonTV = itemView.findViewById(R.id.first_action_button_tv) as TextView
    private val pipelineTotalValueTV = itemView.findViewById(R.id.dashboard_pipeline_total_value_tv) as TextView
    /**
     * The title is set once when the holder is built, from the plural display name of the deal
     * entity type, and update never changes it.
     */
    private val pipelineOppCountTitleTV = (itemView.findViewById(R.id.dashboard_pipeline_opp_count_title_tv) as TextView)
      .apply {
          text = itemView.context.getString(R.string.filter_my_entity_type, EntityType.DEAL.displayNamePlural)
      }

    /**
     * The wrappers are built once per holder and reused on every rebind, so only their loading
     * flag changes.
     */
    private val actionButtonLoadingWrapper = LoadingBoxTextView(actionButtonTV)
    private val pipelineValueLoadingWrapper = LoadingBoxTextView(pipelineValueTV)
    private val pipelineOppCountLoadingWrapper = LoadingBoxTextView(pipelineOppCountTV)
    private val pipelineTotalValueLoadingWrapper = LoadingBoxTextView(pipelineTotalValueTV)
    private val pipelineOppCountTitleLoadingWrapper = LoadingBoxTextView(pipelineOppCountTitleTV)

    override fun configureView(viewModel: PipelinesOverviewItemViewModel) {
        this.viewModel = viewModel

        this.pipelineTitleView.configureView(viewModel, this)
        update()
    }

    /**
     * Each step reads isLoading on its own, and the order is count, value, then action button.
     */
    private fun update() {
        configureCount()
        configureValue()
        configureActionButton()
    }

    private fun configureActionButton() {
        val isLoading = viewModel.isLoading
        actionButtonLoadingWrapper.setLoading(isLoading)
        actionButtonTV.text = viewModel.actionButtonText
        actionButton.isClickable = !isLoading
        actionButton.visibility = if (viewModel.isActionButtonVisible) View.VISIBLE else View.GONE
        // The listener is replaced on every refresh and reads the viewModel field only at click
        // time, so a click reaches whichever model was bound last.
        actionButton.setOnClickListener { viewModel.onActionButtonClicked() }
    }

    private fun configureCount() {
        val isLoading = viewModel.isLoading
        pipelineOppCountTitleLoadingWrapper.setLoading(isLoading)
        // Formats with the locale from LocaleUtils rather than the device default, so the digits
        // follow that locale.
        pipelineOppCountTV.text = String.format(LocaleUtils.getLocale(itemView.context), "%d", viewModel.getNumberOfDeals())
        pipelineOppCountLoadingWrapper.setLoading(isLoading)
    }

    private fun configureValue() {
        val isLoading = viewModel.isLoading
        val formattedValue = viewModel.getFormattedCurrencyValue()
        val currencyUnit = viewModel.getCurrencyUnit()
        // A null or blank unit is passed through unchanged, so the unit view shows nothing; any
        // other unit, such as "EUR", is put into the pipeline_total_value_currency_unit template.
        val currencyUnitString = if(currencyUnit.isNullOrBlank()) currencyUnit else itemView.context.getString(R.string.pipeline_total_value_currency_unit, currencyUnit)
        pipelineValueTV.text = formattedValue
        pipelineValueCurrencyUnitTV.text = currencyUnitString
        pipelineValueLoadingWrapper.setLoading(isLoading)
        pipelineTotalValueLoadingWrapper.setLoading(isLoading)
    }

    /**
     * The position is the selector index; the model changes its selected pipeline first, so the
     * following update shows that pipeline's count and value.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        viewModel.updateSelectedPipeline(position)

        update()
    }

    /**
     * A selector that has nothing selected leaves the model and views as they are.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
