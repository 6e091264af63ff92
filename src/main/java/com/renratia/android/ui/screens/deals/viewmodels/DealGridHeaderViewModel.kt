/*
 * Backs a deal-grid column header showing a stage's name, deal count and summed value. Totals are
 * read from the optional statistics model once at construction, then adjusted one deal at a time
 * by updateStageValuesWithDeal. Each adjustment is written back into that same statistics model.
 * The count and formatted value are LiveData for the bound layout; the id, name and raw sum are
 * plain properties.
 */
package com.renratia.android.ui.screens.deals.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.renratia.android.R
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.DealStageModel
import com.renratia.android.data.models.DealValueStatisticsModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.CurrencyUtil

import java.math.BigInteger

class DealGridHeaderViewModel(
  val dealStageModel: DealStageModel?,
  private val dealValueStatisticsModel: DealValueStatisticsModel?,
  private val hideChevron: Boolean
) : BaseItemViewModel() {
    var stageId: BigInteger? = null
      private set
    var stageName: String? = null
      private set
    var stageValueNum: Double? = null
      private set
    /**
     * Starts at 0 so the count reads 0 when no statistics model is given.
     */
    private val _stageCount = MutableLiveData(0)
    val stageCount: LiveData<Int> = _stageCount
    private val _stageValue = MutableLiveData<String>()
    val stageValue: LiveData<String> = _stageValue

    override val viewType: Int = R.layout.card_deal_grid_header

    init {
        initializeValues()
    }


    private fun initializeValues() {
        stageId = dealStageModel?.id
        stageName = dealStageModel?.name
        // Without a statistics model, the sum stays null and the formatted value is never set
        // here.
        dealValueStatisticsModel?.let { valueStatisticsModel ->
            stageValueNum = valueStatisticsModel.getStageSum(stageId)
            _stageCount.value = valueStatisticsModel.getStageCount(stageId)
            _stageValue.value = CurrencyUtil.displayValueInDefaultCurrency(
                valueStatisticsModel.monetaryUnit,
                stageValueNum.toString()
            )
        }

    }

    /**
     * Applies one deal moving into (isAdd) or out of this stage: first the count, then the sum,
     * then the label, then the write-back. A removal never takes the count below 0, so removing
     * from 0 leaves 0.
     */
    fun updateStageValuesWithDeal(dealModel: DealModel?, isAdd: Boolean) {
        _stageCount.value?.let { count ->
            _stageCount.value = when (isAdd) {
                true -> count + 1
                else -> if (count <= 0) 0 else count - 1
            }
        } ?: run {
            _stageCount.value = 0
        }

        // The sum changes only when both the deal's monetary value and the current sum are
        // non-null.
        dealModel?.monetaryValue?.let { value ->
            stageValueNum?.let {
                stageValueNum = when (isAdd) {
                    true -> it + value
                    else -> Math.abs(it - value)
                }
            }
        }

        _stageValue.value = CurrencyUtil.displayValueInDefaultCurrency(
            dealValueStatisticsModel?.monetaryUnit,
            stageValueNum.toString()
        )

        // Stores the new totals for this stage id. A header built later from the same statistics
        // model reads them back in initializeValues.
        dealValueStatisticsModel?.let { valueStatisticsModel ->
            valueStatisticsModel.setStageSum(stageValueNum ?: 0.0, stageId)
            valueStatisticsModel.setStageCount(_stageCount.value ?: 0, stageId)
        }
    }

    fun shouldHideChevron(): Boolean = hideChevron
}
