/*
 * Hosts the pipeline card customization flow: it reads a pipeline id from the launching intent,
 * builds a PipelinesControllerViewModel from three injected repositories, and shows a navigation
 * graph that starts at the card preview. After it requests the pipeline's deal fields, it observes
 * the result, merges it with the supported predefined card fields and hands the combined list back
 * to the view model. Back presses from the toolbar, the home item or the system all go through one
 * handler, which may clear view-model state before popping the navigation stack or finishing.
 */
package com.renratia.android.ui.screens.pipelines.activities

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.renratia.android.R
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.PipelineCardField
import com.renratia.android.data.repositories.EntityFieldsRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.repositories.PipelinesRepository
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.screens.pipelines.PipelinesControllerViewModel
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.PipelineConstants
import com.renratia.android.utils.constants.RequestCodeConstants
import java.math.BigInteger
import javax.inject.Inject

class PipelineCardCustomizationActivity : BaseActivity<PipelinesControllerViewModel>() {
    @Inject lateinit var entityRepository: EntityRepository2
    @Inject lateinit var pipelinesRepository: PipelinesRepository
    @Inject lateinit var entityFieldsRepository: EntityFieldsRepository

    private lateinit var toolbar: Toolbar
    private lateinit var fragmentContainer: FragmentContainerView

    /**
     * Created on first access, which needs the three injected repositories to be assigned already.
     * The factory passes them into the view model, and ViewModelProvider keeps the same instance
     * across configuration changes.
     */
    override val viewModel by lazy {
        ViewModelProvider(
            this,
            PipelinesControllerViewModel.Factory(entityRepository, pipelinesRepository, entityFieldsRepository)
        )[PipelinesControllerViewModel::class.java]
    }

    override val layoutId: Int
        get() {
            return R.layout.view_navigation_container_with_toolbar
        }

    private var navHostFragment: NavHostFragment? = null
    private var navController: NavController? = null

    companion object {
        /**
         * Launches for a result with PIPELINE_CONFIG_REQUEST_CODE, so the calling fragment gets
         * the outcome in onActivityResult. The id is sent as a string, and a null id is stored as
         * a null extra.
         */
        fun start(
            fragment: Fragment,
            pipelineId: BigInteger?
        ) {
            val intent = Intent(fragment.context, PipelineCardCustomizationActivity::class.java)
            intent.putExtra("pipelineId", pipelineId?.toString())
            fragment.startActivityForResult(intent, RequestCodeConstants.PIPELINE_CONFIG_REQUEST_CODE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: views are bound before the toolbar uses them, and pipelineId is set
        // before the fetch below reads it.
        bind()
        initializeData()
        initializeToolbar()
        initializeNavigationGraph()
        observe()

        // The result comes back through the pipelineDealFields observer registered just above, not
        // as a return value.
        viewModel?.getPipelineDealFields(viewModel?.pipelineId)
    }

    private fun bind() {
        toolbar = findViewById(R.id.toolbar)
        fragmentContainer = findViewById(R.id.navigation_fragment_container)
    }

    private fun initializeData() {
        viewModel?.pipelineId = StringUtil.getBigInteger(intent.getStringExtra("pipelineId"))
    }

    private fun initializeToolbar() {
        CustomActionBarUtil.Builder()
            .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
            .setNavigationOnClickListener {
                onBackPressed()
            }
            .buildToolbar(this, toolbar)
    }

    private fun initializeNavigationGraph() {
        // The cast is nullable, so if the container holds no NavHostFragment, navController stays
        // null and graph setup is skipped.
        navHostFragment = supportFragmentManager.findFragmentById(R.id.navigation_fragment_container) as NavHostFragment?
        navController = navHostFragment?.navController
        navController?.let { controller ->
            val graph = controller.navInflater.inflate(R.navigation.main_navigation_graph)
            // Overrides the graph's declared start destination so this activity opens on the card
            // preview.
            graph?.setStartDestination(R.id.pipeline_card_customization_preview_fragment)
            controller.graph = graph
        }
    }

    override fun observe() {
        super.observe()
        viewModel?.title?.observe(this) {
            updateToolbarTitle(it)
        }
        viewModel?.pipelineDealFields?.observe(this) {
            onPipelineDealFieldsLoaded(it)
        }
    }

    private fun updateToolbarTitle(title: String) {
        toolbar.findViewById<TextView>(R.id.tv_toolbar_title)
            .text = title
    }

    private fun onPipelineDealFieldsLoaded(pipelineDealFields: List<EntityFieldDefinitionModel>) {
        // Supported predefined fields go in first, in enum order, followed by the remaining deal
        // fields in the order they were loaded.
        val supportedCardFields = mutableListOf<PipelineCardField>()

        PipelineConstants.PredefinedCardField.entries.forEach { predefinedField ->
            if (predefinedField.isSupported) {
                supportedCardFields.add(
                    PipelineCardField(
                        predefinedField.key,
                        getString(predefinedField.labelResId)
                    )
                )
            }
        }
        // A deal field is dropped when its fieldKey matches any predefined fieldDefinitionKey.
        // With predefined keys A and B and deal fields A and C, only C is appended.
        pipelineDealFields.forEach { field ->
            if (!PipelineConstants.PredefinedCardField.entries.map { it.fieldDefinitionKey }.contains(field.fieldKey)) {
                supportedCardFields.add(
                    PipelineCardField(
                        field.fieldKey,
                        field.getFieldLabel()
                    )
                )
            }
        }
        viewModel?.setSupportedCardFields(supportedCardFields)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val currentDestinationId = navController?.currentDestination?.id
        // Destinations not listed here fall through to goBack unchanged.
        when (currentDestinationId) {
            R.id.pipeline_name_fragment -> {
                viewModel?.clearPipelineName()
            }
            R.id.pipeline_stages_fragment -> {
                viewModel?.clearPipelineStages()
            }
            R.id.pipeline_post_creation_fragment -> {
                // Returning here ignores back on the post-creation screen, so the stack is not
                // popped and the activity does not finish.
                return
            }
        }
        goBack()
    }

    private fun goBack() {
        // popBackStack returns false when nothing is left to pop, so back on the first screen
        // finishes the activity. When navController is null the comparison is also false and
        // nothing happens.
        if (navController?.popBackStack() == false) {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item is routed through the same back handling, so the view-model clearing
        // applies there too.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
