/*
 * Base for filter fragments. initializeData uses the injected Gson to turn the "filterGroupModel"
 * argument from JSON into a FilterGroupModel, and subclasses return an updated model through
 * updateFilterGroupModel. Selection and search-focus events are stored in a flag and forwarded to
 * an optional parent fragment.
 */
package com.renratia.android.ui.fragments

import com.google.gson.Gson
import com.renratia.android.data.models.FilterGroupModel
import com.renratia.android.ui.interfaces.ICustomFilterParentFragment
import com.renratia.android.ui.screens.base.BaseViewModel
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import javax.inject.Inject

abstract class BaseFilterFragment<V : BaseViewModel> : BaseFragment<V>()  {

    @Inject
    lateinit var entityAwareGsonParser: Gson

    var fragmentTag: String? = null

    var filterGroupModel: FilterGroupModel? = null
    /**
     * Nothing here assigns this, so getSelectedItemsCount returns 0 unless a subclass overrides
     * it.
     */
    private var selectedItemsCount: Int = 0

    private var filterSelectionChanged = false

    var parentFilterFragment: ICustomFilterParentFragment? = null

    abstract fun updateFilterGroupModel(): FilterGroupModel

    override fun initializeData() {
        // If the argument is missing, Gson gets a null string and returns null, so
        // filterGroupModel stays null.
        this.filterGroupModel = entityAwareGsonParser.fromJson(arguments?.getString("filterGroupModel"), FilterGroupModel::class.java)
    }

    fun didSelectionChange(): Boolean {
        return this.filterSelectionChanged
    }

    open fun getSelectedItemsCount(): Int {
        return this.selectedItemsCount
    }

    fun onSearchViewFocusChanged() {
        if (this.parentFilterFragment != null) {
            this.parentFilterFragment!!.onSearchViewFocusChanged()
        }
    }

    /**
     * Passing false clears the flag and still notifies the parent.
     */
    fun onFilterSelectionChanged(changed: Boolean = true) {
        this.filterSelectionChanged = changed
        if (this.parentFilterFragment != null) {
            this.parentFilterFragment!!.onFilterSelectionChanged(changed)
        }
    }

    open fun clearSelectedItems() {
        // Only the flag is set here, and the parent is not notified; subclasses override this to
        // clear their own items.
        this.filterSelectionChanged = true
    }

    open fun hasSelectedItems(): Boolean {
        return false
    }
}
