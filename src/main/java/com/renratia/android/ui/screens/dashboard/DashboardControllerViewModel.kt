/*
 * Loads activity log pages from a repository and publishes them through LiveData. It also keeps
 * the list scroll state and the selected tab so the screen can restore them. A nested factory
 * builds it with its repository.
 */
package com.renratia.android.ui.screens.dashboard

import android.os.Parcelable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.renratia.android.data.Resource
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.ActivityTypeFilter
import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.ui.screens.base.BaseControllerViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class DashboardControllerViewModel(
    private val activityLogRepository: ActivityLogRepository
) : BaseControllerViewModel() {

    class Factory(
        private val activityLogRepository: ActivityLogRepository
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only this class or one of its supertypes is accepted. Any other requested class
            // throws.
            if (modelClass.isAssignableFrom(DashboardControllerViewModel::class.java)) {
                return DashboardControllerViewModel(activityLogRepository) as T
            }

            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    /**
     * Kept on the view model, which survives configuration changes, so list position and tab
     * outlast view recreation.
     */
    var activityListState: Parcelable? = null
    var selectedTabPosition: Int? = null

    private val _activityLogs = MutableLiveData<List<ActivityLogEntityModel>>()
    val activityLogs: LiveData<List<ActivityLogEntityModel>> = _activityLogs

    fun getActivityStream(offset: Int, limit: Int, activityTypeFilters: List<ActivityTypeFilter>) {
        // The work runs on the IO dispatcher, so results are published with postValue, which is
        // safe off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            // The repository takes limit before offset, the reverse of this method's own parameter
            // order.
            val res = activityLogRepository.getActivityStream(limit, offset, activityTypeFilters)

            // A null success payload becomes an empty list. Errors go to the base class handler
            // and leave activityLogs unchanged, and any other result type is ignored.
            when (res) {
                is Resource.Success -> _activityLogs.postValue(res.data ?: listOf())
                is Resource.Error -> handleResponseError(res)
            }
        }
    }
}
