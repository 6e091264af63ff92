/*
 * Lists, invites and updates a company's users through the v1 company_users_api route. Each call
 * suspends and returns Response. Both update calls hit the same URL with the same method, and only
 * their body types differ.
 */
package com.renratia.android.data.sources.network.api

import com.renratia.android.data.models.CompanyUserInvitationModel
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.sources.network.requests.AccountUpdateRequest
import com.renratia.android.data.sources.network.requests.BookingLinkRequest
import java.math.BigInteger
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CompanyUserAPIService {
    /**
     * is_deleted picks which user set comes back. Paging is by offset and limit, both required.
     */
    @GET("v1/companies/{company_id}/company_users_api")
    suspend fun getCompanyUsers(@Path("company_id") companyId: BigInteger,
                                @Query("is_deleted") isDeleted: Boolean,
                                @Query("offset") offset: Int,
                                @Query("limit") limit: Int
    ) : Response<List<CompanyUserModel>>

    /**
     * The invitation is sent as the body. Nothing beyond the status is returned.
     */
    @POST("v1/companies/{company_id}/company_users_api")
    suspend fun inviteCompanyUser(@Path("company_id") companyId: BigInteger,
                                  @Body companyUserModel: CompanyUserInvitationModel
    ) : Response<Unit>

    /**
     * Shares its method and URL with updateBookingLink, so only the AccountUpdateRequest body
     * distinguishes an account update. userId is nullable, while companyId is not.
     */
    @PUT("v1/companies/{company_id}/company_users_api/{user_id}")
    suspend fun updateCompanyUser(@Path("company_id") companyId: BigInteger,
                                  @Path("user_id") userId: BigInteger?,
                               @Body body: AccountUpdateRequest
    ) : Response<Unit>

    /**
     * Same PUT route as updateCompanyUser, but it sends a BookingLinkRequest body.
     */
    @PUT("v1/companies/{company_id}/company_users_api/{user_id}")
    suspend fun updateBookingLink(@Path("company_id") companyId: BigInteger,
                                  @Path("user_id") userId: BigInteger?,
                                  @Body body: BookingLinkRequest
    ) : Response<Unit>
}
