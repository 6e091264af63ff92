/*
 * Binds a row for an external attendee, showing the email as the title, a profile image from the
 * attendee model and an add button that passes taps to the view model. The single enabled flag
 * drives the title, the row and the button's visibility together, so a disabled row shows no add
 * button.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.viewmodels.ExternalAttendeeRowViewModel
import com.renratia.android.ui.views.ProfileImageView
import com.renratia.android.utils.ViewUtil

class ExternalAttendeeRowViewHolder(itemView: View) : BaseItemViewHolder<ExternalAttendeeRowViewModel>(itemView) {

    var title : TextView = itemView.findViewById(R.id.external_attendee_title)
    var profileImage : ProfileImageView =  itemView.findViewById(R.id.external_attendee_imageview)
    var addContactsButton : LinearLayout = itemView.findViewById(R.id.external_attendee_add_button)

    override fun configureView(viewModel: ExternalAttendeeRowViewModel) {
        super.configureView(viewModel)

        title.text = viewModel.email

        title.isEnabled = viewModel.isEnabled
        itemView.isEnabled = viewModel.isEnabled

        profileImage.showEntity(viewModel.meetingAttendeeModel)

        // A new lambda is made on each bind and captures the current view model, so a recycled row
        // calls back to the item it now shows.
        addContactsButton.setOnClickListener { viewModel.onItemClicked() }
        ViewUtil.setVisibility(addContactsButton, viewModel.isEnabled)
    }

}
