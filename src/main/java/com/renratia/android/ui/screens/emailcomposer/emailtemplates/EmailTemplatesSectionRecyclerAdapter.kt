/*
 * Groups email templates into a "my templates" section followed by a "shared templates" section,
 * each drawn as a row that holds its own nested list. updateViewModels rebuilds the sections from
 * the latest list. When no section qualifies, the adapter reports a single placeholder row with a
 * no-results message. The selection callback is handed unchanged to every section.
 */
package com.renratia.android.ui.screens.emailcomposer.emailtemplates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.EmailTemplateModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewholders.EmptyViewHolder
import com.renratia.android.ui.screens.common.viewmodels.EmptyViewModel
import com.renratia.android.utils.constants.EmailConstants
import com.renratia.android.utils.constants.ViewTypeConstants

class EmailTemplatesSectionRecyclerAdapter(
        private var emailTemplates: List<EmailTemplateModel> = listOf(),
        private val onItemSelectedListener: (EmailTemplateModel) -> Unit
) : BaseRecyclerAdapter() {

    init {
        updateViewModels()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates the layout named by the view type, as the nested adapter does, so the
        // placeholder's layout is the empty view type itself.
        val view: View = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            ViewTypeConstants.EMPTY_VIEW -> {
                EmptyViewHolder(view)
            }
            else -> {
                EmailTemplatesSectionViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The placeholder's text is looked up through PWApp rather than through the row's context.
        if (holder.itemViewType == ViewTypeConstants.EMPTY_VIEW) {
            (holder as EmptyViewHolder).configureView(
                    EmptyViewModel(topDescription = PWApp.get().getString(R.string.type_ahead_no_results))
            )
        } else {
            (holder as EmailTemplatesSectionViewHolder).bind(viewModels[position] as EmailTemplatesSectionViewModel)
        }
    }

    /**
     * Reports one row when there are no sections so the placeholder appears; for example, zero
     * sections gives a count of 1 and two sections give 2.
     */
    override fun getItemCount(): Int = if (viewModels.isEmpty()) 1 else viewModels.size

    /**
     * When there are no sections, position 0 is the placeholder, so viewModels is never indexed in
     * that case.
     */
    override fun getItemViewType(position: Int): Int {
        return if (viewModels.isEmpty()) {
            ViewTypeConstants.EMPTY_VIEW
        } else {
            (viewModels[position] as BaseItemViewModel).viewType
        }
    }

    fun updateViewModels(emailTemplates: List<EmailTemplateModel> = listOf()) {
        // if - emailTemplates are empty then should show "No results found message"
        this.emailTemplates = emailTemplates
        // Templates whose scope is neither of the two values fall into no section and are not
        // shown.
        val myEmailTemplates: List<EmailTemplateModel> = emailTemplates.filter { it.scope == EmailConstants.EmailTemplateScope.MY_TEMPLATES }
        val myEmailTemplatesSection: EmailTemplatesSectionViewModel = EmailTemplatesSectionViewModel(
                scope = EmailConstants.EmailTemplateScope.MY_TEMPLATES,
                emailTemplatesSection = myEmailTemplates,
                onItemSelectedListener = onItemSelectedListener
        )

        val sharedEmailTemplates: List<EmailTemplateModel> = emailTemplates.filter { it.scope == EmailConstants.EmailTemplateScope.SHARED_TEMPLATES }
        val sharedEmailTemplatesSection: EmailTemplatesSectionViewModel = EmailTemplatesSectionViewModel(
                scope = EmailConstants.EmailTemplateScope.SHARED_TEMPLATES,
                emailTemplatesSection = sharedEmailTemplates,
                onItemSelectedListener = onItemSelectedListener
        )

        // Cleared before adding, so repeated updates replace the sections instead of stacking
        // them.
        viewModels.clear()

        // Empty sections are left out; for example, 3 personal and 0 shared templates give one
        // section, and an empty input gives none, which shows the placeholder.
        if (myEmailTemplates.isNotEmpty()) {
            viewModels.add(myEmailTemplatesSection)
        }

        if (sharedEmailTemplates.isNotEmpty()) {
            viewModels.add(sharedEmailTemplatesSection)
        }

        notifyDataSetChanged()
    }
}
