/*
 * Base for screens that edit one FilterGroupModel. Each screen shares the activity-scoped
 * FiltersControllerViewModel and has a toolbar whose back action saves the group before leaving.
 * bind must assign toolbar, and filterGroupModel must be set, before initToolbar reads title.
 */
package com.renratia.android.ui.screens.filters.customfilters

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.renratia.android.R
import com.renratia.android.data.models.FilterGroupModel
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.filters.FiltersControllerViewModel
import com.renratia.android.utils.CustomActionBarUtil

abstract class BaseFilterFragment : BaseFragment<FiltersControllerViewModel>() {
    lateinit var filterGroupModel: FilterGroupModel
    lateinit var toolbar: Toolbar

    open val selectedItemsCount: Int = 0

    open val title: String
        get() = filterGroupModel.name ?: getString(R.string.filter_custom)

    /**
     * Scoped to the activity, so sibling filter fragments get the same instance; it is null while
     * the fragment is not attached to an activity.
     */
    override val viewModel: FiltersControllerViewModel? by lazy {
        activity?.let { ViewModelProvider(it).get(FiltersControllerViewModel::class.java) }
    }

    override fun bind(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
    }

    override fun initToolbar() {
        CustomActionBarUtil.Builder()
                .setTitle(title)
                .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
                .setNavigationOnClickListener {
                    // The schema is updated before navigating up, so the edits reach the shared
                    // view model before this screen is gone.
                    updateFilterGroupModel()
                    navigateUp()
                }
                .buildToolbar(activity as AppCompatActivity, toolbar)
    }

    open fun updateFilterGroupModel() {
        viewModel?.updateFilterSchema(filterGroupModel)
    }

    open fun hasSelectedItems() = false
}
