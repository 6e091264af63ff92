/*
 * Shows a calendar event's attendees as a sectioned list and keeps those rows in step with later
 * attendee changes. setAttendeeItems builds one AttendeeItemViewModel per attendee from the
 * CalendarEventModel's five attendee lists and hands them to the base section adapter, and
 * getSubHeader supplies each row's section title. The row type picks the holder for creation and
 * binding, and types not handled here go to the base class. The notify methods find rows by entity
 * type and id, or by email for contacts, then replace, remove or insert rows in place.
 * notifyAttendeeCreated also edits the event model's lists, so the adapter and that model change
 * together.
 */
package com.renratia.android.ui.screens.agendaattendees

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.CalendarEventModel
import com.renratia.android.data.models.ContactModel
import com.renratia.android.data.models.MeetingAttendeeModel
import com.renratia.android.data.models.SuggestedContactModel
import com.renratia.android.ui.screens.agendaattendees.viewholders.ExternalAttendeeItemViewHolder
import com.renratia.android.ui.screens.agendaattendees.viewmodels.AttendeeItemViewModel
import com.renratia.android.ui.screens.agendaattendees.viewmodels.ExternalAttendeeItemViewModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.adapters.BaseSectionRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewholders.EntityRowViewHolder
import com.renratia.android.ui.screens.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.screens.common.viewmodels.EntityItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.ui.screens.suggestedcontacts.old.SuggestedContactItemViewHolder
import com.renratia.android.ui.screens.suggestedcontacts.old.SuggestedContactItemViewModel
import com.renratia.android.utils.EntityUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.VisibilityUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants

import java.math.BigInteger

/**
 * The empty state shows the calendar event icon and an attendee-list description, with no bottom
 * text. The string is read through PWApp.get() when the adapter is constructed, so the application
 * instance must already exist by then.
 */
class AgendaAttendeeRecyclerAdapter : BaseSectionRecyclerAdapter(object : BaseRecyclerAdapter.IEmptyViewLayoutData {
    override val icon: Int = EntityType.CALENDAR_EVENT.iconResId

    override val topDescription: String = PWApp.get().getString(R.string.empty_attendee_list_description)

    override val bottomDescription: String = ""
}) {

    // The view type is passed straight to inflate as the layout resource, so each
    // ViewTypeConstants value matched here has to be a layout id.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)
        return when (viewType) {
            // Only entity rows get the adapter's click listener; suggested-contact and
            // external-attendee holders are built from the view alone.
            ViewTypeConstants.ENTITY_VIEW -> EntityRowViewHolder(rootView, getOnItemClickListener(), null)
            ViewTypeConstants.SUGGESTED_CONTACT_ITEM -> SuggestedContactItemViewHolder(rootView)
            ViewTypeConstants.EXTERNAL_EVENT_ATTENDEE_ITEM -> ExternalAttendeeItemViewHolder(rootView)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    // Each handled type unwraps the AttendeeItemViewModel at the position and casts its
    // childRowViewModel to the model its holder expects, so the child model's class must agree
    // with the row's view type.
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            ViewTypeConstants.ENTITY_VIEW -> {
                val attendeeItemViewModel = getViewModel(position) as AttendeeItemViewModel
                (viewHolder as EntityRowViewHolder).configureView(attendeeItemViewModel.childRowViewModel as EntityItemViewModel)
            }
            ViewTypeConstants.SUGGESTED_CONTACT_ITEM -> {
                val attendeeItemViewModel = getViewModel(position) as AttendeeItemViewModel
                (viewHolder as SuggestedContactItemViewHolder).configureView(attendeeItemViewModel.childRowViewModel as SuggestedContactItemViewModel)
            }
            ViewTypeConstants.EXTERNAL_EVENT_ATTENDEE_ITEM -> {
                val attendeeItemViewModel = getViewModel(position) as AttendeeItemViewModel
                (viewHolder as ExternalAttendeeItemViewHolder).configureView(attendeeItemViewModel.childRowViewModel as ExternalAttendeeItemViewModel)
            }
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    // Every sub-header is set to a white background with only a top divider before binding,
    // replacing whatever values the view model held.
    override fun onBindSubHeaderViewHolder(
        viewHolder: SectionHeaderViewHolder,
        viewModel: SectionHeaderViewModel
    ) {
        viewModel.backgroundColor = R.color.white
        viewModel.dividerType = SectionHeaderViewHolder.SectionHeaderDividerType.TOP_ONLY
        viewHolder.configureView(viewModel)
    }

    override fun getItemViewType(position: Int): Int {
        var viewType = super.getItemViewType(position)
        // Rows the base adapter leaves unresolved take the view type of their view model
        if (viewType == -999) {
            // If there is no view model at the position, the base value is returned unchanged.
            val baseItemViewModel = getViewModel(position)
            if (baseItemViewModel != null) {
                viewType = baseItemViewModel.viewType
            }
        }
        return viewType
    }

    // A null headerString gives a header with an empty title.
    override fun getSubHeader(viewModel: BaseItemViewModel): SectionHeaderViewModel {
        return SectionHeaderViewModel((viewModel as AttendeeItemViewModel).headerString ?: "")
    }

    // The matching row is replaced by a new view model that shows the arrow and is not marked
    // external, whatever flags the old row had. Nothing changes when no row has the same type and
    // id.
    fun notifyAttendeeUpdated(entityModel: BaseEntityModel) {
        val attendeeLocation = findAttendeePositionInList(entityModel, entityModel.entityType, null)
        if (attendeeLocation != ATTENDEE_NOT_FOUND) {
            setViewModel(createViewModel(entityModel, showArrow = true, externalAttendee = false), attendeeLocation)
        }
    }

    // A null userId makes the lookup return not found without scanning. With a null entityType,
    // only rows whose child entity type is also null can match.
    fun notifyAttendeeDeleted(
        entityType: EntityType?,
        userId: BigInteger?
    ) {
        val attendeeLocation = findAttendeePositionInList(null, entityType, userId)
        if (attendeeLocation != ATTENDEE_NOT_FOUND) {
            removeViewModel(attendeeLocation)
        }
    }

    // Linear scan that returns the first row index whose child has the given entity type and
    // either the entity's id or userId. For example, with entity null, type CONTACT and userId 42,
    // it returns the first contact row whose child id is 42, or -1.
    private fun findAttendeePositionInList(
        entity: BaseEntityModel?,
        entityType: EntityType?,
        userId: BigInteger?
    ): Int {
        if ((entity == null || entityType == null) && userId == null) {
            return ATTENDEE_NOT_FOUND
        }
        for (i in viewModels.indices) {
            val viewModel = getViewModel(i)
            // Section header rows are skipped, and every other row is treated as an
            // AttendeeItemViewModel.
            if (viewModel!!.viewType == ViewTypeConstants.SECTION_HEADER_VIEW) {
                continue
            }
            val attendeeItemViewModel = viewModel as AttendeeItemViewModel
            if (attendeeItemViewModel.childEntityType == entityType) {
                val childEntity = attendeeItemViewModel.childEntity
                // The entity's id is checked first, and userId is checked when the entity is null
                // or its id differs.
                if (entity != null && entity.id == childEntity.id) {
                    return i
                } else if (userId != null && userId == childEntity.id) {
                    return i
                }
            }
        }
        return ATTENDEE_NOT_FOUND
    }

    // Only CONTACT entities are handled, and other types are ignored. The row whose email matches
    // the contact's primary email is removed. The contact is then added to the list and the model
    // only when such a row existed.
    fun notifyAttendeeCreated(
        entityModel: BaseEntityModel,
        calendarEventModel: CalendarEventModel
    ) {
        if (entityModel.entityType == EntityType.CONTACT) {
            val contactModel = entityModel as ContactModel
            val viewModelLocation =
                removeContactAttendee(contactModel.primaryEmail, calendarEventModel)
            if (viewModelLocation != ATTENDEE_NOT_FOUND) {
                addContactAttendee(contactModel, calendarEventModel)
            }
        }
    }

    private fun removeContactAttendee(
        email: String?,
        calendarEventModel: CalendarEventModel
    ): Int {
        // These lists are changed in place with removeAt, so the removals land on
        // calendarEventModel itself.
        val contactSuggestionModels = calendarEventModel.suggestedContactAttendees
        val externalAttendees = calendarEventModel.externalAttendees
        var viewModelLocation = ATTENDEE_NOT_FOUND
        for (i in 0 until viewModels.size) {
            val baseItemViewModel = viewModels[i]
            if (baseItemViewModel.viewType == ViewTypeConstants.SECTION_HEADER_VIEW) {
                continue
            }
            val attendeeItemViewModel = baseItemViewModel as AttendeeItemViewModel
            val primaryEmail = if (attendeeItemViewModel.childEntityType == EntityType.CONTACT_SUGGESTION) {
                (attendeeItemViewModel.childEntity as SuggestedContactModel).primaryEmail
            } else if (attendeeItemViewModel.childEntityType == EntityType.MEETING_ATTENDEE) {
                (attendeeItemViewModel.childEntity as MeetingAttendeeModel).primaryEmail
            } else {
                continue
            }
            // A blank email on either side never matches, so a row with no primary email is never
            // removed here.
            if (!StringUtil.isBlank(primaryEmail)
                && !StringUtil.isBlank(email)
                && email.equals(primaryEmail, ignoreCase = true)
            ) {
                viewModelLocation = i
                break
            }
        }
        // Removing the row first means the returned index now points at the row that followed it.
        if (viewModelLocation != ATTENDEE_NOT_FOUND) {
            removeViewModel(viewModelLocation)
        }
        // A result of -1 from EntityUtil.findContactPosition means no entry has that email, and
        // the list is left as it is.
        if (!contactSuggestionModels.isEmpty()) {
            val suggestionLocation =
                EntityUtil.findContactPosition(email, contactSuggestionModels)
            if (suggestionLocation != -1) {
                contactSuggestionModels.removeAt(suggestionLocation)
            }
        }
        if (!externalAttendees.isEmpty()) {
            val externalAttendeeLocation =
                EntityUtil.findContactPosition(email, externalAttendees)
            if (externalAttendeeLocation != -1) {
                externalAttendees.removeAt(externalAttendeeLocation)
            }
        }
        return viewModelLocation
    }

    // The contact goes to the front of contactAttendees, and its row is inserted at index 1, just
    // past position 0. This matches setAttendeeItems, which lists contacts before all other
    // attendees.
    private fun addContactAttendee(
        contactModel: ContactModel,
        calendarEventModel: CalendarEventModel
    ) {
        val contactModels = calendarEventModel.contactAttendees
        contactModels.add(0, contactModel)
        calendarEventModel.contactAttendees = contactModels
        addViewModel(createViewModel(contactModel, showArrow = true, externalAttendee = false), GUEST_SUB_HEADER_OFFSET)
    }

    private fun hasVisibilityPermissions(entityType: EntityType): Boolean {
        return VisibilityUtil.canAccessEntityType(entityType)
    }

    // Builds rows in a fixed order: contacts, leads, company users, suggested contacts, then
    // external attendees. It then replaces the adapter's contents. For contacts and leads,
    // showArrow follows the visibility check and externalAttendee is its opposite, so without
    // contact access a contact row is marked external and shows no arrow.
    fun setAttendeeItems(calendarEventModel: CalendarEventModel) {
        val viewModels = ArrayList<BaseItemViewModel>()
        val leadAttendees = calendarEventModel.leadAttendees
        val contactAttendees = calendarEventModel.contactAttendees
        val companyUserAttendees = calendarEventModel.companyUserAttendees
        val contactSuggestionAttendees = calendarEventModel.suggestedContactAttendees
        val externalAttendees = calendarEventModel.externalAttendees
        val hasContactVisibility = hasVisibilityPermissions(EntityType.CONTACT)
        val hasLeadVisibility = hasVisibilityPermissions(EntityType.LEAD)
        // Suggested contacts are checked against the CONTACT_SUGGESTION permission, while external
        // attendees reuse the contact permission.
        val hasMeetingAttendeeVisibility = hasVisibilityPermissions(EntityType.CONTACT_SUGGESTION)
        // Add Contact attendees
        for (contact in contactAttendees) {
            viewModels.add(
                createViewModel(
                    contact,
                    hasContactVisibility,
                    !hasContactVisibility
                )
            )
        }
        // Add Lead attendees
        for (lead in leadAttendees) {
            viewModels.add(
                createViewModel(
                    lead,
                    hasLeadVisibility,
                    !hasLeadVisibility
                )
            )
        }
        // Add Company users
        for (user in companyUserAttendees) {
            // Company user rows never show an arrow and are never marked external.
            viewModels.add(createViewModel(user, showArrow = false, externalAttendee = false))
        }
        // Add suggested contacts
        for (contactSuggestion in contactSuggestionAttendees) {
            // Suggested contacts and external attendees pass the same visibility flag for both
            // showArrow and externalAttendee.
            viewModels.add(
                createViewModel(
                    contactSuggestion,
                    hasMeetingAttendeeVisibility,
                    hasMeetingAttendeeVisibility
                )
            )
        }
        // Add external attendees
        for (externalAttendee in externalAttendees) {
            viewModels.add(
                createViewModel(
                    externalAttendee,
                    hasContactVisibility,
                    hasContactVisibility
                )
            )
        }
        updateViewModels(viewModels, true)
    }

    // Every attendee row in this adapter is built here, so all rows share the
    // AttendeeItemViewModel type that the row lookups cast to.
    private fun createViewModel(
        entity: BaseEntityModel,
        showArrow: Boolean,
        externalAttendee: Boolean
    ): BaseItemViewModel {
        return AttendeeItemViewModel(entity, showArrow, externalAttendee)
    }

    companion object {
        /**
         * Index returned by the row lookups when no row matches.
         */
        private const val ATTENDEE_NOT_FOUND = -1
        /**
         * Insert position for a newly created contact row.
         */
        private const val GUEST_SUB_HEADER_OFFSET = 1
    }
}
