/*
 * Binds the "more suggestions" item: a tap on either the whole item or its button posts a
 * SuggestedContactListLaunchEvent on the app's activity bus.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.TextView

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.events.SuggestedContactListLaunchEvent
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class SuggestedContactViewAllViewHolder constructor(itemView : View) : BaseItemViewHolder<BaseItemViewModel>(itemView) {
    var viewMoreButton : TextView = itemView.findViewById<TextView>(R.id.more_suggestions_button)

    /**
     * This overload takes no parameter and does not override the base class's view-model version,
     * so the code binding the holder must call it directly.
     */
    fun configureView() {
        val listener = View.OnClickListener { PWApp.get().getActivityBus().post(SuggestedContactListLaunchEvent()) }
        itemView.setOnClickListener(listener)
        viewMoreButton.setOnClickListener(listener)
    }
}
