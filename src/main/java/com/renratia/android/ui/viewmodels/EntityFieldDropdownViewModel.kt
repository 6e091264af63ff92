/*
 * Backs a form row whose value is picked from a list of strings. The text shows either a preset
 * initial string or the option at selectedItemPosition. The row is drawn as plain text in VIEW
 * state and as a dropdown otherwise. Subclasses fill dropdownOptions and may set initialTextValue.
 * The view reports each pick through notifyItemSelected, which switches the text over to the
 * options list and passes the position on to onItemSelectedListener.
 */
package com.renratia.android.ui.viewmodels

import com.renratia.android.R
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.ui.viewmodels.interfaces.IEntityFieldViewModel
import com.renratia.android.utils.constants.EntityFieldsViewState

abstract class EntityFieldDropdownViewModel(companyUser:CompanyUserModel?,
                                            fieldDefinitionModel: EntityFieldDefinitionModel?,
                                            viewState: EntityFieldsViewState?) : BaseEntityFieldViewModel(companyUser, fieldDefinitionModel, viewState),
        IEntityFieldViewModel {

    /**
     * Index into dropdownOptions. It is not checked when written, so text falls back to an empty
     * string when it is out of range.
     */
    var selectedItemPosition = 0
    open val dropdownMode: DropdownMode = DropdownMode.DROPDOWN
    var dropdownIcons: List<Int> = listOf()
    var dropdownOptions: MutableList<String> = mutableListOf()
    var initialTextValue: String? = null
    var onItemSelectedListener: IDropdownItemSelectedListener? = null

    /**
     * A null viewState also lands in the else branch and gets the dropdown layout.
     */
    override val viewType = when(viewState) {
        EntityFieldsViewState.VIEW -> R.layout.row_entity_field_display_text_field
        else -> R.layout.row_entity_field_dropdown
    }

    override val isFocusable: Boolean = false

    /**
     * A null or VIEW state makes the row not clickable.
     */
    override val isClickable: Boolean = viewState == EntityFieldsViewState.UPDATE || viewState == EntityFieldsViewState.CREATE

    override val isHintAnimationEnabled: Boolean = false

    override val icon: Int = 0

    override val text: String
        get() {
            // A non-blank initialTextValue wins over any selection. Otherwise, with options ["A",
            // "B"], position 1 gives "B", and position 2 or -1 gives "".
            if (initialTextValue != null && !initialTextValue.isNullOrBlank()) {
                return initialTextValue ?: ""
            } else if(dropdownOptions.isNotEmpty()){
                val count = dropdownOptions.count()
                if (selectedItemPosition in 0 until count){
                    return dropdownOptions[selectedItemPosition]
                }
            }

            return ""
        }

    override fun shouldDisplayIcon(): Boolean = true

    /**
     * Replaces an existing entry only. An out-of-range index, or any index on an empty list, is
     * ignored and never grows the list.
     */
    fun setDropdownOption(index: Int, option: String) {
        if (index in 0..(dropdownOptions.size - 1)) {
            dropdownOptions[index] = option
        }
    }

    fun notifyItemSelected(position: Int) {
        // Blanking the initial value first makes text read from the options from now on.
        initialTextValue = ""
        selectedItemPosition = position
        onItemSelectedListener?.onItemSelected(position)
    }

    interface IDropdownItemSelectedListener {
        fun onItemSelected(index: Int)
    }

    enum class DropdownMode {
        DROPDOWN,
        DIALOG
    }
}
