/*
 * Backs the dashboard's pipeline card. For each pipeline in the session it fetches a summary, adds
 * up stage values and deal counts, and caches the totals by pipeline id. The getters read those
 * totals for the currently selected pipeline. The selected index is read from PipelineUtil when
 * the object is created and again in invalidateData, and it is saved back whenever it changes.
 * Fetches run concurrently on the IO dispatcher, so every access to the cache synchronizes on the
 * map, and onDashboardItemLoaded reports whether all fetches succeeded.
 */
package com.renratia.android.ui.screens.dashboard.overview.viewmodels

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.repositories.PipelinesRepository
import com.renratia.android.data.Resource
import com.renratia.android.events.PipelineSelectionEvent
import com.renratia.android.session.Session
import com.renratia.android.utils.ConnectivityUtil
import com.renratia.android.utils.PipelineUtil
import com.renratia.android.utils.SearchParamsUtil
import com.renratia.android.utils.analytics.AnalyticsTracker
import com.renratia.android.utils.analytics.trackDashboardAction
import com.renratia.android.utils.constants.ViewTypeConstants
import com.renratia.android.utils.formatters.AbbreviatedNumberFormatter
import java.math.BigInteger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class PipelinesOverviewItemViewModel(private val onPipelineClicked: () -> Unit) : DashboardItemViewModel(), IDashboardTitleContract, IDashboardActionButtonContract {
    @Inject lateinit var analyticsTracker: AnalyticsTracker
    @Inject lateinit var reportsRepository: PipelinesRepository

    private var selectedPipelineIndex = 0
    /**
     * Every assignment persists the index, including the one that restores it in initializeData.
     */
    private set(value) {
        field = value
        PipelineUtil.saveSelectedPipelineIndex(field)
    }

    private val pipelinesMap = HashMap<BigInteger, PipelineData>()
    private data class PipelineData(var value: Double, var numberOfDeals: Int, var unit: String?) {
        fun isSame(newValue: Double, newNumberOfDeals: Int, newUnit: String?): Boolean {
            return (newValue == value && newNumberOfDeals == numberOfDeals && newUnit == unit)
        }
    }

    override var selectedTitleIndex: Int
        get() = selectedPipelineIndex
        set(index) {
            // Assigning here already saves through the private setter, and the next line saves the
            // same index again.
            selectedPipelineIndex = index
            PipelineUtil.saveSelectedPipelineIndex(selectedPipelineIndex)
        }
    override val titleOptions: List<String>
        get() {
            val titles = ArrayList<String>()

            // Pipelines with a null name are skipped, so this list can be shorter than
            // Session.getPipelines().
            for ((_, _, name) in Session.getPipelines()) {
                name?.let { titles.add(it) }
            }

            return titles
        }
    override val viewType: Int = ViewTypeConstants.DASHBOARD_PIPELINE_VALUE
    override fun isSpinnerEnabled(): Boolean = true
    override val isActionButtonVisible: Boolean = true
    override val actionButtonText: String = PWApp.get().getString(R.string.pipeline_view_button)

    init {
        // Injection has to come before initializeData, because fetchDataInternal uses
        // reportsRepository.
        PWApp.get().inject(this)

        initializeData()
    }

    fun getTitle(): String {
        // Returns "" when there are no titles or the index is out of range; with two titles and
        // index 2, for example, the result is "".
        return if (!titleOptions.isEmpty() && titleOptions.size > selectedTitleIndex) titleOptions[selectedTitleIndex] else ""
    }

    /**
     * The card is disabled when there are no pipelines or the feature is off; offline, it stays
     * enabled only if the session already holds pipelines.
     */
    override val isDisabled: Boolean get() {
        if(PipelineUtil.hasPipelines()
                && Session.isPipelinesEnabled()) {
            if (ConnectivityUtil.isDeviceOnline()){
                return false
            } else {
                return Session.getPipelines().isEmpty()
            }
        } else {
            return true
        }
    }

    fun getValue(): Long {
        // toLong truncates toward zero, so 1234.9 becomes 1234; the result is 0 when the selected
        // pipeline has no cached entry.
        return getSelectedPipelineData()?.value?.toLong() ?: 0
    }

    fun getCurrencyUnit(): String? {
        return getSelectedPipelineData()?.unit
    }

    fun getNumberOfDeals(): Int {
        return getSelectedPipelineData()?.numberOfDeals ?: 0
    }

    fun getFormattedCurrencyValue(): String {
        val valueFormatter = AbbreviatedNumberFormatter()
        return valueFormatter.format(getValue())
    }

    override fun onActionButtonClicked() {
        onPipelineClicked()
        analyticsTracker.trackDashboardAction("view_pipeline")
    }

    override fun invalidateData() {
        super.invalidateData()

        initializeData()
    }

    private fun getSelectedPipelineData(): PipelineData? {
        // If no pipeline is selected, the key is null and the lookup gives null.
        return synchronized(pipelinesMap) { pipelinesMap[PipelineUtil.getSelectedPipeline(Session.getPipelines())?.id] }
    }

    private fun initializeData() {
        selectedPipelineIndex = PipelineUtil.getSelectedPipelineIndex(Session.getPipelines())

        fetchDataInternal()
    }

    override fun fetchDataInternal() {
        // Starts true, and any fetch whose response is not Success sets it to false; nothing sets
        // it back to true during the run.
        var success = true

        // Each call makes a new scope; one child coroutine per pipeline fetches concurrently, and
        // joinAll waits for all of them before the result is reported.
        CoroutineScope(Dispatchers.IO).launch {
            Session.getPipelines().map { pipeline ->
                launch {
                    when (val response = reportsRepository.fetchPipelineSummary(SearchParamsUtil.getPipelineStatsSearchParams(pipeline.id))) {

                        is Resource.Success -> {

                            // clear value, numberOfDeals, and unit
                            var value = 0.0
                            var numberOfDeals = 0
                            var unit: String? = null

                            // A Success with null data leaves the cache unchanged and still counts
                            // as a success.
                            response.data?.let {pipelineSummary ->
                                unit = pipelineSummary.monetaryUnit

                                // For example, stages with sums 100.0 and 250.5 and counts 2 and 3
                                // give a value of 350.5 and 5 deals.
                                pipeline.stages.forEach { (stageId) ->
                                    value += pipelineSummary.getStageSum(stageId)
                                    numberOfDeals += pipelineSummary.getStageCount(stageId)
                                }

                                // An existing entry is changed in place only if a field differs; a
                                // pipeline not yet cached gets a new entry.
                                synchronized(pipelinesMap) { pipelinesMap[pipeline.id]?.let {
                                    if (!it.isSame(value, numberOfDeals, unit)) {
                                        it.value = value
                                        it.numberOfDeals = numberOfDeals
                                        it.unit = unit
                                    }
                                } ?: run {
                                    pipelinesMap.put(pipeline.id, PipelineData(value, numberOfDeals, unit))
                                } }
                            }
                        }
                        else -> {
                            success = false
                        }
                    }
                }
            }.joinAll()

            // Called once, after every fetch has finished; with no pipelines it reports true
            // straight away.
            onDashboardItemLoaded(success)
        }
    }

    fun updateSelectedPipeline(newIndex: Int) {
        // Goes through the overridden setter, so the new index is saved before the event is posted
        // and the action is tracked.
        selectedTitleIndex = newIndex
        PWApp.get().activityBus.post(PipelineSelectionEvent())
        analyticsTracker.trackDashboardAction("select_pipeline")
    }
}
