/*
 * Models an agenda response read by Gson, with the "documents" array mapped to items and "total"
 * to a count, as in the sample JSON below.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.interfaces.IHasId
import com.renratia.android.data.models.interfaces.IHasUpdatedTimestamp
import java.math.BigInteger
import kotlin.jvm.Transient

// {
//    "total": 1,
//    "documents": [
//        {
//            "type": "task",
//             "id": 1072183292,
//             "name": "Todo Task",
//             "relatedResource": {
//                 "id": 185120149,
//                 "type": "person"
//             },
//             "dueDate": 1515247440
//        }
//    ]
// }
data class AgendaModel(
        @SerializedName("id")
        override var id: BigInteger? = null,
        @SerializedName("documents")
        var items: MutableList<AgendaItemModel> = mutableListOf(),
        @SerializedName("total")
        var total: Int = 0
) : BaseDataModel(), IHasId, IHasUpdatedTimestamp {

    /**
     * Marked transient so Gson neither reads nor writes it; it is only ever set in code.
     */
    @Transient
    override var updatedTimestampInMillis: Long? = null

    /**
     * Copies items into a new list, so edits to the copy's list leave the original's alone, though
     * the item objects are shared; id is not copied and stays null.
     */
    constructor(originalAgendaModel: AgendaModel) : this(
            items = ArrayList(originalAgendaModel.items),
            total = originalAgendaModel.total)
}
