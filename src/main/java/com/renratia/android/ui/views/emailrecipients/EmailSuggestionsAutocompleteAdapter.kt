/*
 * Backs an autocomplete dropdown of email suggestions. Typed text goes to getFilter's filter,
 * which calls the onPerformFiltering lambda and hands the resulting list to publishResults, which
 * replaces emailSuggestionModels and redraws. getCount, getItem and getPosition all read that
 * private list rather than the ArrayAdapter's own storage. getView binds each row's name, address,
 * address type and profile image from that list.
 */
package com.renratia.android.ui.views.emailrecipients

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.data.models.EmailSuggestionModel
import com.renratia.android.ui.views.ProfileImageView

class EmailSuggestionsAutocompleteAdapter(
    context: Context,
    private val onPerformFiltering: (String) -> List<EmailSuggestionModel>
) : ArrayAdapter<EmailSuggestionModel>(context, LAYOUT_ID) {

    /**
     * Holds the current suggestions and is only replaced in publishResults. It starts empty, so
     * the dropdown shows nothing until the first non-blank query returns.
     */
    private var emailSuggestionModels: List<EmailSuggestionModel> = emptyList()

    /**
     * Reuses convertView when one is given; otherwise inflates the row layout without attaching
     * it, since the dropdown list adds the row itself.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (view == null) {
            val inflater = LayoutInflater.from(parent.context)
            view = inflater.inflate(LAYOUT_ID, parent, false)
        }

        getItem(position)?.let { emailSuggestionModel ->

            val name = emailSuggestionModel.name
            val profileImageView = view?.findViewById<ProfileImageView>(R.id.email_recipient_suggestion_profile_image_view)
            view?.findViewById<TextView>(R.id.email_recipient_suggestion_name)?.let {
               it.text = name
            }

            view?.findViewById<TextView>(R.id.email_recipient_suggestion_email_address)?.let {
               it.text = emailSuggestionModel.emailAddress
            }
            view?.findViewById<TextView>(R.id.email_recipient_suggestion_email_address_type)?.let {
               it.text = emailSuggestionModel.capitalizedEmailAddressType
            }

            profileImageView?.showEntity(emailSuggestionModel.profileImageUrl, emailSuggestionModel.entityType, name)
        }

        return view!!
    }

    override fun getCount(): Int = emailSuggestionModels.size

    /**
     * Returns -1 when the item is null or is not in the current list, following List.indexOf
     * equality.
     */
    override fun getPosition(item: EmailSuggestionModel?): Int = emailSuggestionModels.indexOf(item)

    /**
     * Bounds-checked, so an out-of-range position yields null instead of throwing.
     */
    override fun getItem(position: Int): EmailSuggestionModel? {
        return if (position >= 0 && position < emailSuggestionModels.size) {
            emailSuggestionModels[position]
        } else {
            null
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults? {
                // A null or blank query produces no results object, so publishResults keeps the
                // previous list unchanged.
                if (constraint.isNullOrBlank()) {
                    return null
                }

                // Runs on the filter's worker thread; the list is swapped in by publishResults on
                // the main thread.
                val suggestions = onPerformFiltering(constraint.toString())

                return FilterResults().apply {
                    values = suggestions
                    count = suggestions.size
                }
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // The list is swapped in here, on the main thread, and then redrawn.
                (results?.values as? List<EmailSuggestionModel>)?.let { emailSuggestionModels = it }
                notifyDataSetChanged()
            }

        }
    }

    companion object {
        private val LAYOUT_ID = R.layout.row_email_recipient_suggestion
    }

}
