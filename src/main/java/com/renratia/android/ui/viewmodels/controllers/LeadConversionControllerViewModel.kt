/*
 * Runs a lead conversion through EntityRepository2 and publishes the outcome to the UI.
 * convertLead starts a coroutine in viewModelScope, calls repo.convertLead on the IO dispatcher,
 * then switches to the main dispatcher to update state. The converted contact and the
 * organizations with a matching name are plain fields, and they are assigned before
 * leadConversionStatus emits. Observers should therefore read contact and
 * organizationsWithMatchingName when a status value arrives. The nested Factory passes the
 * repository in when the framework creates the ViewModel.
 */
package com.renratia.android.ui.viewmodels.controllers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.renratia.android.data.Resource
import com.renratia.android.data.models.ContactModel
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.OrganizationModel
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.sources.network.responses.ConvertLeadResponse
import com.renratia.android.utils.LogUtil
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LeadConversionControllerViewModel(private val repo: EntityRepository2) : ViewModel() {

    private val _leadConversionStatus = MutableLiveData<Boolean>()
    /**
     * True means the response code was SUCCESS or MULTIPLE_COMPANIES, and false means ERROR or a
     * failed request; the two true cases are told apart by which of contact or
     * organizationsWithMatchingName is non-null.
     */
    val leadConversionStatus: LiveData<Boolean> get() = _leadConversionStatus


    private var _convertedContact: ContactModel? = null
    val contact get() = _convertedContact


    private var _organizationsWithMatchingName: List<OrganizationModel>? = null
    val organizationsWithMatchingName get() = _organizationsWithMatchingName

    fun convertLead(leadId: String, contact: ContactModel, deal: DealModel?,
                    organizationId: BigInteger?, organizationName: String?,
                    ignoreAmbiguousOrganizations: Boolean) {
        val scope = viewModelScope

        scope.launch {
            withContext(Dispatchers.IO) {
                val response = repo.convertLead(
                    leadId, organizationId, organizationName, deal, contact, ignoreAmbiguousOrganizations
                )
                // LiveData.value may only be assigned on the main thread, so the state updates
                // switch back to Main before touching the fields.
                withContext(Dispatchers.Main) {
                    if (response is Resource.Success) {
                        // Null data or any other status code falls through to the empty else
                        // branch, which leaves the fields unchanged and emits nothing.
                        when (response.data?.statusCode) {
                            ConvertLeadResponse.ResponseCode.SUCCESS -> {
                                _convertedContact = response.data.contactModel
                                _organizationsWithMatchingName = null
                                _leadConversionStatus.value = true
                            }
                            ConvertLeadResponse.ResponseCode.MULTIPLE_COMPANIES -> {
                                _convertedContact = null
                                // This case still reports true, and the non-null organization list
                                // is the only thing that marks it apart from SUCCESS.
                                _organizationsWithMatchingName = response.data.organizations
                                _leadConversionStatus.value = true
                            }
                            ConvertLeadResponse.ResponseCode.ERROR -> {
                                _convertedContact = null
                                _organizationsWithMatchingName = null
                                _leadConversionStatus.value = false
                            }
                            else -> {}
                        }
                    } else {
                        // A failed request is logged and reported to observers as false.
                        LogUtil.log(LogUtil.LogLevel.Error, (response as? Resource.Error<*>)?.message)
                        _convertedContact = null
                        _organizationsWithMatchingName = null
                        _leadConversionStatus.value = false
                    }
                }
            }
        }
    }

    /**
     * Lets ViewModelProvider build this ViewModel with a repository; a request for any other class
     * throws IllegalArgumentException.
     */
    class Factory(private val repo: EntityRepository2) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(LeadConversionControllerViewModel::class.java))
                return LeadConversionControllerViewModel(repo) as T

            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
