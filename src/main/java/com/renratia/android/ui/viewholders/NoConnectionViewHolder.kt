/*
 * Renders a no-connection row whose action button, on each tap, calls retryConnection on the view
 * model bound most recently, since each bind replaces the button's listener.
 */
package com.renratia.android.ui.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.ui.viewmodels.NoConnectionViewModel

class NoConnectionViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private val actionButton: MaterialButton = itemView.findViewById(R.id.no_connection_action_button)

    fun bind(viewModel: NoConnectionViewModel) {
        actionButton.setOnClickListener { viewModel.retryConnection() }
    }

}
