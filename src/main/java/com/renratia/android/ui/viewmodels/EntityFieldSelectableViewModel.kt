/*
 * Base for fields that are picked rather than typed. They never take focus, are clickable only in
 * the CREATE and UPDATE states, and always show an icon that each subclass supplies. In VIEW state
 * they use the display text layout, and a long press copies the field's label and text to the
 * clipboard, then shows a confirmation snackbar.
 */
package com.renratia.android.ui.viewmodels

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.ui.viewmodels.interfaces.IEntityFieldViewModel
import com.renratia.android.utils.constants.EntityFieldsViewState

abstract class EntityFieldSelectableViewModel(
        companyUser: CompanyUserModel?,
        fieldDefinitionModel: EntityFieldDefinitionModel?,
        viewState: EntityFieldsViewState
) : BaseEntityFieldViewModel(companyUser, fieldDefinitionModel, viewState),
        IEntityFieldViewModel {

    open var onClearClickListener: View.OnClickListener? = null
    open val isClearButtonVisible = false

    override val isFocusable: Boolean = false

    override val viewType: Int =
        if (viewState === EntityFieldsViewState.VIEW) R.layout.row_entity_field_display_text_field else R.layout.row_entity_field_selectable

    override val isClickable: Boolean =
            viewState === EntityFieldsViewState.UPDATE ||
                viewState === EntityFieldsViewState.CREATE

    open fun shouldDisplayChevron(): Boolean = false

    abstract override val icon: Int

    override fun shouldDisplayIcon(): Boolean = true

    init {
        if (viewState === EntityFieldsViewState.VIEW) {
            // Returning true consumes the long press, so no regular click follows it.
            onLongClickListener = View.OnLongClickListener { view ->
                onFieldLongClicked(view)
                true
            }
        }
    }

    private fun onFieldLongClicked(view: View) {
        val context = view.context
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE)  as ClipboardManager
        // The field label becomes the clip's description and the current text becomes the copied
        // content.
        val clip = ClipData.newPlainText(label, text)
        clipboard.primaryClip = clip

        PWApp.showSnackbar(context.getString(R.string.entity_field_text_copied))
    }
}
