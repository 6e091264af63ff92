/*
 * Declares the network contract for contacts within a company: search, fetch, create, update and
 * dismissing a suggested contact. Each call suspends and returns a Resource that wraps either the
 * model or an error.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.ContactAssociationModel
import com.renratia.android.data.models.ContactModel2
import com.renratia.android.data.models.SuggestedContactModel
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

interface ContactEntityAPIManager {
    /**
     * entityId and entityType are nullable, and pageSize defaults to null, so callers may omit it.
     */
    suspend fun searchContacts(
        companyId: BigInteger,
        entityId: BigInteger?,
        entityType: EntityType?,
        query: String,
        page: Int,
        pageSize: Int? = null
    ): Resource<List<ContactAssociationModel>>

    suspend fun fetchContact(
        companyId: BigInteger,
        contactId: BigInteger
    ): Resource<ContactModel2>

    /**
     * contactId may be null, and the updated ContactModel2 is returned.
     */
    suspend fun updateContact(
        companyId: BigInteger,
        contactId: BigInteger?,
        contact: ContactModel2
    ): Resource<ContactModel2>

    /**
     * A suggestion is identified by email address rather than an id, and the call returns a
     * SuggestedContactModel.
     */
    suspend fun dismissContactSuggestion(
        companyId: BigInteger,
        emailAddress: String
    ): Resource<SuggestedContactModel>

    suspend fun createContact(
        companyId: BigInteger,
        contact: ContactModel2
    ): Resource<ContactModel2>
}
