/*
 * Turns an incoming deep-link or push-notification Uri into a TaskStackBuilder whose intents
 * become the back stack to open. parseRouteUri always puts a MainActivity intent first, unwraps an
 * auth/auto_login link to its redirect_url target, and reads the target only when its
 * companies/<id> path matches Session.companyId. The route itself lives in the Uri fragment, minus
 * its first character and split on "/". buildStackFromStringList walks that list, recursing into
 * nested parts, and appends entity list, entity detail and activity-log detail intents. With no
 * fragment, the parent_id and parent_entity_type query parameters name the entity instead.
 */
package com.renratia.android.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.UrlQuerySanitizer
import androidx.core.app.TaskStackBuilder
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.MainActivity
import com.renratia.android.ui.screens.activitylog.activities.ActivityLogDetailsActivity
import com.renratia.android.ui.screens.entity.EntityActivity
import com.renratia.android.ui.screens.entityentry.EntityEntryActivity
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

object UriRouteParser {

    private const val URI_BUSINESS_CARD_SCANNER = "contact_scan_card"
    private const val URI_COMPANIES = "companies"
    private const val URI_ACTIVITY = "activity"
    private const val URI_FILTERS = "filters"
    /**
     * Searched for inside the entity-id fragment segment, not read as a real query; the text after
     * it is the activity log id.
     */
    private const val URI_ACTIVITY_LINK = "?deeplinked_log_id="
    private const val URI_RELATED = "related"
    private const val URI_SETTINGS = "settings"
    private const val URI_PAYWALL = "purchase/purchase-plan/activate"
    private const val URI_PREF = "pref"
    private const val URI_PIPELINE = "pipeline"
    private const val URI_BROWSE = "browse"
    private const val URI_BROWSE_ENTITY_DETAILS = "fullProfile"

    /**
     * In a pipeline fragment list, a nested entity-detail route may start at index 4; for an
     * entity-list fragment it starts at index 2.
     */
    private const val PIPELINE_DETAILS_START_INDEX = 4
    private const val PIPELINE_ID_INDEX = 1
    private const val ENTITY_DETAILS_START_INDEX = 2

    private const val DEFAULT = "default"

    /**
     * Sentinel meaning no tab extra is put on the entity intent.
     */
    private const val ENTITY_DETAIL_NO_TAB_SELECTED = -1

    /**
     * Reads the second-to-last fragment segment, e.g. fragment "/deals/15" becomes ["deals","15"]
     * and "deals" goes to EntityType.fromValue. A null uri or fragment gives null, and a
     * single-segment fragment indexes -1 and is caught as null.
     */
    fun getEntityType(uri: Uri?): EntityType? {
        return try {
            uri?.fragment?.substring(1)?.split("/")?.let { uriFragmentList ->
                EntityType.fromValue(uriFragmentList[uriFragmentList.size - 2])
            }
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * Parses the last fragment segment as a BigInteger; a non-numeric segment throws
     * NumberFormatException, which is caught and returned as null.
     */
    fun getEntityId(uri: Uri?): BigInteger? {
        return try {
            uri?.fragment?.substring(1)?.split("/")?.let { uriFragmentList ->
                BigInteger(uriFragmentList[uriFragmentList.size - 1])
            }
        } catch (exception: Exception) {
            null
        }
    }

    fun parseRouteUri(
        activity: Activity,
        uri: Uri?,
        isPushNotification: Boolean = false,
    ): TaskStackBuilder {

        val taskStackBuilder = TaskStackBuilder.create(activity)
        val mainIntent = Intent(activity, MainActivity::class.java)

        // Without a uri the stack holds only the plain MainActivity.
        if (uri == null) {
            taskStackBuilder.addNextIntent(mainIntent)
            return taskStackBuilder
        }

        // Push notifications open MainActivity on bottom navigation index 3 under whatever screens
        // follow.
        if (isPushNotification) {
            mainIntent.putExtra("bottomNavigationIndex", 3)
        }

        taskStackBuilder.addNextIntent(mainIntent)

        // The company id is read from the redirect target for auto-login links and from the uri
        // itself otherwise.
        val redirectUri = parseAutoLoginUri(uri)
        val companyId = parseCompanyId(redirectUri)

        // Only links without a company id are checked for the business card path, and that check
        // uses the original uri, not the redirect.
        if (companyId == null) {
            if (parseBusinessCardPath(uri)) {
                taskStackBuilder.addNextIntent(EntityEntryActivity.buildDeepLinkIntent(activity))
            }
            return taskStackBuilder
        }

        // A link for a different company adds no target screens; MainActivity gets a flag to show
        // the company login dialog instead.
        if (companyId != Session.companyId) {
            mainIntent.putExtra("showNotificationCompanyLoginDialog", true)
            return taskStackBuilder
        }

        // The company id, fragment and query come from the redirect target.
        getUriFragmentList(activity, redirectUri, taskStackBuilder)

        return taskStackBuilder
    }

    /**
     * Takes everything after "redirect_url=" (13 characters) in the raw string, decodes it and
     * cuts it at "&use_active_session", e.g. "redirect_url=a%2Fb&use_active_session=1" yields
     * "a/b". Without that marker the uri is returned unchanged.
     */
    private fun parseAutoLoginUri(uri: Uri?): Uri? {
        val pathSegments = uri?.pathSegments.orEmpty()
        return if (pathSegments.size > 1 && pathSegments[0] == "auth" && pathSegments[1] == "auto_login") {
            val uriString = uri.toString()
            val redirectIndex = uriString.indexOf("redirect_url=")
            if (redirectIndex == -1) return uri
            var redirectUrl = Uri.decode(uriString.substring(redirectIndex + 13))
            val activeSessionIndex = redirectUrl.indexOf("&use_active_session")
            if (activeSessionIndex != -1) {
                redirectUrl = redirectUrl.substring(0, activeSessionIndex)
            }
            Uri.parse(redirectUrl)
        } else uri
    }

    /**
     * The first path segment must be "companies"; the second segment, or null when absent, is
     * passed to StringUtil.getBigInteger.
     */
    private fun parseCompanyId(uri: Uri?): BigInteger? {
        val pathSegments = uri?.pathSegments.orEmpty()
        if (pathSegments.getOrNull(0) != URI_COMPANIES) {
            return null
        }
        return StringUtil.getBigInteger(pathSegments.getOrNull(1))
    }

    private fun parseBusinessCardPath(uri: Uri?): Boolean {
        val pathSegments = uri?.pathSegments.orEmpty()
        return pathSegments.getOrNull(0) == URI_BUSINESS_CARD_SCANNER
    }

    private fun getUriFragmentList(
        context: Context,
        uri: Uri?,
        taskStackBuilder: TaskStackBuilder,
    ) {
        // A fragment route takes precedence over the query parameters below.
        if (!uri?.fragment.isNullOrBlank()) {
            val uriFragmentList = splitFragmentString(uri?.fragment)
            if (uriFragmentList.isEmpty()) {
                LogUtil.log(LogUtil.LogLevel.Warning, "Empty uri fragment list for url: $uri")
                return
            }
            buildStackFromStringList(context, uri, uriFragmentList, taskStackBuilder)
            return
        }

        // Check query params
        val entityId = uri?.getQueryParameter("parent_id")
        val entityTypeValue = uri?.getQueryParameter("parent_entity_type")
        if (entityId.isNullOrBlank() || entityTypeValue.isNullOrBlank()) {
            LogUtil.log(LogUtil.LogLevel.Warning, "Null uri fragment for url: $uri")
            return
        }
        // A non-integer parent_entity_type adds nothing; a valid one opens the entity on its
        // Activity tab (index 1).
        addEntityDetailsToStack(
            context,
            EntityType.fromValue(entityTypeValue.toIntOrNull() ?: return),
            entityId,
            taskStackBuilder,
            getEntityDetailTabIndex(URI_ACTIVITY)
        )
    }

    /**
     * Drops the first character, normally the leading "/", e.g. "/deals/15/related" gives
     * ["deals","15","related"].
     */
    private fun splitFragmentString(fragment: String?): List<String> =
        if (fragment.isNullOrBlank()) {
            listOf()
        } else {
            fragment.substring(1).split("/")
        }

    /**
     * Checks run in a fixed order and the first match wins. A plural type value would also pass
     * isEntityDetailsUri, so the list check has to come before the detail check.
     */
    private fun buildStackFromStringList(
        context: Context,
        uri: Uri?,
        uriFragmentList: List<String>,
        taskStackBuilder: TaskStackBuilder,
    ) {
        val top = uriFragmentList[0]

        // Settings links add nothing to the back stack
        if (isSettingsUri(top)) {
            return
        }

        if (isBrowseUri(top)) {
            // UrlQuerySanitizer parses the query of the whole uri string, which supplies the
            // fullProfile, tab and pipeline values.
            val sanitizedUri = UrlQuerySanitizer(uri?.toString())
            if(isBrowseEntityDetailsUri(uri)) {
                // fullProfile is split on "-": the first piece is an entity display name and the
                // second its id, so both must be non-blank before a screen is added.
                val entityName = sanitizedUri.getValue(URI_BROWSE_ENTITY_DETAILS)?.split("-")?.getOrNull(0)
                val entityId = sanitizedUri.getValue(URI_BROWSE_ENTITY_DETAILS)?.split("-")?.getOrNull(1)
                val entityDetailTabIndex = getEntityDetailTabIndex(sanitizedUri.getValue("tab"))

                if (!entityName.isNullOrBlank() && !entityId.isNullOrBlank()) {
                    addEntityDetailsToStack(context, EntityType.fromDisplayName(entityName), entityId, taskStackBuilder, entityDetailTabIndex)
                }
            } else {
                // Requires at least three segments: index 2 holds the entity type display name and
                // index 3, if present, a saved filter id.
                val entityTypeValue = uriFragmentList[2]
                val savedFilterId = uriFragmentList.getOrNull(3)
                val pipelineId = sanitizedUri.getValue(URI_PIPELINE)
                addEntityListToStack(context, EntityType.fromDisplayName(entityTypeValue), taskStackBuilder, savedFilterId, pipelineId)
            }
            return
        }

        if (isFiltersUri(top)) {
            // Index 0 is the MainActivity intent; filters links only flag it and push no new
            // screen.
            taskStackBuilder.editIntentAt(0)?.putExtra("openFiltersBottomSheet", true)
            return
        }

        if (isPipelineUri(top)) {
            uriFragmentList[PIPELINE_ID_INDEX] == DEFAULT

            // When a detail route starts at index 4, only that tail is processed and no pipeline
            // screen is pushed.
            if (uriFragmentList.size > PIPELINE_DETAILS_START_INDEX &&
                isEntityDetailsUri(uriFragmentList[PIPELINE_DETAILS_START_INDEX])) {
                // There are more things in the stack beyond the pipeline, so use the list we already have
                val pipelineDetailsFragmentList = uriFragmentList.subList(PIPELINE_DETAILS_START_INDEX, uriFragmentList.size)
                buildStackFromStringList(context, uri, pipelineDetailsFragmentList, taskStackBuilder)
                return
            }

            // With pipelines, MainActivity alone is left on the stack.
            if (PipelineUtil.hasPipelines()) {
                // The main activity is enough when the account has pipelines.
                // If there are no pipelines in the account, then pipeline creation screen should be opened.
                return
            } else {
                val intent = IntentRouter.buildPipelineCreationActivity()
                // The router returns the intent and its target class separately, so the class is
                // bound to this context before the intent is pushed.
                intent.intent.setClass(context, intent.clazz)
                taskStackBuilder.addNextIntent(intent.intent)
                // A nested route after the pipeline part is still stacked above the creation
                // screen.
                if (uriFragmentList.size > PIPELINE_DETAILS_START_INDEX) {
                    val pipelineDetailsFragmentList = uriFragmentList.subList(PIPELINE_DETAILS_START_INDEX, uriFragmentList.size)
                    buildStackFromStringList(context, uri, pipelineDetailsFragmentList, taskStackBuilder)
                }
                return
            }
        }

        if (isEntityListUri(top)) {
            val entityType = EntityType.fromValue(top) ?: return
            // For example, with four segments and a detail type at index 2, recursion handles
            // segments 2 and 3 and the list screen is skipped.
            if (uriFragmentList.size > ENTITY_DETAILS_START_INDEX &&
                isEntityDetailsUri(uriFragmentList[ENTITY_DETAILS_START_INDEX])) {
                // There are more things in the stack beyond the list on the entity tab, so use the list we already have
                val entityDetailsFragmentList = uriFragmentList.subList(ENTITY_DETAILS_START_INDEX, uriFragmentList.size)
                buildStackFromStringList(context, uri, entityDetailsFragmentList, taskStackBuilder)
            } else {
                addEntityListToStack(context, entityType, taskStackBuilder)
            }
            return
        }

        if (isEntityDetailsUri(top)) {
            val entityType = EntityType.fromValue(top) ?: return
            // Requires segment 1 to exist; it holds the entity id, optionally followed by the
            // activity log marker.
            val entityIdStringBuilder = StringBuilder(uriFragmentList[1])
            var activityLogId = ""
            val activityLogLinkExists = entityIdStringBuilder.contains(URI_ACTIVITY_LINK)
            if (activityLogLinkExists) {
                // For "15?deeplinked_log_id=88" the marker is at index 2 and is 19 characters
                // long, so the log id is read from index 21 ("88") and the builder is cut back to
                // "15".
                activityLogId = entityIdStringBuilder.substring(entityIdStringBuilder.indexOf(URI_ACTIVITY_LINK) + URI_ACTIVITY_LINK.length)
                entityIdStringBuilder.delete(entityIdStringBuilder.indexOf(URI_ACTIVITY_LINK), entityIdStringBuilder.length)
            }

            // A tab name is taken only when the list has exactly three segments; longer lists fall
            // through to the default or the Activity tab.
            val tabIndex: Int = if (uriFragmentList.size == 3) {
                // Has sub section specified to target, e.g. related or activity
                getEntityDetailTabIndex(uriFragmentList[2])
            } else {
                if (activityLogLinkExists) {
                    getEntityDetailTabIndex(URI_ACTIVITY)
                } else {
                    ENTITY_DETAIL_NO_TAB_SELECTED
                }
            }

            addEntityDetailsToStack(
                context,
                entityType,
                entityIdStringBuilder.toString(),
                taskStackBuilder,
                tabIndex
            )

            // The log details are pushed after the entity, so Back from them returns to that
            // entity.
            if (activityLogLinkExists) {
                addActivityLogDetailsToStack(
                    context,
                    entityType,
                    entityIdStringBuilder.toString(),
                    activityLogId,
                    taskStackBuilder
                )
            }
        }
    }

    /**
     * A blank or non-numeric id adds nothing. The id is passed through BigInteger, so "007" is put
     * as "7".
     */
    private fun addEntityDetailsToStack(
        context: Context,
        entityType: EntityType?,
        entityIdString: String?,
        taskStackBuilder: TaskStackBuilder,
        tabIndex: Int,
    ) {
        if (entityIdString.isNullOrBlank()) {
            return
        }

        val entityId = try {
            BigInteger(entityIdString)
        } catch (e: Exception) {
            return
        }

        val intent = Intent(context, EntityActivity::class.java)
        intent.putExtra("entityType", entityType)
        intent.putExtra("entityId", entityId.toString())
        // Leaving the extra out when no tab was chosen lets the receiving screen use its own
        // default.
        if (tabIndex != ENTITY_DETAIL_NO_TAB_SELECTED) {
            intent.putExtra("entityDetailsTabIndex", tabIndex)
        }
        taskStackBuilder.addNextIntent(intent)
    }

    /**
     * A null type adds nothing; null pipeline or saved filter ids are still put as null extras.
     */
    private fun addEntityListToStack(
        context: Context,
        entityType: EntityType?,
        taskStackBuilder: TaskStackBuilder,
        savedFilterId: String? = null,
        pipelineId: String? = null,
    ) {
        if (entityType == null) {
            return
        }
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("entityType", entityType)
        intent.putExtra("pipelineId", pipelineId)
        intent.putExtra("savedFilterId", savedFilterId)
        taskStackBuilder.addNextIntent(intent)
    }

    private fun addActivityLogDetailsToStack(
        context: Context,
        entityType: EntityType?,
        entityIdString: String,
        activityLogIdString: String,
        taskStackBuilder: TaskStackBuilder,
    ) {
        // Both ids must parse as BigInteger; if either fails, no log screen is added.
        if (activityLogIdString.isBlank()) {
            return
        }
        val entityId: BigInteger
        val activityId: BigInteger
        try {
            activityId = BigInteger(activityLogIdString)
            entityId = BigInteger(entityIdString)
        } catch (e: Exception) {
            return
        }

        val intent = Intent(context, ActivityLogDetailsActivity::class.java)
        intent.putExtra("entityType", entityType)
        intent.putExtra("entityId", entityId.toString())
        intent.putExtra("activityLogId", activityId.toString())

        taskStackBuilder.addNextIntent(intent)
    }

    /**
     * Plain substring match over the whole uri string; a null uri becomes the string "null" and
     * does not match.
     */
    fun isPaywallUri(uri: Uri?): Boolean = uri.toString().contains(URI_PAYWALL)

    private fun isBrowseUri(uriString: String?): Boolean = uriString == URI_BROWSE

    /**
     * Matches "fullProfile" anywhere in the string, not only as a query key.
     */
    private fun isBrowseEntityDetailsUri(uri: Uri?): Boolean = uri.toString().contains(URI_BROWSE_ENTITY_DETAILS)

    private fun isSettingsUri(uriString: String?): Boolean =
        uriString == URI_PREF || uriString == URI_SETTINGS

    private fun isPipelineUri(uriString: String?): Boolean = uriString == URI_PIPELINE

    /**
     * A segment is a list route only when fromValue finds a type and that type's isPlural accepts
     * the same string.
     */
    private fun isEntityListUri(uriString: String): Boolean {
        val entityType = EntityType.fromValue(uriString)
        return entityType != null && entityType.isPlural(uriString)
    }

    /**
     * Any recognized type except COMPANY_USER counts as a detail route.
     */
    private fun isEntityDetailsUri(uriString: String): Boolean {
        val entityType = EntityType.fromValue(uriString)
        return entityType != null && entityType != EntityType.COMPANY_USER
    }

    private fun isFiltersUri(uriString: String?): Boolean = uriString == URI_FILTERS

    private fun isBusinessCardScannerUri(uriString: String?): Boolean = uriString?.startsWith(URI_BUSINESS_CARD_SCANNER) == true

    /**
     * Maps "activity" to 1 and "related" to 2; any other name, including null or blank, maps to 0.
     */
    private fun getEntityDetailTabIndex(tabName: String?): Int =
        when (!tabName.isNullOrBlank()) {
            true -> when (tabName) {
                URI_ACTIVITY -> 1
                URI_RELATED -> 2
                else -> 0
            }
            false -> 0
        }
}
