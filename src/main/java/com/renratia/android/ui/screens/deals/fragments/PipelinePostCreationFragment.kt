/*
 * Final step of the guided pipeline creation. On the first view creation it sends one update or
 * create request through the shared view model and plays an animation while the result is pending.
 * It then reacts to pipelineCreated: a non-null pipeline is stored in Session, a dashboard update
 * event is posted, and navigation goes to the pipeline screen. A null result goes back one step
 * and shows an error snackbar.
 */
package com.renratia.android.ui.screens.deals.fragments

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.PipelineModel
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.events.DashboardItemUpdatedEvent
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.dashboard.overview.viewmodels.PipelinesOverviewItemViewModel
import com.renratia.android.ui.screens.deals.PipelinesControllerViewModel
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.utils.SharedPreferencesUtil
import com.renratia.android.utils.analytics.trackFunnelComplete
import javax.inject.Inject

class PipelinePostCreationFragment: BaseFragment<PipelinesControllerViewModel>() {
    @Inject
    lateinit var entityRepository: EntityRepository2

    override val layoutId: Int = R.layout.fragment_pipeline_post_creation

    override val viewModel: PipelinesControllerViewModel? by lazy {
        activity?.let {
            val factory = PipelinesControllerViewModel.Factory(entityRepository)
            ViewModelProviders.of(it, factory).get(PipelinesControllerViewModel::class.java)
        }
    }

    private lateinit var animationView: ImageView

    /**
     * Lives on the fragment instance rather than the view, so a view rebuilt while the fragment
     * stays alive does not resend; a fresh fragment instance starts at false.
     */
    private var requestSent = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Editing wins over the company flag: an existing pipeline is always updated, never
        // duplicated. Sent once per flow, not again when the view is recreated.
        if (savedInstanceState == null && !requestSent) {
        requestSent = true
        // Exactly one call is made per flow, and none if viewModel is null. For example, when not
        // editing, with the flag false and Session holding pipelines with ids 7 and 9,
        // updatePipeline(7) is called; when the flag is true, createPipeline is called whatever
        // Session holds.
        when {
            viewModel?.isEditingPipeline == true -> viewModel?.updatePipeline()
            // Until the company is flagged as having pipelines, the first session pipeline
            // is updated instead of a new one being created
            !SharedPreferencesUtil.getSharedPreferencesBoolean("PW_PREFERENCES", "pref_company_has_pipelines") && Session.getPipelines().isNotEmpty() ->
                viewModel?.updatePipeline(Session.getPipelines().first().id)
            else -> viewModel?.createPipeline()
        }
        }

        // Tracked on every view creation, including recreations where no request is sent.
        analyticsTracker.trackFunnelComplete("mobile_pipeline_guided_creation")
    }

    override fun onResume() {
        super.onResume()

        viewModel?.showToolBar(false)
    }

    override fun bind(view: View) {
        animationView = view.findViewById(R.id.iv_animation)
    }

    override fun initViews() {
        // Glide ties the load to this fragment's lifecycle, so the GIF stops when the fragment
        // goes away.
        Glide.with(this).load(R.drawable.gif_brick_animation).into(animationView)
    }

    override fun observe() {
        super.observe()

        // Bound to the view lifecycle so a recreated view does not add a second observer; LiveData
        // redelivers its latest value to the new observer.
        viewModel?.pipelineCreated?.observe(viewLifecycleOwner, Observer { pipeline -> onPipelineCreated(pipeline) })
    }

    private fun onPipelineCreated(pipeline: PipelineModel?) {
        if (pipeline != null) {
            Session.updatePipeline(pipeline)
            PWApp.get().activityBus.post(DashboardItemUpdatedEvent(PipelinesOverviewItemViewModel.instance))

            // A null pipeline id is passed on as a null string argument rather than failing here.
            val directions = PipelinePostCreationFragmentDirections.actionToPipelineFragment(pipeline.id?.toString(), true)
            navigateTo(directions)
        } else {
            // A null result is treated as failure: the user is returned to the previous step, and
            // the snackbar is shown only if build returns one.
            findNavController().navigateUp()
            SnackbarBuilder(activity).build(R.string.error_something_went_wrong)?.show()
        }
    }

    companion object {
        /**
         * Creates the fragment without arguments; injection must still happen before viewModel is
         * read.
         */
        fun newInstance() = PipelinePostCreationFragment()
    }
}
