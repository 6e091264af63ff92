/*
 * Binds a section header in the deals list from a title, a count and a value, all passed in as
 * strings. The background color is set separately through setColor. Each time the texts are set,
 * the title's maximum width is recomputed so that it leaves room for the count and value views.
 */
package com.renratia.android.ui.screens.deals.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.ViewUtil

class DealsSectionHeaderViewHolder constructor(itemView: View) : BaseItemViewHolder<BaseItemViewModel>(itemView) {

    private val subheaderContainer = itemView.findViewById<LinearLayout?>(R.id.deal_subheader_container)
    private val titleTv = itemView.findViewById<TextView?>(R.id.deal_subheader_title)
    private val countTv = itemView.findViewById<TextView?>(R.id.deal_subheader_count)
    private val valueTv = itemView.findViewById<TextView?>(R.id.deal_subheader_value)

    companion object {
        private const val TITLE_WIDTH_BUFFER = 250
    }

    /**
     * The argument is a color resource id that is resolved through the context, not an ARGB value.
     */
    fun setColor(color: Int) {
        subheaderContainer?.setBackgroundColor(ContextCompat.getColor(itemView.context, color))
    }

    fun configureView(title: String?, count: String?, value: String?) {
        titleTv?.text = title
        countTv?.text = count
        valueTv?.text = value

        updateTitleMaxWidth()
    }

    private fun updateTitleMaxWidth() {
        val scaleWidth = PWApp.getContext().resources.displayMetrics.widthPixels
        val valueViewWidth = ViewUtil.getViewWidth(valueTv)
        val countViewWidth = ViewUtil.getViewWidth(countTv)
        // Example: with a 1080px screen, a 200px value view and an 80px count view, the title gets
        // 1080 - (200 + 80 + 250) = 550px.
        val nameTextViewWidth = scaleWidth - (valueViewWidth + countViewWidth + TITLE_WIDTH_BUFFER)
        titleTv?.maxWidth = nameTextViewWidth
    }
}
