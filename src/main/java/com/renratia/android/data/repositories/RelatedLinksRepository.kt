/*
 * Fetches related links for a source entity in two ways: a suspend call to RelatedLinksAPIManager
 * that adds the getCompanyId() value, and a callback call to NetworkDataAccessor whose result is
 * relayed to this class's own IGetRelatedLinksCallback. The class keeps no state of its own, so
 * clear has nothing to reset.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.models.RelatedLinkModel
import com.renratia.android.data.sources.network.NetworkDataAccessor
import com.renratia.android.data.sources.network.managers.RelatedLinksAPIManager
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RelatedLinksRepository @Inject constructor(
    val apiManager: RelatedLinksAPIManager,
    private val networkDataAccessor: NetworkDataAccessor
) : BaseRepository() {

    /**
     * Callers of the callback overload get only onError on failure, because the
     * APIErrorServiceResponse is not passed on.
     */
    interface IGetRelatedLinksCallback {
        fun onError()
        fun onRelatedLinksLoaded(results: List<RelatedLinkModel>)
    }

    override fun clear() {
    }

    suspend fun getRelatedLinks(
        sourceEntityId: BigInteger?,
        sourceEntityType: EntityType?,
        customFieldDefinitionId: BigInteger?
    ) = apiManager.getRelatedLinks(getCompanyId(), sourceEntityId, sourceEntityType, customFieldDefinitionId)

    /**
     * This overload takes customFieldDefinitionId first, unlike the suspend overload, and sends no
     * company id.
     */
    fun getRelatedLinks(
        customFieldDefinitionId: BigInteger?,
        sourceEntityId: BigInteger?,
        sourceEntityType: EntityType?,
        callback: IGetRelatedLinksCallback
    ) {
        networkDataAccessor.getRelatedLinks(
            customFieldDefinitionId,
            sourceEntityId,
            sourceEntityType,
            object : NetworkDataAccessor.IGetRelatedLinksCallback {
                override fun onRelatedLinksLoaded(relatedLinkModels: List<RelatedLinkModel>) {
                    callback.onRelatedLinksLoaded(relatedLinkModels)
                }

                override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
                    callback.onError()
                }
            })
    }
}
