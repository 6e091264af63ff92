/*
 * Shows the empty-pipelines screen and moves the user to the pipeline grid as soon as pipelines
 * are known to exist. On each resume it rewires the views and asks the activity-scoped view model
 * to check for pipelines, and the answer arrives through the hasPipelines observer. That observer
 * stores the result in shared preferences and navigates only on true. Creation starts from the
 * create button or the floating action button and opens the creation activity. A successful result
 * from that activity also leads to the grid, while Otto notification-count events update the
 * toolbar badge.
 */
package com.renratia.android.ui.screens.pipelines.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.renratia.android.R
import com.renratia.android.data.repositories.EntityFieldsRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.repositories.PipelinesRepository
import com.renratia.android.events.NotificationsCountEvent
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.MainActivity
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.pipelines.PipelinesControllerViewModel
import com.renratia.android.ui.screens.pipelines.activities.PipelineCreationActivity
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.CustomActionBarUtil.ActionBarHomeIconType
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.SharedPreferencesUtil
import com.renratia.android.utils.analytics.trackFunnelBegin
import com.renratia.android.utils.analytics.trackView
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.RequestCodeConstants
import com.squareup.otto.Subscribe
import javax.inject.Inject

class PipelineBlankStateFragment : BaseFragment<PipelinesControllerViewModel>() {

    /**
     *
     * Parameters - functions
     *
     */
    @Inject
    lateinit var entityRepository: EntityRepository2

    @Inject
    lateinit var pipelinesRepository: PipelinesRepository

    @Inject
    lateinit var entityFieldsRepository: EntityFieldsRepository

    /**
     * Scoped to the activity, so fragments in the same activity share one instance and its state.
     * The factory needs the three injected repositories, so injection must happen before first
     * access. If the fragment is detached on first access, the lazy delegate caches null for good.
     */
    override val viewModel by lazy {
        activity?.let {
            ViewModelProvider(it,
                PipelinesControllerViewModel.Factory(entityRepository, pipelinesRepository, entityFieldsRepository)
            ).get(
                PipelinesControllerViewModel::class.java)
        }
    }

    override val layoutId = R.layout.fragment_pipeline_blank_state

    /**
     *
     * Lifecycles
     *
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sent once per view creation, not on every resume.
        analyticsTracker.trackView("pipeline", null, EntityType.PIPELINE, "blank")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so listeners are set again and admin visibility is re-checked
        // against the current session user.
        initViews()
        // The result comes back asynchronously through hasPipelines, which is handled in
        // observe().
        viewModel?.checkPipelines()

        // The toolbar is only assigned in bind(), so this guard avoids an
        // UninitializedPropertyAccessException if the fragment resumes before binding.
        if (this::toolbar.isInitialized) {
            CustomActionBarUtil.refreshAvatar(toolbar)
        }
    }
    /**
     *
     * Layout methods
     *
     */

    private lateinit var toolbar: Toolbar
    private lateinit var createBtn: MaterialButton
    private lateinit var floatingActionButton: FloatingActionButton

    override fun bind(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        createBtn = view.findViewById(R.id.create_btn)
        floatingActionButton = view.findViewById(R.id.fab_button)
    }
    /**
     * The toolbar has two shapes. Inside MainActivity it gets an avatar, notifications and a
     * drawer button. In any other host it gets a back arrow that delegates to the activity.
     */
    override fun initToolbar() {
        CustomActionBarUtil.Builder()
            .setTitle(EntityType.PIPELINE.displayNamePlural)
            .also { builder ->
                if (activity is MainActivity) {
                    builder
                        .hasProfileAvatar(true)
                        .hasNotificationsIcon(true)
                        .setHomeIcon(ActionBarHomeIconType.MORE)
                        .setNavigationOnClickListener {
                            (activity as MainActivity).openDrawer()
                        }
                } else {
                    builder
                        .setHomeIcon(ActionBarHomeIconType.BACK)
                        .setNavigationOnClickListener {
                            activity?.onBackPressed()
                        }
                }
            }
            .buildToolbar(activity as AppCompatActivity, toolbar)
    }

    override fun initViews() {
        viewModel?.updateTitle(getString(R.string.pipelines))
        viewModel?.hideToolBar(true)

        createBtn.setOnClickListener {
            onCreateNewPipeline()
        }

        // A null companyUser counts as non-admin, so the create button is hidden.
        Session.companyUser.let { companyUser ->
            if (companyUser?.isAdmin == true) {
                createBtn.visibility = View.VISIBLE
            } else {
                createBtn.visibility = View.GONE
            }
        }

        // The floating button is wired whatever the user's role, unlike createBtn.
        floatingActionButton.setOnClickListener {
            onCreateNewPipeline()
        }
    }

    private fun onCreateNewPipeline() {
        analyticsTracker.trackFunnelBegin("mobile_pipeline_guided_creation")
        PipelineCreationActivity.startForPipelineCreation(this)
    }

    /**
     *
     * Data observers
     *
     */

    override fun observe() {
        super.observe()

        // The flag is written before any navigation, so a false result also updates the stored
        // preference.
        viewModel?.hasPipelines?.observe(viewLifecycleOwner, EventObserver { pipelinesExist ->
            SharedPreferencesUtil.putSharedPreferences(
                "PW_PREFERENCES",
                "pref_company_has_pipelines",
                pipelinesExist
            )

            // On false the fragment stays on the blank state and does nothing more.
            if (pipelinesExist) {
                navigateTo(PipelineBlankStateFragmentDirections.actionToPipelineGrid())
            }
        })
    }

    /**
     *
     * OTTO EVENT RECEIVERS
     *
     */
    @Subscribe
    fun onNotificationsCountReceived(event: NotificationsCountEvent) {
        // Notification events may arrive before bind() has run, so the badge update is skipped
        // until the toolbar exists.
        if (this::toolbar.isInitialized) {
            CustomActionBarUtil.setUnreadNotifications(toolbar, event.count)
        }
    }

    /**
     *
     * Intent Results
     *
     */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request code of the pipeline creation screen
            RequestCodeConstants.PIPELINE_CREATION_REQUEST_CODE -> {
                // A cancelled creation or any other result code leaves the user on the blank
                // state.
                if (resultCode == Activity.RESULT_OK) {
                    navigateTo(PipelineBlankStateFragmentDirections.actionToPipelineGrid())
                }
            }
            else -> {}
        }
    }
}
