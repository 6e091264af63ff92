/*
 * Binds the contact-import prompt card, routing the get-started button to starting the import and
 * the dismiss icon to dismissing the card.
 */
package com.renratia.android.ui.screens.dashboard.overview.viewholders

import android.view.View
import android.widget.ImageView
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.dashboard.overview.viewmodels.ContactImportGetStartedItemViewModel

class ContactImportGetStartedItemViewHolder(itemView: View) : BaseItemViewHolder<ContactImportGetStartedItemViewModel>(itemView) {

    private val getStartedButton: MaterialButton = itemView.findViewById(R.id.get_started_btn)
    private val dismissButton: ImageView = itemView.findViewById(R.id.dismiss_button)

    override fun configureView(viewModel: ContactImportGetStartedItemViewModel) {
        // Both listeners are set on every bind, so a recycled holder calls the view model it is
        // currently bound to.
        getStartedButton.setOnClickListener{
            viewModel.startImport()
        }
        dismissButton.setOnClickListener {
            viewModel.dismiss()
        }
    }
}
