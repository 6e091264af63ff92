/*
 * Binds a no-connection row whose action button asks the bound view model to retry the connection.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.view.View
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.common.viewmodels.NoConnectionViewModel

class NoConnectionViewHolder(itemView: View) : BaseItemViewHolder<NoConnectionViewModel>(itemView) {

    private val actionButton: MaterialButton = itemView.findViewById(R.id.no_connection_action_button)

    override fun configureView(viewModel: NoConnectionViewModel) {
        // The listener is replaced on each configureView, so a recycled holder calls retry on the
        // view model it was last bound to.
        actionButton.setOnClickListener {
            viewModel.retryConnection()
        }
    }
}
