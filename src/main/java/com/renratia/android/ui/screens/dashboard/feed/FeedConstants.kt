/*
 * Defines the title, subtitle and graphic resources for each message that the feed adapter shows
 * in place of posts.
 */
package com.renratia.android.ui.screens.dashboard.feed

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import com.renratia.android.R

/**----------------------------------------------------------------------------------------------
 *          Dashboard Home Feed Constants (used throughout the feed) (contained in this file)
 *          ___________________________________________________________________________________
 * Child  - FeedConstants -------------------------------------------> MessageType
 */
object FeedConstants {

    /**
     * graphicRes carries both annotations because ERROR uses a drawable while the other two
     * entries use raw resources.
     */
    enum class MessageType(@StringRes val titleRes: Int, @StringRes val subtitleRes: Int, @DrawableRes @RawRes val graphicRes: Int) {
        /**
         * The adapter shows this only when a load error happens and the data set is empty.
         */
        ERROR(R.string.error_something_went_wrong_v2, R.string.error_come_back_later, R.drawable.ic_question_mark),
        /**
         * Shown when the full feed has loaded with no posts and no greeting.
         */
        CLEARED(R.string.home_feed_caught_up_title, R.string.home_feed_caught_up_subtitle_2, R.raw.comments_coffee),
        /**
         * Shown after the last post is cleared or the end item is tapped.
         */
        JUST_CLEARED(R.string.home_feed_caught_up_title, R.string.home_feed_caught_up_subtitle_1, R.raw.high_five)
    }
}
