/*
 * Binds a recipient row that shows a name and initials taken from it, and sends taps to the view
 * model's click listener.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.screens.emailrecipients.EmailRecipientViewModel
import com.renratia.android.ui.views.ProfileImageView
import com.renratia.android.utils.StringUtil

class EmailRecipientRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val profileImageView: ProfileImageView = itemView.findViewById(R.id.email_recipient_profile_image_view)
    private val nameTv: TextView = itemView.findViewById(R.id.email_recipient_name_tv)

    fun bind(viewModel : EmailRecipientViewModel){
        viewModel.emailRecipient.let { emailRecipient ->

            val displayName = if (emailRecipient.displayName.isNullOrBlank()){
                // Falls back to the email when the display name is null, empty or only whitespace.
                // For example, a blank name with an address gives the address as the label.
                emailRecipient.email
            } else {
                emailRecipient.displayName
            }

            // The initials come from the same chosen text, so an email fallback gives initials
            // taken from the address.
            profileImageView.showText(
                StringUtil.getInitialsFromText(displayName)
            )

            nameTv.text = displayName
            itemView.setOnClickListener(viewModel.onClickListener)
        }
    }
}
