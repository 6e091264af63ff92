/*
 * Holds one email for a detail screen: it is seeded with the passed model and then re-synced
 * through the entity repository. When the synced copy lacks attachments or tracker data, those are
 * copied over from the copy already held. Sending an email and loading tracker impressions both
 * run on the IO dispatcher and post their results. One shared error flag reports failures from
 * sending and from syncing.
 */
package com.renratia.android.ui.viewmodels.controllers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.renratia.android.PWApp
import com.renratia.android.data.Resource
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.EmailComposeModel
import com.renratia.android.data.models.EmailModel
import com.renratia.android.data.models.EmailTrackerImpressionModel
import com.renratia.android.data.repositories.EmailRepository
import com.renratia.android.data.repositories.EntityRepository
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.data.sources.network.responses.EmailTrackerResponse
import com.renratia.android.utils.constants.EntityType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EmailDetailsControllerViewModel(
    emailModel: EmailModel,
    private val emailRepository: EmailRepository
) : ViewModel() {

    /**
     * The entity repository comes from the application singleton, while the email repository is
     * passed in through the constructor.
     */
    private val entityRepository: EntityRepository = PWApp.get().entityRepository

    /**
     * The id is read once here, and loadEmail converts it with toBigInteger, so a non-numeric id
     * throws NumberFormatException during init.
     */
    private val emailId: String = emailModel.idStr

    private val _email = MutableLiveData<EmailModel>()
    private val _impressions = MutableLiveData<List<EmailTrackerImpressionModel>>()

    val email: LiveData<EmailModel>
        get() = _email

    val impressions: LiveData<List<EmailTrackerImpressionModel>>
        get() = _impressions

    /**
     * This flag is shared: send failures post true to it from a background thread, and sync API
     * errors set it directly.
     */
    var error = MutableLiveData<Boolean>()

    init {
        // The passed model is seeded before syncing so the screen shows it at once and loadEmail
        // has a prior copy to merge from.
        _email.value = emailModel
        loadEmail()
    }

    fun isEmailLoaded(): Boolean {
        // A null email and a null or blank body both count as not loaded.
        return !_email.value?.body.isNullOrBlank()
    }

    fun refresh() {
        loadEmail()
    }

    fun sendEmail(emailToCompose: EmailComposeModel) {
        // Because this runs on IO, results go through postValue rather than by setting value.
        viewModelScope.launch(Dispatchers.IO) {
            // A failed send is reported to the UI through the error flag
            when (val response = emailRepository.sendEmail(emailToCompose)) {
                is Resource.Success -> {
                }
                is Resource.Error -> {
                    error.postValue(true)
                }
                is Resource.NetworkError -> {
                    error.postValue(true)
                }
            }
        }
    }

    fun loadEmailTrackerDetails(email: EmailModel) {
        viewModelScope.launch(Dispatchers.IO) {
            // The tracker id is null when the email has no tracker model, and it is passed on
            // unchanged.
            when (val response: Resource<Any> = emailRepository.loadEmailTracker(email.emailTrackerModel?.trackerId)) {
                is Resource.Success -> {
                    // The result is cast to a Success of EmailTrackerResponse, and null data posts
                    // a null list.
                    _impressions.postValue((response as Resource.Success<EmailTrackerResponse>).data?.impressions)
                }
                is Resource.Error -> {
                }
                is Resource.NetworkError -> {
                }
            }
        }
    }

    private fun loadEmail() {
        entityRepository.syncEntity(
            emailId.toBigInteger(),
            EntityType.CORRESPONDENCE,
            object : EntityRepository.IGetEntityCallback {
                override fun onEntityLoaded(entityModel: BaseEntityModel) {
                    // The attachments are captured before _email is replaced, so the merge below
                    // uses the earlier copy.
                    val attachments = _email.value?.attachments ?: listOf()
                    if (entityModel is EmailModel) {
                        // For example, if the held email has 2 attachments and the synced one has
                        // none, the 2 are kept.
                        if(entityModel.attachments.isNullOrEmpty()) {
                            entityModel.attachments = attachments
                        }
                        val emailTrackerImpressionsItems = _email.value?.emailTrackerImpressionCount ?: 0
                        val emailTracker = _email.value?.emailTrackerModel
                        // The impression count (defaulting to 0) and the tracker model are copied
                        // over only when the synced email has no tracker model of its own.
                        if(entityModel.emailTrackerModel == null) {
                            entityModel.emailTrackerImpressionCount = emailTrackerImpressionsItems
                            entityModel.emailTrackerModel = emailTracker
                        }
                        // Entities that are not EmailModel are ignored, so _email keeps its
                        // previous value.
                        _email.value = entityModel
                    }
                }

                override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
                    error.value = true
                }
            }
        )
    }

    class Factory(
        private val emailModel: EmailModel,
        private val emailRepository: EmailRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(EmailDetailsControllerViewModel::class.java)) {
                // This is a precondition: a null or blank id makes require throw
                // IllegalArgumentException before any ViewModel is built.
                require(!emailModel.idStr.isNullOrBlank())
                return EmailDetailsControllerViewModel(emailModel, emailRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
