/*
 * Binds one suggested company user to a list row with name, email, avatar and two action buttons.
 * configureView reads the suggestion from its view model and fills the views. It then sends invite
 * and dismiss taps back to that view model, which hands them on to callbacks given by whoever
 * built it.
 */
package com.renratia.android.ui.screens.userinvites.viewholder

import android.view.View
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.userinvites.viewmodels.SuggestedTeamMemberItemViewModel
import com.renratia.android.ui.views.AvatarProvider
import com.renratia.android.ui.views.AvatarView

class SuggestedTeamMemberItemViewHolder(itemView: View) : BaseItemViewHolder<SuggestedTeamMemberItemViewModel>(itemView) {
    /**
     * The view lookups run once, when the holder is built, so each later configureView call only
     * updates content and listeners.
     */
    private val nameTV: TextView = itemView.findViewById(R.id.tv_name)
    private val emailTV: TextView = itemView.findViewById(R.id.tv_email)
    private val authorIV: AvatarView = itemView.findViewById(R.id.iv_avatar)
    private val inviteButton: MaterialButton = itemView.findViewById(R.id.btn_invite)
    private val dismissButton: TextView = itemView.findViewById(R.id.tv_dismiss)

    override fun configureView(viewModel: SuggestedTeamMemberItemViewModel) {
        val suggestion: CompanyUserModel = viewModel.suggestion

        nameTV.text = suggestion.name ?: ""
        emailTV.text = suggestion.email
        // A null or blank email hides the email view. The text is still set on the line above, so
        // a blank value never shows as an empty line.
        emailTV.visibility = if (suggestion.email.isNullOrBlank()) View.GONE else View.VISIBLE
        authorIV.show(
            AvatarProvider(
                imageUrl = suggestion.profileImageUrl,
                avatarText = suggestion.name
            )
        )

        // Listeners are set again on every configureView call, so a tap always reaches the view
        // model bound most recently and not one from an earlier call.
        inviteButton.setOnClickListener {
            viewModel.onInvited()
        }

        dismissButton.setOnClickListener {
            viewModel.onDismissed()
        }
    }
}
