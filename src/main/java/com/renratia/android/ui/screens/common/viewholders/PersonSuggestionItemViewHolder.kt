/*
 * Binds one person suggestion row: configureView picks a display name and profile image URL based
 * on the concrete model type, then builds an avatar from them with the model's initial colours. It
 * also wires the row click to the view model. updateBackground draws the selection state. It runs
 * once on bind and again after each click, so the background and enabled state follow the view
 * model's updated isSelected value.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.ContactModel2
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.common.viewmodels.PersonSuggestionItemViewModel
import com.renratia.android.ui.views.AvatarProvider
import com.renratia.android.ui.views.AvatarView
import java.util.Locale

class PersonSuggestionItemViewHolder(itemView: View) : BaseItemViewHolder<PersonSuggestionItemViewModel<BaseEntityModel>>(itemView) {

    private val nameTV = itemView.findViewById<TextView>(R.id.tv_name)
    private val avatar = itemView.findViewById<AvatarView>(R.id.iv_avatar)
    private val root = itemView.findViewById<FrameLayout>(R.id.root)
    private val container = itemView.findViewById<LinearLayout>(R.id.container)

    override fun configureView(viewModel: PersonSuggestionItemViewModel<BaseEntityModel>) {
        super.configureView(viewModel)

        val personModel = viewModel.suggestion

        // Company users fall back to email when name is null, contacts use fullName, and any other
        // model uses displayName.
        val name = when(personModel) {
            is CompanyUserModel -> {
                personModel.name?: personModel.email
            }
            is ContactModel2 -> {
                personModel.fullName
            }
            else -> {
                personModel.displayName
            }
        }

        nameTV.text = name

        // Only company users and contacts supply an image URL; any other model passes null.
        val profileImageUrl = when(personModel) {
            is CompanyUserModel -> {
                personModel.profileImageUrl
            }
            is ContactModel2 -> {
                personModel.profileImageUrl
            }
            else -> {
                null
            }
        }

        // The placeholder is the first character of the name, uppercased with Locale.ROOT so the
        // device locale has no effect; "anna" gives "A", and a null or empty name gives null.
        val placeHolderText = name?.firstOrNull()?.toString()?.uppercase(Locale.ROOT)

        val avatarProvider = AvatarProvider(
            profileImageUrl,
            placeHolderText,
            textColor = viewModel.suggestion.initialColor,
            backgroundColor = viewModel.suggestion.initialBackgroundColor
        )

        avatar.show(avatarProvider)

        container.setOnClickListener {
            viewModel.onItemClicked()
            updateBackground(viewModel.isSelected, viewModel.canDeselect)
        }

        updateBackground(viewModel.isSelected, viewModel.canDeselect)
    }

    private fun updateBackground(isSelected: Boolean, selectable: Boolean) {
        if (isSelected) {
            root.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_rectangle_gray_radius_10)
        } else {
            root.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_bordered_white_with_ripple)
        }

        // A selected row that cannot be deselected is disabled: isSelected true and canDeselect
        // false gives false. Every unselected row stays enabled.
        container.isEnabled = selectable || !isSelected
    }
}
