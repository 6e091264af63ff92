/*
 * Defines a primary-contact field that offers contact suggestions as the user types and stores the
 * chosen or typed contact on the model. Free typing and picking a suggestion both go through
 * updateContactModel and then onValueChanged. updateContactModel stores the value as
 * relatedContact in CREATE state and as primaryContact plus primaryContactId otherwise. In CREATE
 * state, a chosen contact that has an organization also fills in the model's relatedOrganization
 * and posts an EntityFieldUpdatedEvent. In VIEW state a tap opens the contact's detail screen, and
 * initializeAdapter sets the two sub-header strings on the suggestion adapter.
 */
package com.renratia.android.ui.screens.common.viewmodels

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.view.View
import android.widget.AdapterView

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.ContactModel
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.interfaces.IHasPrimaryContact
import com.renratia.android.data.models.interfaces.IHasRelatedContact
import com.renratia.android.data.models.interfaces.IHasRelatedOrganization
import com.renratia.android.events.EntityFieldUpdatedEvent
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.ui.screens.common.adapters.EntitySuggestionAutocompleteAdapter
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.watcher.SimpleTextWatcher

/**
 * View model for relation field
 */
class EntityFieldPrimaryContactViewModel(fieldDefinitionModel: EntityFieldDefinitionModel,
                                         viewState: EntityFieldsViewState,
                                         searchableEntityTypes: List<EntityType>,
                                         private val model: IHasPrimaryContact
) : EntityFieldAutocompleteEntitySuggestionTextViewModel(fieldDefinitionModel, viewState, searchableEntityTypes) {

    override val inputType: Int
        get() {
            // Combines auto-complete, capitalize-each-word and person-name flags for name entry.
            return InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE or InputType.TYPE_TEXT_FLAG_CAP_WORDS or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
        }

    override val isClickable: Boolean = true

    /**
     * Required only when creating a deal. For other model types, and for deals in other states,
     * the field is optional.
     */
    override val isRequired: Boolean get() = model is DealModel && viewState === EntityFieldsViewState.CREATE

    override val text: String get() {
        // Reads primaryContact, not relatedContact, so in CREATE state text does not show what
        // updateContactModel stores there. A missing contact shows as an empty string.
        return model.primaryContact?.displayName ?: ""
    }

    override val icon = R.drawable.ic_contacts

    init {
        textChangedListener = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)

                // Each keystroke builds a new ContactModel that has only a name, which replaces
                // any contact picked earlier from the suggestions.
                val relatedContact = ContactModel().apply {
                    name = s.toString()
                }

                updateContactModel(relatedContact)
                onValueChanged()
            }
        }

        onValueInitialized()

        val onItemClickListener = AdapterView.OnItemClickListener { _: AdapterView<*>, _: View, position: Int, _: Long ->
            val suggestion = (adapter as EntitySuggestionAutocompleteAdapter).getItem(position) as ContactModel?
            updateContactModel(suggestion)

            onValueChanged()
        }

        this.onItemClickListener = onItemClickListener

        // The click-through to the detail screen is only wired in VIEW state. In editing states no
        // onClickListener is set here.
        if (viewState == EntityFieldsViewState.VIEW) {
            onClickListener = View.OnClickListener {
                val entityModel = model
                val contact = entityModel.primaryContact

                        // An entity model is passed as context together with the contact.
                        // Otherwise only the contact is passed. A null contact is passed as null
                        // in either case.
                        if (entityModel is BaseEntityModel) {
                            PWApp.get().activityBus.post(LaunchActivityEvent(IntentRouter.buildEntityDetailActivity(entityModel, contact as BaseEntityModel?)))
                        } else {
                            PWApp.get().activityBus.post(LaunchActivityEvent(IntentRouter.buildEntityDetailActivity(contact as BaseEntityModel?)))
                        }
            }
        }
    }

    override fun initializeAdapter(context: Context) {
        super.initializeAdapter(context)

        // adapter is initialized after initializeAdapter call in super
        (adapter as EntitySuggestionAutocompleteAdapter).run {
            suggestionSubHeader = context.getString(R.string.typeahead_add_from_gmail)
            entitySubHeader = context.getString(R.string.typeahead_already_in_app)
        }
    }

    fun updateContactModel(contactModel: ContactModel?) {
        // Models that do not implement IHasRelatedContact are left unchanged, so for them typing
        // and suggestion picks still fire onValueChanged but store nothing.
        if (model is IHasRelatedContact) {
            if (viewState === EntityFieldsViewState.CREATE) {
                model.relatedContact = contactModel
            } else {
                // Outside CREATE state the contact object and its id are written together. A null
                // contact clears both.
                model.primaryContact = contactModel
                model.primaryContactId = contactModel?.id
            }

            if (model is IHasRelatedOrganization && viewState === EntityFieldsViewState.CREATE) {
                // A null contact, or one without an organization, leaves any existing
                // relatedOrganization untouched.
                if (contactModel != null && contactModel.relatedOrganization != null) {
                    // Sets primary organization automatically based on the selected contact
                    model.relatedOrganization = contactModel.relatedOrganization
                    // Posts this field so that listeners can refresh the organization field whose
                    // value was just filled in.
                    PWApp.get().activityBus.post(EntityFieldUpdatedEvent(this))
                }
            }
        }
    }
}
