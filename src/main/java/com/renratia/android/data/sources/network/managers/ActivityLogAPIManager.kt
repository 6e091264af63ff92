/*
 * Declares suspending network calls for reading activity logs, interaction summaries and the
 * company feed, and for creating logs and notes. Each call returns a Resource that holds either
 * the result or an error, so callers branch on the Resource instead of catching exceptions.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.ActivityLogCreationModel
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.ActivityLogNoteCreationModel
import com.renratia.android.data.models.EntityInteractionSummaryModel
import com.renratia.android.data.models.NoteModel
import com.renratia.android.data.sources.network.responses.FeedResponse
import com.renratia.android.utils.constants.EntityType

import java.math.BigInteger

interface ActivityLogAPIManager {
    /**
     * activityLogId narrows the lookup to one log, yet the result is still a list.
     */
    suspend fun getActivityLog(companyId: BigInteger?, entityId: BigInteger?, entityType: EntityType?, activityLogId: BigInteger?): Resource<List<ActivityLogEntityModel>>
    /**
     * Paging is by offset only; the page size is not a parameter and is set inside the
     * implementation.
     */
    suspend fun getEntityActivityLogs(companyId: BigInteger?, entityId: BigInteger?, entityType: EntityType?, systemActivityTypeIds: List<BigInteger>?, customActivityTypeIds: List<BigInteger>?, offset: Int): Resource<List<ActivityLogEntityModel>>
    suspend fun getInteractionSummary(companyId: BigInteger?, entityId: BigInteger?, entityType: EntityType?): Resource<EntityInteractionSummaryModel>
    suspend fun createActivityLog(companyId: BigInteger?, entityId: BigInteger?, entityType: EntityType?, activityLog: ActivityLogCreationModel?): Resource<ActivityLogEntityModel>
    suspend fun createNote(companyId : BigInteger?, entityId : BigInteger?, entityType: EntityType?, note : ActivityLogNoteCreationModel?) : Resource<NoteModel>
    /**
     * Unlike the entity log call, the feed pages by a String cursor with a caller-chosen limit,
     * and filters activity types by String ids and authors by company user ids.
     */
    suspend fun getCompanyFeed(
        companyId: BigInteger?, limit: Int, cursor: String?, followingOnly: Boolean,
        activityTypeIds: List<String>?, companyUserIds: List<BigInteger>?): Resource<FeedResponse>
}
