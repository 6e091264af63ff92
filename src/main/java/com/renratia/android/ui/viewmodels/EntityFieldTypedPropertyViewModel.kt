package com.renratia.android.ui.viewmodels

import android.content.DialogInterface
import android.view.View

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.TypedPropertyModel
import com.renratia.android.data.models.interfaces.IEntityContract
import com.renratia.android.events.EntityFieldTypedPropertyListUpdatedEvent
import com.renratia.android.ui.viewmodels.interfaces.ITypedPropertyEditCallback
import com.renratia.android.utils.DialogUtil
import com.renratia.android.utils.PWTypedPropertyUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.EntityFieldsViewState

/**
 * Abstract base for fields backed by a [TypedPropertyModel]. Because these all have common editing
 * and display operations and configurations, that common functionality is encapsulated here.
 */
abstract class EntityFieldTypedPropertyViewModel(val model: IEntityContract,
                                                 val typedPropertyModel: TypedPropertyModel,
                                                 private val categoryOptions: List<TypedPropertyModel.Category>,
                                                 companyUser: CompanyUserModel?,
                                                 fieldDefinitionModel: EntityFieldDefinitionModel,
                                                 viewState: EntityFieldsViewState,
                                                 viewType: Int? = null)
    : EntityFieldSelectableViewModel(companyUser, fieldDefinitionModel, viewState), ITypedPropertyEditCallback {

    /**
     * A viewType passed in always wins. Otherwise VIEW mode uses the typed-property row and every
     * other state uses the parent's layout.
     */
    override val viewType: Int = viewType
            ?: if (viewState == EntityFieldsViewState.VIEW) R.layout.row_entity_field_typed_property else super.viewType

    /**
     * Set whether the view should display an icon. This is set to true for the first typed property in a list,
     * and false for the others.
     */
    var shouldDisplayIcon: Boolean = false

    /**
     * True for an empty or single-entry list, or when this property is first. The check uses ==,
     * so it follows the model's equality.
     */
    private fun isFirstTypedPropertyInList(): Boolean {
        return getTypedProperties().size <= 1 || getTypedProperties()[0] == typedPropertyModel
    }

    abstract val inputType: Int
    abstract val propertyName: String

    abstract fun getTypedProperties(): List<TypedPropertyModel>
    abstract fun setTypedProperties(typedProperties: List<TypedPropertyModel>)

    /**
     * Both listeners are set during construction, so every subclass gets editing and clearing
     * without extra setup.
     */
    init {
        setOnClickListener { v -> onFieldClicked(v) }
        setOnClearClickListener { onFieldCleared() }
    }

    // The label is only shown while the property has no value.
    override val label: String
        get() = if (typedPropertyModel.value.isNullOrBlank()) super.label else ""

    override val text: String? get() {
        return typedPropertyModel.value
    }

    /**
     * Computed once at construction. It does not update when the value is later edited or cleared.
     */
    override val isClearButtonVisible: Boolean = isEditable && !StringUtil.isBlank(text)

    override val isClickable: Boolean = true

    /** Called when the user clicks the View. */
    open fun onFieldClicked(view: View) {
        DialogUtil.showEditTypedPropertyDialog(view.context,
                super.displayLabel,
                typedPropertyModel,
                categoryOptions,
                inputType,
                validators.values.toList(),
                this)
    }

    /**
     * Called when the user clicks the "clear field" button. This clears the property's value,
     * resets its category, executes a [onValueChanged] callback and posts a removal event.
     */
    private fun onFieldCleared() {
        // Remove the value on our typed property:
        typedPropertyModel.value = null
        // Resets to the first option, so categoryOptions must not be empty or this throws.
        typedPropertyModel.category = categoryOptions[0]

        onValueChanged()
        // Posted after onValueChanged. The property's entry in the typed-property list is not
        // touched here; only its value is cleared.
        PWApp.get().activityBus.post(EntityFieldTypedPropertyListUpdatedEvent(this@EntityFieldTypedPropertyViewModel, EntityFieldTypedPropertyListUpdatedEvent.OperationType.REMOVE))

    }

    override fun onValueInitialized() {
        super.onValueInitialized()
        // Subclasses call this from their own init, once the model is reachable. It is not
        // recomputed when the list changes later.
        shouldDisplayIcon = isFirstTypedPropertyInList()
    }

    // ---------------------------------------------------------------------------------------------
    // ITypedPropertyEditCallback
    // ---------------------------------------------------------------------------------------------

    override fun onTypedPropertyEditCancelled(dialog: DialogInterface) {
        // Do nothing.
    }

    override fun onTypedPropertyUpdated(dialog: DialogInterface,
                                        value: String,
                                        category: TypedPropertyModel.Category) {

        // Blank values are ignored:
        if (StringUtil.isBlank(value)) {
            // The model is left unchanged and no event is posted.
            return
        }

        typedPropertyModel.value = value
        typedPropertyModel.category = category

        // This is -1 when the property is not yet in the list, which marks it as a new entry.
        val propertyIndex = getTypedProperties().indexOf(typedPropertyModel)
        setTypedProperties(PWTypedPropertyUtil.setTypedProperty(propertyIndex, getTypedProperties(), typedPropertyModel))

        // Call our callback with the new value:
        onValueChanged()
        // A found index means an existing entry was edited (UPDATE); -1 means it was just added
        // (ADD).
        if (propertyIndex >= 0) {
            PWApp.get().activityBus.post(EntityFieldTypedPropertyListUpdatedEvent(this@EntityFieldTypedPropertyViewModel, EntityFieldTypedPropertyListUpdatedEvent.OperationType.UPDATE))
        } else {
            PWApp.get().activityBus.post(EntityFieldTypedPropertyListUpdatedEvent(this@EntityFieldTypedPropertyViewModel, EntityFieldTypedPropertyListUpdatedEvent.OperationType.ADD))
        }
    }
}
