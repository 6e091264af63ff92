/*
 * Binds a pipeline stage header row from plain title, count and value strings rather than a view
 * model, and lets callers set the container background from a color resource. After the texts are
 * set, the title's max width is recomputed, so a long title leaves screen space for the count and
 * value views.
 */
package com.renratia.android.ui.screens.pipelines.viewholders

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.utils.ViewUtil

class PipelineStageHeaderItemViewHolder(itemView: View) : BaseItemViewHolder<BaseItemViewModel>(itemView) {

    companion object {
        /**
         * Extra pixels reserved beyond the count and value widths when sizing the title.
         */
        private const val TITLE_WIDTH_BUFFER = 250
    }

    private val titleTV = itemView.findViewById<TextView>(R.id.deal_subheader_title)
    private val countTV = itemView.findViewById<TextView>(R.id.deal_subheader_count)
    private val valueTV = itemView.findViewById<TextView>(R.id.deal_subheader_value)
    private val subheaderContainer = itemView.findViewById<LinearLayout>(R.id.deal_subheader_container)

    fun setColor(@ColorRes color: Int) {
        subheaderContainer.setBackgroundColor(ContextCompat.getColor(itemView.context, color))
    }

    fun configureView(title: String?, count: String?, value: String?) {
        titleTV.text = title
        countTV.text = count
        valueTV.text = value
        updateTitleMaxWidth()
    }

    /**
     * Example: screen width 1080, value width 200, count width 80 gives 1080 − (200 + 80 + 250) =
     * 550 pixels for the title.
     */
    private fun updateTitleMaxWidth() {
        //limit the title width to the screen space left by the count and value views
        val width = PWApp.getContext().resources.displayMetrics.widthPixels - (
                ViewUtil.getViewWidth(valueTV) +
                        ViewUtil.getViewWidth(countTV) + TITLE_WIDTH_BUFFER)
        titleTV.maxWidth = width
    }
}
