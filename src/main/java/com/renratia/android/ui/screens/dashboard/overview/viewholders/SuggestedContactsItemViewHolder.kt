/*
 * Binds the dashboard's suggested-contacts section: a title, an action button and a horizontal
 * list of cards that snaps to the start. The list, its decorations, its
 * OverviewSuggestedContactsRecyclerAdapter and its snap helper are built once, when the holder is
 * created. The list starts with a layout manager that refuses horizontal scrolling. Each bind then
 * updates the title, replaces the layout manager when its scroll lock no longer matches the
 * loading flag, and passes the loading flag to the adapter, adding the contacts once loading has
 * ended.
 */
package com.renratia.android.ui.screens.dashboard.overview.viewholders

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.dashboard.overview.adapters.OverviewSuggestedContactsRecyclerAdapter
import com.renratia.android.ui.screens.dashboard.overview.viewmodels.SuggestedContactsItemViewModel
import com.renratia.android.ui.views.LoadingBoxTextView
import com.renratia.android.ui.views.dashboardtitle.DashboardTitleView
import com.renratia.android.ui.views.recyclerview.GravitySnapHelper
import com.renratia.android.ui.views.recyclerview.itemdecoration.HorizontalPaddingItemDecoration
import com.renratia.android.ui.views.recyclerview.itemdecoration.HorizontalSpacingItemDecoration
import com.renratia.android.utils.ViewUtil

class SuggestedContactsItemViewHolder(itemView: View) : BaseItemViewHolder<SuggestedContactsItemViewModel>(itemView) {

    var actionButton: LinearLayout
    var actionButtonTV: TextView
    var titleTV: DashboardTitleView
    var suggestedContactsRV: RecyclerView

    private val actionButtonLoadingWrapper: LoadingBoxTextView

    init {
        this.actionButton = itemView.findViewById(R.id.action_button_ll)
        this.actionButtonTV = itemView.findViewById(R.id.first_action_button_tv)
        this.titleTV = itemView.findViewById(R.id.dashboard_pipeline_title_view)
        this.suggestedContactsRV = itemView.findViewById(R.id.dashboard_suggested_contacts_rv)

        // Created after actionButtonTV is found, because the wrapper takes that view.
        actionButtonLoadingWrapper = LoadingBoxTextView(actionButtonTV)

        configureRecyclerView()
    }

    private fun configureRecyclerView() {
        suggestedContactsRV.setHasFixedSize(true)
        // The list starts in the loading state, so it cannot scroll until a bind with loading
        // false swaps in the normal manager in configureActionButton.
        suggestedContactsRV.layoutManager = getLayoutManager(true)
        suggestedContactsRV.addItemDecoration(HorizontalSpacingItemDecoration(R.dimen.listItemHorizontalPaddingSmall))
        suggestedContactsRV.addItemDecoration(HorizontalPaddingItemDecoration(ViewUtil.getListPreferredItemPaddingLeft(), ViewUtil.getListPreferredItemPaddingRight()))

        val adapter = OverviewSuggestedContactsRecyclerAdapter()
        suggestedContactsRV.adapter = adapter

        // Snaps cards to the start edge; the offset constant is passed to the helper as is.
        val snapHelper = GravitySnapHelper(Gravity.START, SUGGESTED_CONTACT_CARD_PREVIEW_OFFSET)
        snapHelper.attachToRecyclerView(suggestedContactsRV)
    }

    private fun getLayoutManager(isLoading: Boolean): RecyclerView.LayoutManager {
        val linearLayoutManager: RecyclerView.LayoutManager

        if (isLoading) {
            linearLayoutManager = object : LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false) {
                // Disallow the recycler from scrolling horizontally while loading
                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
        } else {
            linearLayoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        }

        return linearLayoutManager
    }

    override fun configureView(viewModel: SuggestedContactsItemViewModel) {
        // The action button step runs before the list step, so any layout manager swap is done
        // before the adapter receives the new loading state or the new contacts.
        configureTitle(viewModel)
        configureActionButton(viewModel)
        configureSuggestedContacts(viewModel)
    }

    private fun configureTitle(viewModel: SuggestedContactsItemViewModel) {
        titleTV.configureView(viewModel, null)
    }

    private fun configureSuggestedContacts(viewModel: SuggestedContactsItemViewModel) {
        val loading = viewModel.isLoading

        // The nullable cast lets a bind skip the list quietly if no adapter is attached.
        val adapter = suggestedContactsRV.adapter as OverviewSuggestedContactsRecyclerAdapter?
        adapter?.setLoading(loading)

        // Contacts are pushed only when not loading. During loading the adapter keeps its previous
        // list and only its loading state changes.
        if (!loading && adapter != null) {
            adapter.setEntitiesAndRedraw(viewModel.suggestedContacts)
        }
    }

    private fun configureActionButton(viewModel: SuggestedContactsItemViewModel) {
        val loading = viewModel.isLoading
        // Replaced only when the loading state changes, so scrolling unlocks as soon as a bind
        // arrives with loading false.
        if (suggestedContactsRV.layoutManager?.canScrollHorizontally() != !loading) {
            suggestedContactsRV.layoutManager = getLayoutManager(loading)
        }
        actionButtonLoadingWrapper.setLoading(loading)

        ViewUtil.setVisibility(actionButton, viewModel.isActionButtonVisible)
        actionButtonTV.text = viewModel.actionButtonText
        // The listener is reset on every bind so a recycled holder calls the current model.
        // Clickable is set after it because setting a listener makes the view clickable again.
        actionButton.setOnClickListener {
            viewModel.onActionButtonClicked()
        }
        actionButton.isClickable = !loading
    }

    companion object {
        private const val SUGGESTED_CONTACT_CARD_PREVIEW_OFFSET = 64
    }
}
