/*
 * Lists the four deal states, each with a numeric code, one label for revenue deals and one for
 * others, and text and background colour resources. The companion finds a state by declaration
 * position, code, either label, or a deal's status.
 */
package com.renratia.android.utils.constants

import com.renratia.android.R
import com.renratia.android.data.models.DealModel

enum class DealStatus(val value: Int, val revenueLabel: String, val nonRevenueLabel: String, val color: Int, val bgColor: Int) {
    OPEN(0, "Open", "Open", R.color.yellow_8, R.color.yellow_0),
    WON(1, "Won", "Done", R.color.green_9, R.color.green_0),
    LOST(2, "Lost", "Won't do", R.color.red_9, R.color.pink_0),
    ABANDONED(3, "Abandoned", "On hold", R.color.black_3, R.color.black_3_percent_8);

    fun getDisplayName(isRevenue: Boolean) = if (isRevenue) revenueLabel else nonRevenueLabel

    /**
     * Returns the numeric code, not the name, so string templates give "1" for WON.
     */
    override fun toString(): String {
        return value.toString()
    }


    companion object {
        @JvmStatic
        fun fromIndex(index: Int, dealModel: DealModel?): DealStatus? {
            // Matches on declaration position, so index 2 gives LOST; an index out of range gives
            // null.
            return DealStatus.entries.toTypedArray().firstOrNull { it.ordinal == index }
        }

        @JvmStatic
        fun fromValue(value: Int?): DealStatus? {
            // A null value matches no entry, so the result is null.
            return DealStatus.entries.toTypedArray().firstOrNull { value in listOf(it.value) }
        }

        @JvmStatic
        fun fromLabel(label: String?): DealStatus? {
            // A label matches either column, so both "Won" and "Done" give WON.
            return DealStatus.entries.toTypedArray()
                .firstOrNull { label in listOf(it.revenueLabel, it.nonRevenueLabel) }
        }

        @JvmStatic
        fun fromDeal(deal: DealModel?): DealStatus? {
            return DealStatus.entries.toTypedArray()
                .firstOrNull { deal?.status.let { status -> status == it.value } }
        }

    }
}
