/*
 * Fills a contact row with the contact's name, the number of files associated with that contact,
 * and an avatar. configureView runs the base binding first, then reads every value from the
 * attributes of the view model's contactAssociationModel.
 */
package com.renratia.android.ui.screens.files.viewholders

import android.view.View
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.files.viewmodels.ContactFilesCountRowViewModel
import com.renratia.android.ui.views.ProfileImageView
import com.renratia.android.utils.StringUtil

class ContactFilesCountRowViewHolder(itemView: View) :
    BaseItemViewHolder<ContactFilesCountRowViewModel>(itemView) {

    private val profileIV: ProfileImageView = itemView.findViewById(R.id.person_iv)
    private val titleTv: TextView = itemView.findViewById(R.id.title_tv)
    private val descriptionTv: TextView = itemView.findViewById(R.id.description_tv)

    override fun configureView(viewModel: ContactFilesCountRowViewModel) {
        super.configureView(viewModel)
        viewModel.contactAssociationModel.run {
            titleTv.text = attributes?.name
            descriptionTv.text = attributes?.numFileAssociations.toString()

            // A null or blank image URL counts as missing, and the avatar then shows initials
            // taken from the name. Any other URL is handed to the image view.
            if (attributes?.profileImageUrl.isNullOrBlank()) {
                profileIV.showText(StringUtil.getInitialsFromText(attributes?.name))
            } else {
                profileIV.setImage(attributes?.profileImageUrl)
            }
        }
    }
}
