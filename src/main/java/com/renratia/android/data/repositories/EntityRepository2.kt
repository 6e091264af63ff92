package com.renratia.android.data.repositories

import android.net.Uri
import com.renratia.android.PWApp
import com.renratia.android.data.Resource
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.CompanyEntitiesInfoModel
import com.renratia.android.data.models.ContactGroupModel
import com.renratia.android.data.models.ContactModel
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.sources.database.managers.PhoneContactManager
import com.renratia.android.data.sources.network.managers.EntityAPIManager
import com.renratia.android.data.sources.network.requests.ConvertLeadRequest
import com.renratia.android.data.sources.network.requests.params.SearchParams
import com.renratia.android.data.sources.network.responses.ConvertLeadResponse
import com.renratia.android.data.sources.network.responses.DeleteEntityResponse
import com.renratia.android.data.sources.network.responses.EntityFollowResponse
import com.renratia.android.data.sources.network.responses.EntitySearchResponse
import com.renratia.android.utils.FileUtil
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Entities of any type in the current company, over EntityAPIManager. Every call is a suspend
 * function returning the manager's Resource; a call without an id or type fails with an Error
 * before any request is made.
 */
@Singleton
class EntityRepository2 @Inject constructor(
    private val apiManager: EntityAPIManager,
    private val phoneContactManager: PhoneContactManager
) : BaseRepository() {

    suspend fun getEntity(entityId: BigInteger?, entityType: EntityType?): Resource<BaseEntityModel> {
        return apiManager.getEntity(companyId, entityId ?: return missing("id"), entityType ?: return missing("type"))
    }

    /**
     * One page of up to LIST_LIMIT entities, e.g. the company's teams.
     */
    suspend fun <T : BaseEntityModel> getEntitiesList(entityType: EntityType): Resource<List<T>> {
        return apiManager.getEntitiesList(companyId, entityType, LIST_LIMIT, 0)
    }

    suspend fun getEntitiesCount(entityType: EntityType): Resource<Int> {
        return apiManager.getEntitiesCount(companyId, entityType)
    }

    suspend fun getCompanyEntitiesInfo(): Resource<CompanyEntitiesInfoModel> {
        return apiManager.getCompanyEntitiesInfo(companyId)
    }

    suspend fun searchEntities(entityType: EntityType?, params: SearchParams?): Resource<EntitySearchResponse> {
        return apiManager.searchEntities(companyId, entityType, params)
    }

    suspend fun <T : BaseEntityModel> createEntity(entityModel: T?): Resource<T> {
        return apiManager.createEntity(companyId, entityModel)
    }

    suspend fun <T : BaseEntityModel> updateEntity(entityModel: T?): Resource<T> {
        return apiManager.updateEntity(companyId, entityModel)
    }

    suspend fun deleteEntity(entityId: BigInteger?, entityType: EntityType?): Resource<DeleteEntityResponse> {
        return apiManager.deleteEntity(companyId, entityId ?: return missing("id"), entityType ?: return missing("type"))
    }

    suspend fun updateEntityVisibility(entityId: BigInteger?, entityType: EntityType?, visibility: Int): Resource<Unit> {
        return apiManager.updateEntityVisibility(companyId, entityId ?: return missing("id"), entityType ?: return missing("type"), visibility)
    }

    suspend fun updateEntityContactGroup(entityId: BigInteger?, entityType: EntityType?, contactGroup: ContactGroupModel?): Resource<BaseEntityModel> {
        return apiManager.updateEntityContactGroup(companyId, entityId ?: return missing("id"), entityType ?: return missing("type"), contactGroup)
    }

    suspend fun follow(entityId: BigInteger?, entityType: EntityType?): Resource<EntityFollowResponse> {
        return apiManager.followEntity(companyId, entityId ?: return missing("id"), entityType ?: return missing("type"))
    }

    suspend fun unfollow(entityId: BigInteger?, entityType: EntityType?): Resource<EntityFollowResponse> {
        return apiManager.unfollowEntity(companyId, entityId ?: return missing("id"), entityType ?: return missing("type"))
    }

    suspend fun convertLead(leadId: String, organizationId: BigInteger?, organizationName: String?, deal: DealModel?,
                            contact: ContactModel?, ignoreAmbiguousOrganizations: Boolean): Resource<ConvertLeadResponse> {
        val request = ConvertLeadRequest(contact, deal, organizationName, organizationId, ignoreAmbiguousOrganizations)
        return apiManager.convertLead(companyId, BigInteger(leadId), EntityType.LEAD, request)
    }

    /**
     * Sends the image at the content uri with the entity's route name; success carries the new
     * image url.
     */
    suspend fun updateProfilePicture(entityId: BigInteger?, entityType: EntityType?, image: Uri): Resource<String> {
        val id = entityId ?: return missing("id")
        val type = entityType ?: return missing("type")
        return try {
            val resolver = PWApp.getContext().contentResolver
            val bytes = resolver.openInputStream(image)?.use { it.readBytes() }
                ?: return Resource.Error(message = "updateProfilePicture failed. Cannot read $image")
            val imagePart = MultipartBody.Part.createFormData("image", FileUtil.getFilenameFromUri(image) ?: "image",
                bytes.toRequestBody(resolver.getType(image)?.toMediaTypeOrNull()))
            val typePart = MultipartBody.Part.createFormData("entity_type", type.urlRouteName ?: "")
            apiManager.updateProfilePicture(companyId, id, type, listOf(typePart, imagePart))
        } catch (e: Exception) {
            Resource.Error(message = "updateProfilePicture failed. Exception $e", exception = e)
        }
    }

    /**
     * The app's id of the synced phone contact at uri, or null.
     */
    fun getEntityId(uri: Uri): String? = phoneContactManager.getSyncedContactId(uri)

    private fun <T> missing(what: String): Resource<T> = Resource.Error(message = "No entity $what given")

    /**
     * Holds no cached state, so there is nothing to clear.
     */
    override fun clear() {}

    companion object {
        private const val LIST_LIMIT = 200
    }
}
