/*
 * Holds the in-progress state of a pipeline editor screen and saves it through the repository.
 * setPipeline switches to edit mode and seeds the editable name and stage list from a loaded
 * pipeline; otherwise they start as an empty name and four blank stages. The stage helpers change
 * only the working list, and createPipeline or updatePipeline copy the name and list onto the held
 * pipeline before sending it. The saved result comes back through pipelineCreated, while the
 * title, toolbar and bottom navigation flags are separate signals for the hosting UI.
 */
package com.renratia.android.ui.screens.deals

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.renratia.android.data.Resource
import com.renratia.android.data.models.DealStageModel
import com.renratia.android.data.models.PipelineModel
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.ui.screens.base.BaseViewModel
import com.renratia.android.utils.CustomEvent
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.extensions.swap

import java.math.BigInteger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PipelinesControllerViewModel(private val entityRepository: EntityRepository2) : BaseViewModel() {

    private val _title = MutableLiveData("")
    val title: LiveData<String>
        get() = _title

    var isEditingPipeline = false
    private val _pipelineCreated = MutableLiveData<PipelineModel>()
    val pipelineCreated: LiveData<PipelineModel>
        get() = _pipelineCreated

    private val _showToolBarEvent = MutableLiveData<CustomEvent<Boolean>>()
    val showToolBarEvent: LiveData<CustomEvent<Boolean>>
        get() = _showToolBarEvent

    private val _showBottomNavigationEvent = MutableLiveData<CustomEvent<Boolean>>()
    val showBottomNavigationEvent: LiveData<CustomEvent<Boolean>>
        get() = _showBottomNavigationEvent

    private var pipeline: PipelineModel =
            PipelineModel()

    fun getPipeline(): PipelineModel =  pipeline

    /**
     * Stages are copied one by one, so edits to the working list before saving leave the loaded
     * pipeline's own stage list as it was. If the loaded pipeline has no stages, the current
     * working list is kept.
     */
    fun setPipeline(pipeline: PipelineModel) {
        this.pipeline = pipeline
        pipelineName = pipeline.displayName ?: ""
        if(pipeline.stages.isNotEmpty()) {
            pipelineStages = pipeline.stages.map { it.copy() }.toMutableList()
        }
        isEditingPipeline = true
    }

    var pipelineName = ""
    var pipelineStages = mutableListOf(
            DealStageModel(),
            DealStageModel(),
            DealStageModel(),
            DealStageModel()
    )

    /**
     * The result is posted with postValue because the coroutine runs on the IO dispatcher. A
     * success posts the returned pipeline, and both error branches post null.
     */
    fun createPipeline() {
        pipeline.apply {
            displayName = pipelineName
            stages = pipelineStages
        }
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = entityRepository.createEntity(EntityType.PIPELINE, pipeline)) {
                is Resource.Success -> _pipelineCreated.postValue(result.data as PipelineModel?)
                is Resource.NetworkError -> _pipelineCreated.postValue(null)
                is Resource.Error -> _pipelineCreated.postValue(null)
            }
        }

    }

    /**
     * A null pipelineId keeps whatever id the held pipeline already has.
     */
    fun updatePipeline(pipelineId: BigInteger? = null) {
        pipeline.apply {
            pipelineId?.let { id = pipelineId }
            displayName = pipelineName
            stages = pipelineStages
        }
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = entityRepository.updateEntity(pipeline)) {
                is Resource.Success -> _pipelineCreated.postValue(result.data as PipelineModel?)
                is Resource.NetworkError -> _pipelineCreated.postValue(null)
                is Resource.Error -> _pipelineCreated.postValue(null)
            }
        }

    }

    /**
     * Setting value directly means this must be called on the main thread. The same applies to
     * showToolBar and showBottomNavigation.
     */
    fun updateTitle(title: String) {
        _title.value = title
    }

    fun showToolBar(show: Boolean) {
        _showToolBarEvent.value = CustomEvent(show)
    }

    fun showBottomNavigation(show: Boolean) {
        _showBottomNavigationEvent.value = CustomEvent(show)
    }

    fun addNewStage() : DealStageModel {
        val newStage = DealStageModel()
        pipelineStages.add(newStage)
        return newStage
    }

    /**
     * Position must be a valid index into the working list, or the list access throws.
     */
    fun setStageLabel(position: Int, label: String) {
        pipelineStages[position].name = label
    }

    /**
     * In edit mode this restores the loaded name rather than blanking it.
     */
    fun clearPipelineName() {
        pipelineName = when {
            isEditingPipeline -> pipeline.displayName ?: String()
            else -> ""
        }
    }

    /**
     * In edit mode this restores fresh copies of the loaded stages, which gives an empty list if
     * the pipeline had none. Otherwise it resets to four blank stages, matching the initial list.
     */
    fun clearPipelineStages() {
        pipelineStages = when {
            isEditingPipeline -> pipeline.stages.map { it.copy() }.toMutableList()
            else -> mutableListOf(
                DealStageModel(),
                DealStageModel(),
                DealStageModel(),
                DealStageModel())
        }
    }

    fun swapStages(from: Int, to: Int) {
        pipelineStages.swap(from, to)
    }

    /**
     * Position must lie in 0 until the list size, or removeAt throws.
     */
    fun removeStage(position: Int) {
        pipelineStages.removeAt(position)
    }

    /**
     * Builds this view model with the given repository and rejects any other requested class with
     * IllegalArgumentException.
     */
    class Factory(private val entityRepository: EntityRepository2) : ViewModelProvider.Factory {
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(PipelinesControllerViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return PipelinesControllerViewModel(entityRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
