/*
 * Shows a priority as a dropdown. The initial position comes from the model, the options come from
 * EntityPriority, and each selection is written back through setPriorityFromIndex before
 * onValueChanged reports it.
 */
package com.renratia.android.ui.screens.common.viewmodels

import com.renratia.android.R
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.interfaces.IHasPriority
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.constants.EntityPriority

class EntityFieldPriorityViewModel(fieldDefinitionModel: EntityFieldDefinitionModel?, viewState: EntityFieldsViewState, private val model: IHasPriority) : EntityFieldDropdownViewModel(fieldDefinitionModel, viewState) {

    override val icon = R.drawable.ic_error_white_24dp

    init {
        // A null priorityIndex selects position 0, the first name returned by getNameStrings.
        selectedItemPosition = model.priorityIndex ?: 0
        setDropdownOptions(EntityPriority.getNameStrings())

        onValueInitialized()

        onItemSelectedListener = object : EntityFieldDropdownViewModel.IDropdownItemSelectedListener {
            override fun onItemSelected(index: Int) {
                // index is the dropdown position, so it maps to a priority in the same order as
                // getNameStrings.
                model.setPriorityFromIndex(index)
                onValueChanged()
            }
        }
    }
}
