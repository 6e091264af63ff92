/*
 * Builds SearchParams requests for entity lists, recent and suggested contacts, pipeline stats and
 * per-stage deal queries. The two deal methods take an existing request as a base and copy it
 * through the copy constructor. They then edit a clone of its dynamic parameters and set that
 * clone back on the copy.
 */
package com.renratia.android.utils;

import com.renratia.android.data.sources.network.requests.params.SearchParams;
import com.renratia.android.data.sources.network.requests.params.SortParam;
import com.renratia.android.session.Session;
import com.renratia.android.utils.network.DynamicParameters;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PWSearchParamsUtil {

    public static SearchParams getEntityListSearchParams(SortParam sortParams, DynamicParameters dynamicParams) {
        SearchParams params = new SearchParams();
        params.setDynamicParameters(dynamicParams);
        params.setSortParam(sortParams);
        params.setSearchRequestType(SearchParams.SearchRequestType.SEARCH_AND_FETCH);
        params.setOffset(0);
        // The request always asks for the first page of 25 entities, whatever the sort and filters
        // are.
        params.setLimit(25);

        return params;
    }

    public static SearchParams getRecentContactsSearchParams(int limit) {
        SortParam sortParams = new SortParam("last_interaction", "d");
        DynamicParameters dynamicParams = new DynamicParameters();
        // The filter is the current company user's id as a single value, unlike the stats query,
        // which wraps the id in a one-element list.
        dynamicParams.put("assignee_id", Session.Companion.getCompanyUserId());
        SearchParams params = new SearchParams(null, limit, 0, sortParams);
        params.setDynamicParameters(dynamicParams);
        params.setSearchRequestType(SearchParams.SearchRequestType.SEARCH);
        return params;
    }

    public static SearchParams getSuggestedContactsSearchParams(int limit) {
        // No sort and no dynamic filters are set here, only the constructor values and the SEARCH
        // request type.
        SearchParams params = new SearchParams("", limit, 0);
        params.setSearchRequestType(SearchParams.SearchRequestType.SEARCH);
        return params;
    }

    public static SearchParams getPipelineStatsSearchParams() {
        BigInteger companyUserId = Session.Companion.getCompanyUserId();

        SearchParams searchParams = new SearchParams();
        DynamicParameters dynamicParams = new DynamicParameters();

        // pipeline_id is put explicitly with a null value rather than left out. This method sets
        // no request type, offset or limit.
        dynamicParams.put("pipeline_id", null);
        dynamicParams.put("assignee_id", Collections.singletonList(companyUserId));
        dynamicParams.put("status", Collections.singletonList(0));
        searchParams.setDynamicParameters(dynamicParams);
        return searchParams;
    }

    public static SearchParams getDealStageValuesSearchParams(final SearchParams baseSearchParams, boolean removePhrase) {
        SearchParams dealStageValuesSearchParams = new SearchParams(baseSearchParams);
        DynamicParameters dynamicParams = dealStageValuesSearchParams.getDynamicParameters().clone();
        // Paging keys and excluded_ids are stripped from the cloned map, so the returned request's
        // dynamic parameters carry none of the base request's limit, offset or excluded ids.
        dynamicParams.remove("limit");
        dynamicParams.remove("offset");
        dynamicParams.remove("excluded_ids");
        if (removePhrase) {
            // The phrase is kept both in the map and on the params object, so both places are
            // cleared.
            dynamicParams.remove("phrase");
            dealStageValuesSearchParams.setPhrase("");
        }
        dealStageValuesSearchParams.setDynamicParameters(dynamicParams);
        return dealStageValuesSearchParams;
    }

    public static SearchParams getDealByStageSearchParams(final SearchParams baseSearchParams, int offset, BigInteger pipelineStageId, boolean removePhrase) {
        SearchParams dealSearchParams = new SearchParams(baseSearchParams);
        dealSearchParams.setOffset(offset);
        DynamicParameters dynamicParams = dealSearchParams.getDynamicParameters().clone();
        if (removePhrase) {
            dynamicParams.remove("phrase");
            dealSearchParams.setPhrase("");
        }
        List<BigInteger> pipelineStageIds = new ArrayList<>();
        pipelineStageIds.add(pipelineStageId);
        // This puts a one-element stage_id list, replacing any stage_id the base request carried.
        // Offset is the only paging value changed here.
        dynamicParams.put("stage_id", pipelineStageIds);
        dealSearchParams.setDynamicParameters(dynamicParams);
        return dealSearchParams;
    }
}
