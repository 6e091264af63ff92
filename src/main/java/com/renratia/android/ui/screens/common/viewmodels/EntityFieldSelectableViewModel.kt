/*
 * Base class for fields that are tapped rather than typed into. These fields are never focusable
 * and are clickable only in UPDATE or CREATE state. The chevron follows isClickable. In VIEW state
 * a field renders as display text, and a long press copies its text to the clipboard and shows a
 * snackbar. Subclasses supply the icon and may override the clear button's visibility and
 * listener.
 */
package com.renratia.android.ui.screens.common.viewmodels

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.ui.interfaces.IEntityFieldViewModel
import com.renratia.android.ui.screens.base.viewmodels.BaseEntityFieldViewModel
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.constants.ViewTypeConstants

abstract class EntityFieldSelectableViewModel(fieldDefinitionModel: EntityFieldDefinitionModel?, viewState: EntityFieldsViewState?) :
        BaseEntityFieldViewModel(fieldDefinitionModel, viewState),
        IEntityFieldViewModel {

    /**
     * Subclasses may override this to replace the edit-state view type.
     */
    override val viewType = if (viewState == EntityFieldsViewState.VIEW) ViewTypeConstants.ENTITY_FIELD_DISPLAY_TEXT_FIELD else ViewTypeConstants.ENTITY_FIELD_SELECTABLE

    abstract override val icon: Int

    open val isClearButtonVisible = false
    open var onClearClickListener: View.OnClickListener? = null

    /**
     * This is a getter, so a subclass that overrides isClickable also changes whether the chevron
     * shows.
     */
    override val shouldDisplayChevron: Boolean
        get() = isClickable

    override var shouldDisplayIcon = true

    /**
     * A VIEW or null state gives false.
     */
    override val isClickable = viewState == EntityFieldsViewState.UPDATE || viewState == EntityFieldsViewState.CREATE

    override val isFocusable = false

    init {
        // The copy-on-long-press behavior is wired only in VIEW state; edit states get no
        // long-click listener here.
        if (viewState == EntityFieldsViewState.VIEW) {
            onLongClickListener = View.OnLongClickListener { v ->
                onFieldLongClicked(v)
                // Returning true marks the long click as consumed.
                true
            }
        }
    }

    // Copies the field's text to the clipboard
    private fun onFieldLongClicked(view: View) {
        (view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(label, text))
        // The confirmation shows through the application-level snackbar, using the view's context
        // for the string.
        PWApp.showSnackbar(view.context.getString(R.string.entity_field_text_copied))
    }
}
