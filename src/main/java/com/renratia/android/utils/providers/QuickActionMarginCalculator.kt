package com.renratia.android.utils.providers

import com.renratia.android.utils.ViewUtil

class QuickActionMarginCalculator(
    private val defaultMargin: Float,
    private val itemWidth: Float,
    private val screenWidth: Int = ViewUtil.getScreenWidthInPixels()
) {

    // Spreads the items evenly across the screen when they fit, otherwise keeps the default margin
    fun calculate(numItems: Int): Float {
        val pixelsNeeded = numItems * (defaultMargin * 2 + itemWidth)
        return if (pixelsNeeded < screenWidth) {
            // screenWidth / numItems is integer division. For example, 1080 px with 4 items 200
            // wide gives 270 - 200 = 70, so each side gets 35.
            val remainderPixelsToDisplay = screenWidth / numItems - itemWidth
            remainderPixelsToDisplay / 2
        } else {
            defaultMargin
        }
    }
}
