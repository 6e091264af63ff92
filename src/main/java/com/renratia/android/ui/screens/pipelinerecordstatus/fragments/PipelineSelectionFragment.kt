/*
 * Lists Session.pipelines and stores the chosen one as pipelineToDuplicate on the same
 * activity-wide PipelineRecordStatusControllerViewModel that the loss-reason screen writes to.
 * initViews uses recyclerView from bind, then preselects the row whose id matches the pipeline
 * already stored, so returning here shows the earlier choice.
 */
package com.renratia.android.ui.screens.pipelinerecordstatus.fragments

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.pipelinerecordstatus.PipelineRecordStatusControllerViewModel
import com.renratia.android.ui.screens.pipelinerecordstatus.adapters.PipelineSelectableRecyclerAdapter
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.constants.EntityType

class PipelineSelectionFragment : BaseFragment<PipelineRecordStatusControllerViewModel>() {

    override val viewModel by lazy {
        activity?.let { ViewModelProvider(it).get(PipelineRecordStatusControllerViewModel::class.java) }
    }

    override val layoutId: Int = R.layout.fragment_pick_list

    private lateinit var recyclerAdapter: PipelineSelectableRecyclerAdapter

    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView

    override fun bind(view: View) {
        with(view) {
            toolbar = findViewById(R.id.toolbar)
            recyclerView = findViewById(R.id.rv_list)
        }
    }

    override fun initToolbar() {
        // The title fills the dropdown-select string with the pipeline entity's display name.
        CustomActionBarUtil.Builder()
            .setTitle(getString(R.string.custom_field_dropdown_select, EntityType.PIPELINE.displayName))
            .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
            .setNavigationOnClickListener { navigateUp() }
            .buildToolbar(activity as AppCompatActivity, toolbar)
    }

    override fun initViews() {
        val context = context ?: return

        // Every callback overwrites the stored pipeline, but the screen closes only when the
        // adapter passes shouldClose, so the choice can change while the list stays open.
        recyclerAdapter = PipelineSelectableRecyclerAdapter { pipeline, shouldClose ->
            viewModel?.pipelineToDuplicate = pipeline

            if (shouldClose) {
                navigateUp()
            }
        }

        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = LinearLayoutManager(context)

        // Rows come straight from the session, with no filtering here.
        recyclerAdapter.setItems(Session.pipelines)

        // With no pipeline stored yet, or no view model, null is passed to selectItem.
        val selectedId = viewModel?.pipelineToDuplicate?.id
        recyclerAdapter.selectItem(selectedId)
    }
}
