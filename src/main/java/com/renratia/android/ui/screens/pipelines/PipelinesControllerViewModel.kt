/*
 * Holds the editing state for creating, updating or duplicating a pipeline and its card field
 * layout, using three repositories. The screen sets operation and, where needed, pipelineId, then
 * loads a model through setPipeline. The name and stage list are edited as working values and are
 * written into the model only by createPipeline or updatePipeline. Each repository call runs in
 * viewModelScope on the IO dispatcher and reports back through postValue on a LiveData, with
 * errors handed to handleResponseError. Card field selections are a LiveData list whose slots
 * match card positions.
 */
package com.renratia.android.ui.screens.pipelines

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.renratia.android.data.Resource
import com.renratia.android.data.models.DealStageModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.PipelineCardField
import com.renratia.android.data.models.PipelineModel
import com.renratia.android.data.repositories.EntityFieldsRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.repositories.PipelinesRepository
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.utils.CustomEvent
import com.renratia.android.utils.PipelineUtil
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityFieldSpecifier
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.PipelineConstants
import com.renratia.android.utils.extensions.swap
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PipelinesControllerViewModel(
    private val entityRepository: EntityRepository2,
    private val pipelinesRepository: PipelinesRepository,
    private val entityFieldsRepository: EntityFieldsRepository
) : BaseControllerViewModel() {

    private val _title = MutableLiveData("")
    val title: LiveData<String> = _title

    /**
     * Used for the card preview lookup and the card config update; no method here copies it into
     * pipeline.id, since updatePipeline takes its own id.
     */
    var pipelineId: BigInteger? = null
    /**
     * Read by setPipeline to decide on duplicating, so it has to be set before that call;
     * clearPipelineName and clearPipelineStages read it too.
     */
    var operation = AppConstants.EntityOperationType.CREATE
    /**
     * The model sent to the repository; its name and stages stay as loaded until createPipeline or
     * updatePipeline copies the working values in.
     */
    private var pipeline = PipelineModel()

    var creationPath: PipelineConstants.PipelineCreationPath? = null
    var selectedTemplateGroup: PipelineConstants.PipelineTemplateGroup? = null
    var selectedTemplate: PipelineConstants.PipelineTemplate? = null

    var pipelineName: String = ""
    /**
     * Working stage list, four blank stages by default; the stage methods below take 1-based
     * positions.
     */
    var pipelineStages: MutableList<DealStageModel> = mutableListOf(DealStageModel(), DealStageModel(), DealStageModel(), DealStageModel())

    /**
     * Filled in place by setSupportedCardFields, so a list obtained from getSupportedCardFields
     * reflects later replacements.
     */
    private val supportedCardFieldList = ArrayList<PipelineCardField>()
    private val _selectedCardFields = MutableLiveData<List<PipelineCardField>>()
    val selectedCardFields: LiveData<List<PipelineCardField>> = _selectedCardFields

    private val _pipelineDealFields = MutableLiveData<List<EntityFieldDefinitionModel>>()
    val pipelineDealFields: LiveData<List<EntityFieldDefinitionModel>> = _pipelineDealFields

    private val _hasPipelines = MutableLiveData<CustomEvent<Boolean>>()
    val hasPipelines: LiveData<CustomEvent<Boolean>> = _hasPipelines

    private val _pipelineCreated = MutableLiveData<PipelineModel>()
    val pipelineCreated: LiveData<PipelineModel> = _pipelineCreated

    private val _pipelineUpdated = MutableLiveData<PipelineModel>()
    val pipelineUpdated: LiveData<PipelineModel> = _pipelineUpdated

    private val _showToolBarEvent = MutableLiveData<CustomEvent<Boolean>>()
    val showToolBarEvent: LiveData<CustomEvent<Boolean>> = _showToolBarEvent

    private val _hideToolbarEvent = MutableLiveData<CustomEvent<Boolean>>()
    val hideToolbarEvent: LiveData<CustomEvent<Boolean>> = _hideToolbarEvent

    fun getSupportedCardFields(): List<PipelineCardField> = supportedCardFieldList

    fun setSupportedCardFields(fields: List<PipelineCardField>) {
        supportedCardFieldList.clear()
        supportedCardFieldList.addAll(fields)

        // The preview is taken for the current pipelineId, so the resulting selection depends on
        // that id being set before this call.
        val selectedCardFields = PipelineUtil.getCardFieldsPreview(pipelineId, supportedCardFieldList)

        // Keep only supported fields that appear in the card preview
        _selectedCardFields.value = selectedCardFields.filter { p -> p.key != null && supportedCardFieldList.any { it.key == p.key } }
    }

    fun checkPipelines() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = entityRepository.getCompanyEntitiesInfo()) {
                is Resource.Success -> {
                    // A missing response body counts as having no pipelines.
                    _hasPipelines.postValue(CustomEvent(response.data?.hasPipelines ?: false))
                }
                is Resource.Error -> {
                    handleResponseError(response)
                }
            }
        }
    }

    fun setPipeline(context: Context?, template: PipelineConstants.PipelineTemplate?) {
        // Without a context or template there is nothing to build, and the current pipeline is
        // left unchanged.
        if (context == null || template == null) {
            return
        }

        val pipelineName = context.getString(template.nameRes)
        val stages = context.resources.getStringArray(template.stagesRes).map { DealStageModel(name = it) }
        // Revenue tracking is on only when the template asks for it and the session has it
        // enabled.
        setPipeline(PipelineModel(displayName = pipelineName, subtype = template.type, stages = stages.toMutableList(), isRevenue = template.isRevenue && Session.isPipelineRevenueTrackingEnabled()))
    }

    fun setPipeline(pipeline: PipelineModel) {
        this.pipeline = pipeline
        this.pipelineName = pipeline.displayName ?: ""

        // An empty stage list keeps whatever working stages were already there, such as the four
        // blank defaults.
        if (pipeline.stages.isNotEmpty()) {
            // A copy of the list and its stages, so stage edits leave pipeline.stages as loaded.
            this.pipelineStages = pipeline.stages.map { it.copy() }.toMutableList()
        }

        // The duplicate drops the source id and gets a suffixed name, e.g. "Sales" becomes "Sales
        // (COPY)".
        if (operation == AppConstants.EntityOperationType.DUPLICATE) {
            this.pipeline.id = null
            this.pipelineName += " (COPY)"
        }
    }

    fun getPipeline() = pipeline

    fun createPipeline() {
        // The working name and stages are written into the model just before the request; the
        // stages go in as the same list object, not a copy.
        pipeline.displayName = pipelineName
        pipeline.stages = pipelineStages

        viewModelScope.launch(Dispatchers.IO) {
            when (val response = entityRepository.createEntity(pipeline)) {
                is Resource.Success -> {
                    _pipelineCreated.postValue(response.data)
                }
                is Resource.Error -> {
                    handleResponseError(response)
                }
            }
        }
    }

    fun updatePipeline(pipelineId: BigInteger? = null) {
        // A null id keeps whatever id the model already has.
        if (pipelineId != null) {
            pipeline.id = pipelineId
        }

        pipeline.displayName = pipelineName
        pipeline.stages = pipelineStages

        viewModelScope.launch(Dispatchers.IO) {
            when (val response = entityRepository.updateEntity(pipeline)) {
                is Resource.Success -> {
                    _pipelineUpdated.postValue(response.data)
                }
                is Resource.Error -> {
                    handleResponseError(response)
                }
            }
        }
    }

    fun updateTitle(title: String) {
        _title.value = title
    }

    fun showToolBar(show: Boolean) {
        _showToolBarEvent.value = CustomEvent(show)
    }

    fun hideToolBar(hide: Boolean) {
        _hideToolbarEvent.value = CustomEvent(hide)
    }

    fun clearPipelineName() {
        // In UPDATE mode clearing restores the loaded name; every other mode, DUPLICATE included,
        // empties it, so the " (COPY)" suffix is dropped as well.
        pipelineName = if (operation == AppConstants.EntityOperationType.UPDATE) pipeline.displayName ?: "" else ""
    }

    fun addNewStage(): DealStageModel {
        val dealStageModel = DealStageModel()
        pipelineStages.add(dealStageModel)
        return dealStageModel
    }

    fun setStageLabel(position: Int, label: String) {
        // Position is 1-based: position 1 maps to index 0, and positions outside the list are
        // ignored.
        if (position - 1 in 0 until pipelineStages.size) {
            pipelineStages[position - 1].name = label
        }
    }

    fun clearPipelineStages() {
        // UPDATE restores fresh copies of the loaded stages, so later edits leave the model's
        // stages alone; other modes go back to four blank stages.
        pipelineStages = if (operation == AppConstants.EntityOperationType.UPDATE) pipeline.stages.map { it.copy() }.toMutableList() else mutableListOf(DealStageModel(), DealStageModel(), DealStageModel(), DealStageModel())
    }

    fun swapStages(from: Int, to: Int) {
        // Also 1-based: positions 2 and 3 swap indices 1 and 2. No range check is made here.
        pipelineStages.swap(from - 1, to - 1)
    }

    fun deleteStage(position: Int) {
        // Same 1-based mapping and silent ignore of out-of-range positions as setStageLabel.
        if (position - 1 in 0 until pipelineStages.size) {
            pipelineStages.removeAt(position - 1)
        }
    }

    fun clearSelectedCardFields() {
        _selectedCardFields.value = emptyList()
    }

    fun updateSelectedCardFields(index: Int, newField: PipelineCardField, emptyField: PipelineCardField) {
        // Four slots, one per card position, all starting as emptyField.
        val updatedList = ArrayList(listOf(emptyField, emptyField, emptyField, emptyField))

        // Copying the current selection, any slot already holding newField is cleared so that
        // newField ends up in one slot only; e.g. [A,B,C,D] with C placed at index 0 gives
        // [C,B,empty,D].
        _selectedCardFields.value?.forEachIndexed { i, field ->
            if (field == newField)
                updatedList[i] = emptyField
            else
                updatedList[i] = field
        }

        // index must be 0 to 3; with no prior selection the result holds newField at index and
        // emptyField everywhere else.
        updatedList[index] = newField

        _selectedCardFields.value = updatedList
    }

    fun updatePipelineConfig() {
        viewModelScope.launch(Dispatchers.IO) {
            // Fields without a key are dropped, and an unset selection sends an empty list.
            pipelinesRepository.updatePipelineConfig(pipelineId, _selectedCardFields.value?.mapNotNull { it.key } ?: listOf())
        }
    }

    fun getPipelineDealFields(pipelineId: BigInteger?) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = entityFieldsRepository.getEntityFields(pipelineId, EntityType.DEAL, EntityFieldSpecifier.PROFILE)
            when (response) {
                is Resource.Success -> {
                    _pipelineDealFields.postValue(response.data ?: listOf())
                }
                is Resource.Error -> {
                    handleResponseError(response)
                    // On error an empty list is still posted, so observers of the deal fields
                    // always receive a value.
                    _pipelineDealFields.postValue(listOf())
                }
            }
        }
    }

    /**
     * Returns -1 when the position has no selection or the selected field is not in [fields], the
     * supported list unless a part of it is given.
     */
    fun getSelectedCardFieldForPosition(position: Int, fields: List<PipelineCardField> = supportedCardFieldList): Int {
        return fields.indexOf(selectedCardFields.value?.getOrNull(position))
    }

    /**
     * Null until the selection has been set or cleared at least once.
     */
    fun getSelectedCardFieldsKeys(): List<String>? = _selectedCardFields.value?.mapNotNull { it.key }

    class Factory(
        private val entityRepository: EntityRepository2,
        private val pipelinesRepository: PipelinesRepository,
        private val entityFieldsRepository: EntityFieldsRepository
    ) : ViewModelProvider.Factory {

        /**
         * Only this ViewModel class, or a supertype of it, is created; any other class throws.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(PipelinesControllerViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return PipelinesControllerViewModel(entityRepository, pipelinesRepository, entityFieldsRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
