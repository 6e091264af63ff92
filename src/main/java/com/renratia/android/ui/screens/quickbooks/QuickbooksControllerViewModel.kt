/*
 * Loads paged invoice and estimate lists, and invoice PDF bodies, from the associations repository
 * and exposes each through read-only LiveData. Each public call launches a coroutine on the IO
 * dispatcher in viewModelScope, so the work stops when the model is cleared. Results go back with
 * postValue because the coroutine runs off the main thread. Errors go to the inherited
 * handleResponseError. The nested Factory builds the model with its repository.
 */
package com.renratia.android.ui.screens.quickbooks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.renratia.android.data.Resource
import com.renratia.android.data.models.QuickbooksInvoiceModel
import com.renratia.android.data.repositories.AssociationsRepository
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType

import java.math.BigInteger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

class QuickbooksControllerViewModel(
    private val associationsRepository: AssociationsRepository
) : BaseControllerViewModel() {
    private var _invoices = MutableLiveData<QuickbooksInvoiceModel>()
    val invoices: LiveData<QuickbooksInvoiceModel> = _invoices

    private var _estimates = MutableLiveData<QuickbooksInvoiceModel>()
    val estimates: LiveData<QuickbooksInvoiceModel> = _estimates

    private val _pdfBody = MutableLiveData<ResponseBody>()
    val pdfBody: LiveData<ResponseBody> = _pdfBody

    /**
     * Each success posts a whole model, so a later page replaces the earlier one rather than
     * adding to it; results that are neither Success nor Error post nothing.
     */
    fun getQuickbooksInvoices(entityId: BigInteger?, entityType: EntityType?, page: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = associationsRepository.getQuickbooksInvoices(entityId, entityType, page)
            if (response is Resource.Success) _invoices.postValue(response.data)
            else if (response is Resource.Error) handleResponseError(response)
        }
    }

    fun getQuickbooksEstimates(entityId: BigInteger?, entityType: EntityType?, page: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = associationsRepository.getQuickbooksEstimates(entityId, entityType, page)
            if (response is Resource.Success) _estimates.postValue(response.data)
            else if (response is Resource.Error) handleResponseError(response)
        }
    }

    fun downloadInvoicePdf(invoiceId: String?, type: AppConstants.QuickbooksInvoiceType?) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = associationsRepository.downloadInvoicePdf(invoiceId, type)
            if (response is Resource.Success) _pdfBody.postValue(response.data)
            else if (response is Resource.Error) {
                // Posting null clears any earlier body, so observers of pdfBody can see null after
                // a failed download instead of the last PDF.
                _pdfBody.postValue(null)
                handleResponseError(response)
            }
        }
    }

    class Factory(private val associationsRepository: AssociationsRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a requested supertype of this class, and this model is
            // returned for it.
            if (modelClass.isAssignableFrom(QuickbooksControllerViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return QuickbooksControllerViewModel(associationsRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
