/*
 * Loads notification pages and sends read-state updates for a notifications screen, running each
 * repository call in a coroutine on the IO dispatcher within the view model's scope. A successful
 * fetch is posted to a LiveData that the screen observes. Errors from the fetch and from the
 * timestamp update go to the base class's handleResponseError. The two mark-as-read calls discard
 * what the repository returns, and Factory builds the view model around a given repository.
 */
package com.renratia.android.ui.screens.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.renratia.android.data.Resource
import com.renratia.android.data.models.NotificationModel
import com.renratia.android.data.repositories.NotificationsRepository
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class NotificationsControllerViewModel(
    private val notificationsRepository: NotificationsRepository
) : BaseControllerViewModel() {

    /**
     * Mutable backing store; only this class posts to it, and observers see the read-only view
     * below.
     */
    private val _notifications = MutableLiveData<List<NotificationModel>>()
    val notifications: LiveData<List<NotificationModel>> = _notifications

    /**
     * Each success replaces the LiveData value with just that page, so the observer decides
     * whether to replace or append it.
     */
    fun getNotifications(offset: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            notificationsRepository.getNotifications(offset).let {
                if (it is Resource.Success) {
                    // postValue is needed because this runs off the main thread; null data becomes
                    // an empty list, so observers never receive null.
                    _notifications.postValue(it.data ?: emptyList())
                } else if (it is Resource.Error) {
                    handleResponseError(it)
                }
            }
        }
    }

    fun markAllNotificationsAsRead() {
        viewModelScope.launch(Dispatchers.IO) {
            notificationsRepository.markAllNotificationsAsRead()
        }
    }

    fun markNotificationAsRead(notificationId: BigInteger) {
        viewModelScope.launch(Dispatchers.IO) {
            notificationsRepository.markNotificationAsRead(notificationId)
        }
    }

    fun updateViewedTimestamp() {
        viewModelScope.launch(Dispatchers.IO) {
            notificationsRepository.updateViewedTimestamp().let {
                if (it is Resource.Error) {
                    handleResponseError(it)
                }
            }
        }
    }

    class Factory(private val notificationsRepository: NotificationsRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Passes when the requested class is this class or one of its supertypes; a request
            // for a subclass falls through to the exception.
            if (modelClass.isAssignableFrom(NotificationsControllerViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return NotificationsControllerViewModel(notificationsRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
