/*
 * Screen for choosing which entities an item's visibility is restricted to. initializeData has to
 * run before initRecyclerView, because the adapter is built from the visibility mode and the
 * preselected entities that initializeData reads from entity. updateModel later writes the
 * adapter's current selection back onto entity.
 */
package com.renratia.android.ui.screens.visibilityselection

import com.renratia.android.ui.screens.base.BaseControllerViewModel
import androidx.recyclerview.widget.LinearLayoutManager

import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.ui.screens.base.activities.BaseMultiSelectActivity
import com.renratia.android.utils.constants.Visibility

class VisibilityMultiSelectSuggestionActivity : BaseMultiSelectActivity<BaseControllerViewModel>() {
    private lateinit var recyclerAdapter: VisibilityMultiSelectRecyclerAdapter
    /**
     * These defaults hold until initializeData runs. With EVERYONE, the adapter sends no search
     * request.
     */
    private var visibility = Visibility.EVERYONE
    private var visibilityRestrictedIds = listOf<BaseEntityModel>()

    override fun initializeData() {
        super.initializeData()
        visibilityRestrictedIds = entity?.visibilityRestrictionIds ?: emptyList()
        visibility = Visibility.fromValue(entity?.visibility)
    }

    override fun initRecyclerView() {
        recyclerAdapter = VisibilityMultiSelectRecyclerAdapter(
            visibility,
            visibilityRestrictedIds
        ).apply {
            useSearchDelay = true
        }
        recyclerView.apply {
            adapter = recyclerAdapter
            layoutManager = LinearLayoutManager(this@VisibilityMultiSelectSuggestionActivity)
        }
    }

    override fun updateModel() {
        // If there is no selection model, an empty ArrayList is stored instead.
        entity?.visibilityRestrictionIds = (recyclerAdapter.selectedListModel?.selected ?: ArrayList()) as MutableList<BaseEntityModel>
    }
}
