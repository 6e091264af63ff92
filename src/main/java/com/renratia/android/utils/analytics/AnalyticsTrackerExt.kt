/*
 * Turns user actions in the app into named analytics events with JSON properties, as extension
 * functions on AnalyticsTracker. Each public function passes an event name and a lambda that fills
 * in properties to the private trackEvent. trackEvent starts from a fresh object holding the
 * client, applies the lambda, then calls track. Exceptions raised along the way are logged, not
 * rethrown. Several functions share one event name and are told apart by a property such as
 * target_action or target, and a few fixed property sets are kept as private lambda values that
 * are reused on every call.
 */
package com.renratia.android.utils.analytics

import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.EmailAttachmentModel
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.constants.ActivityLogType
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.PipelineConstants
import java.text.DecimalFormat
import org.json.JSONObject

/**
 * Returns a new object on each call, so properties added for one event never carry over into the
 * next. Every event built through trackEvent therefore starts with client set to Android.
 */
private fun createSharedProperties(): JSONObject {
    val properties = JSONObject()
    properties.put("client", "Android")
    return properties
}

/**
 * Shared path for every event in this file: build the base properties, let the caller's lambda add
 * its own, then hand the result to track. The default empty lambda sends an event carrying only
 * the client property, as trackFeedFilterLimitReached does.
 */
private fun AnalyticsTracker.trackEvent(
        eventName: String,
        addProperties: (JSONObject) -> Unit = {}
) {
    // Any Exception thrown while the lambda fills the properties, or inside track itself, is
    // logged with the event name at Assert level and swallowed. A failing event therefore returns
    // normally to the caller instead of interrupting it.
    try {
        val properties = createSharedProperties()
        addProperties(properties)
        this.track(eventName, properties)
    } catch (e: Exception) {
        LogUtil.log(LogUtil.LogLevel.Assert, "Analytics $eventName call failed! Exception: $e")
    }
}

//track view
fun AnalyticsTracker.trackView(viewName: String,
                               tabName: String? = null,
                               entityType: EntityType? = null,
                               pageType: String? = null) {
    // Both viewName and pageType write page_type, and the pageType put runs last, so it replaces
    // viewName. With viewName "contacts" and pageType "list", the event carries page_type "list".
    // viewName is sent only when pageType is null, and tab and entity_type are added only when
    // they are given.
    trackEvent("page_view") {
        it.put("page_type", viewName)
        tabName?.let { tabName -> it.put("tab", tabName) }
        entityType?.let { entity -> it.put("entity_type", entity.analyticsName) }
        pageType?.let { page -> it.put("page_type", page) }
    }
}

fun AnalyticsTracker.trackCreateEntity(entityType: EntityType?,
                                       action: String? = null,
                                       source: String? = null){
    trackEvent("entity_create") {
        // With org.json, a put whose value is null removes the key instead of storing a null. A
        // null action, source or entityType is therefore simply absent from the event, and the
        // same holds for every nullable value put in the functions below.
        it.put("action", action)
        it.put("source", source)
        it.put("target_entity", entityType?.analyticsName)
    }
}

fun AnalyticsTracker.trackCreateContactView(view: String){
    trackEvent("add_contacts_popup") {
        it.put("view", view)
    }
}

fun AnalyticsTracker.trackContactBlankStateView(view: String){
    trackEvent("blank_state_page_view") {
        it.put("view", view)
    }
}

fun AnalyticsTracker.trackUpdateEntity(entityType: EntityType?){
    trackEvent("entity_edit") {
        it.put("target_entity", entityType?.analyticsName)
    }
}

fun AnalyticsTracker.trackTaskStatusUpdate(isComplete: Boolean){
    trackEvent("task_status_toggled") {
        // The flag is reported as the state the task moved to: true sends "complete", false sends
        // "open".
        if(isComplete) it.put("status_changed_to", "complete")
        else it.put("status_changed_to", "open")
    }
}

fun AnalyticsTracker.trackUpdatePipeline(source: String? = null,
                                         orientation: String? = null){
    // Uses the same entity_edit event name as trackUpdateEntity, but target_entity is always the
    // pipeline's analytics name. source and orientation are added only when non-null.
    trackEvent("entity_edit") {
        it.put("target_entity", EntityType.PIPELINE.analyticsName)
        source?.let { source -> it.put("source", source) }
        orientation?.let { orientation -> it.put("orientation", orientation) }
    }
}

fun AnalyticsTracker.trackDeleteEntity(entityType: EntityType?){
    trackEvent("entity_delete") {
        it.put("target_entity", entityType?.analyticsName)
    }
}

fun AnalyticsTracker.trackActivityCreate(entityType: EntityType?,
                                         source: String,
                                         hasMentions: Boolean,
                                         isNote: Boolean){
    // The flag picks one of two labels: a note gives NOTE_ADDED, and anything else gives
    // USER_ENTERED.
    val activityType = if(isNote) "NOTE_ADDED" else "USER_ENTERED"
    trackEvent("activity_create") {
        it.put("activity_type", activityType)
        it.put("target_entity", entityType?.analyticsName)
        it.put("source", source)
        it.put("has_mentions", hasMentions)
    }
}

fun AnalyticsTracker.trackShareEntity(entityType: EntityType?,
                                      source: String){
    trackEvent("entity_share") {
        it.put("target_entity", entityType?.analyticsName)
        it.put("source", source)
    }
}

fun AnalyticsTracker.trackPhoneCallAction(entityType: EntityType,
                                          source: String,
                                          appName: String){
    trackEvent("phone_call") {
        it.put("target_entity", entityType.analyticsName)
        it.put("source", source)
        it.put("phone_app", appName)
    }
}

fun AnalyticsTracker.trackPhoneSmsAction(entityType: EntityType,
                                         source: String,
                                         appName: String){
    trackEvent("sms_compose") {
        it.put("target_entity", entityType.analyticsName)
        it.put("source", source)
        it.put("sms_app", appName)
    }
}

fun AnalyticsTracker.trackAddressDirections(entityType: EntityType,
                                      source: String){
    trackEvent("directions_open") {
        it.put("target_entity", entityType.analyticsName)
        it.put("source", source)
    }
}

fun AnalyticsTracker.trackEmailCompose(entityType: EntityType?,
                                       platform: String){
    trackEvent("email_compose") {
        it.put("target_entity", entityType?.analyticsName)
        // Here source is fixed to quick_action, unlike the share, phone and directions events,
        // which take it from the caller.
        it.put("source", "quick_action")
        it.put("platform", platform)
    }
}

fun AnalyticsTracker.trackEmailTemplateSelection(entityType: EntityType?){
    trackEvent("email_template_insert") {
        it.put("target_entity", entityType?.analyticsName)
        it.put("source", "quick_action")
        // Both source and platform are constants, so this event cannot record any other origin or
        // platform.
        it.put("platform", "copper")
    }
}

fun AnalyticsTracker.trackEmailAttachmentsInsertion(attachments: List<EmailAttachmentModel>){
    trackEvent("email_attachment_insert") {
        // count is the list size, so an empty list still sends count 0.
        it.put("count", attachments.size)
        // source lists which known kinds appear in the list, camera first, then local files,
        // joined by a comma. One camera photo plus two local files gives
        // "camera,local_device_files", and only local files gives "local_device_files". A list
        // with neither kind (including an empty list) leaves the source key out.
        var source = ""
        if(attachments.firstOrNull{file -> file.source == AppConstants.FileSource.CAMERA} != null) source = "camera"
        if(attachments.firstOrNull{file -> file.source == AppConstants.FileSource.LOCAL} != null){
            if(source.isNotEmpty()) source += ","
            source += "local_device_files"
        }
        if(source.isNotEmpty()) it.put("source", source)
    }
}

fun AnalyticsTracker.trackMarkAllNotificationsAsRead() {
    // Passes a stored lambda instead of building a new one. Because it is a top-level property, it
    // is initialized when the file's class loads, so declaring it below this function is fine.
    trackEvent("notification_mark_read", markAllNotificationsAsReadProperties)
}

private val markAllNotificationsAsReadProperties: (JSONObject) -> Unit = {
    it.put("target","all")
}

fun AnalyticsTracker.trackNotificationClick(entityType: EntityType?){
    // Sends two events in order: a mark-read event with target individual, then notification_open.
    // Because trackEvent catches its own failures, a failure in the first event does not prevent
    // the second.
    trackEvent("notification_mark_read", notificationMarkReadProperties)
    trackEvent("notification_open") {
        it.put("target_entity", entityType?.analyticsName)
    }
}

/**
 * Shares the event name with the mark-all lambda above. The target value, individual versus all,
 * is what separates opening one notification from marking them all read.
 */
private val notificationMarkReadProperties: (JSONObject) -> Unit = {
    it.put("target", "individual")
}

fun AnalyticsTracker.trackGlobalSearchFilterChange(searchFilter: String){
    trackEvent("global_search_filter_change") {
        it.put("target_type", "search_result")
        it.put("search_filter", searchFilter)
    }
}

fun AnalyticsTracker.trackGlobalSearchResultClick(entityType: EntityType?,
                                                  searchFilter: String){
    // Shares global_search_item_open with the recently viewed click below. target_type tells the
    // two apart, and only this variant carries search_filter.
    trackEvent("global_search_item_open") {
        it.put("entity_type", entityType?.analyticsName)
        it.put("target_type", "search_result")
        it.put("search_filter", searchFilter)
    }
}

fun AnalyticsTracker.trackGlobalSearchRecentlyViewedItemClick(entityType: EntityType?){
    trackEvent("global_search_item_open") {
        it.put("entity_type", entityType?.analyticsName)
        it.put("target_type", "recently_viewed")
    }
}

fun AnalyticsTracker.trackDeepLinkOpened(pageName: String, entityType: EntityType?) {
    trackEvent("deep_link_open") {
        // Unlike trackView, page_type here comes only from pageName, and entity_type is added only
        // when an entity type is given.
        it.put("page_type", pageName)
        entityType?.let { entity -> it.put("entity_type", entity.analyticsName) }
    }
}

fun AnalyticsTracker.trackPushNotificationOpened(notificationType: String, entityType: EntityType?) {
    trackEvent("push_notification_open") {
        it.put("notification_type", notificationType)
        entityType?.let { entity -> it.put("entity_type", entity.analyticsName) }
    }
}

fun AnalyticsTracker.trackFileUpload(mimeType: String?,
                                     fileSizeInBytes: Long?,
                                     entityType: EntityType?,
                                     source: String,
                                     selectedBySearch: Boolean = false
                                     ){
    // Converts bytes to megabytes by dividing by 1024*1024.0, then formats with at most one
    // decimal digit. For example, 1,572,864 bytes gives "1.5", 500,000 bytes (about 0.477) gives
    // "0.5", and a null size gives "0". DecimalFormat uses the default locale's symbols, so the
    // separator may be a comma, and the value goes out as a string rather than a number.
    val fileSizeInMb = "${if(fileSizeInBytes != null) DecimalFormat("0.#").format(fileSizeInBytes/(1024*1024.0)) else "0"}"

    trackEvent("file_upload") {
        it.put("target_entity", entityType?.analyticsName)
        it.put("file_type", mimeType)
        it.put("file_size_in_mb", fileSizeInMb)
        it.put("source", source)
        // found_by_search is false unless the caller passes true.
        it.put("found_by_search", selectedBySearch)
    }
}

fun AnalyticsTracker.trackContactImportStart(source: String){
    // Every contact import function below sends contact_import_action and differs by
    // target_action. The values are start, start_later, dismiss_alert, dismiss_progress,
    // view_details, or a caller-supplied target for completion and cancellation.
    trackEvent("contact_import_action") {
        it.put("target_action", "start")
        it.put("source", source)
    }
}

fun AnalyticsTracker.trackContactImportStartLater(){
    // start_later and dismiss_progress carry no caller data, so their property sets are stored
    // lambdas with no source key.
    trackEvent("contact_import_action", contactImportStartLaterProperties)
}

private val contactImportStartLaterProperties: (JSONObject) -> Unit = {
    it.put("target_action", "start_later")
}

fun AnalyticsTracker.trackContactImportDismissImport(source: String){
    trackEvent("contact_import_action") {
        it.put("target_action", "dismiss_alert")
        it.put("source", source)
    }
}

fun AnalyticsTracker.trackContactImportDismissImportProgress(){
    trackEvent("contact_import_action", contactImportDismissImportProgressProperties)
}

private val contactImportDismissImportProgressProperties: (JSONObject) -> Unit = {
    it.put("target_action", "dismiss_progress")
}

fun AnalyticsTracker.trackContactImportViewDetails(source: String){
    trackEvent("contact_import_action") {
        it.put("target_action", "view_details")
        it.put("source", source)
    }
}

fun AnalyticsTracker.trackContactImportCompletion(target: String, type: AppConstants.ContactImportType, duration: Long, totalImported: Int, totalDuplicates: Int, totalFailures: Int){
    trackEvent("contact_import_action") {
        // target_action comes from the caller here, not from a constant. duration and the three
        // counters are passed through unchanged, in whatever units the caller measured.
        it.put("target_action", target)
        it.put("import_type", type.type)
        it.put("duration", duration)
        it.put("number_of_imported", totalImported)
        it.put("number_of_duplicates", totalDuplicates)
        it.put("number_of_failed", totalFailures)
    }
}

fun AnalyticsTracker.trackContactImportCancellation(target: String, type: AppConstants.ContactImportType, duration: Long, progress: Int, totalImported: Int, totalDuplicates: Int, totalFailures: Int){
    trackEvent("contact_import_action") {
        it.put("target_action", target)
        it.put("import_type", type.type)
        it.put("duration", duration)
        // Cancellation sends the same fields as completion plus progress, passed through as given.
        it.put("progress", progress)
        it.put("number_of_imported", totalImported)
        it.put("number_of_duplicates", totalDuplicates)
        it.put("number_of_failed", totalFailures)
    }
}

fun AnalyticsTracker.trackFunnelBegin(funnelName: String){
    // Begin, step and finish events all carry funnel_name, which is the only property here linking
    // the events of one funnel.
    trackEvent("funnel_begin") {
        it.put("funnel_name", funnelName)
    }
}

fun AnalyticsTracker.trackFunnelStepComplete(funnelName: String, step: String){
    trackEvent("funnel_step_complete") {
        it.put("funnel_name", funnelName)
        it.put("step_name", step)
    }
}

fun AnalyticsTracker.trackFunnelComplete(funnelName: String, action: String? = null){
    trackEvent("funnel_finish") {
        it.put("funnel_name", funnelName)
        // target_action defaults to null and is then left out of the finish event.
        it.put("target_action", action)
    }
}

fun AnalyticsTracker.trackPaywallView(paywallViewType: String) {
    // Shares the page_view event with trackView, but page_type is always paywall, no tab or
    // entity_type is sent, and paywall_view_type is added.
    trackEvent("page_view") {
        it.put("page_type", "paywall")
        it.put("paywall_view_type", paywallViewType)
    }
}

fun AnalyticsTracker.trackPaywallEmailAdmin() {
    // Both paywall actions send paywall_action and differ only in the target_action held by their
    // stored lambdas.
    trackEvent("paywall_action", paywallEmailAdminProperties)
}

private val paywallEmailAdminProperties: (JSONObject) -> Unit = {
    it.put("target_action", "contact_admin")
}

fun AnalyticsTracker.trackPaywallResendEmail() {
    trackEvent("paywall_action", paywallResendEmailProperties)
}

private val paywallResendEmailProperties: (JSONObject) -> Unit = {
    it.put("target_action", "resend_invitation")
}

fun AnalyticsTracker.trackEntityAssociation() {
    // The only property beyond client is target_action associate; nothing identifies which
    // entities were linked.
    trackEvent("related_list_action", entityAssociationProperties)
}

private val entityAssociationProperties: (JSONObject) -> Unit = {
    it.put("target_action", "associate")
}

fun AnalyticsTracker.trackCollaborationPostAction(action: String) {
    trackEvent("collaboration_action") {
        it.put("action", action)
    }
}

fun AnalyticsTracker.trackCollaborationPostClicked(action: String, postType: AppConstants.CollaborationItemType?) {
    trackEvent("collaboration_post_clicked") {
        it.put("action", action)
        // post_type is the enum's value, and a null postType leaves the key out.
        it.put("post_type", postType?.value)
    }
}

fun AnalyticsTracker.trackCollaborationPostCleared(postType: AppConstants.CollaborationItemType?) {
    trackEvent("collaboration_post_clear") {
        it.put("post_type", postType?.value)
    }
}

fun AnalyticsTracker.trackCollaborationPostAllCleared(count: Int) {
    trackEvent("collaboration_clear") {
        // count is sent as given, with no check against how many posts existed.
        it.put("count", count)
    }
}

fun AnalyticsTracker.trackCommentIconClicked(activityType: ActivityLogType?,
                                             activityName: String?,
                                             targetEntity : EntityType? ) {
    trackEvent("comment_icon_clicked") {
        // activity_type is the enum's value, and activity_type_name is the caller's string. Either
        // is left out when null.
        it.put("activity_type", activityType?.value)
        it.put("activity_type_name", activityName)
        it.put("target_entity", targetEntity?.analyticsName)
    }
}

fun AnalyticsTracker.trackReactions(event: String,
                                    activityLog: ActivityLogEntityModel?,
                                    origin: String?,
                                    pageType: String?) {
    // The event name comes from the caller, so one function serves several reaction events. A null
    // activityLog removes all three activity keys, leaving only origin and page_type when those
    // are non-null.
    trackEvent(event) {
        it.put("activity_type", activityLog?.activityLogType?.value)
        it.put("activity_type_name", activityLog?.typeName)
        it.put("target_entity", activityLog?.targetEntityType?.analyticsName)
        it.put("origin", origin)
        it.put("page_type", pageType)
    }
}

fun AnalyticsTracker.trackCommentCreate(activityType: ActivityLogType?,
                                        activityName: String?,
                                        targetEntity : EntityType?,
                                        hasMention : Boolean,
                                        commentCount : Int) {
    trackEvent("comment_create") {
        it.put("activity_type", activityType?.value)
        it.put("activity_type_name", activityName)
        it.put("target_entity", targetEntity?.analyticsName)
        it.put("has_mentions", hasMention)
        // has_mentions and count are passed through as given. count is not computed here.
        it.put("count", commentCount)
    }
}

fun AnalyticsTracker.trackAccountUpdate(updatedSetting: String) {
    trackEvent("account_settings_edit") {
        it.put("updated_settings", updatedSetting)
    }
}

fun AnalyticsTracker.trackOpenSuggestedContacts(source: String) {
    trackEvent("contact_suggestions_clicked") {
        it.put("source", source)
    }
}

fun AnalyticsTracker.trackBusinessCardScannerStarted(entityType: EntityType?) {
    trackEvent("scan_card_clicked") {
        it.put("target_entity", entityType?.analyticsName)
    }
}

fun AnalyticsTracker.trackBusinessCardScannerCompleted(entityType: EntityType?) {
    trackEvent("scan_card_complete") {
        it.put("target_entity", entityType?.analyticsName)
    }
}

fun AnalyticsTracker.trackPipelineCreation(recordType: String?,
                                           isRevenue: Boolean,
                                           creationPath: PipelineConstants.PipelineCreationPath?,
                                           templateName: String?) {
    trackEvent("pipeline_create") {
        it.put("source_pipeline_record_type", recordType)
        // The revenue type is always sent, as either revenue or non_revenue, so it is present even
        // when recordType is null.
        if (isRevenue) {
            it.put("source_pipeline_revenue_type", "revenue")
        } else {
            it.put("source_pipeline_revenue_type", "non_revenue")
        }
        // Scratch and duplicate map to fixed path and template names; DUPLICATE, for example,
        // gives pipeline_create_path duplicate and template_name duplicatePipeline. Only TEMPLATE
        // uses the caller's templateName, which is left out if null. A null path falls to the
        // empty branch and adds neither key.
        when (creationPath) {
            PipelineConstants.PipelineCreationPath.SCRATCH -> {
                it.put("pipeline_create_path", "scratch")
                it.put("template_name", "startFromScratch")
            }
            PipelineConstants.PipelineCreationPath.DUPLICATE -> {
                it.put("pipeline_create_path", "duplicate")
                it.put("template_name", "duplicatePipeline")
            }
            PipelineConstants.PipelineCreationPath.TEMPLATE -> {
                it.put("pipeline_create_path", "template")
                it.put("template_name", templateName)
            }
            else -> {}
        }
    }
}

fun AnalyticsTracker.trackPipelineEdit(recordType: String?,
                                       isRevenue: Boolean) {
    // Sends the same record type and revenue type fields as pipeline creation, without any
    // creation path or template.
    trackEvent("settings_pipeline_edit") {
        it.put("source_pipeline_record_type", recordType)
        if (isRevenue) {
            it.put("source_pipeline_revenue_type", "revenue")
        } else {
            it.put("source_pipeline_revenue_type", "non_revenue")
        }
    }
}

fun AnalyticsTracker.trackFeedSavedFilterSelection(filterName: String?) {
    trackEvent("feed_quick_filter_selected") {
        it.put("filter_name", filterName)
    }
}

fun AnalyticsTracker.trackFeedTabSelection(tabName: String) {
    trackEvent("feed_filter_selected") {
        // This tab selection writes the key filter, while the activity type selection below writes
        // filter_name under the same feed_filter_selected event.
        it.put("filter", tabName)
    }
}

fun AnalyticsTracker.trackFeedActivityTypeFilterSelection(filters: String?, size: Int) {
    trackEvent("feed_filter_selected") {
        it.put("filter_name", filters)
        // is_multiple is true only when size is greater than one: 0 or 1 gives false, 2 gives
        // true. filters is sent as the caller's string.
        it.put("is_multiple", size > 1)
    }
}

fun AnalyticsTracker.trackFeedNewFilterCreation(filterName: String?) {
    trackEvent("feed_quick_filter_saved") {
        // filter_name is left out when filterName is null, which sends an event with only the
        // client property.
        it.put("filter_name", filterName)
    }
}

fun AnalyticsTracker.trackFeedFilterLimitReached() {
    // Uses trackEvent's default empty lambda, so the event carries only the client property.
    trackEvent("feed_quick_filter_limit_reached")
}
