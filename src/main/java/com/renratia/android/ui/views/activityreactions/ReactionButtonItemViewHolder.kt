/*
 * Binds one reaction button row: the icon always comes from the view model, and the count label
 * appears only for a positive count.
 */
package com.renratia.android.ui.views.activityreactions

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder

class ReactionButtonItemViewHolder(itemView: View) :
    BaseItemViewHolder<ReactionButtonItemViewModel>(itemView) {
    private val iconIv: ImageView = itemView.findViewById<ImageView>(R.id.iv_icon)
    private val countTV: TextView = itemView.findViewById<TextView>(R.id.tv_count)

    override fun configureView(viewModel: ReactionButtonItemViewModel) {
        super.configureView(viewModel)
        iconIv.setImageResource(viewModel.getIconRes())
        // A null count counts as zero, so null, zero or negative hide the label (GONE, so it takes
        // no space); a count of 3 shows "3".
        val count: Int = viewModel.getCount() ?: 0
        if (count > 0) {
            countTV.text = count.toString()
            countTV.visibility = View.VISIBLE
        } else {
            countTV.visibility = View.GONE
        }
    }
}
