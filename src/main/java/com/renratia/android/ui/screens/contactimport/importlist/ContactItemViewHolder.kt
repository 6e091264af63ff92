/*
 * Shows one contact row with its name, its first email if there is one, and a checkbox that
 * mirrors the contact's isSelected. Tapping anywhere on the row toggles the checkbox, which pushes
 * the new state into ContactItemViewModel.select.
 */
package com.renratia.android.ui.screens.contactimport.importlist

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.utils.ViewUtil

class ContactItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val contactCheckbox: CheckBox = itemView.findViewById(R.id.contact_checkbox)
    private val contactNameTV: TextView = itemView.findViewById(R.id.contact_name_tv)
    private val contactInfoTV: TextView = itemView.findViewById(R.id.contact_info_tv)

    fun bind(viewModel: ContactItemViewModel) {
        itemView.setOnClickListener { contactCheckbox.toggle() }
        // Set before isChecked below, so assigning a different state to a recycled checkbox calls
        // select with the contact's own value, and so the selection listener.
        contactCheckbox.setOnCheckedChangeListener { _, isChecked -> viewModel.select(isChecked) }

        val contact = viewModel.contact
        contactNameTV.text = contact.fullName
        if (contact.emails.isEmpty()) {
            // Hidden when there is no email, so the row shows only the name.
            ViewUtil.setVisibility(contactInfoTV, false)
        } else {
            ViewUtil.setVisibility(contactInfoTV, true)
            contactInfoTV.text = contact.emails.first().value
        }
        contactCheckbox.isChecked = contact.isSelected
    }
}
