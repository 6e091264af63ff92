/*
 * Finishes the guided pipeline flow. When its view is first created, it asks the activity-shared
 * view model to create or update a pipeline, then waits for that view model's created or updated
 * result. Each result is reported to analytics and handed to onSuccess. onSuccess either stores
 * the pipeline in Session and finishes the activity with RESULT_OK, or navigates back when the
 * result is null. While shown, the screen draws edge to edge with dark status bar icons and hides
 * the shared toolbar.
 */
package com.renratia.android.ui.screens.pipelines.fragments

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.renratia.android.R
import com.renratia.android.data.models.PipelineModel
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.pipelines.PipelinesControllerViewModel
import com.renratia.android.utils.PipelineUtil
import com.renratia.android.utils.analytics.trackFunnelComplete
import com.renratia.android.utils.analytics.trackPipelineCreation
import com.renratia.android.utils.analytics.trackPipelineEdit
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.extensions.getNavigationBarHeight

/**
 * Fragment that completes pipeline creation or editing and reports the result.
 */
class PipelinePostCreationFragment : BaseFragment<PipelinesControllerViewModel>() {

    companion object {

        fun newInstance() = PipelinePostCreationFragment()
    }

    override val layoutId = R.layout.fragment_pipeline_post_creation

    /**
     * Set before the request is sent, so recreating the view of this same fragment instance does
     * not send it twice. The savedInstanceState check covers the case where the fragment itself is
     * restored.
     */
    private var requestSent = false

    /**
     * Scoped to the activity, so the operation, template and creation path chosen on earlier
     * screens of the flow are visible here. It is null if the fragment has no activity.
     */
    override val viewModel: PipelinesControllerViewModel? by lazy {
        activity?.run {
            ViewModelProvider(this).get(PipelinesControllerViewModel::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Full-screen padding for main fragment
        setupScreenPadding()

        // Trigger pipeline creation or update based on operation type, once per flow
        if (savedInstanceState == null && !requestSent) {
        requestSent = true
        if (viewModel?.operation == AppConstants.EntityOperationType.UPDATE) {
            viewModel?.updatePipeline()
        } else {
            // In create mode, when PipelineUtil reports no pipelines yet Session holds some, the
            // first session pipeline is updated by its id instead of a new one being created.
            if (!PipelineUtil.hasPipelines() && !Session.pipelines.isEmpty()) {
                viewModel?.updatePipeline(Session.pipelines.first().id)
            } else {
            viewModel?.createPipeline()
            }
        }
        }

        // Outside the guard above, so this event is tracked on every view creation, not only when
        // the request is sent.
        analyticsTracker.trackFunnelComplete("mobile_pipeline_guided_creation")
    }

    override fun onResume() {
        super.onResume()

        // Hide toolbar for main fragment
        viewModel?.showToolBar(false)
    }

    private fun setupScreenPadding() {

        // Let the layout extend behind the system bars
        activity?.window?.let { window ->
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
            // Dark status bar icons on a light background
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        )
            }
        }

        activity?.findViewById<View>(android.R.id.content)?.let { contentView ->
            // Clear top and bottom padding once the content view is laid out
            contentView.post {
                activity?.let { act ->
                    val navBarHeight = act.getNavigationBarHeight()
                    contentView.setPadding(
                        contentView.paddingLeft,
                        0,
                        contentView.paddingRight,
                        0
                    )
                }
            }
        }
    }

    override fun observe() {
        super.observe()

        // Observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed and added again with the next view.
        viewModel?.pipelineCreated?.observe(viewLifecycleOwner, ::onPipelineCreated)
        viewModel?.pipelineUpdated?.observe(viewLifecycleOwner, ::onPipelineUpdated)
    }

    private fun onPipelineCreated(pipeline: PipelineModel?) {
        // The revenue flag is false when no pipeline came back.
        analyticsTracker.trackPipelineCreation(
            pipeline?.subtype?.let { getString(it.displayNameResId) },
            pipeline != null && pipeline.isRevenue,
            viewModel?.creationPath,
            viewModel?.selectedTemplate?.name
        )
        onSuccess(pipeline)
    }

    private fun onPipelineUpdated(pipeline: PipelineModel?) {
        analyticsTracker.trackPipelineEdit(
            pipeline?.subtype?.let { getString(it.displayNameResId) },
            pipeline != null && pipeline.isRevenue
        )
        onSuccess(pipeline)
    }

    /**
     * A null pipeline ends the flow without a result: the user goes back one screen instead of the
     * activity finishing.
     */
    private fun onSuccess(pipeline: PipelineModel?) {
        when (pipeline) {
            null -> findNavController().navigateUp()
            else -> {
                Session.updatePipeline(pipeline)
                // The result intent carries no extras, so the caller only learns that the flow
                // ended with RESULT_OK.
                activity?.setResult(Activity.RESULT_OK, Intent())
                activity?.finish()
            }
        }
    }

    /**
     * When loading ends, this screen calls navigateUp rather than staying open.
     */
    override fun disableLoading() {
        navigateUp()
    }
}
