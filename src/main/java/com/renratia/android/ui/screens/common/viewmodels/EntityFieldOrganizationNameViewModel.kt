/*
 * Drives an autocomplete text field for an organization name. Typed text and picked suggestions
 * both write straight into the model's organizationName and then call onValueChanged, and text
 * reads the name back from the model. initializeAdapter adds the two sub-headers to the suggestion
 * adapter once the parent has set it up.
 */
package com.renratia.android.ui.screens.common.viewmodels

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.widget.AdapterView

import com.renratia.android.R
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.OrganizationModel
import com.renratia.android.data.models.interfaces.IHasOrganizationName
import com.renratia.android.ui.screens.common.adapters.EntitySuggestionAutocompleteAdapter
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.watcher.SimpleTextWatcher

class EntityFieldOrganizationNameViewModel(
    fieldDefinitionModel: EntityFieldDefinitionModel?,
    viewState: EntityFieldsViewState,
    searchableEntityTypes: List<EntityType>,
    private val model: IHasOrganizationName) : EntityFieldAutocompleteEntitySuggestionTextViewModel(fieldDefinitionModel, viewState, searchableEntityTypes) {

    override val icon: Int = R.drawable.ic_business

    override val inputType: Int = InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE or InputType.TYPE_TEXT_FLAG_CAP_WORDS

    init {
        onValueInitialized()

        textChangedListener = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Every edit, including clearing the field, overwrites the model name with the
                // current text.
                super.afterTextChanged(s)
                model.organizationName = s.toString()
                onValueChanged()
            }
        }
        onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            val autoCompleteAdaptor = adapter as EntitySuggestionAutocompleteAdapter
            // A null item sets the model name to null rather than keeping the typed text.
            val organization = autoCompleteAdaptor.getItem(position) as OrganizationModel?
            model.organizationName = organization?.displayName
            onValueChanged()
        }
    }

    override val text: String?
        get() = model.organizationName

    override fun initializeAdapter(context: Context) {
        // The parent call must run first, since the adapter is read and cast straight after it.
        super.initializeAdapter(context)
        val autoCompleteAdaptor = adapter as EntitySuggestionAutocompleteAdapter
        autoCompleteAdaptor.suggestionSubHeader = context.getString(R.string.typeahead_add_from_gmail)
        autoCompleteAdaptor.entitySubHeader = context.getString(R.string.typeahead_add_from_copper)
    }

}
