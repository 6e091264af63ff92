/*
 * Edits an entity's related organization through an autocomplete text field. The shown text is the
 * related organization's display name, or an empty string when there is none. Typing stores a
 * name-only organization, or null for blank text. Picking a suggestion stores the chosen model
 * itself. In VIEW state a tap opens the entity screen for the current related organization.
 */
package com.renratia.android.ui.screens.common.viewmodels

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.view.View
import android.widget.AdapterView
import com.renratia.android.R
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.OrganizationModel
import com.renratia.android.data.models.interfaces.IHasRelatedOrganization
import com.renratia.android.ui.screens.common.adapters.EntitySuggestionAutocompleteAdapter
import com.renratia.android.ui.screens.entity.EntityActivity
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.watcher.SimpleTextWatcher

class EntityFieldRelatedOrganizationViewModel(
        fieldDefinitionModel: EntityFieldDefinitionModel?,
        viewState: EntityFieldsViewState,
        searchableEntityTypes: List<EntityType>,
        private val model: IHasRelatedOrganization
) : EntityFieldAutocompleteEntitySuggestionTextViewModel(fieldDefinitionModel, viewState, searchableEntityTypes) {

    /**
     * super must run first so that the cast finds the adapter. Only the entity sub-header resource
     * differs from the primary organization field.
     */
    override fun initializeAdapter(context: Context) {
        super.initializeAdapter(context)
        (adapter as EntitySuggestionAutocompleteAdapter).let {
            it.suggestionSubHeader = context.getString(R.string.typeahead_add_from_gmail)
            it.entitySubHeader = context.getString(R.string.typeahead_add_from_copper)
        }
    }

    override val isClickable = true

    override val icon = R.drawable.ic_business

    /**
     * Unlike the primary organization field, this field does not add the person-name variation.
     */
    override val inputType
        get() = InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE or
                InputType.TYPE_TEXT_FLAG_CAP_WORDS

    override val text: String
        get() = model.relatedOrganization?.displayName ?: ""

    init {
        // Here the initial value is reported before any listener is attached.
        onValueInitialized()

        textChangedListener = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                val text = s.toString()

                // Whitespace-only text such as "   " clears the value. Text such as "Acme" becomes
                // a new name-only model, replacing any suggestion picked earlier.
                if (text.isBlank())
                    model.relatedOrganization = null
                else
                    model.relatedOrganization = OrganizationModel(text)

                onValueChanged()
            }
        }

        onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            val suggestionAdapter = adapter as EntitySuggestionAutocompleteAdapter
            // Assumes that the adapter's item at this position is an OrganizationModel; otherwise
            // the cast throws ClassCastException.
            val selectedEntityModel = suggestionAdapter.getItem(position) as OrganizationModel
            model.relatedOrganization = selectedEntityModel
            onValueChanged()
        }

        if (viewState == EntityFieldsViewState.VIEW) {
            onClickListener = View.OnClickListener {
                // The model is read at tap time, so the tap opens whatever the latest edit or pick
                // stored.
                EntityActivity.start(it.context, model.relatedOrganization)
            }
        }
    }
}
