/*
 * Edits which entities a model's visibility is restricted to, using the base multi-select screen.
 * initData copies the restriction list and visibility from entityModel, initializeRecyclerView
 * builds the adapter from them, and updateModel writes the adapter's selection back.
 */
package com.renratia.android.ui.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.ui.adapters.VisibilityMultiSelectRecyclerAdapter
import com.renratia.android.utils.constants.Visibility

class VisibilityMultiSelectSuggestionActivity : BaseMultiSelectActivity() {

    private var visibilityRestrictedIds: List<BaseEntityModel> = emptyList()
    private var visibility: Visibility = Visibility.DEFAULT

    private lateinit var adapter: VisibilityMultiSelectRecyclerAdapter

    override fun initData(savedInstanceState: Bundle?){
        super.initData(savedInstanceState)

        val entityModel = this.entityModel

        // A null model or null list becomes an empty list.
        visibilityRestrictedIds = entityModel?.visibilityRestrictionIds.orEmpty()

        visibility = Visibility.fromValue(entityModel?.visibility)
    }

    override fun initializeRecyclerView() {

        adapter = VisibilityMultiSelectRecyclerAdapter(visibility, visibilityRestrictedIds)
        adapter.setUseSearchDelay(true)

        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)
    }

    override fun updateModel() {
        val entityModel = this.entityModel

        // initializeRecyclerView must have run first, because adapter is lateinit. With no
        // selection model, the restrictions are cleared to an empty list.
        entityModel?.visibilityRestrictionIds = adapter.selectedListModel?.selectedItems ?: ArrayList()
    }
}
