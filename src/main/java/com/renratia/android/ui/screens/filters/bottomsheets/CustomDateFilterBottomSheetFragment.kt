/*
 * Specializes the custom filter sheet so that it always shows the custom date fragment, whatever
 * the group's type, under a fixed tag that the parent uses to find its child. It opens fully
 * expanded and shows a fixed date title with a back-arrow cancel icon. newInstance stores the
 * group as JSON under the key that the parent's initializeData reads.
 */
package com.renratia.android.ui.screens.filters.bottomsheets

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.renratia.android.R
import com.renratia.android.data.models.FilterGroupModel
import com.renratia.android.ui.screens.filters.fragments.FilterCustomDateFragment
import com.renratia.android.utils.FragmentUtils
import com.renratia.android.utils.dialog.DialogUtil

class CustomDateFilterBottomSheetFragment : CustomFilterBottomSheetFragment() {

    override fun initializeChildFragment() {
        val fragment = FilterCustomDateFragment.newInstance(filterGroupModel)
        // Links the child back to this sheet so that its selection changes reach the apply and
        // clear buttons.
        fragment.parentFilterFragment = this
        currentFragmentTag = "filterCustomDateRangeFragmentTag"
        FragmentUtils.transitionTo(fragment, currentFragmentTag, childFragmentManager)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the sheet is expanded again each time the fragment restarts.
        DialogUtil.updateBottomSheetState(dialog as BottomSheetDialog?, BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setTitle(getString(R.string.title_activity_filter_custom_date))
        setCancelButtonIcon(R.drawable.ic_arrow_back_white_24dp)
    }

    companion object {
        fun newInstance(filterGroupModel: FilterGroupModel?): CustomDateFilterBottomSheetFragment {
            val fragment = CustomDateFilterBottomSheetFragment()
            fragment.isCancelable = true

            val args = Bundle()
            args.putString("filterGroupModel", Gson().toJson(filterGroupModel))

            fragment.arguments = args
            return fragment
        }
    }
}
