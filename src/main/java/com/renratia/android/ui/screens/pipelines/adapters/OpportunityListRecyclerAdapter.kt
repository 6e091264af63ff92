/*
 * Extends the entity list adapter so that deal rows are grouped under stage subheaders showing the
 * stage name, deal count and total value. getSubHeader makes a subheader view model for each
 * entity row, and onBindViewHolder routes subheader rows to onBindSubheaderViewHolder. That method
 * reads the deal in the following row, plus the optional pipelineSummary, to fill in the figures.
 * Assign pipelineSummary before binding, or the headers show no count and a zero value.
 */
package com.renratia.android.ui.screens.pipelines.adapters

import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.PipelineSummaryModel
import com.renratia.android.ui.interfaces.IHasEntity
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.ui.screens.entitylist.adapters.EntityListRecyclerAdapter
import com.renratia.android.ui.screens.pipelines.viewholders.PipelineStageHeaderViewHolder
import com.renratia.android.utils.CurrencyUtil
import com.renratia.android.utils.SubheaderUtils
import com.renratia.android.utils.constants.EntityType

class OpportunityListRecyclerAdapter(entityType: EntityType?,
                                     hasSubheaders: Boolean,
                                     onCreateNewEntity: () -> Unit) : EntityListRecyclerAdapter(entityType, hasSubheaders, onCreateNewEntity = onCreateNewEntity) {

    /**
     * Shared by every subheader bind; when it is null, each header falls back to count 0, value
     * 0.0 and an empty monetary unit.
     */
    var pipelineSummary: PipelineSummaryModel? = null

    init {
        // Tells the base adapter which view type subheaders use, so that it matches the check in
        // onBindViewHolder.
        setSubheaderViewType(R.layout.subheader_deal)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder.itemViewType == R.layout.subheader_deal) {
            onBindSubheaderViewHolder(viewHolder, position)
        } else {
            super.onBindViewHolder(viewHolder, position)

        }
    }

    override fun getSubHeader(viewModel: BaseItemViewModel): SectionHeaderViewModel? {
        return when (viewModel.viewType) {
            R.layout.row_entity_item -> {
                val entity = (viewModel as IHasEntity).entity as BaseEntityModel
                val subheaderText = SubheaderUtils.getListSubheader(entity)
                SectionHeaderViewModel(subheaderText,
                        R.layout.subheader_deal)
            }

            else -> null
        }
    }

    override fun onBindSubheaderViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val subHeaderModel: SectionHeaderViewModel = getViewModel(position) as SectionHeaderViewModel
        // Relies on each subheader being followed directly by a deal row of its stage, since that
        // deal's stageId selects the summary figures.
        val deal: DealModel = getEntity(position + 1) as DealModel
        val pipelineStageHeaderViewHolder = viewHolder as PipelineStageHeaderViewHolder

        var stageValue = 0.0
        var stageCount = 0
        var monetaryUnit = ""

        pipelineSummary?.let {
            stageCount = it.getStageCount(deal.stageId)
            stageValue = it.getStageSum(deal.stageId)
            monetaryUnit = it.getMonetaryUnit() ?: ""
        }

        // A count of 0 leaves the count text empty; for example, a count of 3 formats
        // deal_view_header_count with 3.
        pipelineStageHeaderViewHolder.configureView(subHeaderModel.title,
                if (stageCount > 0) PWApp.get().getString(R.string.deal_view_header_count, stageCount)
                    else "",
                CurrencyUtil.displayValueInDefaultCurrency(monetaryUnit, stageValue.toString())
        )

        pipelineStageHeaderViewHolder.setColor(R.color.white)
    }
}
