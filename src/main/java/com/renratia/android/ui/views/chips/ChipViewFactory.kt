/*
 * Creates ChipView instances styled for each ChipType and builds the drop-down list that opens
 * from a chip. build only sets colors, padding and cancel-button visibility, so a null type
 * returns a chip with the layout's defaults. buildPopupMenu anchors a ListPopupWindow to the
 * chip's parent, sizing it from the screen width and lifting it by the chips widget height.
 */
package com.renratia.android.ui.views.chips

import android.content.Context
import android.view.ViewGroup
import android.widget.ListAdapter
import androidx.appcompat.widget.ListPopupWindow
import com.renratia.android.R
import com.renratia.android.ui.views.chips.ChipViewFactory.ChipType.*
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.extensions.toPx

object ChipViewFactory {

    /**
     * Types that never call setChipColor keep the layout's background; only REMOVABLE_CHIP shows
     * the cancel button.
     */
    fun build(chipType: ChipType?, context: Context?): ChipView {
        val view = ChipView(context)

        when (chipType) {
            EMAIL_CHIP_GREY -> with(view) {
                setTextColor(R.color.black_3)
                setCancelButtonEnabled(false)
            }
            EMAIL_CHIP_GREEN -> with(view) {
                setTextColor(R.color.green_9)
                setChipColor(R.color.green_0)
                setCancelButtonEnabled(false)
            }
            REMOVABLE_CHIP -> with(view) {
                setTextColor(R.color.black_3)
                setCancelButtonEnabled(true)
            }
            ERROR_CHIP -> with(view) {
                setChipColor(R.color.red_7)
                setTextColor(R.color.white)
                setCancelButtonEnabled(false)
            }
            TRANSPARENT_CHIP -> with(view) {
                // toPx is applied to a negative value, which gives negative left and right
                // padding; without a context the padding falls back to 0.
                val horizontalPadding = context?.toPx(-10f)?.toInt() ?: 0
                setChipColor((R.color.transparent))
                setPadding(horizontalPadding, 0, horizontalPadding, 0)
                setCancelButtonEnabled(false)
            }
            else -> {}
        }

        return view
    }

    fun buildPopupMenu(context: Context?, chip: ChipView, adapter: ListAdapter?): ListPopupWindow {
        val paddingLeft = ViewUtil.getListPreferredItemPaddingLeft()
        val paddingRight = ViewUtil.getListPreferredItemPaddingRight()
        // The content width is the screen width minus the list item's preferred side padding, e.g.
        // 1080 - 48 - 48 = 984 px.
        val contentWidth = ViewUtil.getScreenWidthInPixels() - paddingLeft - paddingRight

        // A null context throws here.
        return ListPopupWindow(context!!).apply {
            // The popup is anchored to the chip's parent rather than the chip, so the chip must
            // already be attached to a ViewGroup, or the cast fails.
            anchorView = (chip.parent as ViewGroup)
            setContentWidth(contentWidth)
            setAdapter(adapter)

            val widgetHeight = ViewUtil.getDimensionAttribute(R.dimen.pw_chips_widget_height)
            // Moves the popup up by one and a half widget heights, using integer division, e.g. a
            // height of 41 gives -(41 + 20) = -61.
            val dropDownPadding = -(widgetHeight + widgetHeight / 2)
            verticalOffset = dropDownPadding
        }
    }

    enum class ChipType {
        ERROR_CHIP,
        EMAIL_CHIP_GREY,
        EMAIL_CHIP_GREEN,
        REMOVABLE_CHIP,
        TRANSPARENT_CHIP,
    }
}
