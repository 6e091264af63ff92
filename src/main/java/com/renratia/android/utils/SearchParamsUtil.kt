/*
 * Builds SearchParams request objects for entity lists, contacts, pipeline stats and deal stages,
 * and each call returns a new instance to its caller. The list, contact and pipeline builders
 * start from an empty SearchParams and fill in offset, limit, sort, request type and dynamic
 * parameters. The two deal-stage builders instead copy a SearchParams the caller passes in and
 * adjust its dynamic parameters. Nothing is kept between calls, and the only outside input is
 * Session.getCompanyUserId for the assignee filters.
 */
package com.renratia.android.utils

import com.renratia.android.data.sources.network.requests.params.SearchParams
import com.renratia.android.data.sources.network.requests.params.SortParam
import com.renratia.android.session.Session
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.network.DynamicParameters
import java.math.BigInteger

object SearchParamsUtil {

    fun getEntityListSearchParams(
        entityType: EntityType?,
        sortParam: SortParam?,
        dynamicParams: DynamicParameters?
    ): SearchParams {
        val searchParams = SearchParams()
        searchParams.offset = 0
        searchParams.sortParam = sortParam
        searchParams.searchRequestType = SearchParams.SearchRequestType.SEARCH_AND_FETCH
        if (dynamicParams != null) {
            searchParams.setDynamicParameters(dynamicParams)
        }
        // Identity comparison is enough for enum constants: TASK pages 10 items, and every other
        // type, including a null entityType, pages 25.
        if (entityType === EntityType.TASK) {
            searchParams.limit = 10
        } else {
            searchParams.limit = 25
        }
        return searchParams
    }

    fun getRecentContactsSearchParams(limit: Int): SearchParams {
        val sortParam = SortParam("last_interaction", "d")
        val dynamicParameters = DynamicParameters()
        // Restricts results to the current company user, always starting at offset 0 with the
        // caller's limit.
        dynamicParameters.put("assignee_id", Session.getCompanyUserId())
        val searchParams = SearchParams(null, 0, limit, sortParam)
        searchParams.setDynamicParameters(dynamicParameters)
        searchParams.searchRequestType = SearchParams.SearchRequestType.SEARCH
        return searchParams
    }

    fun getPipelineStatsSearchParams(): SearchParams {
        val searchParams = SearchParams()
        val dynamicParams = DynamicParameters()
        // pipeline_id is put with an explicit null value, and the user id and status 0 are each
        // wrapped in lists. searchRequestType is left at whatever SearchParams sets by default.
        dynamicParams.put("pipeline_id", null)
        dynamicParams.put("assignee_id", listOf(Session.getCompanyUserId()))
        dynamicParams.put("status", listOf(0))
        searchParams.setDynamicParameters(dynamicParams)
        return searchParams
    }

    fun getSuggestedContactsSearchParams(offset: Int, limit: Int): SearchParams {
        val searchParams = SearchParams("", offset, limit)
        searchParams.searchRequestType = SearchParams.SearchRequestType.SEARCH
        return searchParams
    }

    fun getDealStageValuesSearchParams(
        baseSearchParams: SearchParams,
        removePhrase: Boolean
    ): SearchParams {
        val stageValuesSearchParams = SearchParams(baseSearchParams)
        // Removals are made on a clone, which then replaces the dynamic parameters through
        // setDynamicParameters; the object that dynamicParameters returns is not edited. If
        // dynamicParameters is null, nothing is removed or replaced, but the phrase is still
        // cleared when removePhrase is true.
        val stageValueDynamicParams = stageValuesSearchParams.dynamicParameters?.clone()
        stageValueDynamicParams?.remove("limit")
        stageValueDynamicParams?.remove("offset")
        stageValueDynamicParams?.remove("excluded_ids")
        if (removePhrase) {
            stageValueDynamicParams?.remove("phrase")
            stageValuesSearchParams.phrase = ""
        }
        stageValueDynamicParams?.let {
            stageValuesSearchParams.setDynamicParameters(it)
        }
        return stageValuesSearchParams
    }

    fun getDealByStageSearchParams(
        baseSearchParams: SearchParams?,
        offset: Int,
        stageId: BigInteger?,
        removePhrase: Boolean
    ): SearchParams {
        val dealSearchParams = SearchParams(baseSearchParams)
        dealSearchParams.offset = offset

        // Uses the same clone-and-replace pattern, but paging keys are kept and the offset comes
        // from the argument.
        val dealsDynamicParams = dealSearchParams.dynamicParameters?.clone()

        if (removePhrase) {
            dealsDynamicParams?.remove("phrase")
            dealSearchParams.phrase = ""
        }

        // A null stageId still writes stage_id, as an empty list, while a stage of 7 writes [7].
        // If the copy has no dynamic parameters, stage_id is not written at all.
        val stageIds = mutableListOf<BigInteger>()
        if (stageId != null) {
            stageIds.add(stageId)
        }
        dealsDynamicParams?.put("stage_id", stageIds)

        dealsDynamicParams?.let {
            dealSearchParams.setDynamicParameters(it)
        }
        return dealSearchParams
    }
}
