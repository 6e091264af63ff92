/*
 * Runs the deal status flow inside a navigation container. A caller starts it for a result with
 * the deal as JSON, a status-only flag and a start fragment id. onCreate copies these extras into
 * the controller view model, inflates the navigation graph with the chosen start, and then
 * subscribes to view model events. When the view model publishes an updated record, the activity
 * returns it with RESULT_OK and finishes. The view model is created lazily from the injected
 * repositories, so injection must finish before viewModel is first read.
 */
package com.renratia.android.ui.screens.pipelinerecordstatus

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.renratia.android.R
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.constants.DealStatus
import com.renratia.android.utils.constants.RequestCodeConstants
import javax.inject.Inject

class PipelineRecordStatusActivity : BaseActivity<PipelineRecordStatusControllerViewModel>() {

    companion object {
        private const val EXTRA_STATUS_UPDATE_ONLY = "StatusUpdateOnly"

        enum class StartDestination(val id: Int) {
            STATUS_SELECTION(id = R.id.pipeline_record_status_selection_fragment),
            STATUS_UPDATE(id = R.id.pipeline_record_status_update_fragment);

            companion object {
                /**
                 * An unknown id falls back to STATUS_SELECTION, so any int gives a valid start.
                 */
                fun from(id: Int) = entries.firstOrNull { it.id == id } ?: STATUS_SELECTION
            }
        }

        fun start(
            activity: Activity,
            dealModel: DealModel,
            startDestination: StartDestination,
            statusUpdateOnly: Boolean
        ) {
            val intent = Intent(activity, PipelineRecordStatusActivity::class.java).apply {
                putExtra(EXTRA_STATUS_UPDATE_ONLY, statusUpdateOnly)
                // initializeData parses this JSON back into a DealModel, and the result intent
                // reuses the "entity" key for the updated record.
                putExtra("entity", dealModel.toJson())
                putExtra("destination", startDestination.id)
            }
            activity.startActivityForResult(intent, RequestCodeConstants.PIPELINE_RECORD_STATUS_REQUEST_CODE)
        }

    }

    @Inject
    lateinit var activityLogRepository: ActivityLogRepository

    @Inject
    lateinit var entityRepository: EntityRepository2

    override val viewModel: PipelineRecordStatusControllerViewModel by lazy {
        // The factory hands both repositories to the view model, and ViewModelProvider gives back
        // the same instance across configuration changes.
        ViewModelProvider(this, PipelineRecordStatusControllerViewModel.Factory(entityRepository, activityLogRepository))
            .get(PipelineRecordStatusControllerViewModel::class.java)
    }

    override val layoutId: Int = R.layout.view_navigation_container

    private var navController: NavController? = null
    private var navHostFragment: NavHostFragment? = null
    /**
     * Default start, kept when the intent has no "destination" extra.
     */
    private var startDestinationId = StartDestination.STATUS_SELECTION.id

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This order matters: startDestinationId must be set before the graph is inflated, and the
        // observers attach only after the view model holds the record.
        initializeData()
        initNavigationGraph()
        observe()

    }

    private fun initNavigationGraph() {
        // If the container fragment is missing, navController stays null and no graph is set.
        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navigation_fragment_container) as NavHostFragment?
        navController = navHostFragment?.navController
        navController?.let {
            val inflater = it.navInflater
            inflater.let { navInflater ->
                navInflater.inflate(R.navigation.pipeline_record_status_navigation_graph)?.let { graph ->
                    graph.setStartDestination(startDestinationId)
                    navController?.graph = graph
                }
            }
        }
    }

    private fun initializeData() {
        val modelJson = intent.getStringExtra("entity")
        viewModel?.statusUpdateOnly = intent.getBooleanExtra(EXTRA_STATUS_UPDATE_ONLY, false)
        viewModel?.pipelineRecord = entityAwareGsonParser.fromJson(modelJson, DealModel::class.java)
        // When fromValue returns null, the selection defaults to OPEN.
        viewModel?.selectedStatus = DealStatus.fromValue(viewModel?.pipelineRecord?.status)
            ?: DealStatus.OPEN
        // Matches the record's lossReasonId against the session's configured loss reasons; the
        // result is null when there are no settings or no match.
        viewModel?.lossReason =
            Session.customSettingsModel?.lossReasons?.firstOrNull { it.id == viewModel?.pipelineRecord?.lossReasonId }
        intent?.let {
            // This is a fragment id such as R.id.pipeline_record_status_update_fragment, not an
            // enum ordinal.
            startDestinationId = it.getIntExtra("destination", StartDestination.STATUS_SELECTION.id)
        }
    }

    override fun observe() {
        super.observe()

        viewModel?.showLoadingEvent?.observe(this, EventObserver {
            showLoadingDialog(it, R.string.common_updating)
        })

        // If we updated the record successfully, return it to the calling activity
        viewModel?.updatedRecord?.observe(this, EventObserver {
            showLoadingDialog(false)

            // The copy keeps the launching intent's extras, and "entity" is overwritten with the
            // updated record's JSON.
            val resultIntent = Intent(intent).apply {
                putExtra("entity", it.toJson())
            }

            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        })

    }

    /**
     * Also dismisses the loading dialog that showLoadingEvent may have opened.
     */
    override fun disableLoading() {
        super.disableLoading()
        showLoadingDialog(false)
    }

}
