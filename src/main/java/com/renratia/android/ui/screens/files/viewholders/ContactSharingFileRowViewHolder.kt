/*
 * Fills a contact row for a sharing list with name, email and avatar, all read from the attributes
 * of contactAssociationModel. The email line is hidden when it has no text. The avatar falls back
 * to initials from the name when no image URL is present.
 */
package com.renratia.android.ui.screens.files.viewholders

import android.view.View
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.files.viewmodels.ContactSharingFileRowViewModel
import com.renratia.android.ui.views.ProfileImageView
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.ViewUtil

class ContactSharingFileRowViewHolder(itemView: View) :
    BaseItemViewHolder<ContactSharingFileRowViewModel>(itemView) {

    private val profileIV: ProfileImageView = itemView.findViewById(R.id.person_iv)
    private val nameTv: TextView = itemView.findViewById(R.id.name_tv)
    private val emailTv: TextView = itemView.findViewById(R.id.email_tv)

    override fun configureView(viewModel: ContactSharingFileRowViewModel) {
        viewModel.contactAssociationModel.run {
            nameTv.text = attributes?.name
            emailTv.text = attributes?.email
            // Visibility follows the same null-or-blank test as the text, so an empty email takes
            // up no space in the row.
            ViewUtil.setVisibility(emailTv, !attributes?.email.isNullOrBlank())

            // The same avatar rule as the files-count row applies: a null or blank URL shows
            // initials, and anything else loads as an image.
            if (attributes?.profileImageUrl.isNullOrBlank()) {
                profileIV.showText(StringUtil.getInitialsFromText(attributes?.name))
            } else {
                profileIV.setImage(attributes?.profileImageUrl)
            }
        }
    }
}
