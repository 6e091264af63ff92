/*
 * Shows a filter bottom sheet whose apply button label reports how many items are selected, and
 * which publishes the chosen filters on the app's activity bus when applied. The label is
 * refreshed once the activity is created and again on each selection change reported by the base
 * class. Applying asks the child fragment for an updated filter group model, posts it in a
 * CustomFilterApplyButtonClickedEvent and closes the sheet. Callers build instances through
 * newInstance, which stores the model as JSON in the fragment arguments.
 */
package com.renratia.android.ui.views.dialogs

import android.os.Bundle

import com.google.gson.Gson
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.FilterGroupModel
import com.renratia.android.events.CustomFilterApplyButtonClickedEvent
import com.renratia.android.ui.screens.filters.bottomsheets.CustomFilterBottomSheetFragment

class CustomQuickActionFilterBottomSheetFragment : CustomFilterBottomSheetFragment() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The base setup runs first, so childFragment and applyButton are ready to use before the
        // label is refreshed.
        super.onActivityCreated(savedInstanceState)

        updateApplyButton()

        setCancelButtonIcon(R.drawable.ic_close_white_24dp)
    }

    override fun onApplyButtonClicked() {
        // If there is no child fragment, filterGroupModel becomes null and the event carries null.
        filterGroupModel = childFragment?.updateFilterGroupModel()

        PWApp.get().activityBus.post(CustomFilterApplyButtonClickedEvent(filterGroupModel, true))

        dismiss()
    }

    override fun onFilterSelectionChanged(changed: Boolean) {
        // The base handling runs first, and the label is then recomputed from the current
        // selection count.
        super.onFilterSelectionChanged(changed)

        updateApplyButton()
    }

    private fun updateApplyButton() {
        val applyButtonText: String
        // Copying the property into a local lets Kotlin smart-cast it to non-null in the else
        // branch.
        val fragment = childFragment
        if (fragment == null) {
            // With no child fragment, the label uses the plural form for a quantity of 0.
            applyButtonText = resources.getQuantityString(R.plurals.action_apply_selection, 0)
        } else {
            applyButtonText = resources.getQuantityString(
                    R.plurals.action_apply_selection, fragment.getSelectedItemsCount())
        }
        applyButton.text = applyButtonText
    }

    companion object {

        fun newInstance(filterGroupModel: FilterGroupModel): CustomQuickActionFilterBottomSheetFragment {
            val bottomSheetFragment = CustomQuickActionFilterBottomSheetFragment()
            bottomSheetFragment.isCancelable = true

            val arguments = Bundle()
            // The model is stored as a JSON string under the key "filterGroupModel".
            arguments.putString("filterGroupModel", Gson().toJson(filterGroupModel))
            bottomSheetFragment.arguments = arguments

            return bottomSheetFragment
        }
    }

    override fun getTheme(): Int {
        return R.style.RoundedBottomSheetDialogTheme
    }
}
