package com.renratia.android.ui.viewmodels

import android.text.InputType
import android.text.TextWatcher
import android.view.View

import com.renratia.android.R
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.ui.viewmodels.interfaces.IEntityFieldViewModel
import com.renratia.android.utils.constants.EntityFieldsViewState

abstract class EntityFieldTextViewModel internal constructor(
        companyUser: CompanyUserModel?,
        fieldDefinitionModel: EntityFieldDefinitionModel?,
        viewState: EntityFieldsViewState
) : BaseEntityFieldViewModel(companyUser, fieldDefinitionModel, viewState),
        IEntityFieldViewModel {
    /**
     * Null means no watcher is attached; subclasses assign one in their init block.
     */
    var textChangedListener: TextWatcher? = null

    /**
     * VIEW shows the read-only display row; other states get the editable text row.
     */
    override val viewType: Int =
        if (viewState === EntityFieldsViewState.VIEW) {
            R.layout.row_entity_field_display_text_field
        } else {
            R.layout.row_entity_field_text_field
        }

    /**
     * Default keyboard is plain text with autocomplete; subclasses override it for names, URIs and
     * similar fields.
     */
    open val inputType: Int
        get() = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE

    /**
     * IME options for the field's keyboard.
     */
    val imeOptions: Int
        get() = 0

    /**
     * {@inheritDoc}
     * <p/>
     * This should be overwritten in sub classes that support autocomplete options
     */
    override val isClickable: Boolean = isEditable // the user cannot edit in display mode

    override fun shouldDisplayIcon(): Boolean = true

    override val icon: Int = 0

    init {

        // Tapping anywhere on the field focuses the EditText.
        this.onClickListener = View.OnClickListener { view -> view?.requestFocus() }
    }

    companion object {
        const val maxNumberOfLines = 10
    }
}
