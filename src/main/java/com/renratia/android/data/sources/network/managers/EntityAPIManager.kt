/*
 * Declares the network operations on a company's entity records, each a suspend function whose
 * result comes back wrapped in Resource. Generic methods bounded by BaseEntityModel let the caller
 * choose the concrete model type returned. Most calls take an EntityType that selects which kind
 * of entity the id refers to.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.CompanyEntitiesInfoModel
import com.renratia.android.data.models.ContactGroupModel
import com.renratia.android.data.sources.network.requests.ConvertLeadRequest
import com.renratia.android.data.sources.network.requests.params.SearchParams
import com.renratia.android.data.sources.network.responses.ConvertLeadResponse
import com.renratia.android.data.sources.network.responses.DeleteEntityResponse
import com.renratia.android.data.sources.network.responses.EntityFollowResponse
import com.renratia.android.data.sources.network.responses.EntitySearchResponse
import com.renratia.android.utils.constants.EntityType
import okhttp3.MultipartBody
import java.math.BigInteger

interface EntityAPIManager {
    /**
     * Paged by limit and offset. Here entityType is required, unlike most single-entity calls,
     * where it may be null.
     */
    suspend fun <T: BaseEntityModel> getEntitiesList(companyId: BigInteger, entityType: EntityType, limit: Int, offset: Int): Resource<List<T>>
    suspend fun <T: BaseEntityModel> getEntity(companyId: BigInteger, entityId: BigInteger, entityType: EntityType?): Resource<T>
    suspend fun <T: BaseEntityModel> updateEntity(companyId: BigInteger, entityModel: T?): Resource<T>
    /**
     * Like getEntitiesList, this needs a non-null entityType, and only the count is returned.
     */
    suspend fun getEntitiesCount(companyId: BigInteger, entityType: EntityType): Resource<Int>
    suspend fun getCompanyEntitiesInfo(companyId: BigInteger): Resource<CompanyEntitiesInfoModel>
    /**
     * Visibility is passed as a bare Int, and the result carries no data, only success or failure.
     */
    suspend fun updateEntityVisibility(companyId: BigInteger, entityId: BigInteger, entityType: EntityType?, visibility: Int): Resource<Unit>
    suspend fun followEntity(companyId: BigInteger, entityId: BigInteger, entityType: EntityType?): Resource<EntityFollowResponse>
    suspend fun unfollowEntity(companyId: BigInteger, entityId: BigInteger, entityType: EntityType?): Resource<EntityFollowResponse>
    /**
     * Unlike updateEntity, the result type is fixed to BaseEntityModel rather than chosen by the
     * caller.
     */
    suspend fun updateEntityContactGroup(companyId: BigInteger, entityId: BigInteger, entityType: EntityType?, contactGroup: ContactGroupModel?): Resource<BaseEntityModel>
    suspend fun <T: BaseEntityModel> createEntity(companyId: BigInteger, entityModel: T?): Resource<T>
    suspend fun searchEntities(companyId: BigInteger, entityType: EntityType?, params: SearchParams?): Resource<EntitySearchResponse>
    suspend fun searchAndFetchEntities(companyId: BigInteger, entityType: EntityType?, params: SearchParams?): Resource<EntitySearchResponse>
    suspend fun deleteEntity(companyId: BigInteger, entityId: BigInteger, entityType: EntityType?): Resource<DeleteEntityResponse>
    /**
     * Both entityType and the request body are non-null here, unlike most other single-entity
     * calls.
     */
    suspend fun convertLead(companyId: BigInteger, entityId: BigInteger, entityType: EntityType, request: ConvertLeadRequest): Resource<ConvertLeadResponse>
    /**
     * The image is sent as a list of nullable multipart parts, and the result is a String.
     */
    suspend fun updateProfilePicture(companyId: BigInteger, entityId: BigInteger, entityType: EntityType?, image: List<MultipartBody.Part?>): Resource<String>
}
