/*
 * Binds a dashboard card that lists recently contacted entities, with a title selector and an
 * action button. configureView stores the model, passes it and this holder as the selection
 * listener to the title view, and refreshes. Choosing an item calls updateSelectedContact with its
 * position and refreshes again. Each refresh builds a new EntityListRecyclerAdapter for the nested
 * list, filled with the model's entities or, while loading, with four placeholder rows. Taps on
 * entities go from the adapter through onRecentlyContactedItemClicked back to the model.
 */
package com.renratia.android.ui.screens.dashboard.overview.viewholders

import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.EmptyViewModel
import com.renratia.android.ui.screens.dashboard.overview.viewmodels.RecentlyContactedItemViewModel
import com.renratia.android.ui.screens.entitylist.adapters.EntityListRecyclerAdapter
import com.renratia.android.ui.views.LoadingBoxTextView
import com.renratia.android.ui.views.dashboardtitle.DashboardTitleView
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.ViewTypeConstants

class RecentlyContactedItemViewHolder(itemView: View) : BaseItemViewHolder<RecentlyContactedItemViewModel>(itemView), AdapterView.OnItemSelectedListener {
    private lateinit var viewModel: RecentlyContactedItemViewModel
    val recyclerView = itemView.findViewById(R.id.entity_rv) as RecyclerView

    private val titleView = itemView.findViewById(R.id.title_view) as DashboardTitleView
    private val actionButtonTV = itemView.findViewById(R.id.first_action_button_tv) as TextView
    private val actionButton = itemView.findViewById(R.id.action_button_ll) as LinearLayout

    private val actionButtonLoadingWrapper = LoadingBoxTextView(actionButtonTV)

    /**
     * Four EmptyViewModel entries stand in for rows while loading, so the list shows four
     * placeholder rows.
     */
    private fun getLoadingViewModels(): MutableList<BaseItemViewModel> {
        return mutableListOf(
                EmptyViewModel(),
                EmptyViewModel(),
                EmptyViewModel(),
                EmptyViewModel()
        )
    }

    override fun configureView(viewModel: RecentlyContactedItemViewModel) {
        this.viewModel = viewModel

        titleView.configureView(viewModel, this)
        update()
    }

    private fun configureActionButton() {
        val isLoading = viewModel.isLoading
        val isActionButtonVisible = viewModel.isActionButtonVisible
        actionButtonTV.text = viewModel.getActionButtonText()
        actionButtonLoadingWrapper.setLoading(isLoading)
        actionButton.setOnClickListener { viewModel.onActionButtonClicked() }
        ViewUtil.setVisibility(actionButton, isActionButtonVisible)
    }

    private fun configureEntityList() {
        val entityType = viewModel.getEntityType()
        val isLoading = viewModel.isLoading
        // A fresh adapter is created on every refresh, and the function reference forwards entity
        // taps to the bound model.
        val adapter = EntityListRecyclerAdapter(entityType, false, ::onRecentlyContactedItemClicked)
        adapter.setLoadingViewLayout(ViewTypeConstants.ENTITY_ITEM_LOADING_VIEW)
        adapter.setLoading(isLoading)
        // The list holds either real entities or placeholders, never both at once.
        if(!isLoading) {
            adapter.setEntities(viewModel.getEntities(), false, true)
        } else {
            adapter.updateViewModels(getLoadingViewModels(), true)
        }
        // Setting a new adapter and layout manager drops the old ones, so the scroll position
        // resets on every refresh; fixed size tells RecyclerView that content changes do not
        // resize it.
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(itemView.context)
    }

    private fun onRecentlyContactedItemClicked(entity: BaseEntityModel) {
        viewModel.onEntityClicked(entity)
    }

    /**
     * The model changes its selected contact before update rebuilds the button and the list.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        viewModel.updateSelectedContact(position)
        update()
    }

    private fun update() {
        configureActionButton()
        configureEntityList()
    }

    /**
     * With nothing selected, the card keeps its current contents.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
