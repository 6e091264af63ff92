/*
 * Sort option row that mirrors a sort field's selection and direction in its own state and writes
 * both back to the field model after each change. A click on an already-selected option flips the
 * direction; otherwise the click selects the option and keeps its current direction. In both cases
 * the model is updated before the click callback fires.
 */
package com.renratia.android.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.renratia.android.R
import com.renratia.android.data.models.SortFieldModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

data class SortItemViewModel(
        val sortFieldModel: SortFieldModel?,
        private val onSortOptionClicked: ((sortItemViewModel: SortItemViewModel) -> Unit) = {}
) : BaseItemViewModel() {

    private val _isSelected: MutableLiveData<Boolean> = MutableLiveData()
    val isSelected: LiveData<Boolean> = _isSelected

    // "a" for ascending, "d" for descending
    var sortDirection: String = sortFieldModel?.sortDirection ?: "a"

    val sortName: String?
        get() = sortFieldModel?.sortLabel

    val sortKey: String?
        get() = sortFieldModel?.sortKey

    val isMostRecent: Boolean
        get() = sortFieldModel?.isMostRecent ?: false

    init {
        _isSelected.value = sortFieldModel?.isSelected ?: false
    }

    override val viewType: Int
        get() = R.layout.row_list_sort_item

    fun select(sortDirection: String?) {
        this.sortDirection = sortDirection ?: "a"
        _isSelected.value = true
        updateSortFieldModel()
    }

    fun deselect() {
        sortDirection = "a"
        _isSelected.value = false
        updateSortFieldModel()
    }

    // Example: selected with "a" becomes "d" and stays selected, so the callback sees "d"; an
    // unselected option is selected and keeps its direction.
    override fun onItemClicked() {
        if (_isSelected.value == true) {
            switchSortDirection()
        }
        _isSelected.value = true
        updateSortFieldModel()
        onSortOptionClicked.invoke(this)
    }

    private fun switchSortDirection() {
        sortDirection = if (sortDirection == "a") "d" else "a"
    }

    // Does nothing without a model; a null selection value is written as false.
    private fun updateSortFieldModel() {
        sortFieldModel?.let {
            it.sortDirection = sortDirection
            it.isSelected = _isSelected.value ?: false
        }
    }
}
