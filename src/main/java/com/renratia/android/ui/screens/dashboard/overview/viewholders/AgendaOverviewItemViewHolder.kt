/*
 * Binds the dashboard's agenda card: a title view, a nested list of agenda items and an action
 * button, each configured from the same view model. configureRecyclerView attaches a fresh
 * AgendaDashboardRecyclerAdapter on every bind, and configureAgenda then reads that adapter back
 * to feed it either three empty placeholder rows while loading or the view model's agenda items.
 * The action button follows the loading flag too, showing a loading state and refusing clicks
 * until data arrives.
 */
package com.renratia.android.ui.screens.dashboard.overview.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.EmptyViewModel
import com.renratia.android.ui.screens.dashboard.overview.adapters.AgendaDashboardRecyclerAdapter
import com.renratia.android.ui.screens.dashboard.overview.viewmodels.AgendaOverviewItemViewModel
import com.renratia.android.ui.screens.dashboard.overview.viewmodels.IDashboardTitleContract
import com.renratia.android.ui.views.LoadingBoxTextView
import com.renratia.android.ui.views.dashboardtitle.DashboardTitleView
import com.renratia.android.ui.views.recyclerview.itemdecoration.HorizontalDividerItemDecoration
import com.renratia.android.utils.DrawableUtil

class AgendaOverviewItemViewHolder(itemView: View) : BaseItemViewHolder<AgendaOverviewItemViewModel>(itemView) {

    private val titleTV: DashboardTitleView = itemView.findViewById(R.id.title_view)
    private val agendaRV: RecyclerView = itemView.findViewById(R.id.dashboard_card_agenda_rv)
    private val actionButton: LinearLayout = itemView.findViewById(R.id.action_button_ll)
    private val actionButtonTV: TextView = itemView.findViewById(R.id.first_action_button_tv)
    /**
     * Wraps the action button's text view so its loading appearance can be switched from
     * configureActionButton.
     */
    private val actionButtonLoadingWrapper: LoadingBoxTextView = LoadingBoxTextView(actionButtonTV)

    override fun configureView(viewModel: AgendaOverviewItemViewModel) {
        configureTitle(viewModel)
        configureRecyclerView(viewModel)
        // Runs after configureRecyclerView because it reads the adapter that step installs.
        configureAgenda(viewModel)
        configureActionButton(viewModel)
    }

    private fun configureTitle(viewModel: AgendaOverviewItemViewModel) {
        titleTV.configureView(viewModel as IDashboardTitleContract, null)
    }

    private fun configureRecyclerView(viewModel: AgendaOverviewItemViewModel) {
        agendaRV.setHasFixedSize(true)
        agendaRV.layoutManager = LinearLayoutManager(itemView.context)
        // A new adapter is created on each bind so item clicks go to the current view model.
        agendaRV.adapter = AgendaDashboardRecyclerAdapter { viewModel.onAgendaItemClicked(it) }
        // The divider is added only when the list has no decoration yet, since this holder is
        // reused and added decorations accumulate; a null drawable adds none.
        DrawableUtil.getDrawable(itemView.context, R.drawable.horizontal_divider)?.takeIf { agendaRV.itemDecorationCount == 0 }?.let {
            agendaRV.addItemDecoration(HorizontalDividerItemDecoration(it))
        }
    }

    private fun configureActionButton(viewModel: AgendaOverviewItemViewModel) {
        val isLoading = viewModel.isLoading
        actionButtonLoadingWrapper.setLoading(isLoading)
        actionButtonTV.text = viewModel.actionButtonText
        actionButton.visibility = if (viewModel.isActionButtonVisible) View.VISIBLE else View.GONE
        actionButton.setOnClickListener {
            viewModel.onActionButtonClicked()
        }
        // The click listener is still set while loading, but the button ignores taps until
        // isLoading is false.
        actionButton.isClickable = !isLoading

    }

    private fun configureAgenda(viewModel: AgendaOverviewItemViewModel) {
        val isLoading = viewModel.isLoading

        val agendaData = viewModel.getAgendaModel()
        // A nullable cast, so every adapter call below is skipped if no adapter is attached.
        val adapter = this.agendaRV.adapter as AgendaDashboardRecyclerAdapter?

        adapter?.setLoading(isLoading)

        if (isLoading) {
            adapter?.updateViewModels(getLoadingViewModels(), true)
        } else {
            // A missing agenda model shows as an empty list.
            adapter?.setAgendaItems(agendaData?.items ?: emptyList())
        }
    }

    /**
     * Three EmptyViewModel entries, so the loading card shows three placeholder rows.
     */
    private fun getLoadingViewModels() : List<BaseItemViewModel> {
        val list = arrayListOf<BaseItemViewModel>()
        list.add(EmptyViewModel())
        list.add(EmptyViewModel())
        list.add(EmptyViewModel())
        return list
    }
}
