/*
 * Binds an entity's organization to an autocomplete text field whose shown text comes from the
 * primary organization or, failing that, the related one. Typing and suggestion picks write only
 * to relatedOrganization, and only when the model also implements IHasRelatedOrganization.
 * primaryOrganization is never changed here, so while one is set the shown text stays on its name.
 * The init block attaches the text watcher, reports the initial value, then attaches the
 * suggestion click handler. In VIEW state a tap opens the primary organization's detail screen.
 */
package com.renratia.android.ui.screens.common.viewmodels

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.view.View
import android.widget.AdapterView
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.OrganizationModel
import com.renratia.android.data.models.interfaces.IHasPrimaryOrganization
import com.renratia.android.data.models.interfaces.IHasRelatedOrganization
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.ui.screens.common.adapters.EntitySuggestionAutocompleteAdapter
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.watcher.SimpleTextWatcher

class EntityFieldPrimaryOrganizationViewModel(fieldDefinitionModel: EntityFieldDefinitionModel?, viewState: EntityFieldsViewState?, searchableEntityTypes: List<EntityType>, private val model: IHasPrimaryOrganization) :
        EntityFieldAutocompleteEntitySuggestionTextViewModel(fieldDefinitionModel, viewState, searchableEntityTypes) {

    /**
     * super runs first so that adapter exists before the cast, which throws ClassCastException if
     * the base creates a different adapter type.
     */
    override fun initializeAdapter(context: Context) {
        super.initializeAdapter(context)
        (adapter as EntitySuggestionAutocompleteAdapter).let {
            it.suggestionSubHeader = context.getString(R.string.typeahead_add_from_gmail)
            it.entitySubHeader = context.getString(R.string.typeahead_already_in_app)
        }
    }

    override val isClickable = true

    override val icon = R.drawable.ic_business

    /**
     * The flags are OR-ed into one bit mask: auto-complete, capitalize each word and the
     * person-name text variation.
     */
    override val inputType
        get() = InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE or
                InputType.TYPE_TEXT_FLAG_CAP_WORDS or
                InputType.TYPE_TEXT_VARIATION_PERSON_NAME

    // Falls back to the related organization when no primary organization is set
    override val text: String
        get() = model.primaryOrganization?.displayName
                ?: (if (model is IHasRelatedOrganization) model.relatedOrganization?.displayName else null)
                ?: ""

    /**
     * The error message is updated after validation runs, so it reflects the latest checks rather
     * than the previous result.
     */
    fun validate() {
        performValidation()
        updateErrorMessage()
    }

    init {
        // Each edit replaces relatedOrganization with a name-only OrganizationModel built from the
        // raw text, even when the text is empty.
        textChangedListener = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                if (model is IHasRelatedOrganization)
                    model.relatedOrganization = OrganizationModel(text)
                onValueChanged()
            }
        }

        // Runs after the text watcher is attached but before the suggestion click handler.
        onValueInitialized()

        onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            val suggestionAdapter = adapter as EntitySuggestionAutocompleteAdapter
            // Assumes that every suggestion row is an OrganizationModel; any other item type
            // throws ClassCastException.
            val selectedEntityModel = suggestionAdapter.getItem(position) as OrganizationModel
            if (model is IHasRelatedOrganization)
                model.relatedOrganization = selectedEntityModel
            onValueChanged()
        }

        if (viewState == EntityFieldsViewState.VIEW) {
            onClickListener = View.OnClickListener {
                // When primaryOrganization is null the tap does nothing, even if a related
                // organization is shown as the text.
                model.primaryOrganization?.let {
                    PWApp.get().activityBus.post(LaunchActivityEvent(IntentRouter.buildEntityDetailActivity(it)))
                }
            }
        }
    }
}
