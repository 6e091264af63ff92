/*
 * Lists calendar events related to a source entity and gathers attendee emails for creating new
 * events. start puts the source entity as JSON, its type, its email and a count into the launch
 * Intent. onCreate reads the email, seeds contactEmails with it, then starts loading. As
 * associations load, each related contact's first usable email is appended. Adding an event opens
 * calendar creation with those emails as attendees.
 */
package com.renratia.android.ui.screens.entitiyrelated.events

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.renratia.android.data.models.AssociationModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.CalendarEventModel
import com.renratia.android.data.models.ContactModel
import com.renratia.android.ui.interfaces.IHasEntity
import com.renratia.android.ui.screens.entitiyrelated.EntityRelatedListActivity
import com.renratia.android.utils.buildViewCalendarActivity
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.launchCreateCalendarActivity

class EntityRelatedEventsActivity: EntityRelatedListActivity() {

    companion object {
        fun start(
            context: Context,
            sourceEntity: BaseEntityModel?,
            sourceEntityEmail: String?,
            count: Int,
        ) {
            Intent(context, EntityRelatedEventsActivity::class.java).apply {
                putExtra("sourceEntity", sourceEntity?.toJson())
                putExtra("sourceEntityType", sourceEntity?.entityType)
                putExtra("email", sourceEntityEmail)
                // Fixes the related list to calendar events.
                putExtra("relatedEntityType", EntityType.CALENDAR_EVENT)
                putExtra("count", count)
            }.apply(context::startActivity)
        }
    }

    private var sourceEntityEmail: String? = null
    private val contactEmails = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sourceEntityEmail = intent.getStringExtra("email")
        // Seeded before loadEntities, so the source's own email comes ahead of any contact emails.
        sourceEntityEmail?.let(contactEmails::add)
        loadEntities()
    }

    override fun onAssociationsLoaded(associationModels: List<AssociationModel>) {
        super.onAssociationsLoaded(associationModels)
        associationModels.forEach {
            // The cast relies on CONTACT entities being ContactModel; null or blank emails are
            // skipped so they never reach the attendee list.
            if (it.entity?.entityType == EntityType.CONTACT) {
                val contactEmail: String? = (it.entity as ContactModel).firstPossibleEmail
                if (!contactEmail.isNullOrBlank()) {
                    contactEmails.add(contactEmail)
                }
            }
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        ((recyclerAdapter.getViewModel(position) as IHasEntity).entity as BaseEntityModel).let {
            if (it.entityType == EntityType.CALENDAR_EVENT) {
                (it as CalendarEventModel).buildViewCalendarActivity().startActivity(this)
            }
        }
    }

    override fun onEntityAddedOrRelated() {
        // Always opens event creation rather than relating an existing entity, passing the
        // source's name and every email gathered so far.
        launchCreateCalendarActivity(
            sourceEntityName = sourceEntityName,
            attendeeEmails = contactEmails
        )
    }
}
