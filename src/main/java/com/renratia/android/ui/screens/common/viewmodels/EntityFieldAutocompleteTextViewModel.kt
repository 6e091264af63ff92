/*
 * Abstract base for text fields with autocomplete. It holds an adapter and an item-click listener
 * for subclasses to fill in through initializeAdapter, which needs a Context.
 */
package com.renratia.android.ui.screens.common.viewmodels

import android.content.Context
import android.widget.AdapterView
import android.widget.ArrayAdapter

import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.constants.ViewTypeConstants

abstract class EntityFieldAutocompleteTextViewModel
    (
        fieldDefinitionModel: EntityFieldDefinitionModel?,
        viewState: EntityFieldsViewState?
) : EntityFieldTextViewModel(fieldDefinitionModel, viewState!!) {

    val autocompleteMinimumThreshold = 1
    var adapter: ArrayAdapter<*>? = null
    var onItemClickListener: AdapterView.OnItemClickListener? = null

    // View mode gets the read-only display layout; every other state, including null, gets the
    // autocomplete layout.
    override val viewType: Int =
        if (viewState == EntityFieldsViewState.VIEW) ViewTypeConstants.ENTITY_FIELD_DISPLAY_TEXT_FIELD else ViewTypeConstants.ENTITY_FIELD_AUTOCOMPLETE

    abstract fun initializeAdapter(context: Context)
}
