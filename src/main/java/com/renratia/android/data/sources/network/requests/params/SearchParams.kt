package com.renratia.android.data.sources.network.requests.params

import android.os.Parcel
import android.os.Parcelable
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.network.DynamicParameters
import com.renratia.android.utils.network.IDynamic
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Equality and hash use phrase, offset, limit and sortParam only; ordering also weighs filters and
 * request type.
 */
data class SearchParams(
    var phrase: String? = null,
    @Transient
    var offset: Int = 0,
    @Transient
    var limit: Int = DEFAULT_LIMIT,
    var sortParam: SortParam? = null
) : BaseServiceRequestParams(), IDynamic, Parcelable, Comparable<SearchParams> {

    @Transient
    var status: Int? = null

    /**
     * The type of search request
     */
    @Transient
    var searchRequestType: SearchRequestType? = null

    /**
     * The dynamic parameters added to the request body.
     */
    private var dynamicParameterStore: DynamicParameters? = DynamicParameters()

    val dynamicParameters: DynamicParameters?
        get() = dynamicParameterStore

    /**
     * Gets the sort name
     * @return the sort name
     */
    val sortName: String? get() = sortParam?.sortName

    /**
     * Gets the sort direction
     * @return the sort direction
     */
    val sortDir: String? get() = sortParam?.sortDir

    /**
     * A null argument is ignored and the current store is kept.
     */
    override fun setDynamicParameters(dynamicParams: DynamicParameters?) {
        if (dynamicParams != null) this.dynamicParameterStore = dynamicParams
    }

    constructor(offset: Int, limit: Int) : this(null, offset, limit, null)
    /**
     * With a null source, limit falls back to 25 and a SortParam with null fields is always
     * created.
     */
    constructor(params: SearchParams?) : this(
        params?.phrase,
        params?.offset ?: 0,
        params?.limit ?: 25,
        SortParam(params?.sortName, params?.sortDir)
    ) {
        this.searchRequestType = params?.searchRequestType
        // Copies the entries into this instance's own store instead of reusing the source's store
        // object.
        dynamicParameters?.map?.putAll(params?.dynamicParameters?.map ?: emptyMap())
    }

    override fun toBody(): RequestBody {
        return toJson.toRequestBody("application/json".toMediaTypeOrNull())
    }

    /**
     * Gets the json for the params.
     * @return A JSON text
     */
    val toJson: String
        get() {
            // Works on a clone so the stored values are not converted in place.
            val params = dynamicParameters?.clone() ?: DynamicParameters()

            val keys = params.map?.keys ?: emptySet()
            for (key in keys) {
                // Numeric values are stored as integers
                val value = params.map?.get(key)
                // Numeric strings become ints, so "42" is sent as 42 while "abc" stays a string.
                if (value is String) {
                    try {
                        val intVal = value.toInt()
                        params.map?.put(key, intVal)
                    } catch (ex: NumberFormatException) {
                        // Keep the value as it is
                    }
                } else if (value is List<*>) {
                    // Each element is converted separately: ["1", "x", null] becomes [1, "x"], and
                    // the null is logged and dropped.
                    val list = ArrayList<Any?>()
                    for (v in value) {
                        try {
                            if (v != null) list.add(v.toString().toInt()) else LogUtil.log(
                                LogUtil.LogLevel.Assert,
                                "Error: json value is null for $key"
                            )
                        } catch (nfe: NumberFormatException) {
                            list.add(v)
                        }
                    }
                    params.map?.put(key, list)
                }
            }

            // Now add the other params
            params.put("phrase", phrase)
            // Fixed fields are added after the conversion loop, so a phrase like "123" stays a
            // string.
            params.put("offset", offset)
            params.put("limit", limit)
            // Status is only sent when it has been set.
            if (status != null) {
                params.put("status", status)
            }

            // Both sort keys are sent whenever a SortParam exists, even if its fields are null.
            if (sortParam != null) {
                params.put("sort_name", sortParam?.sortName)
                params.put("sort_dir", sortParam?.sortDir)
            }

            return params.toJson()
        }

    /**
     * Checks if any search content has been entered
     * @return true if a phrase or filters have been entered
     */
    fun isFiltered(entityType: EntityType?): Boolean =
        !phrase.isNullOrBlank() || hasFilters(entityType)

    /**
     * Checks if there are filters set
     * @param entityType The type of entity based on the list
     * @return true if there are any filters set for the type of entity, false if not
     */
    private fun hasFilters(entityType: EntityType?) : Boolean =
        dynamicParameters?.hasFilters(entityType) ?: false

    override fun compareTo(other: SearchParams): Int {
        // A null phrase sorts before any non-null phrase.
        if (phrase == null && other.phrase != null) return -1
        if (phrase != null && other.phrase == null) return 1

        // Evaluate the phrase
        var evaluation = if (phrase == null || other.phrase == null) 0
        else phrase!!.compareTo(other.phrase!!)
        if (evaluation != 0) return evaluation

        // Filter objects and whether they should be evaluated
        var fits = dynamicParameters?.map?.isNotEmpty() ?: false
        // Filters are compared only when both sides have a non-empty map.
        if (fits) fits = other.dynamicParameters?.map?.isNotEmpty() ?: false

        // compare filters if existing
        if (fits) {
            evaluation = dynamicParameters!!.compareTo(other.dynamicParameters!!)
            if (evaluation != 0) return evaluation
        }

        // sorts evaluation
        if (sortDir != null && other.sortDir != null) {
            // Sort direction, then sort name, are compared only when both sides set them.
            evaluation = sortDir!!.compareTo(other.sortDir!!)
            if (evaluation != 0) return evaluation
        }
        if (sortName != null && other.sortName != null) {
            evaluation = sortName!!.compareTo(other.sortName!!)
            if (evaluation != 0) return evaluation
        }

        // search request type evaluation
        if (searchRequestType != null && other.searchRequestType != null) {
            // Enum comparison follows declaration order, so SEARCH sorts before SEARCH_AND_FETCH.
            evaluation = searchRequestType!!.compareTo(other.searchRequestType!!)
        }

        // Returns 0 when every compared field matches.
        return evaluation
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this() {
        limit = parcel.readInt()
        offset = parcel.readInt()
        phrase = parcel.readString()
        sortParam = parcel.readParcelable(SortParam::class.java.classLoader)
        dynamicParameterStore = parcel.readParcelable(DynamicParameters::class.java.classLoader)
        // Written last by writeToParcel, 0 when there is none
        searchRequestType = parcel.readInt().takeIf { it != 0 }?.let { SearchRequestType.fromValue(it) }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(limit)
            writeInt(offset)
            writeString(phrase)
            writeParcelable(sortParam, flags)
            writeParcelable(dynamicParameters, flags)
            writeInt(searchRequestType?.id ?: 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchParams) return false

        if (phrase != other.phrase) return false
        if (offset != other.offset) return false
        if (limit != other.limit) return false
        if (sortParam != other.sortParam) return false

        return true
    }

    override fun hashCode(): Int {
        var result = phrase?.hashCode() ?: 0
        result = 31 * result + offset.hashCode()
        result = 31 * result + limit.hashCode()
        result = 31 * result + (sortParam?.hashCode() ?: 0)
        return result
    }

    enum class SearchRequestType(var id: Int) {
        SEARCH(1),
        SEARCH_AND_FETCH(2);

        /**
         * Lowercases the name, so SEARCH_AND_FETCH prints as "search_and_fetch".
         */
        override fun toString(): String =
            name.lowercase(Locale.getDefault())

        companion object {
            /**
             * Attempts to create a search request type from an integer
             *
             * @param value The integer value to check against
             * @return The search request type or `SearchRequestType.SEARCH` as default when
             * not found.
             */
            fun fromValue(value: Int): SearchRequestType {
                for (state in entries) {
                    if (state.id == value) return state
                }
                // Unknown ids fall back to SEARCH.
                return SEARCH
            }
        }
    }

    companion object {
        const val DEFAULT_LIMIT = 25

        @JvmField
        val CREATOR: Parcelable.Creator<SearchParams> = object : Parcelable.Creator<SearchParams> {
            override fun createFromParcel(parcel: Parcel): SearchParams = SearchParams(parcel)

            override fun newArray(size: Int): Array<SearchParams?> = arrayOfNulls(size)
        }
    }
}
