/*
 * Lets the user rename a saved filter and switch it between public and private, then creates or
 * updates it through the activity-scoped FiltersControllerViewModel. The navigation args supply
 * the filter being edited and whether it is new. didFilterChanged compares the name field and the
 * two radio rows against that filter to decide whether the save item shows and whether Back asks
 * to discard. Saving writes the edits onto the args filter, calls the view model and shows a
 * loading dialog. The updatedSavedFilter event then hides the dialog, refreshes the filter caches,
 * posts a FilterSelectionEvent on the app bus and navigates up.
 */
package com.renratia.android.ui.screens.filters.filtervisibility

import android.app.AlertDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.SavedFilterModel
import com.renratia.android.events.FilterSelectionEvent
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.filters.FiltersControllerViewModel
import com.renratia.android.ui.views.AutoSuggestSearchView
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.FilterUtil
import com.renratia.android.utils.KeyboardUtil

class FilterVisibilityFragment : BaseFragment<FiltersControllerViewModel>() {

    override val hasOptionsMenu = true

    override val layoutId = R.layout.fragment_filter_visibility

    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance; it
     * is null while the fragment has no activity.
     */
    override val viewModel: FiltersControllerViewModel? by lazy {
        activity?.let { ViewModelProvider(it).get(FiltersControllerViewModel::class.java) }
    }

    private val args: FilterVisibilityFragmentArgs by navArgs()

    private lateinit var toolbar: Toolbar
    /**
     * Assigned in onPrepareOptionsMenu; the row click listeners and the query listener read it, so
     * they rely on the menu having been prepared.
     */
    private lateinit var saveBtn: MenuItem
    private lateinit var filterNameET: AutoSuggestSearchView
    private lateinit var privateRow: LinearLayout
    private lateinit var privateRBtn: RadioButton
    private lateinit var publicRow: LinearLayout
    private lateinit var publicRBtn: RadioButton

    /* Fragment Lifecycle */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFilterNameView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_save_action, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        saveBtn = menu.findItem(R.id.menu_item)
        // Starts hidden and is shown only once the name is non-blank and differs from, or the
        // visibility differs from, the original filter.
        saveBtn.isVisible = false

        saveBtn.setOnMenuItemClickListener {
            KeyboardUtil.hideKeyboard(activity)

            // The edits are written onto the args filter object itself: the name comes from the
            // field and isPublic from the public radio button alone.
            val filterToUpdate = args.filterToUpdate
            filterToUpdate.name = filterNameET.getSearchQuery()
            filterToUpdate.isPublic = publicRBtn.isChecked

            // isNewList picks between creating and updating; the result is handled by the
            // updatedSavedFilter observer in observe.
            if (args.isNewList) viewModel?.createSavedFilter(filterToUpdate)
            else viewModel?.updateSavedFilter(filterToUpdate)

            (activity as BaseActivity<*>?)?.showLoadingDialog(true, R.string.common_updating)

            // Returning true marks the click as consumed.
            true
        }
    }

    /* Initializers */

    override fun bind(view: View) {
        super.bind(view)
        toolbar = view.findViewById(R.id.toolbar)
        filterNameET = view.findViewById(R.id.et_filter_name)
        privateRow = view.findViewById(R.id.private_row)
        privateRBtn = view.findViewById(R.id.rbtn_private)
        publicRow = view.findViewById(R.id.public_row)
        publicRBtn = view.findViewById(R.id.rbtn_public)
    }

    override fun initToolbar() {
        CustomActionBarUtil.Builder()
                .setTitle(getString(R.string.filter_change_visibility))
                .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
                .setNavigationOnClickListener {
                    // Unsaved edits trigger a confirmation; otherwise Back leaves at once.
                    if (didFilterChanged()) showDiscardDialog()
                    else navigateUp()
                }
                .buildToolbar(activity as AppCompatActivity, toolbar)
    }

    override fun initViews() {
        val filterToUpdate = args.filterToUpdate

        // The two buttons are always set as a pair so exactly one is checked, and each row click
        // below keeps that rule.
        publicRBtn.isChecked = filterToUpdate.isPublic
        privateRBtn.isChecked = !filterToUpdate.isPublic

        publicRow.setOnClickListener {
            publicRBtn.isChecked = true
            privateRBtn.isChecked = false
            // Example: on a private filter named "Leads", tapping this row makes didFilterChanged
            // true, so Save appears; tapping the private row again hides it.
            saveBtn.isVisible = !filterNameET.getSearchQuery().isNullOrBlank() && didFilterChanged()
        }

        privateRow.setOnClickListener {
            publicRBtn.isChecked = false
            privateRBtn.isChecked = true
            saveBtn.isVisible = !filterNameET.getSearchQuery().isNullOrBlank() && didFilterChanged()
        }
    }

    private fun initFilterNameView() = with (filterNameET) {
        setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
        setLeftIconVisible(false)
        setRightIconVisible(false)
        setTopDividerVisibility(true)
        setBottomDividerVisibility(true)
        setHint(getString(R.string.filter_name_hint))
        setTextAppearance(R.style.Text_Headline)
        // Prefilled with displayName, the same value didFilterChanged compares with, so an
        // untouched name counts as unchanged.
        setQuery(args.filterToUpdate.displayName, true)

        requestFocus()

        setOnQueryTextListener(object: SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // Uses the new text directly rather than re-reading the field, which gives the
                // same result as the row listeners.
                saveBtn.isVisible = !newText.isNullOrBlank() && didFilterChanged()
                return true
            }
            // Submitting from the keyboard does nothing; saving happens only through the menu
            // item.
            override fun onQueryTextSubmit(query: String?) = true
        })
    }

    /* Observers */

    override fun observe() {
        super.observe()

        viewModel?.updatedSavedFilter?.observe(viewLifecycleOwner, EventObserver { savedFilter: SavedFilterModel ->
            disableLoading()

            val entityType = viewModel?.entityType
            val pipelineId = viewModel?.pipelineId
            // The cached schema is looked up by the view model's entity type and pipeline id,
            // either of which may be null.
            val filterSchema = FilterUtil.getCachedFilterSchema(entityAwareGsonParser, entityType, pipelineId)

            // A new filter gets a reset schema that is cached under it and posted as the selected
            // filter. The view model also adopts that schema.
            if (args.isNewList) {
                filterSchema?.reset()
                FilterUtil.cacheSavedFilter(savedFilter, entityType, pipelineId)
                FilterUtil.cacheFilterSchema(savedFilter, filterSchema, entityType, pipelineId)
                PWApp.get().activityBus.post(FilterSelectionEvent(entityType,
                        savedFilter, filterSchema, true))
                viewModel?.filterSchema = filterSchema
            }
            else {
                // An updated filter is re-cached and re-selected only when it is the one currently
                // selected in the view model. Otherwise the screen just closes.
                if (viewModel?.savedFilter?.id == savedFilter.id) {
                    viewModel?.savedFilter = savedFilter
                    FilterUtil.cacheSavedFilter(savedFilter, entityType, pipelineId)
                    PWApp.get().activityBus.post(FilterSelectionEvent(entityType,
                            savedFilter, filterSchema, true))
                }
            }

            navigateUp()
        })
    }

    /* Dialog */

    private fun showDiscardDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(getString(R.string.common_discard_dialog_message))
        // The empty listener only dismisses the dialog and keeps the edits.
        builder.setNegativeButton(getString(R.string.common_cancel)) { _, _ -> }
        builder.setPositiveButton(getString(R.string.common_discard)) { _, _ -> navigateUp() }
        builder.show()
    }

    /**
     * Also closes the activity-level loading dialog opened by the save click.
     */
    override fun disableLoading() {
        super.disableLoading()
        (activity as BaseActivity<*>?)?.showLoadingDialog(false)
    }

    /* Logic */

    private fun didFilterChanged(): Boolean {
        val filterToUpdate = args.filterToUpdate

        // Example: for an original displayName of "Leads" with isPublic false, a field reading
        // "Leads" with private checked gives false, while checking public gives true.
        return if (filterNameET.getSearchQuery() != filterToUpdate.displayName) true
        else if (privateRBtn.isChecked && filterToUpdate.isPublic) true
        else publicRBtn.isChecked && !filterToUpdate.isPublic
    }

}
