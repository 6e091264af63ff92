/*
 * Base for text-entry entity fields. VIEW state gets the display layout and any other state gets
 * the editable layout. Clickability and the chevron both follow whether the field is editable. A
 * click asks the tapped view for focus, and subclasses may override the input type.
 */
package com.renratia.android.ui.screens.common.viewmodels

import android.text.InputType
import android.text.TextWatcher
import android.view.View
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.ui.interfaces.IEntityFieldViewModel
import com.renratia.android.ui.screens.base.viewmodels.BaseEntityFieldViewModel
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.constants.ViewTypeConstants

abstract class EntityFieldTextViewModel(
        fieldDefinitionModel: EntityFieldDefinitionModel?,
        viewState: EntityFieldsViewState?)
    : BaseEntityFieldViewModel(fieldDefinitionModel, viewState), IEntityFieldViewModel {

    /**
     * viewState may be null; null, like any state other than VIEW, picks the editable text layout.
     */
    override val viewType = if (viewState == EntityFieldsViewState.VIEW) {
        ViewTypeConstants.ENTITY_FIELD_DISPLAY_TEXT_FIELD
    } else {
        ViewTypeConstants.ENTITY_FIELD_TEXT_FIELD
    }

    override var shouldDisplayIcon: Boolean = true

    override val icon = 0

    /**
     * Chevron follows isClickable, which follows isEditable, so all three always agree.
     */
    override val shouldDisplayChevron: Boolean
        get() = isClickable

    override val isClickable: Boolean
        get() = isEditable

    open val inputType: Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE

    /**
     * IME options for the field's keyboard; none by default.
     */
    val imeOptions = 0

    var textChangedListener: TextWatcher? = null

    init {
        // When user taps text field, request focus
        this.onClickListener = View.OnClickListener {
            it?.requestFocus()
        }
    }
}
