/*
 * A filter bottom sheet for quick actions that reports the applied filters over the activity bus
 * instead of returning them. newInstance stores the filter model as Gson JSON in the arguments.
 * The apply button label is refreshed from the child fragment's selected count whenever the
 * selection changes, and applying posts the updated model and dismisses the sheet.
 */
package com.renratia.android.ui.dialogs

import android.os.Bundle

import com.google.gson.Gson
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.FilterGroupModel
import com.renratia.android.events.CustomFilterApplyButtonClickedEvent
import com.renratia.android.ui.screens.filters.bottomsheets.CustomFilterBottomSheetFragment

class CustomQuickActionFilterBottomSheetFragment : CustomFilterBottomSheetFragment() {
    companion object {
        fun newInstance(filterGroupModel: FilterGroupModel): CustomQuickActionFilterBottomSheetFragment {
            val fragment = CustomQuickActionFilterBottomSheetFragment()
            fragment.isCancelable = true
            val args = Bundle()
            args.putString("filterGroupModel", Gson().toJson(filterGroupModel))
            fragment.arguments = args
            return fragment
        }
    }

    override fun getTheme(): Int {
        return R.style.RoundedBottomSheetDialogTheme
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        updateApplyButton()
        setCancelButtonIcon(R.drawable.ic_close_white_24dp)
    }

    override fun onApplyButtonClicked() {
        // This is null when there is no child fragment, and that null is posted as it is.
        filterGroupModel = childFragment?.updateFilterGroupModel()

        PWApp.get().activityBus.post(CustomFilterApplyButtonClickedEvent(filterGroupModel, true))
        dismiss()
    }

    override fun onFilterSelectionChanged(hasChanged: Boolean) {
        super.onFilterSelectionChanged(hasChanged)
        updateApplyButton()
    }

    private fun updateApplyButton() {
        var selectedItemsCount = 0
        if (childFragment != null) {
            selectedItemsCount = childFragment!!.selectedItemsCount
        }

        // getQuantityString picks the plural form for the count, for example 0 when there is no
        // child fragment or 3 when three items are selected.
        applyButton.text = resources.getQuantityString(R.plurals.action_apply_selection, selectedItemsCount)
    }
}
