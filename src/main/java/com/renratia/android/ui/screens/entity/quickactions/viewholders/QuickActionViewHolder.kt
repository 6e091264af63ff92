/*
 * Binds one QuickAction into a row: enabled state, horizontal margins, click handler, title and
 * icon all come from the view model and the margins given to bind.
 */
package com.renratia.android.ui.screens.entity.quickactions.viewholders

import android.app.ActionBar
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.ui.screens.entity.quickactions.viewmodels.QuickAction

class QuickActionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val quickActionIv: ImageView = itemView.findViewById(R.id.quick_action_iv)
    private val quickActionTv: TextView = itemView.findViewById(R.id.quick_action_tv)

    fun bind(viewModel: QuickAction, startMargin: Int, endMargin: Int) {
        // The click listener is attached even when the action is disabled, but a disabled view
        // does not deliver clicks to it.
        setEnabled(viewModel.isEnabled())
        applyHorizontalMargins(startMargin, endMargin)
        itemView.setOnClickListener(viewModel.getOnClickListener(itemView.context))
        quickActionTv.text = viewModel.getTitle(itemView.context)
        quickActionIv.setImageResource(viewModel.drawableId)
    }

    private fun applyHorizontalMargins(startMargin: Int, endMargin: Int) {
        // ActionBar.LayoutParams is a MarginLayoutParams, so copying the current params into it
        // keeps width and height while allowing margins to be set.
        val params = ActionBar.LayoutParams(itemView.layoutParams).apply {
            marginStart = startMargin
            marginEnd = endMargin
        }

        itemView.layoutParams = params
    }

    /**
     * The icon, the title and the row itself are switched together so all three always show the
     * same enabled state.
     */
    private fun setEnabled(enabled: Boolean) {
        quickActionIv.isEnabled = enabled
        quickActionTv.isEnabled = enabled

        itemView.isEnabled = enabled
    }
}
