/*
 * Turns one deal into the text shown on a grid card: name, related name, status label and value. A
 * tap posts an event that opens the deal's detail screen. All values are computed once in init
 * from the deal passed in, so a changed deal needs a new instance. When a sort is selected, the
 * card can also show the sorted field and its value for this deal.
 */
package com.renratia.android.ui.screens.deals.viewmodels

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.DealModel
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.sorting.SortItemViewModel
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.SortFieldsUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.DealStatus

class DealGridItemViewModel(val dealModel: DealModel?,
                            val selectedSortItemViewModel: SortItemViewModel?) : BaseItemViewModel() {

    var name: String? = null
        private set

    var relatedToName: String? = null
        private set

    var monetaryValue: String? = null
        private set

    var statusName: String? = null
        private set

    var statusValue: Int? = null
        private set

    override val viewType: Int = R.layout.card_deal_grid_item

    init {
        initializeValues()
    }


    private fun initializeValues() {
        name = dealModel?.displayName
        // A null or blank related name becomes "", so the card never shows null.
        relatedToName = if (!dealModel?.relatedToDisplayName.isNullOrBlank()) {
            dealModel?.relatedToDisplayName
        } else {
            ""
        }
        // Only a positive status is looked up through DealStatus; null, 0 and negative statuses
        // give "".
        statusName = if (dealModel?.status != null && dealModel.status!! > 0) {
            DealStatus.fromValue(dealModel.status!!).getName(PWApp.getContext())
        } else {
            ""
        }

        statusValue = dealModel?.status
        monetaryValue = dealModel?.currencyValueDescription
    }

    /**
     * Posts on the app-wide activity bus. A null deal makes the tap do nothing.
     */
    override fun onItemClicked() {
        dealModel?.let {
            PWApp.get().activityBus
                .post(LaunchActivityEvent(
                    IntentRouter.buildEntityDetailActivity(it)))
        }
    }

    /**
     * Sort keys name, account, monetary_value and stage, matched in any case, give "". Any other
     * key gives e.g. "Close date : 2" or, for a blank value, "Close date : ".
     */
    fun getSortDescription(): String {
        selectedSortItemViewModel?.let { sortVM ->
            val sortName = sortVM.sortName
            val sortKey = sortVM.sortKey
            val sortValue = SortFieldsUtil.getFieldValueFromSortParam(dealModel, sortVM)

            return when {
                sortKey.equals("name", ignoreCase = true)
                        || sortKey.equals("account", ignoreCase = true)
                        || sortKey.equals("monetary_value", ignoreCase = true)
                        || sortKey.equals("stage", ignoreCase = true) -> ""
                else -> "$sortName : ${if (StringUtil.isBlank(sortValue)) "" else sortValue}"
            }
        }
        // With no sort selected there is nothing to describe.
        return ""
    }
}
