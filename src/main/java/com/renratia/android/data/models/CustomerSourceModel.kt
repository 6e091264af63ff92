/*
 * Maps one customer source from the API through Gson's field names. Absent fields stay null,
 * except entityType, which defaults to CUSTOMER_SOURCE, and isDeleted, which defaults to false.
 * The id satisfies IHasId.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.interfaces.IHasId
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

/**
 * Defines the properties of a Customer Source from the API
 */
data class CustomerSourceModel (

    @SerializedName("id")
    override var id: BigInteger? = null,

    @SerializedName("company_id")
    var companyId: BigInteger? = null,

    @SerializedName("entity_id")
    var entityId: BigInteger? = null,

    @SerializedName("entity_type")
    var entityType: EntityType = EntityType.CUSTOMER_SOURCE,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("is_deleted")
    var isDeleted: Boolean = false

) : BaseDataModel(), IHasId {

    companion object {
        /**
         * Read from the app's string resources once, when the companion is first used, so
         * PWApp.get() must be ready by then; later changes to the locale do not update it.
         */
        val DEFAULT_SOURCE: String = PWApp.get().getString(R.string.entity_source_no_source)
    }
}
