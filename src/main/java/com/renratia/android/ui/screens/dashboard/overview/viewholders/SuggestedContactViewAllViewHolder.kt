/*
 * Binds the "view all" row that ends the suggested contacts list: tapping either the whole row or
 * its button posts a SuggestedContactListLaunchEvent on the app's activity bus.
 */
package com.renratia.android.ui.screens.dashboard.overview.viewholders

import android.view.View
import android.widget.TextView

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.events.SuggestedContactListLaunchEvent
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder

class SuggestedContactViewAllViewHolder(itemView: View) : BaseItemViewHolder<Any>(itemView) {
    private var viewMoreButton: TextView

    init {
        viewMoreButton = itemView.findViewById(R.id.more_suggestions_button)
    }

    /**
     * Takes no model because the row shows no bound data; it only needs to be called so the
     * listeners get attached.
     */
    fun configureView() {
        val onClickListener = View.OnClickListener {
            PWApp.get().activityBus.post(SuggestedContactListLaunchEvent())
        }
        itemView.setOnClickListener(onClickListener)
        viewMoreButton.setOnClickListener(onClickListener)
    }
}
