/*
 * Provides a base for single-choice fields that hold a list of option strings and a selected
 * index, shown as plain display text in VIEW state and as a dropdown otherwise. The shown text
 * prefers initialTextValue and falls back to the option at selectedItemPosition.
 * notifyItemSelected blanks the initial text so the chosen option takes over, then informs the
 * registered listener. Subclasses can switch dropdownMode to DIALOG.
 */
package com.renratia.android.ui.screens.common.viewmodels

import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.ui.interfaces.IEntityFieldViewModel
import com.renratia.android.ui.screens.base.viewmodels.BaseEntityFieldViewModel
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.constants.ViewTypeConstants

abstract class EntityFieldDropdownViewModel(
    fieldDefinitionModel: EntityFieldDefinitionModel?,
    viewState: EntityFieldsViewState?
) :
    BaseEntityFieldViewModel(fieldDefinitionModel, viewState),
    IEntityFieldViewModel {

    enum class DropdownMode { DROPDOWN, DIALOG }

    /**
     * Example: with options [A, B, C], a blank initial text and position 1, the text is B;
     * position 3 or an empty list gives an empty string.
     */
    override val text: String?
        get() = if (initialTextValue.isNullOrBlank()) {
            val size = dropdownOptions.size
            if (size > 0 && selectedItemPosition >= 0 && selectedItemPosition < size)
                dropdownOptions[selectedItemPosition]
            else ""
        } else initialTextValue

    override val icon: Int
        get() = 0

    override val viewType: Int = if (viewState === EntityFieldsViewState.VIEW)
            ViewTypeConstants.ENTITY_FIELD_DISPLAY_TEXT_FIELD
        else ViewTypeConstants.ENTITY_FIELD_DROPDOWN

    override var shouldDisplayIcon = true
    /**
     * Set once from the constructor's viewState rather than through a getter, and
     * shouldDisplayChevron follows it.
     */
    override val isClickable: Boolean =
        viewState === EntityFieldsViewState.UPDATE || viewState === EntityFieldsViewState.CREATE

    override val isFocusable: Boolean
        get() = false

    override val shouldDisplayChevron: Boolean
        get() = isClickable

    override val isHintAnimationEnabled: Boolean
        get() = false

    var selectedItemPosition = 0
    var initialTextValue: String? = null

    var onItemSelectedListener: IDropdownItemSelectedListener? = null

    val dropdownOptions: MutableList<String> = ArrayList()
    var dropdownIcons = emptyList<Int>()

    open val dropdownMode: DropdownMode
        get() = DropdownMode.DROPDOWN

    interface IDropdownItemSelectedListener {
        fun onItemSelected(index: Int)
    }

    fun notifyItemSelected(index: Int) {
        initialTextValue = ""
        selectedItemPosition = index
        onItemSelectedListener?.onItemSelected(index)
    }

    fun setDropdownOptions(options: List<String>) {
        dropdownOptions.clear()
        dropdownOptions.addAll(options)
    }

    /**
     * An index outside the current list is ignored without an error, so this never grows the list;
     * setDropdownOptions replaces the whole list instead.
     */
    fun setDropdownOption(index: Int, option: String) {
        if (index < 0 || index >= dropdownOptions.size) {
            return
        }
        dropdownOptions[index] = option
    }
}
