/*
 * Base for one entry (a value plus a category) in an entity's list of typed properties; subclasses
 * supply the list, the property name and the input type. A click opens an edit dialog. Its
 * callback writes the value and category into this entry, stores the entry back into the list,
 * signals the change and posts an ADD or UPDATE list event. Clearing nulls the value, resets the
 * category to the first option and posts REMOVE. Only the first entry in the list shows the icon,
 * so a single icon heads the group.
 */
package com.renratia.android.ui.screens.common.viewmodels

import android.view.View
import com.renratia.android.PWApp
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.TypedPropertyModel
import com.renratia.android.data.models.interfaces.IEntityContract
import com.renratia.android.events.EntityFieldTypedPropertyListUpdatedEvent
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.TypedPropertyUtil
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.constants.ViewTypeConstants
import com.renratia.android.utils.dialog.DialogUtil

abstract class EntityFieldTypedPropertyViewModel(val model: IEntityContract?,
                                                 val typedPropertyModel: TypedPropertyModel,
                                                 private val categoryOptions: List<TypedPropertyModel.Category>,
                                                 fieldDefinitionModel: EntityFieldDefinitionModel,
                                                 viewState: EntityFieldsViewState,
                                                 viewType: Int? = null)
    : EntityFieldSelectableViewModel(fieldDefinitionModel, viewState) {

    abstract val propertyName: String

    abstract val inputType: Int

    abstract var typedProperties: List<TypedPropertyModel>

    /**
     * An explicit viewType always wins; otherwise VIEW uses the typed-property layout and other
     * states keep the parent's layout.
     */
    override var viewType = viewType ?: if (viewState == EntityFieldsViewState.VIEW) {
        ViewTypeConstants.ENTITY_FIELD_TYPED_PROPERTY
    } else {
        super.viewType
    }

    override val label: String?
        get() = if (typedPropertyModel.value.isNullOrBlank()) super.label else ""

    /**
     * Computed once at construction from the text at that moment; later edits do not recompute it.
     */
    override val isClearButtonVisible = isEditable && !StringUtil.isBlank(text)

    override val isClickable: Boolean = true

    override val text: String?
        get() = typedPropertyModel.value

    init {
        this.onClickListener = View.OnClickListener {
            onFieldClicked(it)
        }

        this.onClearClickListener = View.OnClickListener {
            onFieldCleared()
        }
    }

    override fun onValueInitialized() {
        super.onValueInitialized()

        shouldDisplayIcon = isFirstTypedPropertyInList()
    }

    private fun isFirstTypedPropertyInList(): Boolean {
        return try {
            // True when the list has zero or one entries, or when this entry equals the one at
            // index 0; an exception from the subclass getter gives false.
            typedProperties.size <= 1 || typedProperties.getOrNull(0) == typedPropertyModel
        } catch (e: Exception) {
            false
        }
    }

    open fun onFieldClicked(view: View) {
        DialogUtil.showEditTypedPropertyDialog(view.context, super.displayLabel, typedPropertyModel, categoryOptions, inputType, ArrayList(validators.values), ::onTypedPropertyUpdated)
    }

    private fun onFieldCleared() {
        typedPropertyModel.value = null
        // Expects at least one category option; the first serves as the default.
        typedPropertyModel.category = categoryOptions[0]

        onValueChanged()

        PWApp.get().activityBus.post(EntityFieldTypedPropertyListUpdatedEvent(this, EntityFieldTypedPropertyListUpdatedEvent.OperationType.REMOVE))
    }

    private fun onTypedPropertyUpdated(inputValue: String?, category: TypedPropertyModel.Category?) {
        // Nothing to update for a blank value
        if (inputValue.isNullOrBlank()) {
            return
        }

        // Put the entered value into the typed property model
        typedPropertyModel.value = inputValue
        typedPropertyModel.category = category

        // Update the model
        val index = typedProperties.indexOf(typedPropertyModel)
        // indexOf gives -1 for an entry not yet in the list. That index tells TypedPropertyUtil
        // where to store the entry, and a -1 makes the event below an ADD rather than an UPDATE.
        typedProperties = TypedPropertyUtil.setTypedProperty(index, typedProperties, typedPropertyModel)
        onValueChanged()

        // Once a value exists, VIEW switches to the display-text layout and other states switch to
        // the selectable layout.
        viewType = if (viewState == EntityFieldsViewState.VIEW) {
            ViewTypeConstants.ENTITY_FIELD_DISPLAY_TEXT_FIELD
        } else {
            ViewTypeConstants.ENTITY_FIELD_SELECTABLE
        }

        val operationType = if (index >= 0) {
            EntityFieldTypedPropertyListUpdatedEvent.OperationType.UPDATE
        } else {
            EntityFieldTypedPropertyListUpdatedEvent.OperationType.ADD
        }

        PWApp.get().activityBus.post(EntityFieldTypedPropertyListUpdatedEvent(this, operationType))
    }
}
