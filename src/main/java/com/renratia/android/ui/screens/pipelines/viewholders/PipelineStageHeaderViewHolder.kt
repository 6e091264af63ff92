/*
 * Binds a deal subheader row showing a title, a count and a value, with a background color that
 * can be changed. Unlike the grid holders, it extends BaseItemViewHolder and takes plain strings
 * rather than a view model. After the texts are set, the title's maximum width is recomputed from
 * the screen width minus the widths of the count and value views.
 */
package com.renratia.android.ui.screens.pipelines.viewholders

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.utils.ViewUtil

class PipelineStageHeaderViewHolder(itemView: View): BaseItemViewHolder<BaseItemViewModel>(itemView) {

    private var titleTV: TextView = itemView.findViewById(R.id.deal_subheader_title)
    private var countTV:TextView = itemView.findViewById(R.id.deal_subheader_count)
    private var valueTV: TextView = itemView.findViewById(R.id.deal_subheader_value)
    private var subheaderContainer: LinearLayout = itemView.findViewById(R.id.deal_subheader_container)

    /**
     * color is a color resource id, which ContextCompat resolves to an ARGB value before it is
     * applied.
     */
    fun setColor(color : Int){
        subheaderContainer.setBackgroundColor(ContextCompat.getColor(itemView.context,color))
    }

    /**
     * A null argument sets that view's text to null.
     */
    fun configureView(title:String?, count:String?, value:String?){
        titleTV.text = title
        countTV.text = count
        valueTV.text = value

        updateTitleMaxWidth()
    }

    // Leave room for the count and value next to the title
    private fun updateTitleMaxWidth() {
        // For example, with a 1080px screen, a 120px value and a 60px count, 1080 - (120 + 60 +
        // 250) = 650px are left for the title.
        val maxWidth = PWApp.context.resources.displayMetrics.widthPixels - (ViewUtil.getViewWidth(valueTV) + ViewUtil.getViewWidth(countTV) + TITLE_WIDTH_BUFFER)
        titleTV.maxWidth = maxWidth
    }

    companion object {
        private const val TITLE_WIDTH_BUFFER = 250
    }

}
