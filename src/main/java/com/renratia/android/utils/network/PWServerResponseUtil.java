/*
 * Turns server results into snackbar messages for the user. handleServerSuccess picks a string
 * from the operation type and the model's class, and it shows nothing when no case applies.
 * handleServerError sorts each failure into one of four kinds: a missing or unexpected error, a
 * network failure, a parsable server error keyed by HTTP status and ServerError, or an unparsable
 * reply. It then shows the message and logs a warning. The private helpers get entity names and
 * type names from models and build the integrity and group-permission messages. In both public
 * methods, an empty message string means nothing is shown.
 */
package com.renratia.android.utils.network;

import android.app.Activity;
import android.view.View;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.ActivityLogEntityModel;
import com.renratia.android.data.models.AssociationModel;
import com.renratia.android.data.models.BaseDataModel;
import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.CustomActivityTypeModel;
import com.renratia.android.data.models.DeletedModel;
import com.renratia.android.data.models.ServerErrorModel;
import com.renratia.android.data.models.TaskModel;
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse;
import com.renratia.android.session.Session;
import com.renratia.android.ui.activities.BaseActivity;
import com.renratia.android.utils.IntentRouter;
import com.renratia.android.utils.PWLogUtil;
import com.renratia.android.utils.StringUtil;
import com.renratia.android.utils.constants.ActivityLogType;
import com.renratia.android.utils.constants.EntityType;
import com.renratia.android.utils.constants.EnvironmentConfig;
import com.renratia.android.utils.constants.ServerError;
import com.renratia.android.utils.constants.ServerOperationType;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.StringTokenizer;

/**
 * A place to hide all server error/response handling logic
 */
public class PWServerResponseUtil {

    public static void handleServerSuccess(BaseDataModel obj, ServerOperationType operationType) {
        // The empty string is the "show nothing" signal checked at the end. Any case or type that
        // matches no branch leaves it empty.
        String successMessageResponse = "";
        String snackbarButtonText = "";
        // Stays -1 unless a View action is attached below, in which case it is set to 0.
        int snackbarButtonDuration = -1;
        View.OnClickListener snackbarActionListener = null;

        switch (operationType) {
            case SAVE:
                if (obj instanceof BaseEntityModel) {
                    final BaseEntityModel baseEntityModel = (BaseEntityModel) obj;
                    successMessageResponse = PWApp.get().getString(R.string.response_entity_save_successful, getEntityTypeName(baseEntityModel));
                    final Activity activeActivity = PWApp.get().currentActivity;
                    // File documents never get a View action, though they still get the saved
                    // message.
                    boolean showViewAction = baseEntityModel.getEntityType() != EntityType.FILE_DOCUMENT;
                    if (activeActivity instanceof BaseActivity && showViewAction) {
                        snackbarButtonText = PWApp.get().getString(R.string.action_view);
                        snackbarButtonDuration = 0;
                        // The listener captures the activity that was current at save time, not at
                        // click time, and opens that entity's detail screen from it.
                        snackbarActionListener = view -> IntentRouter.buildEntityDetailActivity(baseEntityModel).startActivity(activeActivity);
                    }
                }
                break;
            case UPDATE:
                // This check comes before the BaseEntityModel branch, so updates to company users
                // never show a message.
                if (obj instanceof CompanyUserModel) {
                    // No toast
                    break;
                }

                if (obj instanceof BaseEntityModel) {
                    final BaseEntityModel baseEntityModel = (BaseEntityModel) obj;
                    successMessageResponse = PWApp.get().getString(R.string.response_entity_update_successful, getEntityTypeName(baseEntityModel));
                }
                break;
            case DESTROY:
                if (obj instanceof BaseEntityModel) {
                    final BaseEntityModel baseEntityModel = (BaseEntityModel) obj;
                    successMessageResponse = PWApp.get().getString(R.string.response_entity_delete_successful, getEntityTypeName(baseEntityModel));
                } else if (obj instanceof DeletedModel) {
                    final DeletedModel deletedModel = (DeletedModel) obj;
                    // A DeletedModel has no entity type here, so its own display name fills the
                    // same format string.
                    successMessageResponse = PWApp.get().getString(R.string.response_entity_delete_successful, deletedModel.getDisplayName());
                }
                break;
            case RELATE:
                if (obj instanceof AssociationModel) {
                    final AssociationModel associationModel = (AssociationModel) obj;
                    // getEntityTypeName returns null when the associated entity is not a
                    // BaseEntityModel, which leads to the generic wording.
                    String entityName = getEntityTypeName(associationModel.getEntity());
                    if (entityName != null) {
                        successMessageResponse = PWApp.get().getString(R.string.response_entity_related_successful, entityName);
                    } else {
                        successMessageResponse = PWApp.get().getString(R.string.response_generic_item_related_successful);
                    }
                }
                break;
            case UNRELATE:
                if (obj instanceof DeletedModel) {
                    final DeletedModel deletedModel = (DeletedModel) obj;
                    successMessageResponse = PWApp.get().getString(R.string.response_entity_unrelated_successful, deletedModel.getDisplayName());
                }
                break;
            case ADD_ACTIVITY_LOG:
                // There is no instanceof guard here. Callers must pass an ActivityLogEntityModel
                // for this operation, or the cast throws ClassCastException.
                final ActivityLogEntityModel activityLogEntityModel = (ActivityLogEntityModel) obj;
                final CustomActivityTypeModel customActivityType = Session.Companion.getCustomActivityTypeModel(activityLogEntityModel.getCustomActivityTypeId());
                if (customActivityType != null) {
                    successMessageResponse = PWApp.get().getString(R.string.response_activity_logged, customActivityType.getDisplayName());
                } else {
                    successMessageResponse = PWApp.get().getString(R.string.response_activity_logged_fallback);
                }
                break;
            // Shown whatever obj is, even null.
            case NOTE:
                successMessageResponse = PWApp.get().getString(R.string.response_note_logged);
                break;
            case COMPLETE_TASK:
                if (obj instanceof TaskModel) {
                    successMessageResponse = PWApp.get().getString(R.string.response_task_completed);
                }
                break;
            case OPEN_TASK:
                if (obj instanceof TaskModel) {
                    successMessageResponse = PWApp.get().getString(R.string.response_task_opened);
                }
                break;
        }

        // Example: SAVE with a model that is not a BaseEntityModel leaves the message empty, so no
        // snackbar appears.
        if (!successMessageResponse.isEmpty()) {
            PWApp.showSnackbar(successMessageResponse, snackbarButtonDuration, snackbarButtonText, snackbarActionListener);
        }
    }

    public static void handleServerError(APIErrorServiceResponse obj) {
        String errorResponse;
        boolean isNetworkError = false;

        // A null response or one flagged as unexpected falls to the generic message in the final
        // else.
        if (obj != null && !obj.isUnexpectedError()) {
            // A timeout is found by checking the cause of the thrown exception. A timeout gets the
            // generic message and keeps isNetworkError false, so only a true connection failure
            // uses the -2 snackbar call below.
            if (obj.isNetworkError()) {
                // network error
                if (obj.getThrowable().getCause() instanceof SocketTimeoutException) {
                    // Request timed out error
                    errorResponse = PWApp.get().getString(R.string.error_something_went_wrong);
                } else {
                    // No internet error
                    errorResponse = PWApp.get().getString(R.string.error_network_connection);
                    isNetworkError = true;
                }
            } else if (obj.getResponse() != null) {
                // has Server Error Object
                BaseDataModel entity = obj.getObj();
                // The operation type may be null. Each branch that needs it checks for null and
                // keeps the default message otherwise.
                ServerOperationType operationType = obj.getOperationType();

                ServerErrorModel serverErrorModel = obj.getServerErrorModel();
                if (serverErrorModel != null) {
                    // is parsable server error
                    ServerError serverError = serverErrorModel.getServerError();
                    int responseCode = obj.getStatusCode();
                    // Both names are null when the entity is not a BaseEntityModel. This includes
                    // a null entity, because instanceof fails on null.
                    String entityName = getEntityName(entity);
                    String entityTypeName = getEntityTypeName(entity);

                    // A 403 starts with the generic message. Only the ServerError kinds listed
                    // here replace it, and an unmatched kind keeps the generic text.
                    if (responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                        errorResponse = PWApp.get().getString(R.string.error_something_went_wrong);

                        // It's a 403
                        if (serverError == ServerError.INTEGRITY_ERROR) {
                            // integrity error
                            if (operationType != null) {
                                // This can set the message to "", for example when the case guard
                                // fails. Then no snackbar is shown for this 403.
                                errorResponse = handleIntegrityError(entityName, entityTypeName, operationType);
                            }
                        } else if (serverError == ServerError.GROUP_PERMISSION_ERROR) {
                            // group permission error
                            if (!StringUtil.INSTANCE.isBlank(serverErrorModel.getErrorMessage())) {
                                // server sent a message
                                errorResponse = serverErrorModel.getErrorMessage();
                            } else if (operationType != null) {
                                // Only create, update, and delete permissions exist
                                errorResponse = handleGroupPermissionError(entityTypeName, operationType);
                            }
                        } else if (serverError == ServerError.ACCOUNT_OWNER_RESTRICTED_ERROR ||
                                serverError == ServerError.CAPABILITY_RESTRICTED_ERROR ||
                                serverError == ServerError.ADMIN_RESTRICTED_ERROR) {
                            // restricted action by admin/owner/permission group
                            errorResponse = PWApp.get().getString(R.string.error_restricted_action);
                        } else if (serverError == ServerError.DUPLICATE_EMAIL_ERROR) {
                            // Duplicate email error
                            errorResponse = PWApp.get().getString(R.string.error_duplicate_email_address, entityTypeName);
                        } else if (serverError == ServerError.ORGANIZATION_EMAIL_DOMAIN_ERROR) {
                            // Duplicate email domain error
                            errorResponse = PWApp.get().getString(R.string.error_duplicate_email_domain, entityTypeName);
                        }
                    } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        // It's a 401
                        errorResponse = PWApp.get().getString(R.string.error_account_expired);
                    } else if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                        // It's a 404 handle
                        if (serverError == ServerError.PERMISSION_ERROR) {
                            // Not visible error
                            errorResponse = PWApp.get().getString(R.string.error_not_visible);
                        } else if (serverError == ServerError.DOES_NOT_EXIST) {
                            // Does not exist or invalid error
                            errorResponse = PWApp.get().getString(R.string.error_does_not_exist);
                        } else {
                            // Does not exist or not visible error
                            errorResponse = PWApp.get().getString(R.string.error_does_not_exist_or_not_visible);
                        }
                    } else if (responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                        // It's a 500
                        errorResponse = PWApp.get().getString(R.string.error_something_went_wrong);
                    } else {
                        // It's something else
                        errorResponse = "";
                    }
                    // Runs for every parsable server error, even when the status fell to the ""
                    // branch and no snackbar or warning follows.
                    PWLogUtil.log(PWLogUtil.LogLevel.Error, "Server error: " + serverErrorModel.getErrorName() + " : " + obj.getUrl());
                } else {
                    // not parsable server error - rare
                    if (obj.getStatusCode() == HttpURLConnection.HTTP_UNAVAILABLE) { // 503
                        String url = obj.getUrl();
                        // Sign-in and sign-up URLs get the "unavailable" text, and every other 503
                        // gets the "limited" text.
                        if (url.contains("signin_with") || url.contains("signup_with")) {
                            // it's coming from sign in / sign up => inform the user
                            errorResponse = PWApp.get().getString(R.string.error_service_unavailable);
                        } else {
                            errorResponse = PWApp.get().getString(R.string.error_service_limited);
                        }
                    } else {
                        errorResponse = PWApp.get().getString(R.string.error_something_went_wrong);
                    }
                }
            } else {
                // Reached when the error is neither a network failure nor carries a response.
                errorResponse = PWApp.getContext().getString(R.string.error_something_went_wrong);
            }
        } else {
            // missing or unexpected error
            errorResponse = PWApp.get().getString(R.string.error_something_went_wrong);
        }

        // "" means no snackbar is shown and nothing is logged
        if (!errorResponse.isEmpty()) {
            if (isNetworkError) {
                // Network failures pass -2 as the duration. All other errors use the one-argument
                // overload.
                PWApp.showSnackbar(errorResponse, -2);
            } else {
                PWApp.showSnackbar(errorResponse);
            }

            // Without a response object, the warning log holds only the user-facing text.
            // Otherwise it is replaced by an API and status summary.
            String errorMessage = errorResponse;
            if (obj != null) {
                String url = obj.getUrl();
                String api = "";
                if (url != null) {
                    String affectedUrl = url.replace(EnvironmentConfig.PRODUCTION.getApiUrl(), "");
                    StringTokenizer tokenizer = new StringTokenizer(affectedUrl, "/");
                    if (tokenizer.countTokens() >= 3) {
                        tokenizer.nextToken();
                        tokenizer.nextToken();
                        api = tokenizer.nextToken();
                    }
                }
                errorMessage = "API: " + api + " ERR_CODE: " + obj.getStatusCode();
                errorMessage = errorMessage + "\nMSG: " + obj.getErrorMessage();
            }
            PWLogUtil.log(PWLogUtil.LogLevel.Warning, errorMessage);
        }
    }

    /**
     * Returns "" when the operation is not handled or its guard fails, and handleServerError then
     * shows nothing. Each case checks the name it needs: some need entityName, some entityTypeName
     * and some both. All of them format the message with entityTypeName.
     */
    private static String handleIntegrityError(String entityName, String entityTypeName, ServerOperationType operationType) {
        switch (operationType) {
            case CREATE:
                if (entityName != null) {
                    return PWApp.get().getString(R.string.error_create_integrity_error, entityTypeName);
                }
                break;
            case UPDATE:
                if (entityTypeName != null) {
                    return PWApp.get().getString(R.string.error_update_integrity_error, entityTypeName);
                }
                break;
            case SAVE:
                if (entityName != null) {
                    return PWApp.get().getString(R.string.error_save_integrity_error, entityTypeName);
                }
                break;
            case DESTROY:
                if (entityName != null && entityTypeName != null) {
                    return PWApp.get().getString(R.string.error_destroy_integrity_error, entityTypeName);
                }
                break;
            case SYNC:
                if (entityTypeName != null) {
                    return PWApp.get().getString(R.string.error_sync_integrity_error, entityTypeName);
                }
                break;
            case FOLLOW:
                if (entityTypeName != null && entityName != null) {
                    return PWApp.get().getString(R.string.error_follow_integrity_error, entityTypeName);
                }
                break;
            case UNFOLLOW:
                if (entityTypeName != null && entityName != null) {
                    return PWApp.get().getString(R.string.error_unfollow_integrity_error, entityTypeName);
                }
                break;
            case CONVERT_LEAD:
                // Uses the fixed lead type name, so neither argument is checked.
                return PWApp.get().getString(R.string.error_convert_lead_integrity_error, EntityType.LEAD.getDisplayName());
            case RESET_LOGO:
                // These three operations only log at Assert level and fall through to the empty
                // return.
                PWLogUtil.log(PWLogUtil.LogLevel.Assert, "Reset Company Logo Operation - How is this even possible???");
                break;
            case SAVE_PIPELINE:
                PWLogUtil.log(PWLogUtil.LogLevel.Assert, "Save Pipeline Operation - How is this even possible???");
                break;
            case UPDATE_TABLE_COLUMN:
                PWLogUtil.log(PWLogUtil.LogLevel.Assert, "Update Table Column Operation - How is this even possible???");
                break;
            case COMPLETE_TASK:
                if (entityName != null) {
                    return PWApp.get().getString(R.string.error_complete_task_integrity_error, entityTypeName);
                }
                break;
            case OPEN_TASK:
                if (entityName != null) {
                    return PWApp.get().getString(R.string.error_open_task_integrity_error, entityTypeName);
                }
                break;
            case ADD_ACTIVITY_LOG:
                // Returned without checking either name.
                return PWApp.getContext().getString(R.string.error_add_activity_log_integrity_error);
        }
        return "";
    }

    /**
     * Starts from the general restricted-action text. Only SAVE, CREATE, UPDATE and DESTROY with a
     * non-blank type name replace it, so any other operation, or a blank name, keeps the general
     * text.
     */
    private static String handleGroupPermissionError(String entityTypeName, ServerOperationType operationType) {
        String groupPermissionErrorResponse = PWApp.get().getString(R.string.error_restricted_action);
        // The check matches display text, not an EntityType value. Example: when entityTypeName
        // equals the deal type's display name and the operation is UPDATE, the opportunity form of
        // the update message is chosen.
        final boolean isDeal = !StringUtil.INSTANCE.isBlank(entityTypeName) && entityTypeName.equals(EntityType.DEAL.getDisplayName());

        switch (operationType) {
            case SAVE:
            case CREATE:
                if (!StringUtil.INSTANCE.isBlank(entityTypeName)) {
                    if (isDeal) {
                        groupPermissionErrorResponse = PWApp.get().getString(R.string.error_permission_create_opportunity, entityTypeName);
                    } else {
                        groupPermissionErrorResponse = PWApp.get().getString(R.string.error_permission_create, entityTypeName);
                    }
                }
                break;
            case UPDATE:
                if (!StringUtil.INSTANCE.isBlank(entityTypeName)) {
                    if (isDeal) {
                        groupPermissionErrorResponse = PWApp.get().getString(R.string.error_permission_update_opportunity, entityTypeName);
                    } else {
                        groupPermissionErrorResponse = PWApp.get().getString(R.string.error_permission_update, entityTypeName);
                    }
                }
                break;
            case DESTROY:
                if (!StringUtil.INSTANCE.isBlank(entityTypeName)) {
                    if (isDeal) {
                        groupPermissionErrorResponse = PWApp.get().getString(R.string.error_permission_delete_opportunity, entityTypeName);
                    } else {
                        groupPermissionErrorResponse = PWApp.get().getString(R.string.error_permission_delete, entityTypeName);
                    }
                }
                break;
        }

        return groupPermissionErrorResponse;
    }

    /**
     * Returns null for anything that is not a BaseEntityModel. For an entity, the name comes from
     * getDisplayName, which treats activity logs specially.
     */
    private static String getEntityName(BaseDataModel baseDataModel) {
        if (baseDataModel instanceof BaseEntityModel) {
            return getDisplayName((BaseEntityModel) baseDataModel);
        }
        return null;
    }

    private static String getEntityTypeName(BaseDataModel baseDataModel) {
        if (baseDataModel instanceof BaseEntityModel) {
            return ((BaseEntityModel) baseDataModel).getEntityType().getDisplayName();
        }
        return null;
    }

    private static String getDisplayName(BaseEntityModel baseEntityModel) {
        String displayName = baseEntityModel.getDisplayName();

        // For activity logs, the model's own display name is replaced by a fixed word: the note
        // name when the log type is NOTE_ADDED, and the activity name otherwise. The cast relies
        // on the ACTIVITY_LOG type always being an ActivityLogEntityModel.
        if (baseEntityModel.getEntityType() == EntityType.ACTIVITY_LOG) {
            ActivityLogEntityModel activityLogEntityModel = (ActivityLogEntityModel) baseEntityModel;
            displayName = activityLogEntityModel.getActivityLogType() == ActivityLogType.NOTE_ADDED ? PWApp.get().getString(R.string.error_entity_note_name) : PWApp.get().getString(R.string.error_entity_activity_name);
        }

        return displayName;
    }
}
