/*
 * Groups merge fields into titled sections for the merge-field picker, and shows a no-results row
 * when no section has any field. updateViewModels filters the list into six buckets by main entity
 * type or scope. It wraps each non-empty bucket in an EmailMergeFieldsSectionViewModel and
 * replaces viewModels, and each section row then hosts its own nested list of fields. getItemCount
 * and getItemViewType both check for an empty viewModels list, so in that case the RecyclerView
 * asks for exactly one EMPTY_VIEW row, which onBindViewHolder fills with the no-results text.
 */
package com.renratia.android.ui.screens.emailcomposer.emailmergefields

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.EmailMergeFieldModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewholders.EmptyViewHolder
import com.renratia.android.ui.screens.common.viewmodels.EmptyViewModel
import com.renratia.android.utils.constants.EmailConstants
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants

class EmailMergeFieldsSectionRecyclerAdapter(
    private var mergeFields: List<EmailMergeFieldModel> = listOf(),
    private val onItemSelectedListener: (EmailMergeFieldModel) -> Unit
) : BaseRecyclerAdapter() {

    // region: INIT
    // ================================================================================
    init {
        // Sections are built from the list given to the constructor.
        updateViewModels(mergeFields)
    }
    // endregion: INIT

    // region: OVERRIDES
    // ================================================================================
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is inflated as a layout id, so EMPTY_VIEW and each section view model's
        // viewType must name layouts.
        val view = inflater.inflate(viewType, parent, false)

        return when(viewType){
            ViewTypeConstants.EMPTY_VIEW -> EmptyViewHolder(view)
            else -> EmailMergeFieldsSectionViewHolder(view)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        // Dispatch uses the holder's own view type rather than the position, because when the list
        // is empty position 0 has no view model to index.
        when (viewHolder.itemViewType) {
            ViewTypeConstants.EMPTY_VIEW -> (viewHolder as EmptyViewHolder).configureView(
                EmptyViewModel(topDescription = PWApp.get().getString(R.string.type_ahead_no_results)))
            else -> {
                val holder = viewHolder as EmailMergeFieldsSectionViewHolder
                viewModels[position].let {
                    holder.bind(it as EmailMergeFieldsSectionViewModel)
                }
            }
        }
    }

    /**
     * Reports one row when there are no sections so the empty state is visible: an empty or
     * unmatched field list gives 1, while two filled sections give 2.
     */
    override fun getItemCount() = if (viewModels.isEmpty()) 1 else viewModels.size

    override fun getItemViewType(position: Int): Int {

        return if (viewModels.isEmpty()) {
            ViewTypeConstants.EMPTY_VIEW
        } else {
            (viewModels[position] as BaseItemViewModel).viewType
        }
    }
    // endregion: OVERRIDES

    // region: PUBLIC
    // ================================================================================
    fun updateViewModels(mergeFields: List<EmailMergeFieldModel> = listOf()) {

        // Update data
        this.mergeFields = mergeFields

        // Update AdapterViewModels
        val leadMergeFieldSection = mutableListOf<EmailMergeFieldModel>()
                .apply {
                    for (field in mergeFields) {
                        if (field.mainEntityType == EntityType.LEAD) {
                            add(field)
                        }
                    }
                }
        // A null hint resource makes the section holder hide its hint line.
        val leadSection = EmailMergeFieldsSectionViewModel(
            EntityType.LEAD.displayName,
            null,
            leadMergeFieldSection,
            onItemSelectedListener)

        val contactMergeFieldSection = mutableListOf<EmailMergeFieldModel>()
                .apply {
                    for (field in mergeFields) {
                        if (field.mainEntityType == EntityType.CONTACT) {
                            add(field)
                        }
                    }
                }
        val contactSection = EmailMergeFieldsSectionViewModel(
            EntityType.CONTACT.displayName,
            null,
            contactMergeFieldSection,
            onItemSelectedListener)

        val organizationMergeFieldSection = mutableListOf<EmailMergeFieldModel>()
                .apply {
                    for (field in mergeFields) {
                        if (field.mainEntityType == EntityType.ORGANIZATION) {
                            add(field)
                        }
                    }
                }
        val organizationSection = EmailMergeFieldsSectionViewModel(
            EntityType.ORGANIZATION.displayName,
            null,
            organizationMergeFieldSection,
            onItemSelectedListener)

        // Deal and pipeline fields share one section, titled with the pipeline display name; it is
        // the only section here that is given a hint string.
        val pipelineSectionMergeFieldSection = mutableListOf<EmailMergeFieldModel>()
                .apply {
                    for (field in mergeFields) {
                        if (field.mainEntityType == EntityType.PIPELINE || field.mainEntityType == EntityType.DEAL) {
                            add(field)
                        }
                    }
                }
        val pipelineSection = EmailMergeFieldsSectionViewModel(
            EntityType.PIPELINE.displayName,
            R.string.email_composer_merge_fields_pipeline_hint,
            pipelineSectionMergeFieldSection, onItemSelectedListener)

        // A recipient-scoped field lands here only when entityTypes names none of the five entity
        // types. Comparing with != true also admits a null entityTypes, so a RECIPIENT field with
        // entityTypes null or empty is kept.
        val recipientMergeFieldSection = mutableListOf<EmailMergeFieldModel>()
                .apply {
                    for (field in mergeFields) {
                        if (field.scope == EmailConstants.EmailMergeFieldScope.RECIPIENT &&
                                field.entityTypes?.contains(EntityType.LEAD) != true &&
                                field.entityTypes?.contains(EntityType.CONTACT) != true &&
                                field.entityTypes?.contains(EntityType.ORGANIZATION) != true &&
                                field.entityTypes?.contains(EntityType.DEAL) != true &&
                                field.entityTypes?.contains(EntityType.PIPELINE) != true) {
                            add(field)
                        }
                    }
                }
        val recipientSection = EmailMergeFieldsSectionViewModel(
            EmailConstants.EmailMergeFieldScope.RECIPIENT.value,
            null,
            recipientMergeFieldSection,
            onItemSelectedListener)

        val senderMergeFieldSection = mutableListOf<EmailMergeFieldModel>()
                .apply {
                    for (field in mergeFields) {
                        // Sender fields that are tied to a main entity type are left out of this
                        // section.
                        if (field.scope == EmailConstants.EmailMergeFieldScope.SENDER && field.mainEntityType == null) {
                            add(field)
                        }
                    }
                }
        val senderSection = EmailMergeFieldsSectionViewModel(
            EmailConstants.EmailMergeFieldScope.SENDER.value,
            null,
            senderMergeFieldSection,
            onItemSelectedListener)

        // Sections are added in a fixed order (lead, contact, organization, pipeline, recipient,
        // sender) and empty buckets are skipped. For example, one CONTACT field plus one SENDER
        // field with no main entity type gives the list [contact, sender].
        with(viewModels) {
            clear()

            if (leadMergeFieldSection.isNotEmpty()) {
                add(leadSection)
            }

            if (contactMergeFieldSection.isNotEmpty()) {
                add(contactSection)
            }

            if (organizationMergeFieldSection.isNotEmpty()) {
                add(organizationSection)
            }

            if (pipelineSectionMergeFieldSection.isNotEmpty()) {
                add(pipelineSection)
            }

            if (recipientMergeFieldSection.isNotEmpty()) {
                add(recipientSection)
            }

            if (senderMergeFieldSection.isNotEmpty()) {
                add(senderSection)
            }
        }

        // The whole list is replaced, so the full data set is redrawn rather than diffed.
        notifyDataSetChanged()
    }
    // endregion: PUBLIC
}
