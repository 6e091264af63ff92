/*
 * Turns the outcome of entity operations and failed API calls into snackbar messages and log
 * entries, and keeps no state of its own. On the success path, a JSON payload is first parsed into
 * the model class for its entity type. The activity-based handler then picks a message, an
 * optional action and a duration for each operation type, and passes them to showSnackBar. On the
 * error path, handleServerError sorts an APIErrorServiceResponse into network, status-code and
 * server-error-type cases, sending 403 responses to getServerErrorMessage, which in turn uses the
 * group-permission and integrity helpers. The entity naming helpers are shared by both paths, and
 * most text is resolved through the PWApp application object.
 */
package com.renratia.android.utils.network

import android.app.Activity
import android.content.Context
import android.view.View

import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.NoteModel
import com.renratia.android.data.models.ServerErrorModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.entity.EntityActivity
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.constants.ActivityLogType
import com.renratia.android.utils.constants.AppConstants.EntityOperationType
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.EnvironmentConfig
import com.renratia.android.utils.constants.ServerErrorType

import java.net.SocketTimeoutException
import java.util.StringTokenizer

/**
 * A singleton with no fields, so every call is independent; several branches read strings through
 * PWApp.get(), which must already be initialized.
 */
object ServerResponseUtil {

    /**
     * Uses whatever activity PWApp reports as current; if that is null, every message below
     * resolves to null and no snackbar appears.
     */
    fun handleEntityOperationSuccess(entity: BaseEntityModel, operationType: EntityOperationType) {
        handleEntityOperationSuccess(PWApp.get().currentActivity, entity, operationType)
    }

    /**
     * Parses the JSON into the class that EntityType.getClass returns for entityType, then
     * delegates. Any parse exception is swallowed, and a null result (for example a null JSON
     * string) ends the call silently with no snackbar.
     */
    fun handleEntityOperationSuccess(activity: Activity?, entityJson: String?, entityType: EntityType?, operationType: EntityOperationType) {
        var savedEntityModel: BaseEntityModel? = null
        try {
            // fromJson returns an instance of the requested class, so that class must extend
            // BaseEntityModel for the assignment to hold.
            savedEntityModel = Gson().fromJson(entityJson, EntityType.getClass(entityType))
        } catch (e: Exception) { }

        if (savedEntityModel != null) {
            handleEntityOperationSuccess(activity, savedEntityModel, operationType)
        }
    }

    /**
     * Each when branch assigns all four deferred vals exactly once, as Kotlin requires, and a
     * single showSnackBar call follows. Because every message comes from activity?.getString, a
     * null activity yields a null message, which showSnackBar ignores.
     */
    fun handleEntityOperationSuccess(activity: Activity?, entity: BaseEntityModel, operationType: EntityOperationType) {
        val msg: String?
        val actionMsg: String?
        val duration: Int
        val listener: View.OnClickListener?
        when (operationType) {
            EntityOperationType.SAVE -> {
                msg = activity?.getString(R.string.entity_saved, getEntityTypeName(entity))
                // Only a SAVE of something other than a file document offers a View action that
                // opens EntityActivity. LENGTH_LONG leaves time to tap it.
                if (entity.entityType != EntityType.FILE_DOCUMENT) {
                    actionMsg = activity?.getString(R.string.action_view)
                    listener = View.OnClickListener {
                        // The activity is captured by the listener; when it is null the click does
                        // nothing.
                        activity?.let { EntityActivity.start(it, entity) }
                    }
                    duration = Snackbar.LENGTH_LONG
                } else {
                    actionMsg = null
                    listener = null
                    duration = Snackbar.LENGTH_SHORT
                }
            }
            EntityOperationType.UPDATE -> {
                msg = activity?.getString(R.string.entity_saved, getEntityTypeName(entity))
                listener = null
                actionMsg = null
                duration = Snackbar.LENGTH_SHORT
            }
            EntityOperationType.DELETE -> {
                // Messages are tried in order: notes get a fixed text, activity logs use their own
                // typeName, and anything else uses the type name from getEntityTypeName. A null at
                // one step falls through to the next.
                msg = (entity as? NoteModel)?.let { activity?.getString(R.string.note_deleted) }
                        ?: (entity as? ActivityLogEntityModel)?.let { activity?.getString(R.string.entity_deleted, it.typeName) }
                        ?: activity?.getString(R.string.entity_deleted, getEntityTypeName(entity))
                listener = null
                actionMsg = null
                duration = Snackbar.LENGTH_SHORT
            }
            EntityOperationType.SAVE_ASSOCIATION -> {
                val entityName = getEntityTypeName(entity)
                // An empty type name (for example, an entity whose entityType is null gives "")
                // falls back to the literal "Item" in the related message.
                msg = entityName.takeIf { it.isNotEmpty() }?.let { activity?.getString(R.string.entity_related, entityName) }
                        ?: activity?.getString(R.string.entity_related, "Item")
                listener = null
                actionMsg = null
                duration = Snackbar.LENGTH_SHORT
            }
            EntityOperationType.DELETE_ASSOCIATION -> {
                msg = activity?.getString(R.string.entity_unrelated, getEntityTypeName(entity))
                listener = null
                actionMsg = null
                duration = Snackbar.LENGTH_SHORT
            }
            EntityOperationType.ADD_NOTE -> {
                msg = activity?.getString(R.string.note_created)
                listener = null
                actionMsg = null
                duration = Snackbar.LENGTH_SHORT
            }
            EntityOperationType.ADD_ACTIVITY_LOG -> {
                // Only ActivityLogEntityModel gets a message; any other entity leaves msg null and
                // shows nothing. When Session resolves the model's customActivityTypeId, the text
                // uses propertyName; otherwise it uses "Activity". The return@let exits only the
                // inner let.
                msg = (entity as? ActivityLogEntityModel)?.let { model ->
                    Session.getCustomActivityTypeModel(model.customActivityTypeId)?.let {
                        return@let activity?.getString(R.string.activity_logged, model.propertyName)
                    } ?: activity?.getString(R.string.activity_logged, "Activity")
                }
                listener = null
                actionMsg = null
                duration = Snackbar.LENGTH_SHORT
            }
            EntityOperationType.COMPLETE_TASK -> {
                // The text is built from the TASK display name, not from the entity's own name. A
                // non-task entity gets no message.
                msg = if (entity is TaskModel) {
                    activity?.getString(R.string.task_marked_completed, EntityType.TASK.displayName)
                } else {
                    null
                }
                listener = null
                actionMsg = null
                duration = Snackbar.LENGTH_SHORT
            }
            EntityOperationType.INCOMPLETE_TASK -> {
                msg = if (entity is TaskModel) {
                    activity?.getString(R.string.task_marked_incomplete, EntityType.TASK.displayName)
                } else {
                    null
                }
                listener = null
                actionMsg = null
                duration = Snackbar.LENGTH_SHORT
            }
            else -> {
                // Operation types not listed above produce a null message, so the final
                // showSnackBar call does nothing.
                msg = null
                listener = null
                actionMsg = null
                duration = Snackbar.LENGTH_SHORT
            }
        }
        showSnackBar(activity, msg, duration, actionMsg, listener)
    }

    /**
     * Reduces the response to one message string, shows it on the current activity and logs a
     * warning. An empty result shows nothing and logs nothing. shouldShowDefaultErrorMessage is
     * set only for non-timeout network errors, and makes that snackbar indefinite.
     */
    fun handleServerError(errorResponse: APIErrorServiceResponse?) {
        var shouldShowDefaultErrorMessage = false
        // A null response or one flagged as unexpected skips classification and gets the generic
        // something-went-wrong text.
        val errorMessage = if (errorResponse != null && !errorResponse.isUnexpectedError) {
            if (errorResponse.isNetworkError) {
                // A timeout is recognized only when the throwable's cause is a
                // SocketTimeoutException. It gets the generic text with a short snackbar, while
                // other network failures get the connection message.
                if (errorResponse.throwable?.cause is SocketTimeoutException) {
                    PWApp.get().getString(R.string.error_something_went_wrong_v1)
                } else {
                    shouldShowDefaultErrorMessage = true
                    PWApp.get().getString(R.string.error_network_connection)
                }
            } else {
                val errorServerResponse = errorResponse.response
                // With no response body the whole let yields null, and the trailing elvis
                // substitutes the generic message from PWApp.getContext().
                errorServerResponse?.let {
                    val obj = errorResponse.obj
                    val baseEntityModel = obj as? BaseEntityModel
                    val operationType = errorResponse.operationType
                    val serverErrorModel = errorResponse.serverErrorModel
                    // With a parsed error model, the status code decides: 401 gives account
                    // expired, 403 is delegated by error type, 404 is split by error type, and 500
                    // is generic. Any other code yields "", which suppresses the snackbar and the
                    // warning log.
                    serverErrorModel?.let {
                        val serverErrorType = serverErrorModel.errorType
                        val statusCode = errorResponse.statusCode
                        val entityName = getEntityName(baseEntityModel)
                        val entityTypeName = getEntityTypeName(baseEntityModel)
                        val errorMessage =
                                when (statusCode) {
                                    401 -> PWApp.get().getString(R.string.error_account_expired)
                                    // A null result is turned into "", which means nothing is
                                    // shown for this 403.
                                    403 -> getServerErrorMessage(
                                            PWApp.get(),
                                            serverErrorType,
                                            entityName,
                                            entityTypeName,
                                            operationType,
                                            serverErrorModel
                                    ) ?: ""
                                    404 -> {
                                        when (serverErrorType) {
                                            ServerErrorType.PERMISSION_ERROR -> PWApp.get().getString(R.string.error_not_visible)
                                            ServerErrorType.DOES_NOT_EXIST -> PWApp.get().getString(R.string.error_does_not_exist)
                                            else -> PWApp.get().getString(R.string.error_does_not_exist_or_not_visible)
                                        }
                                    }
                                    500 -> {
                                        PWApp.get().getString(R.string.error_something_went_wrong_v1)
                                    }
                                    else -> ""
                                }
                        // This error-level log runs for every status that reaches this point,
                        // including codes whose message is empty.
                        LogUtil.log(LogUtil.LogLevel.Error, "Server error: " + serverErrorModel.errorType + " : " + errorResponse.url)

                        errorMessage
                    } ?: run {
                        // Without an error model, a 503 is split by URL: a URL containing
                        // signin_with or signup_with gets the service-unavailable text, and any
                        // other gets the service-limited text. All other codes are generic.
                        if (errorResponse.statusCode == 503) {
                            val url = errorResponse.url!!
                            if (url.contains("signin_with") || url.contains("signup_with")) {
                                PWApp.get().getString(R.string.error_service_unavailable)
                            } else {
                                PWApp.get().getString(R.string.error_service_limited)
                            }
                        } else {
                            PWApp.get().getString(R.string.error_something_went_wrong_v1)
                        }
                    }
                } ?: PWApp.getContext().getString(R.string.error_something_went_wrong_v1)
            }
        } else {
            PWApp.get().getString(R.string.error_something_went_wrong_v1)
        }

        // Both the snackbar and the warning log sit behind this non-empty check, so an empty
        // message from the 403 or other-status paths leaves no trace at warning level.
        errorMessage?.let {
            if (!it.isEmpty()) {
                if (shouldShowDefaultErrorMessage) {
                    // The connection-error snackbar stays until dismissed or replaced, rather than
                    // timing out.
                    showSnackBar(PWApp.get().currentActivity, it, Snackbar.LENGTH_INDEFINITE)
                } else {
                    showSnackBar(PWApp.get().currentActivity, it)
                }

                // The shown text is the log line only when errorResponse is null; otherwise it is
                // replaced by the structured line below.
                var logMessage = it
                errorResponse?.let { errorResponseModel ->
                    val url = errorResponseModel.url
                    // Third path segment after the API base URL names the resource
                    val resource =
                            url?.let {
                                // The production API base is removed, and the remainder is split
                                // on slashes, with runs of slashes collapsing. For example, a
                                // remainder a/b/deals/42 gives the tokens a, b, deals, 42, and the
                                // third, "deals", is kept. Fewer than three tokens gives "". For a
                                // URL from another base, the scheme and host stay as the first
                                // tokens.
                                val newString = url.replace(EnvironmentConfig.PRODUCTION.getApiUrl(), "")
                                val stringTokenizer = StringTokenizer(newString, "/")
                                if (stringTokenizer.countTokens() >= 3) {
                                    stringTokenizer.nextToken()
                                    stringTokenizer.nextToken()
                                    stringTokenizer.nextToken()
                                } else ""
                            } ?: ""

                    // trimIndent drops the raw string's leading and trailing blank lines and its
                    // indentation, so MSG appears on the line after the status code.
                    logMessage = "API: $resource ERR_CODE: ${errorResponseModel.statusCode}" + """
                    
                    MSG: ${errorResponseModel.errorMessage}
                    """.trimIndent()
                }
                LogUtil.log(LogUtil.LogLevel.Warning, logMessage)
            }
        }
    }

    /**
     * Starts from the generic message and overrides it by error type; types not matched keep the
     * generic text. A null context turns the context-based branches into null. The
     * group-permission and integrity branches use PWApp instead, so they can still return text.
     */
    fun getServerErrorMessage(
            context: Context?,
            serverErrorType: ServerErrorType?,
            entityName: String? = null,
            entityTypeName: String? = null,
            operationType: EntityOperationType? = null,
            serverErrorModel: ServerErrorModel? = null
    ): String? {
        var errorMessage =
                context?.getString(R.string.error_something_went_wrong_v1)
        when (serverErrorType) {
            ServerErrorType.ACCOUNT_OWNER_RESTRICTED_ERROR,
            ServerErrorType.CAPABILITY_RESTRICTED_ERROR,
            ServerErrorType.ADMIN_RESTRICTED_ERROR -> {
                errorMessage =
                        context?.getString(R.string.error_restricted_action)
            }
            ServerErrorType.GROUP_PERMISSION_ERROR -> {
                // A message supplied by the server takes priority over the one built locally from
                // the type name and operation.
                errorMessage = if (serverErrorModel?.errorMessage != null) {
                    serverErrorModel.errorMessage
                } else {
                    handleGroupPermissionError(entityTypeName, operationType)
                }
            }
            ServerErrorType.INTEGRITY_ERROR -> {
                // An integrity error with an unknown operation type keeps the generic message.
                operationType?.let { operation ->
                    errorMessage = handleIntegrityError(entityName, entityTypeName, operation)
                }
            }
            ServerErrorType.DUPLICATE_EMAIL_ERROR -> {
                errorMessage =
                        context?.getString(R.string.error_duplicate_email_address, entityTypeName)
            }
            ServerErrorType.ORGANIZATION_EMAIL_DOMAIN_ERROR -> {
                errorMessage =
                        context?.getString(R.string.error_duplicate_email_domain)
            }
            ServerErrorType.USER_INVITES_LIMIT_REACHED -> {
                errorMessage = context?.getString(R.string.user_invites_limit_reached)
            }
            ServerErrorType.USER_INELIGIBLE_FOR_TRIAL -> {
                errorMessage = context?.getString(R.string.user_invites_general_error)
            }
            else -> {}
        }
        return errorMessage
    }

    /**
     * Maps the operation to an integrity message formatted with the entity type name. A missing
     * name, or an operation not listed, returns "", and the 403 caller then shows nothing. The
     * task, delete, follow and unfollow branches also require entityName to be non-null.
     */
    private fun handleIntegrityError(entityName: String?, entityTypeName: String?, operation: EntityOperationType): String {
        return when (operation) {
            EntityOperationType.SAVE, EntityOperationType.CREATE -> {
                entityTypeName?.let { PWApp.get().getString(R.string.error_save_integrity_error, entityTypeName) }
                        ?: ""
            }
            EntityOperationType.COMPLETE_TASK -> {
                entityName?.let { PWApp.get().getString(R.string.error_complete_task_integrity_error, entityTypeName) }
                        ?: ""
            }
            EntityOperationType.INCOMPLETE_TASK -> {
                entityName?.let { PWApp.get().getString(R.string.error_open_task_integrity_error, entityTypeName) }
                        ?: ""
            }
            EntityOperationType.UPDATE -> {
                entityTypeName?.let { PWApp.get().getString(R.string.error_save_integrity_error, entityTypeName) }
                        ?: ""
            }
            EntityOperationType.DELETE -> {
                entityTypeName?.let {
                    // Both names must be non-null; otherwise the inner or outer elvis yields "".
                    entityName?.let { return@let PWApp.get().getString(R.string.error_destroy_integrity_error, entityTypeName) }
                            ?: ""
                } ?: ""
            }
            EntityOperationType.FOLLOW -> {
                entityTypeName?.let {
                    entityName?.let { return@let PWApp.get().getString(R.string.error_follow_integrity_error, entityTypeName) }
                            ?: ""
                } ?: ""
            }
            EntityOperationType.UNFOLLOW -> {
                entityTypeName?.let {
                    entityName?.let { return@let PWApp.get().getString(R.string.error_unfollow_integrity_error, entityTypeName) }
                            ?: ""
                } ?: ""
            }
            EntityOperationType.SYNC -> {
                entityTypeName?.let { PWApp.get().getString(R.string.error_sync_integrity_error, entityTypeName) }
                        ?: ""
            }
            EntityOperationType.LEAD_CONVERSION -> {
                // Lead conversion needs no names and always uses the LEAD display name.
                PWApp.get().getString(R.string.error_convert_lead_integrity_error, EntityType.LEAD.displayName)
            }
            EntityOperationType.SAVE_PIPELINE -> {
                // Operations that should not reach an integrity error are logged at Assert level
                // and produce no user message.
                LogUtil.log(LogUtil.LogLevel.Assert, "Save Pipeline Operation - How is this even possible???")
                ""
            }
            EntityOperationType.ADD_ACTIVITY_LOG -> {
                PWApp.getContext().getString(R.string.error_add_activity_log_integrity_error)
            }
            EntityOperationType.UPDATE_TABLE_COLUMN -> {
                LogUtil.log(LogUtil.LogLevel.Assert, "Update Table Column Operation - How is this even possible???")
                ""
            }
            EntityOperationType.RESET_LOGO -> {
                LogUtil.log(LogUtil.LogLevel.Assert, "Reset Company Logo Operation - How is this even possible???")
                ""
            }
            else -> ""
        }
    }

    /**
     * Chooses a create, update or delete permission message. A null or blank type name, or any
     * other operation, falls back to the generic restricted-action text.
     */
    private fun handleGroupPermissionError(entityTypeName: String?, operation: EntityOperationType?): String {
        val errorMessage =
                PWApp.get().getString(R.string.error_restricted_action)

        // Deal-type names get opportunity-specific wording. getEntityTypeName returns the subtype
        // name for deals with a pipelineSubtype, so those deals only match if their subtype name
        // equals the DEAL display name.
        val isOpportunity =
                entityTypeName != null &&
                        entityTypeName.isNotBlank() &&
                        entityTypeName == EntityType.DEAL.displayName

        return when (operation) {
            EntityOperationType.CREATE, EntityOperationType.SAVE -> {
                // The explicit return leaves the function directly. For example, UPDATE with a
                // type name equal to the DEAL display name produces
                // error_permission_update_opportunity.
                return if (entityTypeName != null &&
                        entityTypeName.isNotBlank()) {
                    if (isOpportunity) {
                        PWApp.get().getString(R.string.error_permission_create_opportunity, entityTypeName)
                    } else {
                        PWApp.get().getString(R.string.error_permission_create, entityTypeName)
                    }
                } else errorMessage
            }
            EntityOperationType.UPDATE -> {
                return if (entityTypeName != null &&
                        entityTypeName.isNotBlank()) {
                    if (isOpportunity) {
                        PWApp.get().getString(R.string.error_permission_update_opportunity, entityTypeName)
                    } else {
                        PWApp.get().getString(R.string.error_permission_update, entityTypeName)
                    }
                } else errorMessage
            }
            EntityOperationType.DELETE -> {
                return if (entityTypeName != null &&
                        entityTypeName.isNotBlank()) {
                    if (isOpportunity) {
                        PWApp.get().getString(R.string.error_permission_delete_opportunity, entityTypeName)
                    } else {
                        PWApp.get().getString(R.string.error_permission_delete, entityTypeName)
                    }
                } else errorMessage
            }
            else -> {
                errorMessage
            }
        }
    }

    /**
     * Delegates to getDisplayName; it may return null when the entity or its displayName is null.
     */
    private fun getEntityName(entity: BaseEntityModel?): String? {
        return getDisplayName(entity)
    }

    /**
     * Never returns null. A deal with a pipelineSubtype uses its subtype display string, or "" if
     * that is null. Other entities use their type's display name, and a null entity gives "".
     */
    private fun getEntityTypeName(entity: BaseEntityModel?): String {
        var entityType = ""
        if (entity is DealModel && entity.pipelineSubtype != null) {
            entityType = entity.subtypeDisplayNameString ?: ""
        } else {
            entityType = entity?.entityType?.displayName ?: ""
        }
        return entityType
    }

    private fun getDisplayName(entity: BaseEntityModel?): String? {
        var displayName = entity?.displayName

        // An activity log shows a generic note or activity label instead of its own displayName.
        // The cast relies on the ACTIVITY_LOG type always being an ActivityLogEntityModel.
        if (entity?.entityType == EntityType.ACTIVITY_LOG) {
            val activityLogEntityModel = entity as ActivityLogEntityModel
            when (activityLogEntityModel.activityLogType) {
                ActivityLogType.NOTE_ADDED -> {
                    displayName = PWApp.get().getString(R.string.error_entity_note_name)
                }
                else -> {
                    displayName = PWApp.get().getString(R.string.error_entity_activity_name)
                }
            }
        }
        return displayName
    }

    /**
     * Null or blank messages are dropped, which is how every null-message branch above becomes a
     * no-op. The builder may return null, in which case nothing is shown. An action is attached
     * only when both its text is non-blank and a listener exists.
     */
    private fun showSnackBar(
            activity: Activity?,
            message: String?,
            duration: Int = Snackbar.LENGTH_SHORT,
            actionMessage: String? = null,
            listener: View.OnClickListener? = null
    ) {
        if (message != null && !message.isBlank()) {
            val snackBar = SnackbarBuilder(activity).build(message, duration)
            snackBar?.let {
                if (actionMessage != null && !actionMessage.isBlank() && listener != null) {
                    snackBar.setAction(actionMessage, listener)
                }
                snackBar.show()
            }
        }
    }
}
