/*
 * Lists pipeline templates and offers a start-from-scratch button, recording the choice in the
 * activity-scoped PipelinesControllerViewModel before moving on. Picking a template stores it, its
 * group and the TEMPLATE creation path, then opens the template preview. The scratch button stores
 * only the SCRATCH path and goes straight to the name screen.
 */
package com.renratia.android.ui.screens.pipelines.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.common.layoutmanagers.CustomLinearLayoutManager
import com.renratia.android.ui.screens.pipelines.PipelinesControllerViewModel
import com.renratia.android.ui.screens.pipelines.adapters.PipelineTemplatesRecyclerAdapter
import com.renratia.android.utils.constants.PipelineConstants

class PipelineTemplatesFragment : BaseFragment<PipelinesControllerViewModel>() {
    /**
     * Shared through the activity with the preview screen, which is how the selection made here
     * reaches it. It is null when no activity is attached.
     */
    override val viewModel: PipelinesControllerViewModel? by lazy {
        activity?.let { ViewModelProvider(it).get(PipelinesControllerViewModel::class.java) }
    }

    override val layoutId = R.layout.fragment_pipeline_templates

    private lateinit var startFromScratchBtn: MaterialButton
    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerAdapter: PipelineTemplatesRecyclerAdapter


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs recyclerView, so it relies on bind having run first.
        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Set on each resume so returning from the preview or name screen restores this title.
        viewModel?.updateTitle(getString(R.string.pipelines_create))
        viewModel?.hideToolBar(false)
    }

    override fun bind(view: View) {
        super.bind(view)
        startFromScratchBtn = view.findViewById(R.id.btn_start_from_scratch)
        recyclerView = view.findViewById(R.id.rv_templates)
    }

    override fun initViews() {
        super.initViews()
        startFromScratchBtn.setOnClickListener {
            // Only the path changes here, so a selectedTemplate left over from an earlier template
            // pick stays in the ViewModel.
            viewModel?.creationPath = PipelineConstants.PipelineCreationPath.SCRATCH
            navigateTo(PipelineTemplatesFragmentDirections.actionToPipelineName())
        }
    }

    private fun initRecyclerView() {
        // The template, its group and the path are all written before navigating, because the
        // preview screen reads them when it builds its views.
        recyclerAdapter = PipelineTemplatesRecyclerAdapter { group, template ->
            viewModel?.selectedTemplate = template
            viewModel?.selectedTemplateGroup = group
            viewModel?.creationPath = PipelineConstants.PipelineCreationPath.TEMPLATE
            navigateTo(PipelineTemplatesFragmentDirections.actionToPipelineTemplatePreview())
        }
        recyclerView.adapter = recyclerAdapter

        recyclerView.layoutManager = CustomLinearLayoutManager(activity)
    }
}
