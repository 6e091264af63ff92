/*
 * Hosts a multi-step pipeline flow (name, stages, templates, blank state, post-creation screens)
 * inside one navigation graph that shares a PipelinesControllerViewModel. The companion starters
 * put extras on the Intent, and initializeData() reads them to choose the graph's start
 * destination and to seed the view model. After that, the toolbar is built, the graph is inflated
 * with that start destination, and view model LiveData drives the toolbar's title and visibility.
 * Back clears the current step's data and pops a screen, while the cancel menu item asks for
 * confirmation before finishing.
 */
package com.renratia.android.ui.screens.pipelines.activities

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.renratia.android.R
import com.renratia.android.data.repositories.EntityFieldsRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.repositories.PipelinesRepository
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.screens.pipelines.PipelinesControllerViewModel
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.PipelineConstants
import com.renratia.android.utils.constants.RequestCodeConstants

import java.math.BigInteger

import javax.inject.Inject

class PipelineCreationActivity: BaseActivity<PipelinesControllerViewModel>() {

    @Inject
    lateinit var entityRepository: EntityRepository2

    @Inject
    lateinit var pipelinesRepository: PipelinesRepository

    @Inject
    lateinit var entityFieldsRepository: EntityFieldsRepository

    /****************************************************
     * Overridden functions
     ****************************************************/

    override val viewModel: PipelinesControllerViewModel by lazy {
        // The lazy factory reads the three injected repositories, so viewModel must not be touched
        // before injection has run.
        val factory = PipelinesControllerViewModel.Factory(
            entityRepository,
            pipelinesRepository,
            entityFieldsRepository
        )
        // ViewModelProvider scoped to this activity returns the same instance across configuration
        // changes, so the fragments in the graph can share its state.
        ViewModelProvider(this@PipelineCreationActivity, factory)
            .get(PipelinesControllerViewModel::class.java)
    }

    /**
     * This is the start screen when no extras are given; initializeData() may replace it before
     * the graph is inflated.
     */
    private var startDestination: Int = R.id.pipeline_name_fragment

    private var navHostFragment: NavHostFragment? = null
    private var navController: NavController? = null

    private lateinit var toolbar: Toolbar

    override val layoutId: Int = R.layout.view_navigation_container_with_toolbar

    /**
     * The order matters: bind() sets toolbar before it is configured, and initializeData() picks
     * startDestination before initializeNavigationGraph() uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind()
        initializeData()
        initializeToolbar()
        initializeNavigationGraph()
        observe()
    }

    /****************************************************
     * Initialization functions
     ****************************************************/

    private fun bind() {
        toolbar = findViewById(R.id.toolbar)
    }

    private fun initializeData() {
        // Only startAndShowBlankState() sets this flag; without it the default false keeps the
        // name fragment as the start screen.
        if(intent?.getBooleanExtra("pipelineBlankState", false) == true) {
            startDestination = R.id.pipelines_blank_state_fragment
        }
        // The safe cast yields null when the extra is missing or of another type, and the
        // operation is then left unchanged.
        val operation = intent?.getSerializableExtra(
            "pipelineOperation") as? AppConstants.EntityOperationType
        operation?.let { viewModel.operation = it }
        // CREATE is checked after the blank-state flag, so it wins if both are present. DUPLICATE
        // keeps the name fragment as the start screen and marks the creation path instead.
        if(operation == AppConstants.EntityOperationType.CREATE) {
            startDestination = R.id.pipeline_templates_fragment
        } else if(
            operation == AppConstants.EntityOperationType.DUPLICATE) {
            viewModel.creationPath = PipelineConstants.PipelineCreationPath.DUPLICATE
        }
        // The id travels as a decimal string. BigInteger(it) throws NumberFormatException on a
        // non-numeric value, and an id not found in the session leaves the view model without a
        // pipeline.
        intent?.getStringExtra("pipelineId")?.let {
            Session.getCustomSettingsModel()?.getPipelineWithId(BigInteger(it))?.let { pipeline ->
                viewModel.setPipeline(pipeline)
            }
        }
    }

    private fun initializeToolbar() {
        val actionBarUtil = CustomActionBarUtil.Builder()
            .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
            .setNavigationOnClickListener {
                // The toolbar arrow goes through onBackPressed(), so the same per-step clearing
                // applies.
                onBackPressed()
            }
        actionBarUtil.buildToolbar(this, toolbar)
    }


    private fun initializeNavigationGraph() {
        // Configure containerFragment
        navHostFragment = supportFragmentManager
            .findFragmentById(R.id.navigation_fragment_container) as? NavHostFragment
        navController = navHostFragment?.navController

        navController?.let { navController ->
            val inflater = navController.navInflater
            // The graph is inflated in code so its start destination can be changed before
            // assignment; assigning the graph navigates to that destination.
            val graph = inflater.inflate(R.navigation.main_navigation_graph)
            graph.setStartDestination(startDestination)
            navController.graph = graph
        }
    }

    override fun observe() {
        super.observe()
        // Passing this as the lifecycle owner stops delivery once the activity is destroyed.
        viewModel.title.observe(this) {
            updateToolbarTitle(it)
        }
        viewModel.showToolBarEvent.observe(this, EventObserver { show ->
            showToolBar(show)
        })

        // The flag is inverted here: true hides the toolbar, whereas showToolBarEvent uses true to
        // show it.
        viewModel.hideToolbarEvent.observe(this, EventObserver { hide ->
            toolbar.visibility = if(!hide) View.VISIBLE else View.GONE
        })
    }

    private fun updateToolbarTitle(title: String) {
        // The title is a custom TextView inside the toolbar layout, not the toolbar's own title.
        toolbar.findViewById<TextView>(R.id.tv_toolbar_title).text = title
    }

    private fun showToolBar(show: Boolean) {
        toolbar.visibility = if(show) View.VISIBLE else View.GONE
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Leaving the name or stages screen clears what was entered there. On the post-creation
        // screen back is ignored entirely, so that screen cannot be popped.
        when(navController?.currentDestination?.id) {
            R.id.pipeline_name_fragment -> viewModel.clearPipelineName()
            R.id.pipeline_stages_fragment -> viewModel.clearPipelineStages()
            R.id.pipeline_post_creation_fragment -> return
            else -> {}
        }
        goBack()
    }

    private fun goBack() {
        // popBackStack() returns false when there is nothing left to pop, for example on the start
        // screen, and the activity then closes.
        if(navController?.popBackStack() == false) {
            finish()
        }
    }

    /*************************************
     * Action Bar Menu functions
     ************************************/

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_cancel_action, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            // The cancel item opens the discard dialog, and the home button takes the same path as
            // back.
            R.id.menu_item -> onCancel()
            android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        // Returning true marks the two handled items as consumed.
        return true
    }

    private fun onCancel() {
        // Discard calls finish() without calling setResult(), while the negative button only
        // closes the dialog.
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.common_discard_dialog_title, EntityType.PIPELINE.displayNameInLowerCase))
            .setMessage(getString(R.string.common_discard_dialog_message))
            .setNegativeButton(getString(R.string.common_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(getString(R.string.common_discard)) { _, _ ->
                finish()
            }
            .show()
    }

    companion object {
        /**
         * Each starter launches for a result. Only the update path uses
         * PIPELINE_UPDATE_REQUEST_CODE; blank state, duplicate and creation all share
         * PIPELINE_CREATION_REQUEST_CODE.
         */
        fun startAndShowBlankState(fragment: Fragment) {
            val intent = Intent(fragment.context, PipelineCreationActivity::class.java)
            intent.putExtra("pipelineBlankState", true)
            fragment.startActivityForResult(intent, RequestCodeConstants.PIPELINE_CREATION_REQUEST_CODE)
        }

        fun startForPipelineUpdate(fragment: Fragment, pipelineId: BigInteger) {
            val intent = Intent(fragment.context, PipelineCreationActivity::class.java)
            // The id is sent as a string and parsed back with BigInteger in initializeData().
            intent.putExtra("pipelineId", pipelineId.toString())
            intent.putExtra("pipelineOperation",
                AppConstants.EntityOperationType.UPDATE)
            fragment.startActivityForResult(intent, RequestCodeConstants.PIPELINE_UPDATE_REQUEST_CODE)
        }

        fun startForPipelineDuplicate(fragment: Fragment, pipelineId: BigInteger) {
            val intent = Intent(fragment.context, PipelineCreationActivity::class.java)
            intent.putExtra("pipelineId", pipelineId.toString())
            intent.putExtra("pipelineOperation",
                AppConstants.EntityOperationType.DUPLICATE)
            fragment.startActivityForResult(intent, RequestCodeConstants.PIPELINE_CREATION_REQUEST_CODE)
        }

        fun startForPipelineCreation(fragment: Fragment) {
            val intent = Intent(fragment.context, PipelineCreationActivity::class.java)
            intent.putExtra("pipelineOperation",
                AppConstants.EntityOperationType.CREATE)
            fragment.startActivityForResult(intent, RequestCodeConstants.PIPELINE_CREATION_REQUEST_CODE)
        }
    }
}
