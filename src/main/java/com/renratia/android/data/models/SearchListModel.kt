/*
 * Holds one search result list: the entities, the server's total count, and transient bookkeeping
 * (list key, database page offset, last update time) that Gson leaves out. Callers merge new
 * results with update or addAll, swap single items with updateModel, and copy the list with the
 * copy constructor.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.interfaces.IHasId
import com.renratia.android.data.models.interfaces.IHasUpdatedTimestamp
import com.renratia.android.data.sources.network.requests.params.SearchParams
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.EntityUtil
import java.math.BigInteger

data class SearchListModel(
    @SerializedName("id")
    override var id: BigInteger? = null,

    @SerializedName("documents")
    var entities: MutableList<BaseEntityModel> = ArrayList(),

    @SerializedName("total")
    var totalLength: Int = 0
) : BaseDataModel(), IHasId, IHasUpdatedTimestamp {

    @Transient
    override var updatedTimestampInMillis: Long? = null

    @Transient
    var listKeyId: String? = null

    @Transient
    var dbPageOffset: Int = 0


    constructor(searchListModel: SearchListModel) : this() {
        this.id = searchListModel.id
        this.totalLength = searchListModel.totalLength
        // Gives the copy its own list, though the list holds the same entity objects.
        this.entities = ArrayList(searchListModel.entities)
        this.listKeyId = searchListModel.listKeyId
        this.dbPageOffset = searchListModel.dbPageOffset
        this.updatedTimestampInMillis = searchListModel.updatedTimestampInMillis
    }

    constructor(documents: MutableList<BaseEntityModel>) : this() {
        entities = documents
    }

    /**
     * Compares ids with ==, which calls BigInteger.equals, and returns the first matching index or
     * -1. A null otherId matches an entity whose id is null.
     */
    fun getPosition(otherId: BigInteger?): Int {
        entities.forEachIndexed { index, baseEntityModel ->
            if (otherId == baseEntityModel.id)
                return index
        }
        return NO_POSITION
    }

    fun setAll(searchListModel: SearchListModel) {
        // Shares the other model's list instead of copying it, so later changes to either list
        // show in both.
        entities = searchListModel.entities
    }

    /**
     * Keeps the existing order and then appends the new items, with duplicates decided by
     * BaseEntityModel equality. For example, [A,B] plus [B,C] gives [A,B,C]. Clearing and
     * refilling keeps the same list object.
     */
    fun addAll(searchListModel: SearchListModel) {
        val list = LinkedHashSet<BaseEntityModel>() // LinkedHashSet maintains the order of elements
        list.addAll(entities)
        list.addAll(searchListModel.entities)
        entities.clear()
        entities.addAll(list)
    }

    fun updateModel(model: BaseEntityModel) {
        val position = getPosition(model.id)
        // An entity whose id is not in the list is ignored rather than appended.
        if (position != NO_POSITION)
            entities[position] = model
    }

    /**
     * Records the server total, the request offset and the current time, then appends whatever
     * EntityUtil.removeDuplicates returns for the current and new entities.
     */
    fun update(searchList: SearchListModel, searchParams: SearchParams) {
        totalLength = searchList.totalLength
        dbPageOffset = searchParams.offset
        updatedTimestampInMillis = DateUtil.getCurrentTimestampInMillis()

        entities.addAll(EntityUtil.removeDuplicates(entities, searchList.entities))
    }

    companion object {
        private const val NO_POSITION = -1
    }

}
