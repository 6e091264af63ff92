/*
 * Builds and launches Android Intents for the app's own screens and for system apps such as the
 * calendar, mail, browser, settings and the share sheet. Static factory methods each create an
 * IntentRouter.Builder, fill its Intent with extras through the Builder's chainable setters, and
 * usually give it a request code. The caller then runs Builder.startActivity, which binds the
 * target class, optionally checks that an app can handle the intent, and starts it for a result
 * when a request code is present. Many overloads delegate to a simpler one and add a single extra
 * on top. The launch methods and openURL skip the Builder and start their intent directly.
 */
package com.renratia.android.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.FileProvider;
import androidx.core.util.Pair;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.ActivityLogEntityModel;
import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.models.CalendarEventModel;
import com.renratia.android.data.models.CustomActivityTypeModel;
import com.renratia.android.data.models.EmailModel;
import com.renratia.android.data.models.FileDocumentModel;
import com.renratia.android.data.models.FilterDateModel;
import com.renratia.android.data.models.FilterGroupModel;
import com.renratia.android.data.models.LeadModel;
import com.renratia.android.data.models.TaskModel;
import com.renratia.android.data.models.TypedPropertyModel;
import com.renratia.android.data.models.interfaces.IEntityContract;
import com.renratia.android.data.models.interfaces.IHasEmailAddresses;
import com.renratia.android.data.models.interfaces.IHasFollowed;
import com.renratia.android.data.models.interfaces.IHasProfileImage;
import com.renratia.android.data.sources.network.requests.params.SearchParams;
import com.renratia.android.ui.screens.activitylog.activities.ActivityLogCreationActivity;
import com.renratia.android.ui.screens.addressentry.AddressEntryActivity;
import com.renratia.android.ui.screens.addresssearch.AddressSearchActivity;
import com.renratia.android.ui.screens.agenda.AgendaActivity;
import com.renratia.android.ui.screens.agendaattendees.AgendaAttendeeListActivity;
import com.renratia.android.ui.screens.base.activities.BaseActivity;
import com.renratia.android.ui.screens.convertlead.ConvertLeadActivity;
import com.renratia.android.ui.screens.customfieldselection.CustomFieldMultiSelectSuggestionActivity;
import com.renratia.android.ui.screens.emailrecipients.EmailRecipientsActivity;
import com.renratia.android.ui.screens.entity.EntityActivity;
import com.renratia.android.ui.screens.entityentry.EntityEntryActivity;
import com.renratia.android.ui.screens.filerenaming.FileUploadRenamingActivity;
import com.renratia.android.ui.screens.pipelines.activities.PipelineCreationActivity;
import com.renratia.android.ui.screens.recentcontacts.RecentContactListActivity;
import com.renratia.android.ui.screens.relatedlinks.ConnectFieldsListActivity;
import com.renratia.android.ui.screens.relatedlinksdetails.RelatedLinksDetailActivity;
import com.renratia.android.ui.screens.suggestedcontacts.old.SuggestedContactListActivity;
import com.renratia.android.ui.screens.tagsselection.TagsMultiSelectSuggestionActivity;
import com.renratia.android.ui.screens.taskrecurrence.CustomTaskRecurrenceActivity;
import com.renratia.android.ui.screens.taskrecurrence.TaskRecurrenceActivity;
import com.renratia.android.ui.screens.taskreminder.TaskReminderActivity;
import com.renratia.android.ui.screens.visibilityselection.VisibilityMultiSelectSuggestionActivity;
import com.renratia.android.ui.views.SnackbarBuilder;
import com.renratia.android.utils.constants.ActivityLogCreationType;
import com.renratia.android.utils.constants.EntityFieldSpecifier;
import com.renratia.android.utils.constants.EntityType;
import com.renratia.android.utils.constants.Icon;
import com.renratia.android.utils.constants.RequestCodeConstants;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.fortuna.ical4j.model.Recur;

/**
 * The IntentRouter contains the logic for constructing the various {@link Intent Intents} that can
 * be used to launch Activities.
 */
@SuppressWarnings("deprecation")
public class IntentRouter {
	//region Accessors -> Builder
	public static Builder buildPipelineCreationActivity() {
		// No request code is set, so startActivity launches this screen without expecting a
		// result.
		return new Builder(PipelineCreationActivity.class);
	}

	/**
	 * Seeds the address screen with initialValue under the addressString extra and starts it for a
	 * result. setAddress declares its argument NonNull, so callers with no prior address should
	 * pass an empty string rather than null.
	 */
	public static Builder buildAddressEntryActivity(String initialValue) {
		final Builder builder = new Builder(AddressEntryActivity.class);
		builder.setAddress(initialValue);
		builder.setRequestCode(RequestCodeConstants.ADDRESS_ENTRY_ACTIVITY_REQUEST_CODE);
		return builder;
	}

	/**
	 * Serializes entity to Gson JSON under the entity extra and stores the related type under
	 * entityType. The screen is started for a result.
	 */
	public static Builder buildAddressSearchActivity(IEntityContract entity, EntityType relatedEntityType) {
		final Builder builder = new Builder(AddressSearchActivity.class);
		builder.setEntityType(relatedEntityType);
		builder.addEntity(entity);
		builder.setRequestCode(RequestCodeConstants.ADDRESS_SEARCH_ACTIVITY_REQUEST_CODE);
		return builder;
	}

	/**
	 * The recurrence extra is written only when an existing rule is given. A new task therefore
	 * reaches the screen with no selectedRecurrencePolicy extra at all.
	 */
	public static Builder buildTaskRecurrenceActivity(@Nullable final Recur existingRecur) {
		final Builder builder = new Builder(TaskRecurrenceActivity.class);

		if (existingRecur != null) {
			builder.setRecur(existingRecur);
		}

		builder.setRequestCode(RequestCodeConstants.TASK_RECURRENCE_ACTIVITY_REQUEST_CODE);
		return builder;
	}

	/**
	 * Copies the task's current reminder policy and time, plus a default time that TaskUtil
	 * computes from the task. Custom reminders are allowed only when StringUtil reports the task's
	 * recurrence policy as blank. A task with a weekly rule therefore gets allowCustomReminder set
	 * to false.
	 */
	public static Builder buildTaskReminderActivity(final TaskModel task) {
		final Builder builder = new Builder(TaskReminderActivity.class);
		builder.setReminderPolicy(task.getReminderPolicy());
		builder.setReminderTimestamp(task.getReminderTimestampInMillis());
		builder.setDefaultReminderTimestamp(TaskUtil.getDefaultReminderTimestamp(task));
		builder.setAllowCustomReminder(StringUtil.INSTANCE.isBlank(task.getRecurrentPolicy()));
		builder.setRequestCode(RequestCodeConstants.TASK_REMINDER_ACTIVITY_REQUEST_CODE);
		return builder;
	}

	/**
	 * Has the same shape as buildTaskRecurrenceActivity but targets the custom rule editor. A null
	 * recur leaves the selectedRecurrencePolicy extra unset.
	 */
	public static Builder buildCustomRecurrenceActivity(final Recur recur) {
		final Builder builder = new Builder(CustomTaskRecurrenceActivity.class);
		if (recur != null) {
			builder.setRecur(recur);
		}
		builder.setRequestCode(RequestCodeConstants.CUSTOM_TASK_RECURRENCE_ACTIVITY_REQUEST_CODE);
		return builder;
	}

	/**
	 * Opens the entry form for entityType. buildEntityEditActivity reuses this and then adds the
	 * serialized entity.
	 */
	public static Builder buildEntityEntryActivity(EntityType entityType) {
		final Builder builder = new Builder(EntityEntryActivity.class);
		builder.setEntityType(entityType);
		builder.setRequestCode(RequestCodeConstants.ENTITY_ENTRY_ACTIVITY_REQUEST_CODE);
		return builder;
	}

	/**
	 * Views the model's external preview URL with whatever app handles it. No resolve check is
	 * requested, so startActivity returns true even when startActivityInternal finds no handler
	 * and launches nothing.
	 */
	public static Builder buildFilePreview(FileDocumentModel fileDocumentModel) {
		final Builder builder = new Builder();
		builder.mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fileDocumentModel.getExternalPreviewUrl()));

		return builder;
	}

	/**
	 * Returns null when context or file is missing, so callers must check before chaining. The
	 * file is exposed through FileProvider under the authority given by FileUtil, its MIME type is
	 * taken from the path, and the viewer is granted read access to the content URI. If no
	 * installed app handles that type, startActivity shows the unsupported-file message instead of
	 * launching.
	 */
	public static Builder buildFilePreview(Context context, File file) {
		if (context == null || file == null) {
			return null;
		}

		final Uri fileUri = FileProvider.getUriForFile(context, FileUtil.INSTANCE.getContentProviderString(), file);

		final Builder builder = new Builder();

		builder.mIntent = new Intent(Intent.ACTION_VIEW);
		builder.mIntent.setDataAndType(fileUri, FileUtil.INSTANCE.getMimeType(file.getPath()));

		builder.mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		builder.setResolveActivity(true, context.getString(R.string.error_file_type_unsupported));

		return builder;
	}

	/**
	 * Works like the previous overload, except the MIME type comes from fileExtension rather than
	 * the file's path. A file stored without a suffix can therefore still be typed, for instance
	 * by passing pdf.
	 */
	public static Builder buildFilePreview(Context context, File file, String fileExtension) {
		if (context == null || file == null) {
			return null;
		}

		final Uri fileUri = FileProvider.getUriForFile(context, FileUtil.INSTANCE.getContentProviderString(), file);

		final Builder builder = new Builder();

		builder.mIntent = new Intent(Intent.ACTION_VIEW);
		builder.mIntent.setDataAndType(fileUri, FileUtil.INSTANCE.getMimeTypeFromExtension(fileExtension));
		builder.mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		builder.setResolveActivity(true, context.getString(R.string.error_file_type_unsupported));

		return builder;
	}

	/**
	 * Common base for the entity detail screens: type, id, display name and description, plus the
	 * followed flag when the model implements IHasFollowed. buildEntityDetailActivity layers the
	 * type-specific extras on top of this.
	 */
	private static Builder buildEntityDetailActivityInternal(BaseEntityModel entityModel) {
		final Builder builder = new Builder(EntityActivity.class);
		builder.setEntityType(entityModel.getEntityType());
		builder.addEntityId(entityModel.getId());
		builder.addDisplayName(entityModel.getDisplayName());
		builder.addDescription(entityModel.getDisplayDescription());
		builder.setRequestCode(9);

		//  If the entity has the "isFollowed" optional field, add it to the Builder
		if (entityModel instanceof IHasFollowed) {
			builder.addFollowed(((IHasFollowed) entityModel).getFollowed());
		}

		return builder;
	}

	/**
	 * Lighter variant for callers that know only the type, id and name. The description, image,
	 * followed and email extras are absent from the resulting intent.
	 */
	public static Builder buildEntityDetailActivity(EntityType entityType,
													BigInteger entityId,
													String entityName) {
		final Builder builder = new Builder(EntityActivity.class);
		builder.setEntityType(entityType);
		builder.addEntityId(entityId);
		builder.addDisplayName(entityName);
		builder.setRequestCode(RequestCodeConstants.ENTITY_DETAIL_ACTIVITY_REQUEST_CODE);

		return builder;
	}

	/**
	 * Adds relevantDealId as a decimal string, and only when the source entity is a deal. For
	 * every other source type the result equals buildEntityDetailActivity(entityModel).
	 */
	public static Builder buildEntityDetailActivity(BaseEntityModel sourceEntityModel, BaseEntityModel entityModel) {
		final Builder builder = buildEntityDetailActivity(entityModel);

		if (sourceEntityModel.getEntityType() == EntityType.DEAL) {
			builder.mIntent.putExtra("relevantDealId", sourceEntityModel.getId().toString());
		}

		return builder;
	}

	/**
	 * Chooses extras by entity type. Contacts and leads are cast to IHasEmailAddresses and
	 * IHasProfileImage, so a model of those types lacking either interface throws
	 * ClassCastException. The primary email comes from EmailUtil, and its type is added only when
	 * the matching typed property and its category are both non-null. Organizations add only the
	 * image, and tasks pass their completion state as initiallyChecked.
	 */
	public static Builder buildEntityDetailActivity(BaseEntityModel entityModel) {
		final Builder builder;
		switch (entityModel.getEntityType()) {
			case CONTACT:
			case LEAD:
				builder = buildEntityDetailActivityInternal(entityModel);
				final IHasEmailAddresses hasEmailAddresses = (IHasEmailAddresses)entityModel;
				final String email = EmailUtil.getEmailAddress(hasEmailAddresses);
				final TypedPropertyModel emailProperty = EmailUtil.getEmailTypedProperty(hasEmailAddresses, email);
				builder.addImageUrl(((IHasProfileImage)entityModel).getProfileImageUrl());
				builder.setEmail(email);
				if (emailProperty != null && emailProperty.getCategory() != null) {
					builder.setEmailType(emailProperty.getCategory().toString());
				}
				break;
			case ORGANIZATION:
				builder = buildEntityDetailActivityInternal(entityModel);
				builder.addImageUrl(((IHasProfileImage)entityModel).getProfileImageUrl());
				break;
			case TASK:
				builder = buildEntityDetailActivityInternal(entityModel);
				builder.addChecked(((TaskModel)entityModel).isCompleted());
				break;
			// Calendar events leave the app: the builder holds a system calendar view intent with
			// no request code, not an EntityActivity intent.
			case CALENDAR_EVENT:
				builder = buildViewCalendarActivity((CalendarEventModel) entityModel);
				break;
			default:
				builder = buildEntityDetailActivityInternal(entityModel);
				break;
		}
		return builder;
	}

	/**
	 * The email model is serialized by its own toJson method and passed under emailModel.
	 */
	public static Builder buildEmailRecipientsListActivity(EmailModel emailModel) {
		final Builder builder = new Builder(EmailRecipientsActivity.class);
		builder.mIntent.putExtra("emailModel", emailModel.toJson());
		builder.setRequestCode(RequestCodeConstants.EMAIL_RECIPIENTS_LIST_ACTIVITY_REQUEST_CODE);
		return builder;
	}

	/**
	 * Reuses the entry screen for editing by adding the entity's Gson JSON under the entity key.
	 * The entity type and request code come from buildEntityEntryActivity.
	 */
	public static Builder buildEntityEditActivity(BaseEntityModel entity) {
		Builder builder = buildEntityEntryActivity(entity.getEntityType());
		builder.addBaseEntity(entity);

		return builder;
	}

	/**
	 * Writes sendEntityToServer, the same key that launchEntityEntryActivityWithAssociation uses.
	 */
	public static Builder buildEntityEditActivity(BaseEntityModel entity, boolean sendEntityToServer) {
		Builder builder = buildEntityEditActivity(entity);
		builder.setSendToServer(sendEntityToServer);

		return builder;
	}

	/**
	 * Base of the activity-log overloads. The model travels as Gson JSON under activityLog, and
	 * the source entity's name travels under sourceEntityName.
	 */
	public static Builder buildActivityLogCreationActivity(ActivityLogEntityModel activityLogEntityModel, String entityName) {
		final Builder builder = new Builder(ActivityLogCreationActivity.class);
		builder.setActivityLog(activityLogEntityModel);
		builder.setSourceEntityName(entityName);
		builder.setRequestCode(RequestCodeConstants.ACTIVITY_LOG_CREATION_ACTIVITY_REQUEST_CODE);

		return builder;
	}

	/**
	 * Adds the creation type on top of the base overload. creationType is written even when it is
	 * null.
	 */
	public static Builder buildActivityLogCreationActivity(ActivityLogEntityModel activityLogEntityModel, String entityName,
	                                                       @Nullable ActivityLogCreationType creationType) {
		final Builder builder = buildActivityLogCreationActivity(activityLogEntityModel, entityName);
		builder.getIntent().putExtra("activityLogCreationType", creationType);
		return builder;
	}

	//	Builds the Activity Log Creation flow with an empty email address and email type
	public static Builder buildActivityLogCreationActivity(EntityType entityType,
														   BigInteger entityId,
														   String entityDisplayName,
														   ActivityLogCreationType creationType) {
		// Delegates through the six-argument overload, which builds a fresh model through the
		// five-argument one and then adds creationType. The email extra is set to the empty
		// string. emailType is written only if StringUtil does not treat the empty string as
		// blank.
		return buildActivityLogCreationActivity(entityType, entityId,
				entityDisplayName, "", "", creationType);
	}

	/**
	 * Adds the activityLogCreationShowTypeDropdown flag after the four-argument chain has run.
	 */
	public static Builder buildActivityLogCreationActivity(EntityType entityType,
														   BigInteger entityId,
														   String entityDisplayName,
														   ActivityLogCreationType creationType,
														   boolean showActivityTypeChooserDropdown) {
		final Builder intentBuilder = buildActivityLogCreationActivity(entityType, entityId, entityDisplayName, creationType);
		intentBuilder.getIntent().putExtra("activityLogCreationShowTypeDropdown", showActivityTypeChooserDropdown);
		return intentBuilder;
	}

	/**
	 * Creates a new ActivityLogEntityModel for the given entity around an empty
	 * CustomActivityTypeModel, so the log starts without a chosen activity type. The email extra
	 * is always written, even when null, while emailType is written only when it is not blank.
	 */
	public static Builder buildActivityLogCreationActivity(EntityType entityType, BigInteger entityId, String entityName, String emailAddress, String emailType) {
		final CustomActivityTypeModel customActivityTypeModel = new CustomActivityTypeModel();
		final ActivityLogEntityModel entity = new ActivityLogEntityModel(customActivityTypeModel, entityType, entityId);
		final Builder builder = buildActivityLogCreationActivity(entity, entityName);

		builder.setEmail(emailAddress);

		if (!StringUtil.INSTANCE.isBlank(emailType)) {
			builder.setEmailType(emailType);
		}

		return builder;
	}

	/**
	 * Does the same as the five-argument overload and then adds the creationType extra, which is
	 * written even when null.
	 */
	public static Builder buildActivityLogCreationActivity(EntityType entityType,
			BigInteger entityId,
			String entityDisplayName,
			@Nullable String emailAddress,
			@Nullable String emailType,
			@Nullable ActivityLogCreationType creationType) {

		final Builder builder = buildActivityLogCreationActivity(entityType, entityId, entityDisplayName, emailAddress, emailType);
		builder.getIntent().putExtra("activityLogCreationType", creationType);
		return builder;
	}

	/**
	 * Launches {@link EntityEntryActivity} with an Entity type that will be created, with the EntityType that it is
	 * being created from
	 * @param activity {@link Activity} that this will get the result back in
	 * @param entityName On the top to show the name
	 * @param createdEntityType to create an entity with the entity type
	 * @param originatingEntityType from title of entity entry
	 * @param sourceEntityId to create a lead/contact with this id
	 * @param sourceEntityName associate the new entity with
	 * @param sendToServer if true, the created entity will be sent to server.
	 */
	public static void launchEntityEntryActivityWithAssociation(BaseActivity activity, String entityName,
			EntityType createdEntityType, EntityType originatingEntityType, BigInteger sourceEntityId,
			String sourceEntityName, boolean sendToServer) {
		final Intent intent = new Intent(activity, EntityEntryActivity.class);
		intent.putExtra("name", entityName);
		intent.putExtra("entityType", createdEntityType);
		intent.putExtra("sendEntityToServer", sendToServer);
		intent.putExtra("addAssociationRequestSourceEntityType", originatingEntityType);
		// sourceEntityId must be non-null because toString is called on it. The id travels as a
		// decimal string, like the Builder's id setters.
		intent.putExtra("addAssociationRequestSourceId", sourceEntityId.toString());
		intent.putExtra("addAssociationRequestSourceName", sourceEntityName);
		activity.startActivityForResult(intent, 5);
	}

	/**
	 * Shared setup for the multi-select suggestion screens: source entity JSON, source type,
	 * title, hint and the icon's string form. When targetEntityName is non-null the intent's
	 * action becomes ACTION_SEARCH and the name is passed as the query. An empty string still
	 * counts as present here.
	 */
	private static void initEntitySearchMultiSelectActivity(Builder builder, IEntityContract sourceEntity, String title,
			String hintText, String targetEntityName, Icon imageIcon) {
		builder.addEntity(sourceEntity);
		builder.setSourceEntityType(sourceEntity.getEntityType());
		builder.addTitle(title);
		builder.addHintText(hintText);
		builder.addImageIcon(imageIcon.toString());

		if (targetEntityName != null) {
			builder.setAction(Intent.ACTION_SEARCH);
			builder.addSearchQuery(targetEntityName);
		}
	}

	/**
	 * Always sends an ArrayList because putStringArrayListExtra requires one; null input becomes
	 * an empty list. The copy also keeps the extra separate from the caller's list.
	 */
	public static Builder buildTagsMultiSelectSuggestionActivity(@Nullable List<String> initiallySelectedTags) {
		ArrayList<String> initiallySelectedTagList;
		if (initiallySelectedTags == null) {
			initiallySelectedTagList = new ArrayList<>();
		} else {
			initiallySelectedTagList = new ArrayList<>(initiallySelectedTags);
		}

		final Builder intentBuilder = new Builder(TagsMultiSelectSuggestionActivity.class);
		intentBuilder.getIntent().putStringArrayListExtra("selectedTags",
				initiallySelectedTagList);
		intentBuilder.setRequestCode(RequestCodeConstants.TAGS_MULTI_SELECT_SUGGESTION_ACTIVITY_REQUEST_CODE);

		return intentBuilder;
	}

	/**
	 * Combines the shared search setup with this screen's own request code.
	 */
	public static Builder buildVisibilityMultiSelectSuggestionActivity(IEntityContract sourceEntity, String title,
			String hintText, String targetEntityName, Icon imageIcon) {
		final Builder intentBuilder = new Builder(VisibilityMultiSelectSuggestionActivity.class);

		initEntitySearchMultiSelectActivity(intentBuilder, sourceEntity, title, hintText, targetEntityName, imageIcon);

		intentBuilder.setRequestCode(RequestCodeConstants.VISIBILITY_MULTI_SELECT_SUGGESTION_ACTIVITY_REQUEST_CODE);

		return intentBuilder;
	}

	/**
	 * Adds customFieldId as a decimal string after the shared setup. A null id throws
	 * NullPointerException inside addCustomField.
	 */
	public static Builder buildCustomFieldMultiSelectSuggestionActivity(BigInteger customFieldId, IEntityContract sourceEntity,
			String title, String hintText, String targetEntityName, Icon imageIcon) {

		final Builder builder = new Builder(CustomFieldMultiSelectSuggestionActivity.class);

		initEntitySearchMultiSelectActivity(builder, sourceEntity, title, hintText, targetEntityName, imageIcon);

		builder.addCustomField(customFieldId);

		builder.setRequestCode(RequestCodeConstants.CUSTOM_FIELD_MULTI_SELECT_SUGGESTION_ACTIVITY_REQUEST_CODE);

		return builder;
	}

	/**
	 * Passes the entity type so the list knows which kind of entity it is showing, and starts the
	 * screen for a result.
	 */
	public static Builder buildRecentContactListActivity(EntityType entityType) {
		final Builder builder = new Builder(RecentContactListActivity.class);
		builder.setEntityType(entityType);
		builder.setRequestCode(RequestCodeConstants.RECENT_CONTACT_LIST_ACTIVITY_REQUEST_CODE);

		return builder;
	}

	public static Builder buildSuggestedContactListActivity() {
		final Builder builder = new Builder(SuggestedContactListActivity.class);
		builder.setRequestCode(RequestCodeConstants.SUGGESTED_CONTACT_LIST_ACTIVITY_REQUEST_CODE);

		return builder;
	}

	/**
	 * Seeds the agenda with the current timestamp from DateUtil under the timestamp extra.
	 */
	public static Builder buildAgendaActivity() {
		Builder builder = new Builder(AgendaActivity.class);
		builder.setTimestamp(DateUtil.INSTANCE.getCurrentTimestamp());
		builder.setRequestCode(RequestCodeConstants.AGENDA_ACTIVITY_REQUEST_CODE);
		return builder;
	}

	/**
	 * Passes the event as Gson JSON and uses its display name as the screen title.
	 */
	public static Builder buildAgendaAttendeeListActivity(CalendarEventModel eventModel) {
		Builder builder = new Builder(AgendaAttendeeListActivity.class);
		builder.addBaseEntity(eventModel);
		builder.addTitle(eventModel.getDisplayName());
		builder.setRequestCode(RequestCodeConstants.AGENDA_ATTENDEE_LIST_ACTIVITY_REQUEST_CODE);
		return builder;
	}

	/**
	 * The lead is sent both as JSON under entity and, separately, as its entity type.
	 */
	public static Builder buildConvertLeadActivity(LeadModel lead) {
		final Builder builder = new Builder(ConvertLeadActivity.class);
		builder.addEntity(lead);
		builder.setEntityType(lead.getEntityType());
		builder.setRequestCode(RequestCodeConstants.CONVERT_LEAD_ACTIVITY_REQUEST_CODE);

		return builder;
	}

	/**
	 * customFieldDefinitionId is parsed with new BigInteger, so a non-numeric string throws
	 * NumberFormatException, while null simply skips the extra. entityId must be non-null. No
	 * request code is set, so the screen starts without returning a result.
	 */
	public static Builder buildRelatedLinksDetailActivity(String customFieldDefinitionId, BigInteger entityId,
			EntityType entityType, String title) {

		final Builder builder = new Builder(RelatedLinksDetailActivity.class);

		if (customFieldDefinitionId != null) {
			builder.setCustomFieldDefinitionId(new BigInteger(customFieldDefinitionId));
		}

		builder.setSourceEntityType(entityType);
		builder.setSourceEntityId(entityId);
		builder.addTitle(title);

		return builder;
	}

	/**
	 * Parses the field id the same way as buildRelatedLinksDetailActivity. The target type
	 * supplies the icon string, and both the source and target types are passed as separate
	 * extras.
	 */
	public static Builder buildConnectFieldsListActivity(String customFieldDefinitionId, IEntityContract sourceEntity, EntityType targetEntityType,
			String title) {

		final Builder builder = new Builder(ConnectFieldsListActivity.class);

		if (customFieldDefinitionId != null) {
			builder.setCustomFieldDefinitionId(new BigInteger(customFieldDefinitionId));
		}

		builder.addEntity(sourceEntity);
		builder.setSourceEntityType(sourceEntity.getEntityType());
		builder.setTargetEntityType(targetEntityType);
		builder.addTitle(title);
		builder.addImageIcon(targetEntityType.getIcon());
		builder.setRequestCode(RequestCodeConstants.CONNECTED_FIELDS_ACTIVITY_REQUEST_CODE);

		return builder;
	}

	/**
	 * Carries no extras; only the request code is set.
	 */
	public static Builder buildFileUploadRenamingActivity() {
		final Builder builder = new Builder(FileUploadRenamingActivity.class);
		builder.setRequestCode(RequestCodeConstants.FILE_UPLOAD_RENAMING_ACTIVITY_REQUEST_CODE);
		return builder;
	}
	//endregion

	//region Accessors -> Launchers
	public static void launchCreateCalendarActivity(BaseActivity launchingActivity, @NonNull String entityDisplayName,
								List<String> emails) {

		// Proposes a 30-minute event at 10:00 the next day. Adding one to DAY_OF_WEEK advances the
		// date by a day, and then the clock fields are overwritten. Called at 15:20, the event
		// begins tomorrow at 10:00:00 and ends tomorrow at 10:30:00. Milliseconds are carried over
		// from the current time.
		Calendar beginTime = Calendar.getInstance();
		beginTime.add(Calendar.DAY_OF_WEEK, 1);
		beginTime.set(Calendar.HOUR_OF_DAY, 10);
		beginTime.set(Calendar.MINUTE, 0);
		beginTime.set(Calendar.SECOND, 0);

		Calendar endTime = Calendar.getInstance();
		endTime.add(Calendar.DAY_OF_WEEK, 1);
		endTime.set(Calendar.HOUR_OF_DAY, 10);
		endTime.set(Calendar.MINUTE, 30);
		endTime.set(Calendar.SECOND, 0);

		final Intent createIntent = new Intent(Intent.ACTION_INSERT)
				.setData(CalendarContract.Events.CONTENT_URI)
				.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.getTimeInMillis())
				.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis())
				.putExtra(CalendarContract.Events.TITLE, launchingActivity.getString(R.string.calendar_event_placeholder_title, entityDisplayName))
				.putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);

		// Launches only if some app accepts the insert; otherwise an app-wide snackbar reports the
		// failure. emails must be non-null, since size() is called on it.
		final ComponentName component = createIntent.resolveActivity(launchingActivity.getPackageManager());
		if (component != null) {
			String[] emailArray = new String[emails.size()];
			emailArray = emails.toArray(emailArray);

			// The stock com.android.calendar package is given the addresses as one string joined
			// with a comma and a space. Any other calendar app receives a String array.
			if (component.getPackageName().equals("com.android.calendar")) {
				createIntent.putExtra(Intent.EXTRA_EMAIL, TextUtils.join(", ", emails));
			} else {
				createIntent.putExtra(Intent.EXTRA_EMAIL, emailArray);
			}
			launchingActivity.startActivity(createIntent);
		} else {
			PWApp.showSnackbar(launchingActivity.getString(R.string.error_unable_to_start_calendar_intent));
		}
	}

	/**
	 * Builds an Intent that views the calendar at the start time of a {@link CalendarEventModel}
	 *
	 * @param event {@link CalendarEventModel} to be viewed
	 */
	public static Builder buildViewCalendarActivity(CalendarEventModel event) {

		Uri.Builder builder =
				CalendarContract.CONTENT_URI.buildUpon();
		builder.appendPath("time");
		ContentUris.appendId(builder, event.getStartTimestampInMS());

		// No request code is set. When nothing resolves the URI, startActivity shows the calendar
		// error snackbar and returns false.
		return new Builder()
				.setAction(Intent.ACTION_VIEW)
				.setData(builder.build())
				.setResolveActivity(true, PWApp.get().getString(R.string.error_unable_to_start_calendar_intent));
	}

	/**
	 * toEmails must be non-null; ccEmails may be null and is then omitted. ACTION_SENDTO with a
	 * bare mailto: URI limits handlers to apps that accept mailto, while the addresses and subject
	 * travel in extras. NEW_TASK combined with CLEAR_TASK starts the mail app in a fresh task.
	 */
	public static Builder buildSendEmailRedirectActivity(List<String> toEmails,
														 List<String> ccEmails,
														 String subject) {
		final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		emailIntent.putExtra(Intent.EXTRA_EMAIL, toEmails.toArray(new String[0]));
		if (ccEmails != null) {
			emailIntent.putExtra(Intent.EXTRA_CC, ccEmails.toArray(new String[0]));
		}
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

		emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

		return new Builder(emailIntent)
				.setResolveActivity(true, PWApp.get().getString(R.string.error_unable_to_start_email_intent));
	}

	/**
	 * Wraps a plain-text share of the URI string in a system chooser with no title. The Builder
	 * holds the chooser, so extras set later land on the chooser, not on the inner share intent.
	 */
	public static Builder buildShareActivity(final Uri uri) {
		final Intent sharingIntent = new Intent();
		sharingIntent.setAction(Intent.ACTION_SEND);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, uri.toString());
		sharingIntent.setType("text/plain");
		Intent chooserIntent = Intent.createChooser(sharingIntent, null);

		return new Builder(chooserIntent);
	}

	/**
	 * Opens this app's system settings page; the package: URI selects the app by its package name.
	 * The page is started for a result.
	 */
	public static void launchSystemAppDetailsSettings(Activity launchingActivity) {
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		Uri uri = Uri.parse("package:" + launchingActivity.getPackageName());
		intent.setData(uri);
		launchingActivity.startActivityForResult(intent, 18);
	}

	/**
	 * Hands a plain ACTION_VIEW intent to startBrowserActivity, which checks resolution and
	 * catches launch failures.
	 */
	public static void launchBrowser(final Context launchingContext, final Uri pageUri) {
		final Intent browser = new Intent(Intent.ACTION_VIEW, pageUri);
		startBrowserActivity(launchingContext, pageUri, browser);
	}

	/**
	 *
	 * @param launchingContext Needed for the Intent to start. It uses
	 * {@link Context#startActivity(Intent)}.
	 * @param pageUri To be launched to.
	 * @param browserIntent startActivity with this intent.
	 */
	private static void startBrowserActivity(final Context launchingContext, final Uri pageUri,
			final Intent browserIntent) {
		// Any exception thrown while resolving or starting is logged at Info level with the URL
		// and reported as a URL-load error snackbar instead of propagating.
		try {
			if (browserIntent.resolveActivity(launchingContext.getPackageManager()) != null) {
				launchingContext.startActivity(browserIntent);
			} else {
				PWApp.showSnackbar(PWApp.get().getString(R.string.error_unable_to_start_browser_intent));
			}
		} catch (Exception e) {
			LogUtil.log(LogUtil.LogLevel.Info, "Error loading URL:" + pageUri.toString() + ". " + e.getLocalizedMessage());
			PWApp.showSnackbar(launchingContext.getString(R.string.error_url_load_failed));
		}
	}

	/**
	 * Lets the user pick any external app that can view url, leaving out this app even when it
	 * declares a handler for the URL. A snackbar reports the case where no app resolves at all.
	 */
	public static void openURL(Activity activity, String url, String chooserTitle) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);

		// 1. Get all apps that can handle an ACTION_VIEW intent for that URL
		if (intent.resolveActivity(activity.getPackageManager()) != null) {
			List<ResolveInfo> allPotentialActivities = activity.getPackageManager().queryIntentActivities(intent, 0);

			// 2. Prepare an Intent for every app other than this one that can handle ACTION_VIEW
			List<Intent> allIntents = new ArrayList<>();
			for (ResolveInfo potentialActivity : allPotentialActivities) {
				if (!potentialActivity.activityInfo.packageName.equalsIgnoreCase(activity.getPackageName())) {
					// Add to list everything except us
					Intent potentialIntent = new Intent(Intent.ACTION_VIEW, uri);
					potentialIntent.setPackage(potentialActivity.activityInfo.packageName);
					allIntents.add(potentialIntent);
				}
			}

			// 3. Create the chooser and launch
			if (allIntents.size() > 0) {
				// The first candidate becomes the chooser's main intent and is removed from the
				// list so it is not offered twice; the rest go in EXTRA_INITIAL_INTENTS. For
				// candidates A, this app and B, A is the main intent and B is the single initial
				// intent.
				Intent chooser = Intent.createChooser(allIntents.remove(0), chooserTitle);
				chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[0]));
				activity.startActivity(chooser);
			} else {
				// Reached when this app is the only handler for the URL.
				PWApp.showSnackbar(activity, activity.getString(R.string.error_unable_to_resolve_intent));
			}
		} else {
			PWApp.showSnackbar(activity, activity.getString(R.string.error_unable_to_start_browser_intent));
		}
	}
	//endregion

	//region Chainable Builder Code
	public static class Builder {
		/**
		 * The Intent that every setter writes into. IntentRouter's factory methods also assign or
		 * extend it directly.
		 */
		private Intent mIntent;
		/**
		 * Target activity class. It is applied with setClass only when startActivity runs, so
		 * getIntent() called earlier has no component. It is null for implicit intents.
		 */
		private Class mClazz;
		/**
		 * Snackbar text that startActivity shows when resolution is enabled and no app handles the
		 * intent.
		 */
		private String mResolveActivityErrorMessage;
		private boolean mShouldResolveActivity;
		/**
		 * Null means a plain start; any value starts the activity for a result with that code.
		 */
		private Integer mRequestCode;
		/**
		 * Shared-element pairs for a scene transition. While null, no transition options are
		 * built.
		 */
		private List<Pair<View, String>> mTransitionPairs;

		public Class getClazz() {
			return mClazz;
		}

		public Intent getIntent() {
			return mIntent;
		}

		public Integer getRequestCode() {
			return mRequestCode;
		}

		/**
		 * Merges the given extras into the Intent, overwriting any keys already present with the
		 * same name.
		 */
		public Builder addExtras(@NonNull Bundle extras) {
			mIntent.putExtras(extras);
			return this;
		}

		/**
		 * Adds the status bar, the navigation bar and a visible navigation tab layout as shared
		 * elements under their transition names. It then converts every accumulated pair into an
		 * ActivityOptions bundle. Views missing from the layout are skipped.
		 */
		private Bundle getTransitionBundle(Activity targetActivity) {
			final View statusBarBackground = targetActivity.findViewById(android.R.id.statusBarBackground);
			if (statusBarBackground != null) {
				mTransitionPairs.add(Pair.create(statusBarBackground, Window.STATUS_BAR_BACKGROUND_TRANSITION_NAME));
			}
			final View navBarBackground = targetActivity.findViewById(android.R.id.navigationBarBackground);
			if (navBarBackground != null) {
				mTransitionPairs.add(Pair.create(navBarBackground, Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME));
			}
			final TabLayout tabLayout = targetActivity.findViewById(R.id.navigation_tabs_layout);
			if (tabLayout != null && tabLayout.getVisibility() == View.VISIBLE) {
				mTransitionPairs.add(Pair.create((View)tabLayout, tabLayout.getTransitionName()));
			}
			return ActivityOptionsCompat
					.makeSceneTransitionAnimation(targetActivity,
												  mTransitionPairs.toArray(new Pair[mTransitionPairs.size()]))
					.toBundle();
		}

		/**
		 * The class is set first so that the resolve checks below see the explicit target. With
		 * resolution enabled, a missing handler shows mResolveActivityErrorMessage and returns
		 * false. Without it the method returns true, although startActivityInternal still skips
		 * the launch when nothing resolves.
		 */
		public boolean startActivity(Activity targetActivity) {
			if (mClazz != null) {
				mIntent.setClass(targetActivity, mClazz);
			}

			final Bundle transitionBundle;
			if (mTransitionPairs != null) {
				transitionBundle = getTransitionBundle(targetActivity);
			} else {
				transitionBundle = null;
			}

			if (mShouldResolveActivity) {
				if (mIntent.resolveActivity(targetActivity.getPackageManager()) != null) {
					startActivityInternal(targetActivity, transitionBundle);
					return true;
				} else {
					new SnackbarBuilder(targetActivity)
							.build(mResolveActivityErrorMessage, Snackbar.LENGTH_SHORT)
							.show();
					return false;
				}
			} else {
				startActivityInternal(targetActivity, transitionBundle);
				return true;
			}
		}

		/**
		 * The transition bundle is both merged into the intent's extras and passed as launch
		 * options. A second resolve check guards every path, so an unresolvable intent is dropped
		 * here without any message. The presence of a request code chooses startActivityForResult
		 * over startActivity.
		 */
		private void startActivityInternal(Activity targetActivity, Bundle transitionBundle) {
			if (transitionBundle != null) {
				mIntent.putExtras(transitionBundle);
			}

			if (mIntent.resolveActivity(targetActivity.getPackageManager()) != null) {
				if (mRequestCode == null) {
					ActivityCompat.startActivity(targetActivity, mIntent, transitionBundle);
				} else {
					ActivityCompat.startActivityForResult(targetActivity, mIntent, mRequestCode, transitionBundle);
				}
			}
		}

		// Builder around an empty Intent
		Builder() {
			this(new Intent());
			mRequestCode = null;
			mShouldResolveActivity = false;
		}

		// Builder around the given Intent
		Builder(Intent intent) {
			// Used where a factory has already built a system intent; the given instance is kept
			// as is.
			mIntent = intent;
			mRequestCode = null;
			mShouldResolveActivity = false;
			mTransitionPairs = null;
		}

		// Builder around an empty Intent with a target Class
		Builder(Class clazz) {
			this();
			mClazz = clazz;
		}

		/**
		 * Stores the flag and the message together. The message is shown only when shouldResolve
		 * is true and no handler resolves.
		 */
		public Builder setResolveActivity(boolean shouldResolve, @NonNull String unresolvedMessage) {
			mResolveActivityErrorMessage = unresolvedMessage;
			mShouldResolveActivity = shouldResolve;
			return this;
		}

		/**
		 * Passing null clears an earlier code and returns the builder to a plain launch.
		 */
		public Builder setRequestCode(Integer requestCode) {
			mRequestCode = requestCode;
			return this;
		}

		public Builder setAction(String action) {
			mIntent.setAction(action);
			return this;
		}

		public Builder setData(Uri uri) {
			mIntent.setData(uri);
			return this;
		}

		/**
		 * Replaces all flags, dropping any set earlier, such as the read-permission grant added by
		 * the file previews. addFlags below combines flags with a bitwise OR instead.
		 */
		public Builder setFlags(int flag) {
			mIntent.setFlags(flag);
			return this;
		}

		public Builder addFlags(int flag) {
			mIntent.addFlags(flag);
			return this;
		}

		/**
		 * addEntity and addBaseEntity write the same entity key, so the later call wins. Each call
		 * serializes with a new Gson instance using default settings.
		 */
		public Builder addEntity(@NonNull IEntityContract entity) {
			mIntent.putExtra("entity", new Gson().toJson(entity));
			return this;
		}

		public Builder addBaseEntity(@NonNull BaseEntityModel entity) {
			mIntent.putExtra("entity", new Gson().toJson(entity));
			return this;
		}

		public Builder setActivityLog(ActivityLogEntityModel activityLogEntityModel) {
			mIntent.putExtra("activityLog", new Gson().toJson(activityLogEntityModel));
			return this;
		}

		/**
		 * addFilterGroupModel, addFilterDateModel and setFilterGroup all write filterGroupModel,
		 * so only the last of them remains in the intent.
		 */
		public Builder addFilterGroupModel(FilterGroupModel filterGroupModel) {
			mIntent.putExtra("filterGroupModel", new Gson().toJson(filterGroupModel));
			return this;
		}

		public Builder addFilterDateModel(FilterDateModel filterGroupModel) {
			mIntent.putExtra("filterGroupModel", new Gson().toJson(filterGroupModel));
			return this;
		}

		public Builder setUri(Uri uri) {
			mIntent.putExtra("uri", uri);
			return this;
		}

		/**
		 * Enums travel as Serializable extras under entityType.
		 */
		public Builder setEntityType(EntityType entityType) {
			mIntent.putExtra("entityType", entityType);
			return this;
		}

		/**
		 * Stores only the specifier's id, not the enum itself.
		 */
		public Builder setEntityFieldSpecifier(EntityFieldSpecifier specifier) {
			mIntent.putExtra("entityFieldSpecifier", specifier.getSpecifierId());
			return this;
		}

		/**
		 * A null id is skipped, leaving no entityId extra. Ids travel as decimal strings, so
		 * values of any size fit.
		 */
		public Builder addEntityId(BigInteger entityId) {
			if (entityId != null) {
				mIntent.putExtra("entityId", entityId.toString());
			}
			return this;
		}

		/**
		 * Unlike addEntityId, this setter and the other id setters call toString directly and
		 * throw NullPointerException on null.
		 */
		public Builder setPipelineId(BigInteger pipelineId) {
			mIntent.putExtra("pipelineId", pipelineId.toString());
			return this;
		}

		public Builder setAddress(@NonNull String address) {
			mIntent.putExtra("addressString", address);
			return this;
		}

		public Builder setSendToServer(boolean sendEntityToServer) {
			mIntent.putExtra("sendEntityToServer", sendEntityToServer);
			return this;
		}

		public Builder addCreateEntity(boolean isCreateEntity) {
			mIntent.putExtra("entityCreate", isCreateEntity);
			return this;
		}

		public Builder setSourceEntityType(EntityType sourceEntityType) {
			mIntent.putExtra("sourceEntityType", sourceEntityType);
			return this;
		}

		public Builder setSourceEntityId(BigInteger entityId) {
			mIntent.putExtra("sourceEntityId", entityId.toString());
			return this;
		}

		public Builder setTargetEntityType(EntityType targetEntityType) {
			mIntent.putExtra("targetEntityType", targetEntityType);
			return this;
		}

		public Builder setTargetEntityId(BigInteger entityId) {
			mIntent.putExtra("targetEntityId", entityId.toString());
			return this;
		}

		/**
		 * Shares its key with addCustomField, which stores the same string.
		 */
		public Builder setCustomFieldDefinitionId(BigInteger customFieldDefinitionId) {
			mIntent.putExtra("customFieldDefinitionId", customFieldDefinitionId.toString());
			return this;
		}

		public Builder addTitle(String title) {
			mIntent.putExtra("title", title);
			return this;
		}

		public Builder addDescription(String description) {
			mIntent.putExtra("description", description);
			return this;
		}

		public Builder addDisplayName(String displayName) {
			mIntent.putExtra("displayName", displayName);
			return this;
		}

		public Builder setSourceEntityName(String sourceEntityName) {
			mIntent.putExtra("sourceEntityName", sourceEntityName);
			return this;
		}

		/**
		 * Stores the given text under hintText.
		 */
		public Builder addHintText(String sourceEntityName) {
			mIntent.putExtra("hintText", sourceEntityName);
			return this;
		}

		public Builder addImageIcon(String entityIcon) {
			mIntent.putExtra("imageIcon", entityIcon);
			return this;
		}

		public Builder addImageUrl(String imageUrl) {
			mIntent.putExtra("imageUrl", imageUrl);
			return this;
		}

		public Builder addFollowed(boolean isFollowed) {
			mIntent.putExtra("followed", isFollowed);
			return this;
		}

		public Builder setEmail(String emailAddress) {
			mIntent.putExtra("email", emailAddress);
			return this;
		}

		public Builder setEmailType(String emailType) {
			mIntent.putExtra("emailType", emailType);
			return this;
		}

		/**
		 * Messages that StringUtil reports as blank are dropped, so the receiver sees no
		 * snackbarMessage extra at all.
		 */
		public Builder setSnackbarMessage(String message) {

			if (!StringUtil.INSTANCE.isBlank(message)) {
				mIntent.putExtra("snackbarMessage", message);
			}

			return this;
		}

		public Builder setTimestamp(long timestamp) {
			mIntent.putExtra("timestamp", timestamp);
			return this;
		}

		public Builder addChecked(boolean isChecked) {
			mIntent.putExtra("initiallyChecked", isChecked);
			return this;
		}

		public Builder addCustomField(BigInteger customFieldId) {
			mIntent.putExtra("customFieldDefinitionId", customFieldId.toString());
			return this;
		}

		public Builder addSearchQuery(String query) {
			mIntent.putExtra("query", query);
			return this;
		}

		public Builder setSearchParams(SearchParams searchParams) {
			mIntent.putExtra("filterSearchParams", searchParams);
			return this;
		}

		public Builder setFilterGroup(FilterGroupModel filterGroup) {
			mIntent.putExtra("filterGroupModel", new Gson().toJson(filterGroup));
			return this;
		}

		/**
		 * The rule travels as ical4j's text form, such as FREQ=WEEKLY;INTERVAL=2, which ical4j's
		 * Recur string constructor can parse back.
		 */
		public Builder setRecur(@NonNull final Recur recur) {
			mIntent.putExtra("selectedRecurrencePolicy",
					recur.toString());
			return this;
		}

		public Builder setReminderPolicy(final String reminderPolicyValue) {
			mIntent.putExtra("selectedReminderPolicy",
					reminderPolicyValue);
			return this;
		}

		/**
		 * A millisecond timestamp stored as a long; for tasks it holds the task's own reminder
		 * time.
		 */
		public Builder setReminderTimestamp(long timestamp) {
			mIntent.putExtra("selectedReminderTimestamp",
					timestamp);
			return this;
		}

		/**
		 * The fallback reminder time, in milliseconds, computed by TaskUtil for the task.
		 */
		public Builder setDefaultReminderTimestamp(long timestamp) {
			mIntent.putExtra("defaultReminderTimestamp",
					timestamp);
			return this;
		}

		public Builder setAllowCustomReminder(boolean allowCustomReminder) {
			mIntent.putExtra("allowCustomReminder",
					allowCustomReminder);
			return this;
		}

		/**
		 * Returns an empty string instead of null for implicit builders, such as file previews and
		 * share choosers.
		 */
		public String getClassName() {
			if (mClazz == null) {
				return "";
			}
			return mClazz.getName();
		}
	}
	//endregion
}
