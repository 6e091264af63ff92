/*
 * Declares the network operations for reactions: adding an emoji reaction to an entity given its
 * id and entityTyp, answered with the created reaction plus metadata, and deleting a reaction by
 * id within a company.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.CreatedReactionModel
import com.renratia.android.data.models.ReactionMetaDataModel
import com.renratia.android.data.sources.network.responses.DataResponse
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

interface ReactionsAPIManager {
  suspend fun addReaction(
    companyId: BigInteger,
    emoji: String,
    entityId: BigInteger,
    entityTyp: EntityType
  ): Resource<DataResponse<CreatedReactionModel?, ReactionMetaDataModel?>>

  suspend fun deleteReaction(
    companyId: BigInteger,
    reactionId: BigInteger
  ): Resource<Unit>
}
