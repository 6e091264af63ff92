/*
 * Runs a multi-step flow for creating or editing a pipeline inside a navigation host, with a
 * toolbar and bottom tabs that a shared view model controls. onCreate runs in a fixed order: bind
 * views, obtain the view model, read intent extras, set up the toolbar and tabs, inflate the
 * graph, then observe. The extras can move the graph's start to the blank-state screen or load an
 * existing pipeline into the view model. On back, the current step's data in the view model is
 * cleared before the stack pops, and the activity finishes when nothing is left to pop.
 */
package com.renratia.android.ui.screens.deals.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.tabs.TabLayout
import com.renratia.android.R
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.session.Session
import com.renratia.android.ui.activities.BaseActivity
import com.renratia.android.ui.screens.deals.PipelinesControllerViewModel
import com.renratia.android.utils.BottomNavigationUtil
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.PWViewUtil

import java.math.BigInteger

import javax.inject.Inject

class PipelineCreationActivity : BaseActivity() {

    companion object {
        private const val EXTRA_SHOW_BLANK_STATE = "extra_show_blank_state"
        private const val EXTRA_PIPELINE_ID = "extra_pipeline_id"

        /**
         * Sets the extra that makes initializeData start the graph at the blank-state screen
         * instead of the name step.
         */
        fun startAndShowBlankState(context: Context) {
            val intent = Intent(context, PipelineCreationActivity::class.java).apply {
                putExtra(EXTRA_SHOW_BLANK_STATE, true)
            }

            context.startActivity(intent)
        }

        /**
         * The id is sent as its decimal string, and initializeData parses it back with
         * BigInteger(String).
         */
        fun startForPipelineUpdate(context: Context, pipelineId: BigInteger) {
            val intent = Intent(context, PipelineCreationActivity::class.java).apply {
                putExtra(EXTRA_PIPELINE_ID, pipelineId.toString())
            }

            context.startActivity(intent)
        }

        /**
         * With no extras, the graph starts at the default name step and no pipeline is loaded into
         * the view model.
         */
        fun startForPipelineCreation(context: Context) {
            val intent = Intent(context, PipelineCreationActivity::class.java)

            context.startActivity(intent)
        }
    }

    override val layoutId = R.layout.activity_base_navigator

    @Inject
    lateinit var entityRepository: EntityRepository2

    private lateinit var bottomNavigationTabs: TabLayout

    private lateinit var fragmentContainer: FragmentContainerView

    private var navController: NavController? = null

    private var navHostFragment: NavHostFragment? = null

    private lateinit var toolbar: Toolbar

    private lateinit var viewModel: PipelinesControllerViewModel

    /**
     * Only initializeData changes this value, and it must do so before initializeNavigationGraph
     * reads it.
     */
    private var startDestination = R.id.pipeline_name_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind()
        // This must run before initializeData, which writes viewModel.pipeline; reading the
        // lateinit field earlier would throw UninitializedPropertyAccessException.
        delegate()
        initializeData()
        initializeToolbar()
        initializeBottomNavigation()
        // Runs after initializeData so that startDestination already reflects the blank-state
        // extra.
        initializeNavigationGraph()
        observe()
    }

    private fun bind() {
        toolbar = findViewById(R.id.toolbar)
        bottomNavigationTabs = findViewById(R.id.navigation_tabs_layout)
        fragmentContainer = findViewById(R.id.navigation_fragment_container)
    }

    private fun initializeData() {
        intent?.let { data ->
            val shouldShowBlankState = data.getBooleanExtra(EXTRA_SHOW_BLANK_STATE, false)

            if (shouldShowBlankState) {
                startDestination = R.id.pipeline_blank_state_fragment
            }
        }

        // The lookup is skipped when no custom settings are loaded or no pipeline matches the id;
        // a non-numeric id makes BigInteger throw NumberFormatException.
        intent?.getStringExtra(EXTRA_PIPELINE_ID)?.let { id ->
            Session.customSettingsModel?.let {
                it.getPipelineWithId(BigInteger(id))?.let { pipeline ->
                    viewModel.pipeline = pipeline
                }
            }
        }
    }

    private fun initializeToolbar() {
        CustomActionBarUtil.Builder()
            .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
            .buildToolbar(this, toolbar)
    }

    private fun initializeBottomNavigation() {
        BottomNavigationUtil.initialize(this, findViewById<TabLayout>(R.id.navigation_tabs_layout))
    }

    private fun initializeNavigationGraph() {
        navHostFragment = supportFragmentManager.findFragmentById(R.id.navigation_fragment_container) as NavHostFragment?
        navController = navHostFragment?.navController
        val inflater = navController?.navInflater

        // The start destination is overwritten before the graph is assigned, because assigning the
        // graph navigates to its start destination.
        inflater?.inflate(R.navigation.pipeline_creation_navigation_graph)?.also {
            it.startDestination = startDestination
            navController?.graph = it
        }
    }

    private fun delegate() {
        viewModel = ViewModelProviders.of(this, PipelinesControllerViewModel.Factory(entityRepository))
            .get(PipelinesControllerViewModel::class.java)
    }

    private fun observe() {
        // A plain LiveData observer gets the latest title again whenever it becomes active, so the
        // toolbar shows the current title after recreation.
        viewModel.title.observe(this, Observer {
            updateToolbarTitle(it)
        })

        viewModel.showToolBarEvent.observe(this, EventObserver {
            showToolBar(it)
        })

        viewModel.showBottomNavigationEvent.observe(this, EventObserver {
            showBottomNavigation(it)
        })
    }

    internal fun updateToolbarTitle(title: String) {
        toolbar.findViewById<TextView>(R.id.tv_toolbar_title).text = title
    }

    internal fun showToolBar(show: Boolean) {
        PWViewUtil.setVisibility(toolbar, show)
    }

    internal fun showBottomNavigation(show: Boolean) {
        PWViewUtil.setVisibility(bottomNavigationTabs, show)
    }

    override fun onBackPressed() {
        val id = navController?.currentDestination?.id

        // For example, on the stages step back clears the stages and then pops to the previous
        // step; on the post-creation step it returns before goBack, so nothing happens.
        when (id) {
            R.id.pipeline_name_fragment -> viewModel.clearPipelineName()
            R.id.pipeline_stages_fragment -> viewModel.clearPipelineStages()
            // Back navigation is disabled on the post-creation screen
            R.id.pipeline_post_creation_fragment -> return
        }

        goBack()
    }

    private fun goBack() {
        // popBackStack returns false when nothing can be popped, such as at the start destination,
        // so the activity finishes; a null navController yields null, not false, so nothing
        // happens.
        if (navController?.popBackStack() == false) {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            // The toolbar's home arrow goes through onBackPressed, so it gets the same clearing
            // and the same block on the post-creation step.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
