/*
 * Binds one row of a RecyclerView that shows a pair of duplicate contacts, with the header name
 * taken from the device contact. The row holds two sub-layouts with the same child ids.
 * showContactInfo fills each one by passing it to helpers that look up children inside that layout
 * only. The merge and dismiss buttons show a progress overlay and pass the bound position to
 * callbacks on the item view model. Bind hides the overlay again.
 */
package com.renratia.android.ui.screens.contactimport.importduplicates

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.data.models.ContactModel2
import com.renratia.android.ui.views.AvatarProvider
import com.renratia.android.ui.views.AvatarView
import com.renratia.android.utils.ViewUtil

class ContactDuplicateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val contactNameTV: TextView = itemView.findViewById(R.id.duplicate_name_tv)
    private val deviceContactLayout: ConstraintLayout =
        itemView.findViewById(R.id.device_duplicate_layout)
    private val copperContactLayout: ConstraintLayout =
        itemView.findViewById(R.id.copper_duplicate_layout)

    private val mergeButton: TextView = itemView.findViewById(R.id.merge_btn)
    private val dismissButton: TextView = itemView.findViewById(R.id.dismiss_btn)
    private val progress: FrameLayout = itemView.findViewById(R.id.progress_dots)

    /**
     * Listeners are replaced on every bind, so a click reports the position from the latest bind
     * of this holder.
     */
    fun bind(viewModel: ContactDuplicateViewModel, position: Int) {

        contactNameTV.text = viewModel.deviceContact.fullName

        showContactInfo(
            deviceContactLayout,
            viewModel.deviceContact,
            SourceType.DEVICE
        )

        showContactInfo(
            copperContactLayout,
            viewModel.copperContact,
            SourceType.COPPER
        )

        dismissButton.setOnClickListener {
            // The overlay stays visible after the click until this holder is bound again.
            ViewUtil.setVisibility(progress, true)
            viewModel.onDismissDuplicate.invoke(position)
        }

        mergeButton.setOnClickListener {
            ViewUtil.setVisibility(progress, true)
            viewModel.onMergeDuplicate.invoke(position)
        }

        // This runs last so that a recycled holder whose overlay was shown for another row starts
        // with it hidden.
        ViewUtil.setVisibility(progress, false)
    }


    private fun showContactInfo(
        layout: ConstraintLayout,
        contact: ContactModel2,
        source: SourceType
    ) {
        setAvatar(layout, contact, source)
        setContactName(layout, contact)
        setContactEmail(layout, contact)
        setSourceLabel(layout, source)
    }

    private fun setAvatar(
        layout: ConstraintLayout,
        contact: ContactModel2,
        source: SourceType
    ) {
        // The lookup is scoped to the given sub-layout, so the same id finds a separate avatar in
        // each panel.
        val avatarView: AvatarView = layout.findViewById(R.id.avatar)
        avatarView.show(AvatarProvider(contact.profileImageUrl, contact.abbreviation))

        // The `when` is exhaustive over SourceType, so adding a value fails to compile until each
        // helper handles it.
        val img = AppCompatResources.getDrawable(
            itemView.context, when (source) {
                SourceType.DEVICE -> R.drawable.bg_circle_valencia
                SourceType.COPPER -> R.drawable.bg_circle_royal_blue
            }
        )

        avatarView.setCircledBackground(img)
    }

    private fun setContactName(layout: ConstraintLayout, contact: ContactModel2) {
        val contactNameTV: TextView = layout.findViewById(R.id.contact_name_tv)
        contactNameTV.text = contact.fullName
    }

    private fun setContactEmail(layout: ConstraintLayout, contact: ContactModel2) {
        val sourceTV: TextView = layout.findViewById(R.id.contact_info_tv)

        // The `== true` check treats null and empty lists alike. With emails null or empty, the
        // field is hidden rather than left with the previous row's text.
        if (contact.emails?.isNotEmpty() == true) {
            ViewUtil.setVisibility(sourceTV, true)
            // Only the first email is shown, even when the contact has several.
            sourceTV.text = contact.emails?.first()?.value
        } else {
            ViewUtil.setVisibility(sourceTV, false)
        }
    }

    private fun setSourceLabel(
        layout: ConstraintLayout,
        source: SourceType
    ) {
        val sourceTV: TextView = layout.findViewById(R.id.contact_source_tv)
        val stringRes = when (source) {
            SourceType.DEVICE ->
                R.string.contact_import_review_duplicates_on_device
            SourceType.COPPER ->
                R.string.contact_import_review_duplicates_in_copper
        }
        sourceTV.text = itemView.context.getString(stringRes)
    }

    companion object {
        /**
         * Decides which circle background and which label string a panel receives.
         */
        enum class SourceType {
            DEVICE,
            COPPER
        }
    }

}
