/*
 * Fills one recipient row with a label and initials from its view model, and attaches the click
 * behaviour that the view model chose when it was built.
 */
package com.renratia.android.ui.screens.emailrecipients

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.views.ProfileImageView
import com.renratia.android.utils.StringUtil

class EmailRecipientViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val profileImageView: ProfileImageView = itemView.findViewById(R.id.email_recipient_profile_image_view)
    private val nameTv: TextView = itemView.findViewById(R.id.email_recipient_name_tv)

    fun bind(viewModel: EmailRecipientViewModel) {
        val emailRecipientModel = viewModel.emailRecipient
        val name: String? = if (emailRecipientModel.displayName.isNullOrBlank()) emailRecipientModel.email else emailRecipientModel.displayName
        profileImageView.showText(StringUtil.getInitialsFromText(name))
        nameTv.text = name
        // The view model builds this listener once in its init, so rebinding a recycled row swaps
        // in the listener of the new recipient.
        itemView.setOnClickListener(viewModel.onClickListener)
    }
}
