/*
 * Fetches an agenda page for a given offset on a background coroutine and publishes the result
 * through read-only LiveData. Failed responses go to the base class error handler. Factory lets
 * ViewModelProvider build this class with its repository.
 */
package com.renratia.android.ui.screens.agenda

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.renratia.android.data.Resource
import com.renratia.android.data.models.AgendaModel
import com.renratia.android.data.repositories.AgendaRepository
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class AgendaControllerViewModel(
    private val agendaRepository: AgendaRepository
) : BaseControllerViewModel() {

    private val _agenda = MutableLiveData<AgendaModel>()
    val agenda: LiveData<AgendaModel> = _agenda

    fun getAgenda(offset: Int) {
        // viewModelScope cancels the fetch when the ViewModel is cleared. Because the work runs on
        // the IO dispatcher, postValue is used below.
        viewModelScope.launch(Dispatchers.IO) {
            when(val response = agendaRepository.fetchAgenda(offset)) {
                is Resource.Success -> {
                    // A success with null data leaves the last agenda in place and reports no
                    // error.
                    if (response.data != null) {
                        _agenda.postValue(response.data)
                    }
                }
                else -> {
                    // Every non-Success resource is passed to the shared handler.
                    handleResponseError(response)
                }
            }
        }
    }

    class Factory(private val agendaRepository: AgendaRepository) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // This is true only for this class or one of its supertypes. A request for a subclass
            // of this open class therefore falls through to the exception.
            if (modelClass.isAssignableFrom(AgendaControllerViewModel::class.java)) {
                return AgendaControllerViewModel(
                    agendaRepository
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
