/*
 * Runs repository calls for the entity list screens on the IO dispatcher and posts each result
 * into the LiveData stream that matches its entity type, stage or task status. Searches keep one
 * job per entity type in jobsHashMap, and the pipeline summary keeps one in pipelineSummaryJob; a
 * newer call cancels the older job before launching. Pipeline deals fan out one search per stage
 * and post the combined map only once every stage has answered. Updates post CustomEvent wrappers.
 * Failures go to handleResponseError, and some paths skip cancellations.
 */
package com.renratia.android.ui.screens.entitylist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.renratia.android.data.Resource
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.PipelineSummaryModel
import com.renratia.android.data.models.SavedFilterModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.repositories.FiltersRepository
import com.renratia.android.data.repositories.PipelinesRepository
import com.renratia.android.data.sources.network.requests.params.SearchParams
import com.renratia.android.data.sources.network.responses.EntitySearchResponse
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.utils.CustomEvent
import com.renratia.android.utils.SearchParamsUtil
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType

import java.math.BigInteger
import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Open, so subclasses can build on these streams; Factory supplies the three repositories.
 */
open class EntityListControllerViewModel(
   internal val entityRepository: EntityRepository2,
   private val pipelinesRepository: PipelinesRepository,
   private val filtersRepository: FiltersRepository
) : BaseControllerViewModel() {


   var contactImportProgressCardVisible = false

   /**
    * Keyed by entity type, so searches of different types run side by side while a new search
    * cancels only the older one of the same type.
    */
   private val jobsHashMap: HashMap<EntityType, Job> = hashMapOf()
   /**
    * Null until the first summary fetch; it holds only the latest job.
    */
   private var pipelineSummaryJob: Job? = null

   private val _entities = MutableLiveData<EntitySearchResponse>()
   val entities: LiveData<EntitySearchResponse> = _entities

   private val _contacts = MutableLiveData<EntitySearchResponse>()
   val contacts: LiveData<EntitySearchResponse> = _contacts

   private val _companies = MutableLiveData<EntitySearchResponse>()
   val companies: LiveData<EntitySearchResponse> = _companies

   /**
    * Maps each stage id to the first page of its deals, filled by fetchPipelineDeals.
    */
   private val _allDeals = MutableLiveData<Map<BigInteger, EntitySearchResponse>>()
   val allDeals: LiveData<Map<BigInteger, EntitySearchResponse>> = _allDeals

   /**
    * Each post carries the stage id with one page of that stage's deals, so observers know which
    * stage the page belongs to.
    */
   internal val _stageDeals =
      MutableLiveData<CustomEvent<Pair<BigInteger, EntitySearchResponse>>>()
   val stageDeals: LiveData<CustomEvent<Pair<BigInteger, EntitySearchResponse>>> =
      _stageDeals

   private val _tasks = MutableLiveData<EntitySearchResponse>()
   val tasks: LiveData<EntitySearchResponse> = _tasks

   private val _openTasks = MutableLiveData<List<BaseEntityModel>>()
   val openTasks: LiveData<List<BaseEntityModel>> = _openTasks

   private val _contactSavedFilters = MutableLiveData<List<SavedFilterModel>>()
   val contactSavedFilters: LiveData<List<SavedFilterModel>> = _contactSavedFilters

   private val _companySavedFilters = MutableLiveData<List<SavedFilterModel>>()
   val companySavedFilters: LiveData<List<SavedFilterModel>> = _companySavedFilters

   private val _taskSavedFilters = MutableLiveData<List<SavedFilterModel>>()
   val taskSavedFilters: LiveData<List<SavedFilterModel>> = _taskSavedFilters

   private val _opportunitySavedFilters = MutableLiveData<List<SavedFilterModel>>()
   val opportunitySavedFilters: LiveData<List<SavedFilterModel>> = _opportunitySavedFilters

   private val _completedTasks = MutableLiveData<List<BaseEntityModel>>()
   val completedTasks: LiveData<List<BaseEntityModel>> = _completedTasks

   private var _taskUpdateEvent = MutableLiveData<CustomEvent<BaseEntityModel>>()
   val taskUpdateEvent: LiveData<CustomEvent<BaseEntityModel>> = _taskUpdateEvent

   private val _dealUpdateEvent = MutableLiveData<CustomEvent<DealModel>>()
   val dealUpdateEvent: LiveData<CustomEvent<DealModel>> = _dealUpdateEvent

   private var _pipelineUpdateEvent = MutableLiveData<CustomEvent<BaseEntityModel>>()
   val pipelineUpdateEvent: LiveData<CustomEvent<BaseEntityModel>> = _pipelineUpdateEvent

   private val _hasPipelines = MutableLiveData<CustomEvent<Boolean>>()
   val hasPipelines: LiveData<CustomEvent<Boolean>> = _hasPipelines

   private val _pipelineSummary = MutableLiveData<PipelineSummaryModel>()
   val pipelineSummary: LiveData<PipelineSummaryModel> = _pipelineSummary

   fun getSavedFilters(entityType: EntityType?, pipelineId: BigInteger?) {
      viewModelScope.launch(Dispatchers.IO) {
         val response = filtersRepository.getSavedFilters(entityType!!, pipelineId, 0)
         if (response is Resource.Success && response.data != null) {
            // A type with no saved-filter stream returns from the coroutine without posting; a
            // failed response also posts nothing and is not passed to handleResponseError.
            when (entityType) {
               EntityType.CONTACT -> _contactSavedFilters
               EntityType.ORGANIZATION -> _companySavedFilters
               EntityType.DEAL -> _opportunitySavedFilters
               EntityType.TASK -> _taskSavedFilters
               else -> return@launch
            }.postValue(response.data)
         }
      }
   }

   fun searchEntities(entityType: EntityType?, searchParams: SearchParams?) {
      // With a null argument, nothing is launched and any running search for the type keeps going.
      if (entityType == null || searchParams == null) return
      val currentJob = jobsHashMap[entityType]
      // The previous search of this type is cancelled before the new one starts, so an older
      // search cannot run alongside a newer one.
      currentJob?.cancel()

      val job = viewModelScope.launch(Dispatchers.IO) {
         val response = entityRepository.searchEntities(entityType, searchParams)
         if (response is Resource.Success && response.data != null) {
            // Every other type, deals included, shares _entities.
            when (entityType) {
               EntityType.CONTACT -> _contacts
               EntityType.ORGANIZATION -> _companies
               EntityType.TASK -> _tasks
               else -> _entities
            }.postValue(response.data)
         } else if(response.exception !is CancellationException) {  // not posting cancellation exception
            // This path also catches a Success whose data is null, so an empty success is reported
            // as an error.
            handleResponseError(response)
         }
      }

      // The new job replaces the cancelled one, so the next call for this type cancels this job.
      jobsHashMap[entityType] = job
   }

   fun checkPipelines() {
      viewModelScope.launch(Dispatchers.IO) {
         val response = entityRepository.getCompanyEntitiesInfo()
         if (response is Resource.Success) {
            // Missing data counts as having no pipelines.
            _hasPipelines.postValue(
               CustomEvent(
                  response.data?.hasPipelines ?: false
               )
            )
         } else if (response is Resource.Error) {
            handleResponseError(response)
         }
      }
   }

   // posts the deals of all stages once every stage has returned its results
   fun fetchPipelineDeals(stageIds: List<BigInteger>, searchParams: SearchParams?) {
      // A concurrent map, because each stage's coroutine writes from its own IO thread.
      val deals: MutableMap<BigInteger, EntitySearchResponse> = ConcurrentHashMap()

      stageIds.forEach {
         // Offset 0 asks for the first page of each stage.
         val dealSearchParams =
            SearchParamsUtil.getDealByStageSearchParams(searchParams, 0, it, false)
         viewModelScope.launch(Dispatchers.IO) {
            val response = entityRepository.searchEntities(EntityType.DEAL, dealSearchParams)
            if (response is Resource.Success && response.data != null) {
               deals[it] = response.data
               // Posting waits until the map holds one entry per stage. For stages [a, b, c],
               // whichever coroutine stores the third entry sees size 3 and posts. If any stage
               // fails, or if ids repeat (two entries for [a, a] never reach size 2), the map is
               // never posted. An empty list launches nothing.
               if (deals.size == stageIds.size) {
                  _allDeals.postValue(deals)
               }
            } else
               handleResponseError(response)
         }
      }
   }

   /**
    * The offset selects which page of the stage to load. A failed response posts nothing and is
    * not passed to handleResponseError.
    */
   fun fetchStageDeals(stageId: BigInteger, offset: Int, searchParams: SearchParams?) {
      viewModelScope.launch(Dispatchers.IO) {
         val params =
            SearchParamsUtil.getDealByStageSearchParams(searchParams, offset, stageId, false)

         val response = entityRepository.searchEntities(EntityType.DEAL, params)
         if (response is Resource.Success && response.data != null) {
            _stageDeals.postValue(CustomEvent(Pair(stageId, response.data)))
         }
      }
   }

   fun searchTasks(status: AppConstants.TaskStatus, searchParams: SearchParams?) {
      viewModelScope.launch(Dispatchers.IO) {
         val response = entityRepository.searchEntities(EntityType.TASK, searchParams)
         if (response is Resource.Success) {
            // Null data posts an empty list, so the observer still gets a value and clears its
            // list.
            val model = response.data?.entities ?: listOf()
            // Any status other than OPEN goes to the completed stream.
            if (status == AppConstants.TaskStatus.OPEN)
               _openTasks.postValue(model)
            else
               _completedTasks.postValue(model)

         } else if (response is Resource.Error) {
            handleResponseError(response)
         }
      }
   }

   // fetch pipeline summary from the API
   fun fetchPipelineSummary(searchParams: SearchParams?) {
      pipelineSummaryJob?.cancel()    // cancel the previous job

      // Runs in viewModelScope, so clearing the ViewModel cancels it. The next call to this
      // method also cancels it, through pipelineSummaryJob.
      pipelineSummaryJob = viewModelScope.launch(Dispatchers.IO) {
         // A new call to this method cancels this job, which may surface as a
         // CancellationException inside the response.
         val response = pipelinesRepository.fetchPipelineSummary(searchParams)

         // A success with null data posts nothing.
         if (response is Resource.Success)
            response.data?.also {
               _pipelineSummary.postValue(it)
            }
         else if (response is Resource.Error && response.exception !is CancellationException) {
            handleResponseError(response)
         }
      }
   }

   /**
    * Posts the entity returned by the server, not the one sent, so observers see the saved state.
    */
   fun updateTask(entity: TaskModel) {
      viewModelScope.launch(Dispatchers.IO) {
         val response = entityRepository.updateEntity(entity)
         if (response is Resource.Success)
            response.data?.also {
               _taskUpdateEvent.postValue(CustomEvent(it))
            }
         else if (response is Resource.Error)
            handleResponseError(response)
      }
   }

   // Moves out of each stage, by stage id, whose saves have not answered yet: the server still lists those deals there.
   val unsavedMovesOut = ConcurrentHashMap<BigInteger, Int>()

   /**
    * A move out of [fromStageId] counts in unsavedMovesOut until its save answers. Each answer, saved or refused, posts
    * the deal as sent. Errors are surfaced.
    */
   fun updateDeal(entity: DealModel, fromStageId: BigInteger? = null) {
      // Counted before the request starts. merge creates the entry at 1 the first time, then adds
      // to it.
      fromStageId?.let { unsavedMovesOut.merge(it, 1, Int::plus) }
      viewModelScope.launch(Dispatchers.IO) {
         val response = entityRepository.updateEntity(entity)
         // Decremented once the request answers, whatever the result, and before the event is
         // posted, so observers reading unsavedMovesOut see the count already reduced. For
         // example, two moves out of stage 5 give 2, then 1 after the first answer, then 0; the
         // entry stays at 0 rather than being removed.
         fromStageId?.let { unsavedMovesOut.merge(it, -1, Int::plus) }
         if (response is Resource.Error)
            handleResponseError(response)
         // Posted on errors too, so the screen can redraw the deal even when its save fails.
         _dealUpdateEvent.postValue(CustomEvent(entity))
      }
   }

   /**
    * Works like updateTask, but posts to the pipeline stream.
    */
   fun updatePipeline(entity: BaseEntityModel) {
      viewModelScope.launch(Dispatchers.IO) {
         val response = entityRepository.updateEntity(entity)
         if (response is Resource.Success)
            response.data?.also {
               _pipelineUpdateEvent.postValue(CustomEvent(it))
            }
         else if (response is Resource.Error)
            handleResponseError(response)
      }
   }

   /**
    * Lets ViewModelProvider build this ViewModel with repositories it cannot create on its own.
    */
   class Factory(
      private val entityRepository: EntityRepository2,
      private val pipelinesRepository: PipelinesRepository,
      private val filtersRepository: FiltersRepository
   ) : ViewModelProvider.Factory {
      @Suppress("UNCHECKED_CAST")
      override fun <T : ViewModel> create(modelClass: Class<T>): T {
         // Accepts this class, or any supertype of it, as the requested class; the cast on the
         // next lines is safe because of this check.
         return if (modelClass.isAssignableFrom(EntityListControllerViewModel::class.java)) {
            EntityListControllerViewModel(
               entityRepository,
               pipelinesRepository,
               filtersRepository
            ) as T
         } else {
            // Any other requested class is rejected.
            throw IllegalArgumentException("Unknown ViewModel class")
         }
      }
   }

}
