/*
 * Shows a meeting's attendees as section rows, each wrapping one attendee entity, and uses layout
 * resource ids as view types. setAttendeeItems fills the list from a CalendarEventModel in a fixed
 * group order and picks each group's enabled and external flags from the user's visibility
 * permissions. The notify methods then change single rows in place. Updates and deletions find a
 * row by entity type and id. A newly created contact replaces a suggestion or meeting-attendee row
 * that has the same email, and is also written into the event's attendee lists. getItemViewType,
 * onCreateViewHolder and onBindViewHolder share those layout ids: they handle three attendee
 * layouts here and pass every other type to the base adapter.
 */
package com.renratia.android.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.CalendarEventModel
import com.renratia.android.data.models.ContactModel
import com.renratia.android.data.models.ContactSuggestionModel
import com.renratia.android.data.models.MeetingAttendeeModel
import com.renratia.android.ui.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.viewholders.EntityRowViewHolder
import com.renratia.android.ui.viewholders.ExternalAttendeeRowViewHolder
import com.renratia.android.ui.viewholders.SuggestedContactRowViewHolder
import com.renratia.android.ui.viewmodels.AttendeeRowViewModel
import com.renratia.android.ui.viewmodels.EntityRowViewModel
import com.renratia.android.ui.viewmodels.ExternalAttendeeRowViewModel
import com.renratia.android.ui.viewmodels.SuggestedContactRowViewModel
import com.renratia.android.utils.PWEntityUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.VisibilityUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants

import java.math.BigInteger

import kotlin.text.equals

/**
 * The empty-state data given to the base adapter supplies the icon and text shown when the list
 * has no rows.
 */
class AgendaAttendeeRecyclerAdapter(
    private val visibilityUtil: VisibilityUtil
) : SectionRecyclerAdapter(AgendaAgendaEmptyAdapterData()) {
    /**
     * The header text comes from the row's own headerString, and a null value gives a blank title
     * instead of an error. Any row that is not an AttendeeRowViewModel fails the cast.
     */
    override fun getSubHeader(viewModel: BaseItemViewModel): SectionHeaderViewModel {
        val model = viewModel as AttendeeRowViewModel
        return SectionHeaderViewModel(model.headerString ?: "")
    }

    /**
     * Finds the row by the entity's own type and id, then replaces it with a new row built from
     * the updated entity. The new row is always enabled and non-external, whatever flags the old
     * row had. If no row matches, nothing changes.
     */
    fun notifyAttendeeUpdated(entityModel: BaseEntityModel) {
        val position = findAttendeePositionInList(entityModel, entityModel.entityType)

        if (position != ATTENDEE_NOT_FOUND) {
            val updatedRow = createViewModel(entityModel, isEnabled = true, isExternalAttendee = false)
            setViewModel(updatedRow, position)
        }
    }

    /**
     * Matches by type and id only, because no entity object is passed. At most one row is removed:
     * the first match.
     */
    fun notifyAttendeeDeleted(entityType: EntityType?, userId: BigInteger?) {
        val position = findAttendeePositionInList(entityType = entityType, entityId = userId)
        if (position != ATTENDEE_NOT_FOUND) {
            removeViewModel(position)
        }
    }

    /**
     * Scans every row in order and returns the index of the first match, or -1. It returns -1 at
     * once unless it has an entity with a type, or an id. Header rows are skipped, and every other
     * row is cast to AttendeeRowViewModel. Example: for rows [header, contact 7, lead 7],
     * searching LEAD with id 7 skips index 1 because the type differs and returns 2.
     */
    private fun findAttendeePositionInList(entity: BaseEntityModel? = null, entityType: EntityType? = null, entityId: BigInteger? = null): Int {
        if ((entity == null || entityType == null) && entityId == null) return ATTENDEE_NOT_FOUND

        (0 until viewModels.size)
                .forEach {
                    val model = getViewModel(it)
                    if (model!!.viewType != R.layout.row_section_header) {
                        model as AttendeeRowViewModel
                        // When only entityId is passed, entityType may be null, and then only rows
                        // whose child type is also null can match.
                        if (model.childEntityType == entityType) {
                            val childEntity = model.childEntity

                            if (entity != null && entity.id == childEntity.id) {
                                // forEach is inline, so this return leaves
                                // findAttendeePositionInList directly with the current index.
                                return it
                            } else if (entityId != null && entityId == childEntity.id) {
                                return it
                            }
                        }
                    }
                }

        return ATTENDEE_NOT_FOUND
    }

    /**
     * Only contacts are handled, and every other type is ignored. The contact is added only if a
     * matching suggestion or meeting-attendee row was removed. So a contact with a blank email, or
     * with no matching row, gets no row here.
     */
    fun notifyAttendeeCreated(entityModel: BaseEntityModel, calendarEventModel: CalendarEventModel) {
        when(entityModel.entityType) {
            EntityType.CONTACT -> {
                val contact = entityModel as ContactModel
                val position = removeContactAttendee(contact.primaryEmail, calendarEventModel)
                if (position != ATTENDEE_NOT_FOUND) {
                    addContactAttendee(contact, calendarEventModel)
                }
            }
            else -> Unit
        }
    }

    /**
     * Finds the first non-header row whose child is a contact suggestion or meeting attendee with
     * the same primary email, and removes it. The emails are compared ignoring case and only when
     * both are non-blank. It also removes the matching entry from the event's
     * contactSuggestionAttendees and externalAttendees, which changes the event itself. Returns
     * the removed row's old position, or -1.
     */
    private fun removeContactAttendee(newContactEmail: String?, calendarEvent: CalendarEventModel): Int {
        val contactSuggestionAttendees = calendarEvent.contactSuggestionAttendees
        val externalAttendees = calendarEvent.externalAttendees

        var position = (0 until viewModels.size)
                .firstOrNull {
                    val model = viewModels[it]
                    if (model.viewType != R.layout.row_section_header) {
                        model as AttendeeRowViewModel
                        if (model.childEntityType == EntityType.CONTACT_SUGGESTION) {
                            val contactSuggestion = model.childEntity as ContactSuggestionModel
                            val suggestedContactEmail = contactSuggestion.primaryEmail
                            if (!StringUtil.isBlank(suggestedContactEmail) && !StringUtil.isBlank(newContactEmail) && newContactEmail.equals(suggestedContactEmail, ignoreCase = true)) {
                                return@firstOrNull true
                            }
                        } else if (model.childEntityType == EntityType.MEETING_ATTENDEE) {
                            val suggestedAttendee = model.childEntity as MeetingAttendeeModel
                            val suggestedAttendeeEmail = suggestedAttendee.primaryEmail
                            if (!StringUtil.isBlank(suggestedAttendeeEmail) && !StringUtil.isBlank(newContactEmail) && newContactEmail.equals(suggestedAttendeeEmail, ignoreCase = true)) {
                                return@firstOrNull true
                            }
                        }
                    }

                    false
                }

        if (position != null) {
            removeViewModel(position)
        } else {
            position = ATTENDEE_NOT_FOUND
        }

        // These list removals run whether or not a row was removed above, so the event's lists are
        // trimmed even when the visible list had no matching row.
        if (contactSuggestionAttendees.isNotEmpty()) {
            val removedPosition = PWEntityUtil.findContactPosition(newContactEmail, contactSuggestionAttendees)
            if (removedPosition != ATTENDEE_NOT_FOUND) {
                contactSuggestionAttendees.removeAt(removedPosition)
            }
        }

        if (externalAttendees.isNotEmpty()) {
            val removedPosition = PWEntityUtil.findContactPosition(newContactEmail, externalAttendees)
            if (removedPosition != ATTENDEE_NOT_FOUND) {
                externalAttendees.removeAt(removedPosition)
            }
        }

        return position
    }

    /**
     * The contact goes to the front of the event's contactAttendees. Its row is inserted at
     * position 1, below the row at position 0, not in the slot of the row that was removed. The
     * row is always enabled and non-external.
     */
    private fun addContactAttendee(contactModel: ContactModel, calendarEvent: CalendarEventModel) {
        val contactAttendees = calendarEvent.contactAttendees
        contactAttendees.add(0, contactModel)
        calendarEvent.contactAttendees = contactAttendees
        addViewModel(createViewModel(contactModel, isEnabled = true, isExternalAttendee = false), GUEST_SUB_HEADER_OFFSET)
    }

    fun hasVisibilityPermissions(entityType: EntityType?): Boolean {
        // A null entityType throws a NullPointerException from the !! operator.
        return visibilityUtil.canAccessEntityType(entityType!!)
    }

    /**
     * Rebuilds the whole list in this order: contacts, leads, company users, contact suggestions,
     * external attendees. Contacts and leads are enabled when the user can see that type and
     * otherwise marked external. Company users are always disabled and non-external. Suggestions
     * and external attendees get both flags set to the matching permission, which is the contact
     * permission for external attendees. Example: without contact permission, a contact row is
     * disabled and external.
     */
    fun setAttendeeItems(calendarEventModel: CalendarEventModel) {
        val viewModels = ArrayList<BaseItemViewModel>()
        val leads = calendarEventModel.leadAttendees
        val contacts = calendarEventModel.contactAttendees
        val companyUsers = calendarEventModel.companyUserAttendees
        val contactSuggestions = calendarEventModel.contactSuggestionAttendees
        val externalAttendees = calendarEventModel.externalAttendees
        val hasContactVisibilityPermissions = hasVisibilityPermissions(EntityType.CONTACT)
        val hasLeadVisibilityPermissions = hasVisibilityPermissions(EntityType.LEAD)
        val hasContactSuggestionVisibilityPermissions = hasVisibilityPermissions(EntityType.CONTACT_SUGGESTION)
        contacts.forEach {
            viewModels.add(createViewModel(it, hasContactVisibilityPermissions, !hasContactVisibilityPermissions))
        }
        leads.forEach {
            viewModels.add(createViewModel(it, hasLeadVisibilityPermissions, !hasLeadVisibilityPermissions))
        }
        companyUsers.forEach {
            viewModels.add(createViewModel(it, false, false))
        }
        contactSuggestions.forEach {
            viewModels.add(createViewModel(it, hasContactSuggestionVisibilityPermissions, hasContactSuggestionVisibilityPermissions))
        }
        externalAttendees.forEach {
            viewModels.add(createViewModel(it, hasContactVisibilityPermissions, hasContactVisibilityPermissions))
        }

        updateViewModels(viewModels, true)
    }

    /**
     * Every row is an AttendeeRowViewModel. Its viewType chooses the layout, and its
     * childRowViewModel is what the holder is configured with.
     */
    private fun createViewModel(entity: BaseEntityModel, isEnabled: Boolean, isExternalAttendee: Boolean): BaseItemViewModel {
        return AttendeeRowViewModel(entity,  isEnabled, isExternalAttendee)
    }

    /**
     * viewType is a layout resource id and is inflated directly. Only the entity-row holder
     * receives the item click listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(viewType, parent, false)

        return when (viewType) {
            R.layout.row_entity_item -> {
                val clickListener = onItemClickListener
                EntityRowViewHolder(itemView, clickListener, null)
            }
            R.layout.row_suggested_contact_item -> {
                SuggestedContactRowViewHolder(itemView)
            }
            R.layout.row_external_attendee_item -> {
                ExternalAttendeeRowViewHolder(itemView)
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewType = viewHolder.itemViewType

        // Each branch casts the row's child view model to the type that matches its layout, and
        // the holder is configured with that child.
        when (viewType) {
            R.layout.row_entity_item -> {
                val viewModel = getViewModel(position) as AttendeeRowViewModel
                val holder = viewHolder as EntityRowViewHolder
                holder.configureView(viewModel.childRowViewModel as EntityRowViewModel)
            }
            R.layout.row_suggested_contact_item -> {
                val viewModel = getViewModel(position) as AttendeeRowViewModel
                val holder = viewHolder as SuggestedContactRowViewHolder
                holder.configureView(viewModel.childRowViewModel as SuggestedContactRowViewModel)
            }
            R.layout.row_external_attendee_item -> {
                val viewModel = getViewModel(position) as AttendeeRowViewModel
                val holder = viewHolder as ExternalAttendeeRowViewHolder
                holder.configureView(viewModel.childRowViewModel as ExternalAttendeeRowViewModel)
            }
            else -> {
                super.onBindViewHolder(viewHolder, position)
            }
        }
    }

    /**
     * The header styling is set on the view model just before configureView reads it, so every
     * bind applies a white background and a top-only divider.
     */
    override fun onBindSubHeaderViewHolder(viewHolder: SectionHeaderViewHolder, viewModel: SectionHeaderViewModel) {
        viewModel.backgroundColor = R.color.white
        viewModel.dividerType = SectionHeaderViewHolder.SectionHeaderDividerType.TOP_ONLY
        viewHolder.configureView(viewModel)
    }

    override fun getItemViewType(position: Int): Int {
        // A type from the base adapter wins. Falling back to the row's own type is what produces
        // the three attendee layouts handled above. A missing row keeps NO_VIEW_FOUND.
        var viewType = super.getItemViewType(position)

        // For rows without a type from the base adapter, use the row's own view type
        if (viewType == ViewTypeConstants.NO_VIEW_FOUND) {
            viewType = getViewModel(position)?.viewType ?: viewType
        }

        return viewType
    }

    /**
     * topDescription is read from the application's string resources when this object is created,
     * so the application instance must be available when the adapter is constructed.
     */
    private class AgendaAgendaEmptyAdapterData : BaseRecyclerAdapter.IEmptyViewLayoutData {
        override val icon: Int? = EntityType.CALENDAR_EVENT.drawableIcon
        override val topDescription: String = PWApp.get().getString(R.string.empty_attendee_list_description)
        override val bottomDescription: String = ""
    }

    companion object {
        /**
         * The not-found value is also compared against the results of
         * PWEntityUtil.findContactPosition.
         */
        private const val ATTENDEE_NOT_FOUND = -1
        private const val GUEST_SUB_HEADER_OFFSET = 1
    }
}
