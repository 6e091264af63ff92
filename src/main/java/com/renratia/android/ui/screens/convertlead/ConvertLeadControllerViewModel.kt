/*
 * Runs a lead conversion through the repository off the main thread and reports the outcome to the
 * UI. convertLead starts a coroutine in viewModelScope, calls the repository on the IO dispatcher,
 * then switches to Main to record the result. Only leadConversionStatus is observable; contact and
 * organizationsWithMatchingName are plain properties written just before it, so observers should
 * read them when the status emits.
 */
package com.renratia.android.ui.screens.convertlead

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
import com.renratia.android.ui.screens.base.BaseControllerViewModel

import java.math.BigInteger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConvertLeadControllerViewModel(private val repo: EntityRepository2) :
    BaseControllerViewModel() {

    /**
     * Builds this view model with the given repository; any requested class that this view model
     * cannot be assigned to ends in IllegalArgumentException.
     */
    class Factory(private val repo: EntityRepository2) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ConvertLeadControllerViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ConvertLeadControllerViewModel(repo) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    /**
     * Holds true after a successful or ambiguous-organization result and false after an error.
     */
    private val _leadConversionStatus = MutableLiveData<Boolean>()

    val leadConversionStatus: LiveData<Boolean> = _leadConversionStatus

    /**
     * Not observable on its own; it is only meaningful once leadConversionStatus has emitted for
     * the same call.
     */
    private var _convertedContact: ContactModel? = null
    val contact get() = _convertedContact

    private var _organizationsWithMatchingName: List<OrganizationModel>? = null
    val organizationsWithMatchingName get() = _organizationsWithMatchingName

    /**
     * The arguments are passed to repo.convertLead in a different order (organization before deal
     * and contact), so a change to either signature must keep that mapping in step.
     */
    fun convertLead(
        leadId: String,
        contact: ContactModel?,
        deal: DealModel?,
        organizationId: BigInteger?,
        organizationName: String?,
        ignoreAmbiguousOrganizations: Boolean
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val result = repo.convertLead(
                    leadId,
                    organizationId,
                    organizationName,
                    deal,
                    contact,
                    ignoreAmbiguousOrganizations
                )

                // MutableLiveData.value may only be set on the main thread, which is why the
                // results are applied here rather than on IO.
                withContext(Dispatchers.Main) {
                    if (result is Resource.Success) {
                        when (result.data?.statusCode) {
                            ConvertLeadResponse.ResponseCode.SUCCESS -> {
                                _convertedContact = result.data.contactModel
                                _organizationsWithMatchingName = null
                                // The status is set last so an observer reacting to it already
                                // sees the updated contact and organization fields.
                                _leadConversionStatus.value = true
                            }
                            // This also reports true, so observers tell it apart from a full
                            // success by contact being null while organizationsWithMatchingName is
                            // set.
                            ConvertLeadResponse.ResponseCode.MULTIPLE_COMPANIES -> {
                                _convertedContact = null
                                _organizationsWithMatchingName = result.data.organizations
                                _leadConversionStatus.value = true
                            }
                            ConvertLeadResponse.ResponseCode.ERROR -> {
                                _convertedContact = null
                                _organizationsWithMatchingName = null
                                _leadConversionStatus.value = false
                            }
                            // A missing or other status code leaves the state unchanged
                            else -> {}
                        }
                    } else if (result is Resource.Error) {
                        // Resource.Error goes to the base handler and is reported to observers as
                        // false.
                        handleResponseError(result)
                        // Clears the results of any earlier call so stale data is not read after a
                        // failure.
                        _convertedContact = null
                        _organizationsWithMatchingName = null
                        _leadConversionStatus.value = false
                    }
                }
            }
        }
    }
}
