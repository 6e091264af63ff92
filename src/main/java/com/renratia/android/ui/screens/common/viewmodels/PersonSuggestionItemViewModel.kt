/*
 * A selectable suggestion row that keeps its selection state on the wrapped model rather than in
 * itself. A click toggles that state and then hands the model to a callback.
 */
package com.renratia.android.ui.screens.common.viewmodels

import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * Represents User/Contact Suggestion List Item.
 *
 */

class PersonSuggestionItemViewModel<M : BaseEntityModel>(private val _userSuggestion: M, val canDeselect: Boolean, private val onSuggestionClicked: (M) -> Unit) :
    BaseItemViewModel() {

    /**
     * This reads through to the model, so anything sharing the model sees the same state.
     */
    val isSelected
        get() = _userSuggestion.isSelected

    fun setSelected(value: Boolean) {
        _userSuggestion.isSelected = value
    }

    /**
     * ViewType of the List Item.
     */
    override val viewType = ViewTypeConstants.USER_INVITE_SUGGESTION_ITEM_VIEW

    val suggestion: M
        get() = _userSuggestion

    override fun onItemClicked() {
        // The toggle happens first, so the callback already sees the new selection.
        setSelected(!isSelected)
        onSuggestionClicked(_userSuggestion)
    }
}
