/*
 * Base for fields that autocomplete a link to another entity. initializeAdapter builds an
 * EntitySuggestionAutocompleteAdapter that searches only the given entity types, and it sets the
 * adapter's view-entity button from shouldShowViewEntityButton, which returns false unless a
 * subclass overrides it.
 */
package com.renratia.android.ui.screens.common.viewmodels

import android.content.Context

import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.ui.screens.common.adapters.EntitySuggestionAutocompleteAdapter
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.constants.EntityType

/**
 * Entity autocomplete field view model (relationship to entity).
 */
abstract class EntityFieldAutocompleteEntitySuggestionTextViewModel(
    model: EntityFieldDefinitionModel?,
    viewState: EntityFieldsViewState?,
    private val searchableEntityTypes: List<EntityType>
) : EntityFieldAutocompleteTextViewModel(model, viewState) {

    override fun initializeAdapter(context: Context) {
        val adapter = EntitySuggestionAutocompleteAdapter(context, searchableEntityTypes)
        adapter.setShowViewEntityButtonEnabled(shouldShowViewEntityButton())

        this.adapter = adapter
    }

    /**
     * Read once per adapter build, so an override's result applies only to adapters created after
     * it changes.
     */
    open fun shouldShowViewEntityButton(): Boolean {
        return false
    }
}
