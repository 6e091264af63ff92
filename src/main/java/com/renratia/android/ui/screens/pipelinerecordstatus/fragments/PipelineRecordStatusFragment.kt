/*
 * Lets the user pick a deal status for a pipeline record from a list, sharing state with a
 * controller view model scoped to the activity. initViews fills the adapter with one label per
 * DealStatus entry and preselects the entry equal to the view model's selectedStatus. Picking a
 * status that differs from the record's current one stores it in selectedStatus. It then either
 * returns it to the calling activity as a result, when statusUpdateOnly is true, or opens the
 * completion screen for any status other than OPEN. The save menu item, hidden by default, writes
 * the selected status onto the record and asks the view model to update it.
 */
package com.renratia.android.ui.screens.pipelinerecordstatus.fragments

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.common.adapters.PickListRecyclerAdapter
import com.renratia.android.ui.screens.pipelinerecordstatus.PipelineRecordStatusControllerViewModel
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.constants.DealStatus

/**
 * Fragment for picking the status of a pipeline record
 */
class PipelineRecordStatusFragment : BaseFragment<PipelineRecordStatusControllerViewModel>() {

    /** Toolbar */
    private lateinit var toolbar: Toolbar

    /** List */
    private lateinit var recyclerView: RecyclerView

    /**
     * Scoped to the hosting activity, so other fragments of that activity see the same
     * selectedStatus and pipelineRecord; null while the fragment has no activity.
     */
    override val viewModel: PipelineRecordStatusControllerViewModel? by lazy {
        activity?.let {
            ViewModelProvider(it)[PipelineRecordStatusControllerViewModel::class.java]
        }
    }

    /** Layout id of the screen */
    override val layoutId = R.layout.fragment_pick_list

    /** Recycler adapter */
    private lateinit var recyclerAdapter: PickListRecyclerAdapter

    /** Flag defines if menu exists */
    override val hasOptionsMenu = true

    private lateinit var saveButton: MenuItem

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val menuRes = R.menu.menu_save_action
        inflater.inflate(menuRes, menu)
    }

    /** On options menu prepare */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        saveButton = menu.findItem(R.id.menu_item)
        // Hidden on every menu preparation; only the list callback below makes it visible again.
        saveButton.isVisible = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // If there is no selected status or no record, nothing is saved, but the click is
            // still reported as handled.
            R.id.menu_item -> {
                // save button pressed, update the pipeline record
                viewModel?.let { vm ->
                    vm.selectedStatus?.value?.let { status ->
                        vm.pipelineRecord?.let { pipelineRecord ->
                            vm.updatePipelineRecord(pipelineRecord.apply { this.status = status })
                        }
                    }
                }
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /** Bind views */
    override fun bind(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        recyclerView = view.findViewById(R.id.rv_list)
    }

    /** Configure toolbar */
    override fun initToolbar() {
        // Back navigation finishes the activity without setting a result.
        CustomActionBarUtil.Builder()
                .setTitle(getString(R.string.entity_field_status))
                .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
                .setNavigationOnClickListener { activity?.finish() }
                .buildToolbar(activity as AppCompatActivity, toolbar)
    }

    /** Init views */
    override fun initViews() {

        context ?: return

        /** Configure recycler view */
        recyclerAdapter = PickListRecyclerAdapter(false, false) { status, isSelected ->
            DealStatus.fromLabel(status).let {
                // Compares the picked status's value with the record's stored status; re-picking
                // the current status skips saving and navigation.
                val managerStatus = it?.value
                if (managerStatus != viewModel?.pipelineRecord?.status) {
                    //someone selected something from the list, let's update that
                    viewModel?.selectedStatus = it
                    if (viewModel?.statusUpdateOnly == true) {
                        val intent = Intent()
                        // Sent under the key "pipelineRecordStatus"; the value is null if the
                        // label matched no DealStatus.
                        intent.putExtra("pipelineRecordStatus", it?.value)
                        activity?.setResult(Activity.RESULT_OK, intent)
                        activity?.finish()
                    } else if (it != DealStatus.OPEN) {
                        navigateTo(PipelineRecordStatusFragmentDirections.actionToPipelineRecordStatusComplete())
                    }
                }
                // Example: picking OPEN on a record whose status isn't OPEN shows Save; picking
                // OPEN on a record that is already OPEN, or picking any other status, hides it.
                saveButton.isVisible = it == DealStatus.OPEN && viewModel?.pipelineRecord?.status != DealStatus.OPEN.value
            }
        }
        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Labels are added in DealStatus.entries order, using revenue wording only when isRevenue
        // is true, so each list position matches an entry's position.
        recyclerAdapter.setItems(DealStatus.entries.map { if (viewModel?.pipelineRecord?.isRevenue == true) it.revenueLabel else it.nonRevenueLabel })
        // Relies on that ordering to turn selectedStatus into the list position to preselect.
        recyclerAdapter.selectItem(DealStatus.entries.indexOfFirst { it == viewModel?.selectedStatus })
    }

}
