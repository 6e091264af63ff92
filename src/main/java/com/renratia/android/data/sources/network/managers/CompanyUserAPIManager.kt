/*
 * Declares suspending network calls for a company's users: listing a page filtered by deletion
 * state, inviting a user, and updating a user's name or booking link.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.CompanyUserInvitationModel
import com.renratia.android.data.models.CompanyUserModel
import java.math.BigInteger

interface CompanyUserAPIManager {
    /**
     * Takes offset before limit, the reverse of getCollaboration's order, so check the argument
     * order at call sites.
     */
    suspend fun getCompanyUsers(companyId: BigInteger, isDeleted: Boolean, offset: Int, limit: Int): Resource<List<CompanyUserModel>>
    suspend fun inviteCompanyUser(companyId: BigInteger, companyUserModel: CompanyUserInvitationModel): Resource<Unit>
    suspend fun updateCompanyUserName(companyId: BigInteger, userId: BigInteger?, newValue: String): Resource<Unit>
    suspend fun updateCompanyUserBookingLink(companyId: BigInteger, userId: BigInteger?, newValue: String): Resource<Unit>
}
