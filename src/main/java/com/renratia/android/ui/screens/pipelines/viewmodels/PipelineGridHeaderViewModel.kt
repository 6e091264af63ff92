/*
 * Builds the header row for one pipeline stage, showing its deal count and its summed value as
 * currency text. Construction takes the id, name, count and sum from the optional summary.
 * updateStageValuesWithDeal then changes them as deals come and go, and writes the new totals back
 * into that same summary, so the header and the summary stay in step. Revenue visibility is set
 * once from the constructor flag.
 */
package com.renratia.android.ui.screens.pipelines.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.DealStageModel
import com.renratia.android.data.models.PipelineSummaryModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.CurrencyUtil
import com.renratia.android.utils.constants.ViewTypeConstants
import java.math.BigInteger
import kotlin.math.abs

class PipelineGridHeaderViewModel(val dealStageModel: DealStageModel?, private val pipelineSummary: PipelineSummaryModel?, private val hideChevron: Boolean, showRevenue: Boolean): BaseItemViewModel() {
    
    var stageId: BigInteger? = null
        private set
    var stageName: String? = null
        private set

    /**
     * The raw sum is kept next to the formatted text so later updates can add to it or subtract
     * from it. It stays null when no summary was given.
     */
    private var stageValueNum: Double? = null

    private val _stageCount = MutableLiveData<Int>(0)
    val stageCount: LiveData<Int> = _stageCount

    private val _stageValue = MutableLiveData<String>()
    val stageValue: LiveData<String> = _stageValue

    private val _stageValueVisibility = MutableLiveData<Boolean>(showRevenue)
    val stageVisibility: LiveData<Boolean> = _stageValueVisibility

    override val viewType: Int = ViewTypeConstants.DEAL_GRID_HEADER_VIEW

    init {
        initializeValues()
    }

    /**
     * With a null summary, the count keeps its initial 0 and the value text is never set.
     */
    private fun initializeValues() {
        stageId = dealStageModel?.id
        stageName = dealStageModel?.name

        if (pipelineSummary != null) {
            stageValueNum = pipelineSummary.getStageSum(stageId)

            _stageCount.value = pipelineSummary.getStageCount(stageId)
            _stageValue.value = CurrencyUtil.displayValueInDefaultCurrency(pipelineSummary.getMonetaryUnit(), stageValueNum.toString())
        }
    }

    /**
     * isAdd is true when a deal joins the stage and false when it leaves. For example, a count of
     * 3 becomes 4 on add and 2 on removal, while a count of 0 stays 0 on removal.
     */
    fun updateStageValuesWithDeal(dealModel: DealModel?, isAdd: Boolean) {

        // The stage count never drops below zero
        _stageCount.value?.let {
            var updated = it
            if(isAdd) updated +=1
            else if(updated>0) updated -=  1
            else updated= 0
            _stageCount.value = updated
        }?: run {
            _stageCount.value = 0
        }
        // The sum changes only when both the deal's monetary value and the current sum are
        // non-null. On removal, the difference goes through abs.
        dealModel?.let { deal ->
            deal.monetaryValue?.run {
                stageValueNum?.run {
                    stageValueNum = if(isAdd){
                        this.plus(deal.monetaryValue ?: 0.0)
                    }else{
                        abs(
                            this.minus(deal.monetaryValue ?: 0.0)
                        )
                    }
                }
            }
        }
        _stageValue.value = CurrencyUtil.displayValueInDefaultCurrency(pipelineSummary?.getMonetaryUnit(), stageValueNum.toString())
        // A null sum is stored as 0.0 and a null count as 0.
        pipelineSummary?.setStageSum(stageValueNum?:0.0, stageId)
        pipelineSummary?.setStageCount(_stageCount.value?:0, stageId)
    }

    fun shouldHideChevron() = hideChevron

}
