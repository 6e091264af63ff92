/*
 * Backs an account screen: each public action starts a coroutine on Dispatchers.IO, calls a
 * repository, and on success publishes the result through a LiveData that the screen observes.
 * Errors go to handleResponseError from BaseControllerViewModel. Any other Resource result is
 * ignored. Values are posted with postValue, because the work runs off the main thread. The nested
 * Factory builds the view model from the three repositories it is given.
 */
package com.renratia.android.ui.screens.account

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.renratia.android.data.Resource
import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.data.repositories.CompanyRepository
import com.renratia.android.data.repositories.CompanyUserRepository
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.utils.CustomEvent
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccountControllerViewModel(
    authRepository: AuthRepository,
    private val companyRepository: CompanyRepository,
    private val companyUserRepository: CompanyUserRepository
) : BaseControllerViewModel(authRepository) {

    /**
     * Holds the current profile image URL. A successful updateProfilePicture sets it to the
     * returned data, and removeProfilePicture sets it to null.
     */
    private val _profileImageUrl = MutableLiveData<String?>()
    val profileImageUrl: LiveData<String?> = _profileImageUrl

    /**
     * Carries no data, only the request to start editing the picture. The screen decides how to
     * respond.
     */
    private val _profilePictureEditEvent = MutableLiveData<CustomEvent<Unit>>()
    val profilePictureEditEvent: LiveData<CustomEvent<Unit>> = _profilePictureEditEvent

    /**
     * These three events carry the value the caller sent, not anything the repository returned.
     */
    private val _companyUserNameUpdatedEvent = MutableLiveData<CustomEvent<String>>()
    val companyUserNameUpdatedEvent: LiveData<CustomEvent<String>> = _companyUserNameUpdatedEvent

    private val _companyNameUpdatedEvent = MutableLiveData<CustomEvent<String>>()
    val companyNameUpdatedEvent: LiveData<CustomEvent<String>> = _companyNameUpdatedEvent

    private val _bookingLinkUpdatedEvent = MutableLiveData<CustomEvent<String>>()
    val bookingLinkUpdatedEvent: LiveData<CustomEvent<String>> = _bookingLinkUpdatedEvent

    fun editProfilePictureEvent() {
        // Assigning value directly means this must be called on the main thread, unlike the
        // postValue calls in the coroutines below.
        _profilePictureEditEvent.value = CustomEvent(Unit)
    }

    fun removeProfilePicture(userId: BigInteger?) {
        viewModelScope.launch(Dispatchers.IO) {
            // With a null authRepository, resource is null and is not an Error.
            val resource = authRepository?.removeProfilePicture(userId)
            if (resource is Resource.Error) {
                handleResponseError(resource)
            } else {
                // The URL is cleared once the call returns, unless it returned an error. With a
                // null authRepository, only this step runs.
                _profileImageUrl.postValue(null)
            }
        }
    }

    fun updateProfilePicture(userId: BigInteger?, entityType: EntityType?, image: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            // authRepository can be null here. A null resource then falls to the else branch, so
            // nothing is posted and no error is handled.
            val resource = authRepository?.updateProfilePicture(userId, entityType, image)

            when (resource) {
                is Resource.Success -> {
                    // On success, the data is taken as the new image URL.
                    _profileImageUrl.postValue(resource.data)
                }
                is Resource.Error -> {
                    handleResponseError(resource)
                }
                else -> {
                    //Ignore
                }
            }
        }
    }

    fun updateCompanyUserName(userId: BigInteger?, name: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // companyUserRepository is not nullable, so this call always runs once the coroutine
            // starts.
            companyUserRepository.updateCompanyUserName(userId, name).let {

                when (it) {
                    is Resource.Success -> {
                        // Posts the name the caller passed. For example, "Ana" is sent, and
                        // observers get "Ana" only after the repository reports success.
                        _companyUserNameUpdatedEvent.postValue(CustomEvent(name))
                    }
                    is Resource.Error -> {
                        handleResponseError(it)
                    }
                    else -> {
                        //Ignore
                    }
                }
            }
        }
    }

    fun updateCompanyName(name: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The company name is updated without a user id, unlike the two company-user updates.
            companyRepository.updateCompanyName(name).let {

                when (it) {
                    is Resource.Success -> {
                        _companyNameUpdatedEvent.postValue(CustomEvent(name))
                    }
                    is Resource.Error -> {
                        handleResponseError(it)
                    }
                    else -> {
                        //Ignore
                    }
                }
            }
        }
    }

    fun updateBookingLink(userId: BigInteger?, value: String) {
        viewModelScope.launch(Dispatchers.IO) {
            companyUserRepository.updateCompanyUserBookingLink(userId, value).let {

                when (it) {
                    is Resource.Success -> {
                        // On success, observers get the booking link as the caller sent it.
                        _bookingLinkUpdatedEvent.postValue(CustomEvent(value))
                    }
                    is Resource.Error -> {
                        handleResponseError(it)
                    }
                    else -> {
                        //Ignore
                    }
                }
            }
        }
    }

    /**
     * Each create call builds a new view model from the same three repositories.
     */
    class Factory(
        private val authRepository: AuthRepository,
        private val companyRepository: CompanyRepository,
        private val companyUserRepository: CompanyUserRepository
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts supertypes such as ViewModel, and an
            // AccountControllerViewModel is one of those, so the unchecked cast below holds.
            if (modelClass.isAssignableFrom(AccountControllerViewModel::class.java))
                return AccountControllerViewModel(
                    authRepository,
                    companyRepository,
                    companyUserRepository
                ) as T
            // Any request for an unrelated view model class fails here rather than returning the
            // wrong type.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
