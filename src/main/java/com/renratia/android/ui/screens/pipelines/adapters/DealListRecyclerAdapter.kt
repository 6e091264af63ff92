/*
 * Lists deals on top of the shared entity list adapter, adding one section header per stage that
 * shows the stage's deal count and monetary total. getSubHeader gives each entity row a
 * SectionHeaderViewModel titled by SubheaderUtils and tagged with the deals header type.
 * onBindViewHolder sends rows of that type to onBindSubheaderViewHolder, which reads the deal just
 * below the header and looks up that deal's stage in pipelineSummary. When no summary is held,
 * headers show no count text, a zero total and an empty currency code.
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
import com.renratia.android.ui.screens.pipelines.viewholders.PipelineStageHeaderItemViewHolder
import com.renratia.android.utils.CurrencyUtil
import com.renratia.android.utils.SubheaderUtils
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants

class DealListRecyclerAdapter(entityType: EntityType?,
                              hasSubheaders: Boolean,
                              onCreateNewEntity: () -> Unit) : EntityListRecyclerAdapter(entityType, hasSubheaders, onCreateNewEntity = onCreateNewEntity) {

    /**
     * Source of the per-stage counts and sums and of the currency code; while it is null every
     * lookup falls back to 0, 0.0 or an empty string.
     */
    private var pipelineSummary: PipelineSummaryModel? = null

    init {
        // This is the same type getSubHeader gives its headers and the one onBindViewHolder routes
        // to the stage header binding.
        setSubheaderViewType(ViewTypeConstants.DEALS_SECTION_HEADER_VIEW)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            ViewTypeConstants.DEALS_SECTION_HEADER_VIEW -> {
                onBindSubheaderViewHolder(viewHolder, position)
            }
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

	override fun onBindSubheaderViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
		val stage: SectionHeaderViewModel = getViewModel(position) as SectionHeaderViewModel
		// the stage values come from the first deal below the header
		val deal: DealModel = getEntity(position + 1) as DealModel
		(viewHolder as PipelineStageHeaderItemViewHolder).let { vh ->
			val count = pipelineSummary?.getStageCount(deal.stageId) ?: 0
			val totalValue: Double = pipelineSummary?.getStageSum(deal.stageId) ?: 0.0
			val currencyCode: String = pipelineSummary?.getMonetaryUnit() ?: ""
			val countText = stage.title
			// For example, a count of 3 gives the formatted count string with 3, while a count of
			// 0 gives empty text, so an empty stage shows no count.
			val totalText = if (count > 0) PWApp.get().getString(R.string.deal_view_header_count, count) else ""
			// The total goes through toString first, so 1500.0 reaches CurrencyUtil as "1500.0"
			// together with the currency code.
			vh.configureView(countText, totalText, CurrencyUtil.displayValueInDefaultCurrency(currencyCode, totalValue.toString()))
			vh.setColor(R.color.white)
		}
	}

    override fun getSubHeader(viewModel: BaseItemViewModel): SectionHeaderViewModel? {
        // Only plain entity rows produce a header; every other view type returns null.
        if (viewModel.viewType == ViewTypeConstants.ENTITY_VIEW) {
            // The cast requires every ENTITY_VIEW view model to implement IHasEntity.
            val entity = (viewModel as IHasEntity).entity as BaseEntityModel
            val header = SubheaderUtils.getListSubheader(entity)
            return SectionHeaderViewModel(header, ViewTypeConstants.DEALS_SECTION_HEADER_VIEW)
        }
        return null
    }
}
