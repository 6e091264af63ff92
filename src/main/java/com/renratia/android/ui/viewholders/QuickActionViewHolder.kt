/*
 * Binds a quick action tile: bind sets the enabled state, applies horizontal margins passed in by
 * the caller, then sets the click handler, title and icon, with handler and title resolved against
 * the row's context.
 */
package com.renratia.android.ui.viewholders

import android.app.ActionBar
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.viewmodels.QuickAction

class QuickActionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val quickActionIv: ImageView = itemView.findViewById(R.id.quick_action_iv)
    private val quickActionTv: TextView = itemView.findViewById(R.id.quick_action_tv)

    fun bind(viewModel: QuickAction, startMargin: Int, endMargin: Int) {
        setEnabled(viewModel.isEnabled)

        applyHorizontalMargins(startMargin, endMargin)

        itemView.setOnClickListener(viewModel.getOnClickListener(itemView.context))
        quickActionTv.text = viewModel.getTitle(itemView.context)
        quickActionIv.setImageResource(viewModel.drawableId)
    }

    private fun applyHorizontalMargins(startMargin: Int, endMargin: Int) {
        // Builds a new margin-capable params object from the current one, because the margins are
        // written on this copy and then set back onto the row, which requests a new layout.
        val layoutParams = ActionBar.LayoutParams(itemView.layoutParams)
        layoutParams.marginStart = startMargin
        layoutParams.marginEnd = endMargin

        itemView.layoutParams = layoutParams
    }

    private fun setEnabled(enabled: Boolean) {
        quickActionIv.isEnabled = enabled
        quickActionTv.isEnabled = enabled
        itemView.isEnabled = enabled
    }

}
