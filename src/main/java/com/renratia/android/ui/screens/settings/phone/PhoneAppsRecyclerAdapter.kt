/*
 * Turns a list of caller apps into rows, checking the one whose package matches
 * defaultAppPackageName. A row click reports the app to the owner and remembers its package. It
 * then moves the check mark by refreshing only the affected rows instead of rebuilding the list.
 */
package com.renratia.android.ui.screens.settings.phone

import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.data.models.PhoneAppModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.utils.constants.ViewTypeConstants

class PhoneAppsRecyclerAdapter(private var defaultAppPackageName: String?,
                               private val onAppSelected: (PhoneAppModel) -> Unit) : BaseRecyclerAdapter() {

    fun setAvailableApps(apps: List<PhoneAppModel>) {
        createViewModels(apps)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            ViewTypeConstants.PHONE_APP_VIEW ->
                (viewHolder as PhoneAppItemViewHolder)
                        .configureView(getViewModel(position) as PhoneAppItemViewModel)

        }
    }

    private fun createViewModels(apps: List<PhoneAppModel>) {
        val viewModels = ArrayList<PhoneAppItemViewModel>()
        apps.forEach { phoneAppModel ->
            viewModels.add(PhoneAppItemViewModel(phoneAppModel, isDefaultApp(phoneAppModel.packageName)) {
                onAppSelected.invoke(it.phoneAppModel)
                // Stored here so a later setAvailableApps, such as the one on each resume, checks
                // this app rather than the default the adapter was created with.
                defaultAppPackageName = it.phoneAppModel.packageName
                updateSelection(viewModels.indexOf(it))
            })
        }

        updateViewModels(viewModels, true)
    }

    private fun isDefaultApp(packageName: String?): Boolean {
        // A null package never matches, even when no default is set.
        return packageName != null && packageName == defaultAppPackageName
    }

    /**
     * Example: with row 0 checked and row 2 tapped, row 0 is unchecked and refreshed, then row 2
     * is checked and refreshed; rows that were not selected are not touched.
     */
    private fun updateSelection(selectedIndex: Int) {
        viewModels.forEachIndexed { index, viewModel ->
            (viewModel as PhoneAppItemViewModel).let {
                if (it.isSelected) {
                    it.isSelected = false
                    notifyItemChanged(index)
                }
            }
        }

        val selectedViewModel = viewModels[selectedIndex] as PhoneAppItemViewModel
        selectedViewModel.isSelected = true
        notifyItemChanged(selectedIndex)
    }

}
