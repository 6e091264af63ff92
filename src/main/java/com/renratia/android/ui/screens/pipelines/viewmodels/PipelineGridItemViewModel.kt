/*
 * Presents one deal as a card in the pipeline grid. The pipeline config and the card field values
 * are worked out once, at construction. Name, owner, status, revenue flag and close date are
 * getters that read the record each time they are used. A click reaches onCardClicked only when a
 * record exists. The owner and tasks callbacks are exposed for the view to call.
 */
package com.renratia.android.ui.screens.pipelines.viewmodels

import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.PipelineCardField
import com.renratia.android.data.models.PipelineConfigModel
import com.renratia.android.data.models.PipelineModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.PipelineUtil
import com.renratia.android.utils.constants.DealStatus
import com.renratia.android.utils.constants.ViewTypeConstants

class PipelineGridItemViewModel(val pipeline: PipelineModel?,
                                val pipelineRecord: DealModel?,
                                val onCardClicked: (record: DealModel) -> Unit,
                                val onOwnerClicked: (record: DealModel) -> Unit,
                                val onTasksShortcutClicked: (record: DealModel) -> Unit
): BaseItemViewModel() {

    val pipelineConfig: PipelineConfigModel = PipelineUtil.getPipelineConfig(pipeline?.id)

    val name: String? get() = pipelineRecord?.displayName
    /**
     * This list is filled once in init from the pipeline and the record, and is not recomputed
     * afterwards.
     */
    var fieldsValues: List<PipelineCardField> = listOf()
        private set

    val owner: CompanyUserModel? get() = pipelineRecord?.owner
    val status: DealStatus? get() = DealStatus.fromDeal(pipelineRecord)
    val isRevenue: Boolean get() = pipelineRecord?.isRevenue ?:false

    /**
     * Dates in the current year leave the year out; other dates show the full year. The result is
     * null when the record or its close date is missing.
     */
    val closeDate: String? get() {
        pipelineRecord?.expectedCloseDate?.let { date ->
            return if (DateUtil.isThisYear(date)) DateUtil.displayShortMonthDateFormat.format(date)
            else DateUtil.displayShortMonthFullYearDateFormatWithoutComma.format(date)
        }
        return null
    }

    var searchQuery: String = ""

    override fun onItemClicked() {
        pipelineRecord?.let(onCardClicked)
    }

    override val viewType: Int = ViewTypeConstants.GRID_CARD_ITEM_VIEW

    init {
        fieldsValues = PipelineUtil.getCardFieldsValues(pipeline, pipelineRecord)
    }
}
