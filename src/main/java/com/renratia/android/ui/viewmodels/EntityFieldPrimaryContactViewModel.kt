/*
 * Autocomplete row for an entity's primary contact. It shows the primary contact's display name
 * and lets the user either type a name or pick a suggestion from an
 * EntitySuggestionAutocompleteAdapter. Both paths go through updateContactModel, which stores the
 * contact on the model when it implements IHasRelatedContact and copies the contact's organization
 * onto the model when it can. onValueChanged then reports the edit. In VIEW state a tap opens the
 * detail screen of the primary contact.
 */
package com.renratia.android.ui.viewmodels

import android.content.Context
import android.text.Editable
import android.text.InputType
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.ContactModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.interfaces.IHasPrimaryContact
import com.renratia.android.data.models.interfaces.IHasRelatedContact
import com.renratia.android.data.models.interfaces.IHasRelatedOrganization
import com.renratia.android.events.EntityFieldUpdatedEvent
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.ui.adapters.EntitySuggestionAutocompleteAdapter
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.watcher.SimpleTextWatcher

class EntityFieldPrimaryContactViewModel(companyUser: CompanyUserModel?,
                                         fieldDefinitionModel: EntityFieldDefinitionModel?,
                                         viewState: EntityFieldsViewState?,
                                         searchableEntityTypes: List<EntityType>?,
                                         private val model: IHasPrimaryContact) : EntityFieldAutocompleteEntitySuggestionTextViewModel(companyUser,
                                                                                                                                      fieldDefinitionModel,
                                                                                                                                      viewState,
                                                                                                                                      searchableEntityTypes) {

    override val inputType: Int
        get() = InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE or InputType.TYPE_TEXT_FLAG_CAP_WORDS or InputType.TYPE_TEXT_VARIATION_PERSON_NAME

    override val icon = R.drawable.ic_contacts_white_24dp

    /**
     * An absent primary contact shows as an empty string.
     */
    override val text: String
        get() {
            return model.primaryContact?.displayName ?: ""
        }

    /**
     * Fixed to true in every state, although a click listener is only set in VIEW state.
     */
    override val isClickable: Boolean = true

    init {
        setTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)

                // Every text change builds a new ContactModel holding only the typed name. Typing
                // "Ann" therefore replaces any picked contact with a new one named "Ann".
                val contactModel = ContactModel().apply {
                    name = s.toString()
                }

                updateContactModel(contactModel)
                onValueChanged()
            }
        })

        onValueInitialized()

        // The cast needs initializeAdapter to have installed an
        // EntitySuggestionAutocompleteAdapter. A null item clears the related contact.
        setOnItemClickListener { _, _, position, _ ->
            val adapter = this.adapter as EntitySuggestionAutocompleteAdapter
            val suggestion = adapter.getItem(position) as ContactModel?
            updateContactModel(suggestion)
            onValueChanged()
        }

        if (viewState == EntityFieldsViewState.VIEW) {
            setOnClickListener {
                // With no primary contact, the tap does nothing.
                model.primaryContact?.apply {
                    PWApp.get().activityBus.post(LaunchActivityEvent(IntentRouter.buildEntityDetailActivity(this)))
                }
            }
        }
    }

    /**
     * Runs after the base class has created the adapter, which this method then casts and labels
     * with the two suggestion headers.
     */
    override fun initializeAdapter(context: Context) {
        super.initializeAdapter(context)

        (this.adapter as EntitySuggestionAutocompleteAdapter).apply {
            suggestionSubHeader = context.getString(R.string.typeahead_add_from_gmail)
            entitySubHeader = context.getString(R.string.typeahead_already_in_app)
        }
    }

    fun updateContactModel(contactModel: ContactModel?) {
        // Models without IHasRelatedContact are left untouched. The smart casts work because model
        // is a private val.
        if (this.model is IHasRelatedContact) {
            this.model.relatedContact = contactModel
            val relatedOrganization = contactModel?.relatedOrganization
            // A null contact, or one without an organization, leaves any existing related
            // organization in place and posts no event. The event fires only when the organization
            // was replaced.
            if (relatedOrganization != null && this.model is IHasRelatedOrganization) {
                this.model.relatedOrganization = relatedOrganization
                PWApp.get().activityBus.post(EntityFieldUpdatedEvent(this))
            }
        }
    }
}
