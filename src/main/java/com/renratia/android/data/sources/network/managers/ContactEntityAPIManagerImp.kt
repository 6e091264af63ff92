/*
 * Wraps ContactAPIService calls for contacts in Resource values, so callers branch on Success or
 * Error. Each method calls the service once and maps a successful response to Success. A failed
 * response becomes an Error, and a thrown exception is caught into an Error that carries it.
 * Create and update also decode the error body with the shared Retrofit converter to report a
 * duplicate contact. Create then reuses fetchContact to load that contact.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.ContactAssociationModel
import com.renratia.android.data.models.ContactModel2
import com.renratia.android.data.models.DuplicateErrorModel
import com.renratia.android.data.models.SuggestedContactModel
import com.renratia.android.data.sources.network.api.ContactAPIService
import com.renratia.android.data.sources.network.requests.SuggestedContactRequest
import com.renratia.android.utils.constants.EntityType
import retrofit2.Retrofit
import java.math.BigInteger

/**
 * The Retrofit instance is used only to get a converter for error bodies, while every request goes
 * through apiService.
 */
class ContactEntityAPIManagerImp(private val retrofit: Retrofit,
                                 private val apiService: ContactAPIService
) : ContactEntityAPIManager {

    /**
     * Success wraps response.body() as is, which Retrofit leaves null for an empty body. A non-2xx
     * reply becomes an Error with its status code and message, so a 404 gives Error(404, its
     * message).
     */
    override suspend fun fetchContact(companyId: BigInteger, contactId: BigInteger): Resource<ContactModel2> {
        return try {
            val response = apiService.get(companyId, contactId)
            if (response.isSuccessful) {
                Resource.Success(response.body())
            } else {
                Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            // Network and parsing failures end here, and the exception text is added to the
            // message.
            Resource.Error(message = "fetchContact failed. Exception $e", exception = e)
        }
    }

    /**
     * Returns Success with the created contact, or an Error whose data may hold the existing
     * duplicate contact.
     */
    override suspend fun createContact(companyId: BigInteger, contact: ContactModel2): Resource<ContactModel2> {
        return try {
            val response = apiService.create(companyId, contact)
            // On failure the error body is read as DuplicateErrorModel. If it names a contact,
            // that contact is fetched and returned as data, with the server's error text as the
            // message. An empty contacts list makes first() throw, and a non-numeric id makes
            // BigInteger throw. The catch below turns either into an Error.
            if (response.isSuccessful) Resource.Success(response.body())
            else response.errorBody()?.let { body ->
                val error =
                        retrofit.responseBodyConverter<DuplicateErrorModel>(DuplicateErrorModel::class.java,
                                                                            arrayOf())
                                .convert(body)

                // load the existing contact named by the duplicate error
                (error?.contacts?.first()?.id)?.let { idStr ->
                    when (val result = fetchContact(companyId, BigInteger(idStr))) {
                        is Resource.Success -> return Resource.Error(message = error.error,
                                                                     data = result.data)
                        else -> {}
                    }
                }

                // Reached when the parsed error names no contact id or fetching the duplicate
                // fails. The return inside the inline let above is a non-local return from
                // createContact, so once the duplicate is loaded this line is skipped. The elvis
                // on the next line covers a missing error body.
                Resource.Error(message = "createContact failed.")
            } ?: Resource.Error(message = "createContact failed.")
        } catch (e: Exception) {
            // Also catches the exceptions from first() and BigInteger described above.
            Resource.Error(message = "createContact failed. Exception $e", exception = e)
        }
    }

    /**
     * contactId is nullable and is passed to the service unchanged.
     */
    override suspend fun updateContact(companyId: BigInteger, contactId: BigInteger?, contact: ContactModel2): Resource<ContactModel2> {
        return try {
            val response = apiService.update(companyId, contactId, contact)
            if (response.isSuccessful) Resource.Success(response.body())
            else response.errorBody()?.let { body ->
                val error =
                        retrofit.responseBodyConverter<DuplicateErrorModel>(DuplicateErrorModel::class.java,
                                                                            arrayOf())
                                .convert(body)

                // return the id of the existing duplicate contact
                error?.run {
                    // Unlike create, no fetch is made. Data is a bare ContactModel2 with only
                    // idStr set to the duplicate's id.
                    return Resource.Error(message = this.error,
                                          data = ContactModel2().apply { idStr = this@run.contacts.first().id })
                }

                // Reached only when the converter yields null, because any parsed error returns
                // from inside run. A parsed error with an empty contacts list throws from first()
                // and ends in the catch below.
                Resource.Error(message = "updateContact failed.")
            } ?: Resource.Error(message = "updateContact failed.")
        } catch (e: Exception) {
            Resource.Error(message = "updateContact failed. Exception $e", exception = e)
        }
    }

    /**
     * entityType is sent as its value, or null when absent, while entityId and pageSize pass
     * through unchanged, null included.
     */
    override suspend fun searchContacts(companyId: BigInteger,
                                        entityId: BigInteger?,
                                        entityType: EntityType?,
                                        query: String,
                                        page: Int,
                                        pageSize: Int?): Resource<List<ContactAssociationModel>> {
        return try {
            val response = apiService.searchContacts(companyId, entityId, entityType?.value, query, page, pageSize)
            // Only the body's data list is kept, and a missing body gives an empty list rather
            // than null.
            if (response.isSuccessful) Resource.Success(response.body()?.data ?: emptyList())
            else Resource.Error(response.code(), response.message())
        } catch (e: Exception) {
            Resource.Error(message = "searchContacts failed. Exception $e", exception = e)
        }
    }

    /**
     * The email address is wrapped in a SuggestedContactRequest, and a successful reply is
     * returned without a check for an empty body.
     */
    override suspend fun dismissContactSuggestion(companyId: BigInteger, emailAddress: String): Resource<SuggestedContactModel> {
        return try {
            val response = apiService.dismissSuggestion(companyId, SuggestedContactRequest(emailAddress))
            if (response.isSuccessful) Resource.Success(response.body())
            else Resource.Error(response.code(), response.message())
        } catch (e: Exception) {
            Resource.Error(message = "dismissContactSuggestion failed. Exception $e", exception = e)
        }
    }
}
