/*
 * Extends the shared entity list adapter for deals. Each entity row gets a section header from
 * PWSubheaderUtils, and each header shows the deal count and total value for the stage of the deal
 * directly below it. Those figures come from a DealValueStatisticsModel fetched in loadMetadata,
 * using a copy of the list's search params without its paging keys. Until the statistics arrive,
 * headers show no count and a zero total, and onMetadataLoaded reports whether the fetch
 * succeeded.
 */
package com.renratia.android.ui.screens.deals.adapters

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.DealValueStatisticsModel
import com.renratia.android.data.repositories.ReportsRepository
import com.renratia.android.data.sources.network.requests.params.SearchParams
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.ui.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.deals.viewholders.DealsSectionHeaderViewHolder
import com.renratia.android.ui.screens.entitylist.EntityListRecyclerAdapter
import com.renratia.android.ui.viewmodels.interfaces.IHasEntity
import com.renratia.android.utils.PWCurrencyUtil
import com.renratia.android.utils.PWSubheaderUtils
import com.renratia.android.utils.constants.EntityType

/**
 * onMetadataLoaded is called only from the statistics callback in loadMetadata; onCreateNewEntity
 * and onListDataLoaded go to the base adapter.
 */
class DealListRecyclerAdapter(entityType: EntityType, hasSubheaders: Boolean, private val onCreateNewEntity: (() -> Unit), private val onMetadataLoaded: (isSuccess: Boolean) -> Unit,
                              private val onListDataLoaded: (isSuccess: Boolean, isDataCountZero: Boolean, isNetworkError: Boolean, isEntireListLoaded: Boolean) -> Unit) : EntityListRecyclerAdapter(entityType, hasSubheaders, {}, onCreateNewEntity, onListDataLoaded) {

    // Set only by the statistics callback, which may store null; a failed fetch keeps the previous
    // value.
    var dealValueStatisticsModel: DealValueStatisticsModel? = null
        private set

    // Builds a new copy on every read, so later changes to searchParams show up in the next
    // statistics request.
    private val dealStageValuesSearchParams: SearchParams
        get() {
            val dealStageValuesSearchParams = SearchParams(searchParams)
            // The keys are removed from a cloned map, so the list's own searchParams keep limit,
            // offset and excluded_ids for paging.
            val dynamicParameters = dealStageValuesSearchParams.dynamicParameters.clone()
            dynamicParameters.remove("limit")
            dynamicParameters.remove("offset")
            dynamicParameters.remove("excluded_ids")
            dealStageValuesSearchParams.dynamicParameters = dynamicParameters
            return dealStageValuesSearchParams // to get the report we need to remove a few parameters from the search params
        }

    init {
        // Uses the same layout that getSubHeader gives to headers and that onBindViewHolder
        // handles itself.
        subheaderViewType = R.layout.subheader_deal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            R.layout.subheader_deal -> {
                onBindSubheaderViewHolder(holder, position)
                return
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onBindSubheaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val subHeader = getViewModel(position) as SectionHeaderViewModel
        // A header at position p describes the deal at p + 1, so the row after each header must be
        // a DealModel.
        val dealModel = getEntity(position + 1) as DealModel
        val subheaderHolder = holder as DealsSectionHeaderViewHolder

        var dealsCount = 0
        var totalAmount = 0.0
        var unit = ""

        if (dealValueStatisticsModel != null) {
            // With a count of 0 the count text is empty; the total is handed to the currency
            // helper as a Double string, for example 1250.0 becomes "1250.0".
            dealsCount = dealValueStatisticsModel!!.getStageCount(dealModel.stageId)
            totalAmount = dealValueStatisticsModel!!.getStageSum(dealModel.stageId)
            unit = dealValueStatisticsModel!!.monetaryUnit
        }
        subheaderHolder.configureView(subHeader.title,
                if (dealsCount > 0) PWApp.get().getString(R.string.deal_view_header_count, dealsCount) else "",
                PWCurrencyUtil.displayValueInDefaultCurrency(unit, totalAmount.toString()))
        // The color is applied again on every bind, so a recycled holder always ends up white.
        subheaderHolder.setColor(R.color.white)
    }

    override fun getSubHeader(viewModel: BaseItemViewModel): SectionHeaderViewModel? {
        // Only row_entity_item rows get a header, and they must implement IHasEntity; any other
        // row returns null.
        if (viewModel.getViewType() == R.layout.row_entity_item) {
            val dealModel = (viewModel as IHasEntity).getEntity() as BaseEntityModel

            val sectionHeader = PWSubheaderUtils.getListSubheader(dealModel)
            return SectionHeaderViewModel(sectionHeader, R.layout.subheader_deal)
        }

        return null
    }

    // The base metadata load runs first, then the statistics request; an error only reports false
    // to onMetadataLoaded.
    override fun loadMetadata() {
        super.loadMetadata()

        val callback = object : ReportsRepository.IDealValueStatisticsCallback {
            override fun onDealValueStatisticsLoaded(dealValueModel: DealValueStatisticsModel?) {
                dealValueStatisticsModel = dealValueModel
                onMetadataLoaded(true)
            }

            override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
                onMetadataLoaded(false)
            }
        }

        val params = dealStageValuesSearchParams
        PWApp.get().pipelineStatisticsDataRepository.syncPipelineStatisticsData(params, callback)
    }
}
