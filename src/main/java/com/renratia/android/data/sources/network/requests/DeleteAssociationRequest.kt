/*
 * Wraps the id of the entity association to delete in a single JSON field.
 */
package com.renratia.android.data.sources.network.requests

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

data class DeleteAssociationRequest(
    @SerializedName("entity_association_id")
    var associationId: BigInteger?
)
