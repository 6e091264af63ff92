/*
 * Backs a screen that changes a pipeline record's status. It keeps the record and the user's
 * choices in mutable fields and sends updates, duplicates, contact-group changes and notes to the
 * repositories on the IO dispatcher. Only the record update reports back, through a loading event
 * and an updated-record event. Set pipelineRecord and the group fields before calling the group or
 * note methods, because those methods read the fields and take no record argument.
 */
package com.renratia.android.ui.screens.pipelinerecordstatus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.renratia.android.data.Resource
import com.renratia.android.data.models.ActivityLogNoteCreationModel
import com.renratia.android.data.models.ContactGroupModel
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.LossReasonModel
import com.renratia.android.data.models.PipelineModel
import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.utils.CustomEvent
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.constants.DealStatus
import com.renratia.android.utils.constants.EntityType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PipelineRecordStatusControllerViewModel(
    private val entityRepository: EntityRepository2,
    private val activityLogRepository: ActivityLogRepository
) : BaseControllerViewModel() {

    private val _updatedRecord = MutableLiveData<CustomEvent<DealModel>>()
    val updatedRecord: LiveData<CustomEvent<DealModel>> = _updatedRecord

    private val _showLoadingEvent = MutableLiveData<CustomEvent<Boolean>>()
    val showLoadingEvent: LiveData<CustomEvent<Boolean>> = _showLoadingEvent

    /**
     * Screen state written by the UI. Of these, the methods here read only pipelineRecord and the
     * two contact groups.
     */
    var pipelineRecord: DealModel? = null
    var pipelineToDuplicate: PipelineModel? = null
    var contactPersonGroup: ContactGroupModel? = null
    var companyContactGroup: ContactGroupModel? = null
    var selectedStatus: DealStatus? = null
    var lossReason: LossReasonModel? = null
    var statusUpdateOnly: Boolean = false

    /**
     * The result of createEntity is not used, so no loading or updated-record event fires for a
     * duplicate.
     */
    fun duplicatePipelineRecord(record: DealModel) {
        viewModelScope.launch(Dispatchers.IO) {
            entityRepository.createEntity(record)
        }
    }

    fun updatePipelineRecord(record: DealModel) {
        // Set with value, not postValue, so observers see loading at once; this means the method
        // must be called on the main thread.
        _showLoadingEvent.value = CustomEvent(true)
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = entityRepository.updateEntity(record)) {
                is Resource.Success -> {
                    // A Success with null data goes to the error path, so updatedRecord only ever
                    // carries a non-null record.
                    if (result.data != null) _updatedRecord.postValue(CustomEvent(result.data!!))
                    else handleResponseError(result)
                }

                else -> handleResponseError(result)
            }

            // Runs after whichever branch ran, so loading is cleared after both success and error
            // results.
            _showLoadingEvent.postValue(CustomEvent(false))
        }
    }

    fun updatePersonContactGroup() {
        viewModelScope.launch(Dispatchers.IO) {
            // The safe-call chain passes a null id and type when pipelineRecord or its
            // primaryContact is unset.
            entityRepository.updateEntityContactGroup(pipelineRecord?.primaryContact?.id, pipelineRecord?.primaryContact?.entityType, contactPersonGroup)
        }
    }

    fun updateCompanyContactGroup() {
        viewModelScope.launch(Dispatchers.IO) {
            entityRepository.updateEntityContactGroup(pipelineRecord?.primaryOrganization?.id, pipelineRecord?.primaryOrganization?.entityType, companyContactGroup)
        }
    }

    fun createNote(noteText: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The note is tied to pipelineRecord's id as a DEAL entity and is timestamped when
            // this coroutine runs.
            activityLogRepository.createNote(pipelineRecord?.id, EntityType.DEAL, ActivityLogNoteCreationModel(noteText, DateUtil.currentTimestamp))
        }
    }

    class Factory(
        private val entityRepository: EntityRepository2,
        private val activityLogRepository: ActivityLogRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Also matches any supertype of this ViewModel; any other class falls through to the
            // exception.
            if (modelClass.isAssignableFrom(PipelineRecordStatusControllerViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return PipelineRecordStatusControllerViewModel(entityRepository, activityLogRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
