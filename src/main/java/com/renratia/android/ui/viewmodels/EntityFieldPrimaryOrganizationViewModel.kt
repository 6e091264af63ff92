/*
 * Backs the primary-organization field of an entity form, which is a text field with entity
 * suggestions. Its shown text is read once from the model's primary organization. Typed text and
 * picked suggestions are written to relatedOrganization, but only when the model also implements
 * IHasRelatedOrganization; onValueChanged is called either way. In VIEW state a tap opens the
 * primary organization's detail screen through the activity bus. The item click listener casts
 * adapter to EntitySuggestionAutocompleteAdapter, as initializeAdapter does.
 */
package com.renratia.android.ui.viewmodels

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.view.View
import android.widget.AdapterView

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.OrganizationModel
import com.renratia.android.data.models.interfaces.IHasPrimaryOrganization
import com.renratia.android.data.models.interfaces.IHasRelatedOrganization
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.ui.adapters.EntitySuggestionAutocompleteAdapter
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.watcher.SimpleTextWatcher

class EntityFieldPrimaryOrganizationViewModel(
        companyUser: CompanyUserModel?,
        fieldDefinitionModel: EntityFieldDefinitionModel?,
        viewState: EntityFieldsViewState?,
        searchableEntityTypes: List<EntityType>?,
        private val model: IHasPrimaryOrganization
) : EntityFieldAutocompleteEntitySuggestionTextViewModel(
        companyUser,
        fieldDefinitionModel,
        viewState,
        searchableEntityTypes
) {

    override val isClickable = true

    /**
     * This is evaluated once at construction, so later edits do not change it. A model with no
     * primary organization gives an empty string, never null.
     */
    override val text: String? = model.primaryOrganization?.displayName ?: ""

    override val icon: Int
        get() = R.drawable.ic_business_white_24dp

    override val inputType: Int
        get() = InputType.TYPE_TEXT_FLAG_CAP_WORDS or
            InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE or
            InputType.TYPE_TEXT_VARIATION_PERSON_NAME


    init {

        // Each edit wraps the raw text in a new model, so typing "Acme" stores
        // OrganizationModel("Acme") rather than a picked suggestion.
        textChangedListener = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                val value = s.toString()

                if (model is IHasRelatedOrganization) {
                    model.relatedOrganization = OrganizationModel(value)
                }
                onValueChanged()
            }
        }

        onValueInitialized()

        onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            val itemEntity = (adapter as EntitySuggestionAutocompleteAdapter).getItem(position) as OrganizationModel
            if (model is IHasRelatedOrganization) {
                model.relatedOrganization = itemEntity
            }
            onValueChanged()
        }

        if (viewState == EntityFieldsViewState.VIEW) {
            onClickListener = View.OnClickListener {
                val org = model.primaryOrganization
                // With no primary organization the tap does nothing.
                if (org != null) {
                    PWApp.get().activityBus.post(LaunchActivityEvent(
                            IntentRouter.buildEntityDetailActivity(org as BaseEntityModel)
                    ))
                }
            }
        }
    }

    override fun initializeAdapter(context: Context) {
        // The superclass setup runs first, because the cast below needs adapter to already be an
        // EntitySuggestionAutocompleteAdapter.
        super.initializeAdapter(context)
        (adapter as EntitySuggestionAutocompleteAdapter).apply {
            suggestionSubHeader = context.getString(R.string.typeahead_add_from_gmail)
            entitySubHeader = context.getString(R.string.typeahead_already_in_app)
        }
    }

    /**
     * Validators run before the error message is refreshed, so the message reflects this run.
     */
    fun validate() {
        performValidation()
        updateErrorMessage()
    }
}
