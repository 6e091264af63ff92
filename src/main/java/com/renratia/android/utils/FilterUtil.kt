/*
 * Builds, caches and describes filter state for entity list screens. Typed number and date ranges
 * are parsed into range models with their ends put in order. Default saved filters are supplied
 * per entity type. Saved filters and filter schemas are stored in one shared-preferences file
 * under keys built from the filter kind, the entity type and an optional pipeline id. Stored
 * filter values are turned back into readable text and written into the schema groups. Reading a
 * saved filter falls back to a default when nothing is stored, while reading a schema falls back
 * to null.
 */
package com.renratia.android.utils

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.FilterDateModel
import com.renratia.android.data.models.FilterGroupModel
import com.renratia.android.data.models.FilterMultiSelectModel
import com.renratia.android.data.models.FilterNumberRangeModel
import com.renratia.android.data.models.FilterOptionModel
import com.renratia.android.data.models.FiltersSchemaResult
import com.renratia.android.data.models.SavedFilterModel
import com.renratia.android.session.Session
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.FeedActivityFilterOptions
import com.renratia.android.utils.constants.FilterSelectionType
import java.math.BigDecimal
import java.math.BigInteger

object FilterUtil {

    /**
     * NUMBER_RANGE keeps decimals. Any other type parses through toInt, so "2.5" or a value beyond
     * Int range throws for that end, which is caught and leaves that end null. A blank or
     * unparseable end is dropped without error, and the result is null only when both ends end up
     * null.
     */
    fun applyNumberFilters(type: FilterSelectionType?, fromNumberStr: String?, toNumberStr: String?): FilterNumberRangeModel? {
        var fromNumber: BigDecimal? = null
        var toNumber : BigDecimal? = null
        try {
            fromNumber = if (fromNumberStr.isNullOrBlank()) null else if (type == FilterSelectionType.NUMBER_RANGE)BigDecimal(fromNumberStr) else BigDecimal(fromNumberStr.toInt())
        } catch (e: NumberFormatException) {
        }
        try {
            toNumber = if (toNumberStr.isNullOrBlank()) null else if (type == FilterSelectionType.NUMBER_RANGE)BigDecimal(toNumberStr) else BigDecimal(toNumberStr.toInt())
        } catch (e: NumberFormatException) {
        }

        // With one end missing, each end keeps its own side: from "5" and a blank to give min 5
        // and max null. With both present, compareTo == -1 means to < from, so from "10" and to
        // "3" give min 3 and max 10.
        val min = if (fromNumber == null || toNumber == null) fromNumber else if (toNumber.compareTo(fromNumber) == -1) toNumber else fromNumber
        val max = if (fromNumber == null || toNumber == null) toNumber else if (toNumber.compareTo(fromNumber) == -1) fromNumber else toNumber
        return if (min != null || max != null) FilterNumberRangeModel(fromNumber = min, toNumber = max) else null
    }

    /**
     * Dates are read as MM-dd-yyyy. A null end counts as 0, which skips the swap, so a single date
     * yields an open-ended range. The swap exchanges the original strings, not the timestamps, so
     * the model keeps the caller's text. The result is null only when both strings are null or
     * blank.
     */
    fun applyDateFilters(fromDate: String?, toDate: String?, isRecurring: Boolean): FilterDateModel? {
        var decodedFromDate = fromDate
        var decodedToDate = toDate
        var numDateRangeFrom = if (decodedFromDate !== null) DateUtil.convertStringToUnixTimestampInSeconds(decodedFromDate, DateUtil.getDateFormat("MM-dd-yyyy")) else 0L
        val numDateRangeTo = if (decodedToDate !== null) DateUtil.convertStringToUnixTimestampInSeconds(decodedToDate, DateUtil.getDateFormat("MM-dd-yyyy")) else 0L

        // We did not know which value is "from" and "to" from the picker, so rearranging it if from is greater than to
        if (numDateRangeFrom > 0 && numDateRangeTo > 0 && numDateRangeFrom > numDateRangeTo) {
            val tempDateRangeFrom = decodedFromDate
            decodedFromDate = decodedToDate
            decodedToDate = tempDateRangeFrom
        }

        val filterMode = if (isRecurring) AppConstants.DateFilterMode.RECURRING else AppConstants.DateFilterMode.FIXED
        return if (decodedFromDate.isNullOrBlank() && decodedToDate.isNullOrBlank()) null else
            FilterDateModel(mode = filterMode.value, fromDateRange = decodedFromDate, toDateRange = decodedToDate)
    }

    /**
     * Two groups are built, "filterValues" for activity types and "userIds" for users. A company
     * user already listed in the saved filter's userIds param is left out of the options. That
     * check compares idStr with each list element, while the option value comes from
     * id?.toString().
     */
    fun getActivityLogDefaultSchema(savedFilter: SavedFilterModel?, companyUsers: List<BaseEntityModel>): FiltersSchemaResult {
        val filterResult = FiltersSchemaResult()
        val filterGroups = mutableListOf<FilterGroupModel>()
        val activityFilterOption = FeedActivityFilterOptions().toFilterOptionModel()
        val activitiesFilterGroup = FilterGroupModel(
            "filterValues",
            "Activities",
            filterOptions = activityFilterOption)
        filterGroups.add(activitiesFilterGroup)

        val usersFilterOptions = companyUsers.filterNot {
            // This runs once per user. When there is no saved filter, no params or no userIds key,
            // the result is null and no user is excluded.
            val userIdsFilter = savedFilter?.params?.get("userIds") as List<*>?
            val containsId = userIdsFilter?.firstOrNull { userId -> userId == it.idStr } == true
            containsId
        }.map {
            FilterOptionModel(value = it.id?.toString(), label = it.displayName)
        }
        val usersFilterGroup = FilterGroupModel("userIds", "Users", filterOptions = usersFilterOptions)
        filterGroups.add(usersFilterGroup)

        filterResult.filterGroups = filterGroups
        return filterResult
    }

    /**
     * Contact, organization, deal, lead and project get the unscoped "all" search. TASK gets a
     * search limited to the current user, and ACTIVITY_LOG gets a fixed non-editable filter. A
     * null or any other type returns null.
     */
    fun getDefaultSavedModel(entityType: EntityType?): SavedFilterModel? {
        return when (entityType) {
            EntityType.CONTACT -> getAllEntitiesDefaultSearch(EntityType.CONTACT)
            EntityType.ORGANIZATION -> getAllEntitiesDefaultSearch(EntityType.ORGANIZATION)
            EntityType.DEAL -> getAllEntitiesDefaultSearch(EntityType.DEAL)
            EntityType.LEAD -> getAllEntitiesDefaultSearch(EntityType.LEAD)
            EntityType.PROJECT -> getAllEntitiesDefaultSearch(EntityType.PROJECT)
            EntityType.TASK -> getAllMyTasksDefaultSearch()
            EntityType.ACTIVITY_LOG -> getAllActivitiesDefaultFilter()
            else -> return null
        }
    }

    /**
     * When Session.getCompanyUserId() is null, setAssignee adds nothing, so the search is not
     * limited to a user.
     */
    private fun getMyEntityDefaultSearchBuilder(filterName: String, entityType: EntityType?): Builder {
        return Builder(filterName, entityType).setAssignee(Session.getCompanyUserId())
    }

    fun getAllEntitiesDefaultSearch(entityType: EntityType?): SavedFilterModel {
        // The display name is the plural entity name put into a string resource. A null entityType
        // passes null into the format.
        val allSearchName = PWApp.getContext().getString(R.string.filter_all_entity_type_plural, entityType?.displayNamePlural)
        return Builder(allSearchName, entityType).build()
    }

    private fun getAllMyTasksDefaultSearch(): SavedFilterModel {
        val myTasksSearchName = PWApp.getContext().getString(R.string.filter_all_my_entity_type_plural, EntityType.TASK.displayNamePlural)
        return getMyEntityDefaultSearchBuilder(myTasksSearchName, EntityType.TASK).build()
    }

    private fun getAllActivitiesDefaultFilter(): SavedFilterModel {
        // Unlike the other defaults, this is built directly rather than through Builder, with id
        // -1, and it is then marked as not editable.
        val searchModel = SavedFilterModel(BigInteger.valueOf(-1), PWApp.getContext().getString(R.string.filter_type_all_activities), true, true, true, searchEntityType = EntityType.ACTIVITY_LOG)
        searchModel.isEditiable = false
        return searchModel
    }

    private const val UNSAVED_FILTER_CACHE_KEY = "customFilterKey"
    private const val SAVED_FILTER_CACHE_KEY = "savedFilterKey"
    /**
     * Example: an unsaved filter for entityType with pipeline 7 gives ["customFilterKey",
     * entityType.toString(), "7"] to CacheUtil.createCacheKey. Without a pipeline id, only the
     * first two parts are used. The two prefixes keep saved filters and schemas apart inside the
     * shared "SavedFilterCacheV2" file. A null entityType gives a null key.
     */
    private fun getCacheKey(isUnsavedFilter: Boolean, entityType: EntityType?, currentlySelectedPipelineID: BigInteger?): String? {
        if (entityType == null) return null
        val keys = mutableListOf<String>()
        if (isUnsavedFilter)
            keys.add(UNSAVED_FILTER_CACHE_KEY) else keys.add(SAVED_FILTER_CACHE_KEY)
        keys.add(entityType.toString())
        if (currentlySelectedPipelineID != null)
            keys.add(currentlySelectedPipelineID.toString())
        return CacheUtil.createCacheKey(keys)
    }

    fun cacheSavedFilter(savedFilter: SavedFilterModel?, entityType: EntityType?, pipelineId: BigInteger? = null) {
        val key = getCacheKey(false, entityType = entityType, currentlySelectedPipelineID = pipelineId)

        // A null filter writes nothing, so any earlier cached filter stays in place. It is written as the app's
        // parser writes it for the server, the form getCachedSavedFilter reads back.
        if (savedFilter != null) {
            SharedPreferencesUtil.putSharedPreferences("SavedFilterCacheV2", key, PWApp.get().entityDeserializingGson.toJson(savedFilter))
        }
    }

    /**
     * The caller's parser must read the form written by entityDeserializingGson in
     * cacheSavedFilter. When the stored string is missing or blank, the default for the entity
     * type is returned, so a non-null result does not mean anything was cached.
     */
    fun getCachedSavedFilter(parser: Gson, entityType: EntityType?, pipelineId: BigInteger? = null): SavedFilterModel? {
        val key = getCacheKey(false, entityType = entityType, currentlySelectedPipelineID = pipelineId)
        val cachedFilter = SharedPreferencesUtil.getSharedPreferencesString("SavedFilterCacheV2", key)
        return if (!cachedFilter.isNullOrBlank()) parser.fromJson(cachedFilter, SavedFilterModel::class.java) else getDefaultSavedModel(entityType)
    }

    fun cacheFilterSchema(filterSchema: FiltersSchemaResult?, entityType: EntityType?, pipelineId: BigInteger? = null) {
        val key = getCacheKey(true, entityType = entityType, currentlySelectedPipelineID = pipelineId)
        // Unlike cacheSavedFilter, a null schema is not skipped: null is passed on as the stored
        // value.
        SharedPreferencesUtil.putSharedPreferences("SavedFilterCacheV2", key, filterSchema?.toJson())
    }

    /**
     * updateSelectedFilters must run first, because it mutates the schema's groups, and the JSON
     * written next should carry their descriptions and selections.
     */
    fun cacheFilterSchema(savedFilter: SavedFilterModel?, filterSchema: FiltersSchemaResult?, entityType: EntityType?, pipelineId: BigInteger?) {
        updateSelectedFilters(savedFilter, filterSchema)
        cacheFilterSchema(filterSchema, entityType, pipelineId)
    }

    /**
     * There is no default here. When nothing is stored, the caller gets null and must load the
     * schema some other way.
     */
    fun getCachedFilterSchema(parser: Gson, entityType: EntityType?, pipelineId: BigInteger? = null): FiltersSchemaResult? {
        val key = getCacheKey(true, entityType = entityType, currentlySelectedPipelineID = pipelineId)
        val cachedFilterSchema = SharedPreferencesUtil.getSharedPreferencesString("SavedFilterCacheV2", key)
        return if (!cachedFilterSchema.isNullOrBlank()) parser.fromJson(cachedFilterSchema, FiltersSchemaResult::class.java) else null
    }

    /**
     * Range models supply their own description, and multi-select values are joined raw. For lists
     * and JsonArrays, each value becomes the label of the option with a matching value, or stays
     * raw, and the results are sorted as strings and comma-joined. For example, ["2","1"] with
     * options 1→"Open" and 2→"Won" gives "Open, Won". Map values are also sorted as strings, then
     * joined with " - ".
     */
    fun getReadableSearchParam(filterValue: Any?, filterOptions: List<FilterOptionModel>): String? {
        return when (filterValue) {
            is FilterDateModel -> {
                filterValue.description
            }
            is FilterNumberRangeModel -> {
                filterValue.description
            }
            is FilterMultiSelectModel -> {
                filterValue.filterValues.joinToString(", ")
            }
            is List<*> -> {
                val selectedOptions = filterValue.mapNotNull { v ->
                    val value = if (v is JsonElement) v.asString else v.toString()
                    val label = filterOptions.firstOrNull { fo -> fo.value == value }
                    label?.label ?: value
                }
                selectedOptions.sortedBy { option -> option }.joinToString(", ") { option ->
                    option
                }
            }
            is Map<*, *> -> {
                val selectedOptions : ArrayList<String?> = arrayListOf()
                filterValue.values.forEach { v ->
                    val value = if (v is JsonElement) v.asString else v.toString()
                    val label = filterOptions.firstOrNull { it.value == value }
                    if (label?.label != null) {
                        selectedOptions.add(label.label)
                    } else if (value != null) {
                        selectedOptions.add(value)
                    }
                }

                selectedOptions.sortedBy { it }.joinToString(" - ") { it.toString() }
            }
            is JsonArray -> {
                val selectedOptions = filterValue.mapNotNull { v ->
                    val value = filterOptions.firstOrNull { it.value == v.asString }
                    if (value?.label != null) {
                        value.label
                    } else {
                        v.asString
                    }
                }
                selectedOptions.sortedBy { a -> a }.joinToString(", ") { a -> a }
            }
            else -> {
                // This handles scalar values. A null filterValue is matched as the text "null" and
                // otherwise returns null.
                val label = filterOptions.firstOrNull { fo -> fo.value == filterValue.toString() }
                label?.label ?: filterValue?.toString()
            }
        }
    }

    /**
     * Only groups with a blank description are filled, so a repeated call leaves groups that are
     * already described unchanged. For single-select and checkbox groups, the readable text must
     * equal one option label exactly. A value with several entries joins into "a, b", matches no
     * label and selects nothing, but it still sets the description.
     */
    fun updateSelectedFilters(savedFilter: SavedFilterModel?, filterSchema: FiltersSchemaResult?) {
        filterSchema?.filterGroups?.forEach { filterGroupModel ->
            if (filterGroupModel.description.isNullOrBlank() && savedFilter != null) {
                val dynamicParams = savedFilter.getDynamicParameters()?.map?.get(filterGroupModel.filterKey)
                if (dynamicParams != null) {
                    val value = getReadableSearchParam(dynamicParams, filterGroupModel.filterOptions)
                    when (filterGroupModel.type) {
                        FilterSelectionType.SINGLE_SELECT, FilterSelectionType.CHECKBOX -> {
                            val optionIndex = filterGroupModel.filterOptions.indexOfFirst { option -> option.label == value }
                            if (optionIndex != -1) filterGroupModel.setSelectedOptionValue(optionIndex)
                        }
                        FilterSelectionType.NUMBER_RANGE, FilterSelectionType.INTEGER_RANGE -> {
                            // A range is copied only when the parameter is already a typed model.
                            // A raw map or list is just described.
                            if (dynamicParams is FilterNumberRangeModel) filterGroupModel.filterNumberRangeModel = dynamicParams
                        }
                        FilterSelectionType.DATE_RANGE -> {
                            if (dynamicParams is FilterDateModel) filterGroupModel.filterDateModel = dynamicParams
                        }
                        else -> {
                        }
                    }
                    // The raw parameter is kept in tempModel alongside its text, whatever the
                    // group type.
                    filterGroupModel.tempModel = dynamicParams
                    filterGroupModel.description = value
                }
            }
        }
    }

    /**
     * Every model this builds is public and a system filter. Sort params are added only when an
     * entity type is given. build returns the same instance each time, so a later setAssignee also
     * changes models already returned.
     */
    class Builder(searchName: String, entityType: EntityType?) {

        private val searchModel = SavedFilterModel(searchName).also {
            it.isPublic = true
            it.isSystemFilter = true
            if (entityType != null) it.addSortParams(entityType)
            it.searchEntityType = entityType
        }

        fun build(): SavedFilterModel = searchModel

        fun setAssignee(assigneeId: BigInteger?): Builder {
            assigneeId?.let {
                // The assignee is stored as a one-element list. When params is null, the value is
                // not stored and no error is raised.
                searchModel.params?.put("assignee_id", arrayListOf(it))
            }
            return this
        }

    }

}
