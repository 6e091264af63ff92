/*
 * Binds one external attendee row to its view model: the email becomes the title, the profile
 * image shows the attendee model, and the add button's click goes to the view model. The enabled
 * flag drives the title, the whole row and whether the button is shown.
 */
package com.renratia.android.ui.screens.agendaattendees.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.screens.agendaattendees.viewmodels.ExternalAttendeeItemViewModel
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.views.ProfileImageView
import com.renratia.android.utils.ViewUtil

class ExternalAttendeeItemViewHolder(itemView: View) : BaseItemViewHolder<ExternalAttendeeItemViewModel>(itemView) {

    var title: TextView = itemView.findViewById(R.id.external_attendee_title)
    var profileImage: ProfileImageView = itemView.findViewById(R.id.external_attendee_imageview)
    var addContactsButton: LinearLayout = itemView.findViewById(R.id.external_attendee_add_button)

    override fun configureView(viewModel: ExternalAttendeeItemViewModel) {
        super.configureView(viewModel)
        title.text = viewModel.email
        title.isEnabled = viewModel.isEnabled
        itemView.isEnabled = viewModel.isEnabled
        profileImage.showEntity(viewModel.meetingAttendeeModel)

        // Set again on every bind, replacing the earlier listener. The click is passed on to the
        // view model, not handled here.
        addContactsButton.setOnClickListener {
            viewModel.onItemClicked()
        }

        // Set on every bind so that a reused row takes this item's enabled state, not the previous
        // item's.
        ViewUtil.setVisibility(addContactsButton, viewModel.isEnabled)
    }
}
