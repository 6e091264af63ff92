/*
 * Forwards company-user calls to CompanyUserAPIManager and adds the inherited companyId to each
 * one. The calls cover renaming a user, setting a user's booking link, listing users page by page,
 * and inviting a user.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.models.CompanyUserInvitationModel
import com.renratia.android.data.sources.network.managers.CompanyUserAPIManager
import java.math.BigInteger
import javax.inject.Inject

class CompanyUserRepository @Inject constructor(
    private val apiManager: CompanyUserAPIManager
) : BaseRepository() {
    /**
     * userId may be null and is passed on unchanged.
     */
    suspend fun updateCompanyUserName(userId: BigInteger?, name: String) = apiManager
        .updateCompanyUserName(companyId, userId, name)

    /**
     * The booking link is passed in through the parameter called name.
     */
    suspend fun updateCompanyUserBookingLink(userId: BigInteger?, name: String) = apiManager
        .updateCompanyUserBookingLink(companyId, userId, name)
    /**
     * Pages use offset and limit, with limit 20 by default, so offset 40 with the default asks for
     * entries 40 to 59.
     */
    suspend fun getCompanyUsers(isDeleted: Boolean,
                                offset: Int,
                                limit: Int = 20) =
        apiManager.getCompanyUsers(companyId, isDeleted, offset, limit)

    suspend fun inviteCompanyUser(companyUserModel: CompanyUserInvitationModel) = apiManager
        .inviteCompanyUser(companyId, companyUserModel)

    override fun clear() {}
}
