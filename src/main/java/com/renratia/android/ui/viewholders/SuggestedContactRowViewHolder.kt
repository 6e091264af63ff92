/*
 * Binds a suggested contact as a list row: the profile image, title, subtitle and description come
 * from the view model. isEnabled and isDismissible decide which controls appear and whether the
 * row looks enabled. The add button calls onItemClicked, and the close button calls removeContact.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.viewmodels.SuggestedContactRowViewModel
import com.renratia.android.ui.views.ProfileImageView
import com.renratia.android.utils.ViewUtil

class SuggestedContactRowViewHolder constructor(itemView : View) : BaseItemViewHolder<SuggestedContactRowViewModel>(itemView) {

    var profileImage : ProfileImageView = itemView.findViewById(R.id.suggested_contact_profile_image_view)
    var suggestedContactTitle : TextView = itemView.findViewById(R.id.suggested_contact_title)
    var suggestedContactSubtitle : TextView = itemView.findViewById(R.id.suggested_contact_subtitle)
    var suggestedContactDescription : TextView = itemView.findViewById(R.id.suggested_contact_description)
    var suggestedContactCloseButton : ImageView = itemView.findViewById(R.id.suggested_contact_close_button)
    var suggestedContactAddButton : LinearLayout = itemView.findViewById(R.id.suggested_contact_add_button)

    override fun configureView(viewModel: SuggestedContactRowViewModel) {
        super.configureView(viewModel)

        profileImage.showEntity(viewModel.contactSuggestion)
        suggestedContactTitle.text = viewModel.displayName
        suggestedContactSubtitle.isEnabled = viewModel.isEnabled
        suggestedContactSubtitle.text = viewModel.subtitle
        suggestedContactDescription.text = viewModel.description

        // The close button is made invisible when the row cannot be dismissed.
        ViewUtil.setInvisible(suggestedContactCloseButton, !viewModel.isDismissible)
        // A disabled row hides its add button. A null or blank description is hidden instead of
        // being shown empty.
        ViewUtil.setVisibility(suggestedContactAddButton, viewModel.isEnabled)
        ViewUtil.setVisibility(suggestedContactDescription, !viewModel.description.isNullOrBlank())

        // isEnabled is applied to the root view and the title as well as the subtitle above, so
        // the whole row reflects the same state.
        itemView.isEnabled = viewModel.isEnabled
        suggestedContactTitle.setEnabled(viewModel.isEnabled)

        // Listeners are reassigned on each bind, so a recycled row calls only into its current
        // view model.
        suggestedContactAddButton.setOnClickListener {
            viewModel.onItemClicked()
        }

        suggestedContactCloseButton.setOnClickListener {
            viewModel.removeContact()
        }
    }
}
