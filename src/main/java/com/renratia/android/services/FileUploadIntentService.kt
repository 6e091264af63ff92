/*
 * Uploads one file document per start request on the IntentService worker thread and reports
 * progress, success and failure through notifications. start sends the model as JSON plus a
 * separate related-entity-name extra. onStartCommand counts the request, and onHandleIntent then
 * decodes the extras and uploads through FilesRepository, blocking until the result arrives.
 * Counters shared across queued intents choose between singular and plural text. They also decide
 * when the completion notification and FileDocumentUploadedEvent fire, which happens only once the
 * queue is empty and no upload has failed.
 */
package com.renratia.android.services

import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.Resource
import com.renratia.android.data.models.FileDocumentCreateResult
import com.renratia.android.data.models.FileDocumentModel
import com.renratia.android.data.repositories.FilesRepository
import com.renratia.android.events.FileDocumentUploadedEvent
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.notifications.NotificationType
import com.renratia.android.utils.notifications.NotificationUtil
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class FileUploadIntentService : IntentService("FileUploadIntentService") {

	@Inject lateinit var fileRepository: FilesRepository

	/**
	 * Set by extractIntentData for each intent and read by the notification builders.
	 */
	private var fileModelToUpload: FileDocumentModel? = null
	/**
	 * These counters live as long as the service instance, so they cover every intent queued
	 * before it stops.
	 */
	private var totalUploadFailures = 0
	private var totalUploads = 0
	private var uploadsInQueue = 0

	override fun onCreate() {
		super.onCreate()
		PWApp.get(this).inject(this)
		PWApp.get(this).activityBus.register(this)
	}

	override fun onDestroy() {
		PWApp.get(this).activityBus.unregister(this)
		super.onDestroy()
	}

	/**
	 * This runs on the main thread as each request arrives, before its onHandleIntent, so
	 * uploadsInQueue counts requests not yet handled. For example, three quick starts give 3, and
	 * the first onHandleIntent lowers it to 2.
	 */
	override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
		uploadsInQueue++
		totalUploads++
		return super.onStartCommand(intent, flags, startId)
	}

	override fun onHandleIntent(intent: Intent?) {
		// The count is lowered before the upload, so it leaves out the intent now in progress.
		uploadsInQueue--

		intent?.let {
			extractIntentData(it)
			createFileDocument()
		}
	}

	private fun extractIntentData(intent: Intent) {
		try {
			fileModelToUpload = Gson().fromJson(intent.getStringExtra(EXTRA_FILE_MODEL), FileDocumentModel::class.java)
			// relatedEntityName is transient, so the JSON leaves it out; it travels as its own extra.
			fileModelToUpload?.relatedEntityName = intent.getStringExtra(EXTRA_RELATED_ENTITY_NAME)
    	}
    	catch (e: Exception) {
			LogUtil.log(LogUtil.LogLevel.Error, e.message)
		}
	}

	private fun createFileDocument() {
		fileModelToUpload?.let {
			onUploadStart()

			// The upload runs on the IO dispatcher, and onHandleIntent waits for it to finish.
			runBlocking(Dispatchers.IO) {
				val response = fileRepository.uploadFile(it, false)
				when (response) {
					is Resource.Success -> {
						// On success the created entity takes the result's id as its associationId
						// before it is reported.
						val data: FileDocumentModel? = (response.data as FileDocumentCreateResult?)?.entity
            			data?.associationId = (response.data as FileDocumentCreateResult).id
            			onUploadFinished(data)
					}

					is Resource.Error -> {
						// Failures add up for the life of the service, so a later success with an
						// empty queue still shows the error notification instead of the completion
						// one.
						totalUploadFailures++
						displayProgressErrorNotification()
						LogUtil.log(LogUtil.LogLevel.Error, response.message)
            		}
				}
			}
		}
	}

	private fun onUploadStart() {
		displayProgressNotification(1)
	}

	private fun onUploadFinished(fileModel: FileDocumentModel?) {
		// Only the upload that empties the queue reports. With two requests pending, the first
		// success shows nothing.
		if (uploadsInQueue == 0) {
			if (totalUploadFailures == 0) {
				PWApp.get().activityBus.post(FileDocumentUploadedEvent(fileModel))
				displayProgressCompleteNotification()
			}
			else {
				displayProgressErrorNotification()
			}
		}
	}

	private fun displayProgressNotification(progress: Int) {
		val notificationTypeBuilder = NotificationType.Builder(NotificationType.FILE_UPLOAD_PROGRESS)
		when {
			// For example, with 2 still queued the plural string shows 2, and with none queued the
			// current file name is shown.
			uploadsInQueue == 1 -> notificationTypeBuilder.setMessage(getString(R.string.single_remaining_file_upload_count))
			uploadsInQueue > 1 -> notificationTypeBuilder.setMessage(getString(R.string.plural_remaining_file_upload_count, uploadsInQueue))
			else -> notificationTypeBuilder.setMessage(fileModelToUpload?.name)
		}
		val notificationType = notificationTypeBuilder.build(this)

		val notificationBuilder = NotificationUtil.getNotificationBuilder(this, null, notificationType)
		// onUploadStart always passes 1, so this notification stays ongoing at 1 of 100.
		notificationBuilder.setOngoing(progress != 100)
		notificationBuilder.setProgress(100, progress, false)

		NotificationUtil.notify(this, notificationType, notificationBuilder)
	}

	private fun displayProgressCompleteNotification() {
		val notificationTypeBuilder = NotificationType.Builder(NotificationType.FILE_UPLOAD_COMPLETE)

		// totalUploads counts every start on this instance. With only one, the message names the
		// file and its related entity.
		if (totalUploads > 1) {
			notificationTypeBuilder.setMessage(getString(R.string.plural_completed_file_upload_count, totalUploads))
		}
		else {
			notificationTypeBuilder.setMessage(getString(R.string.notification_message_file_upload_related_to,
				fileModelToUpload?.name, fileModelToUpload?.relatedEntityName))
		}

		val notificationType = notificationTypeBuilder.build(this)
		val notificationBuilder = NotificationUtil.getNotificationBuilder(this, null, notificationType)
		NotificationUtil.notify(this, notificationType, notificationBuilder)
	}

	private fun displayProgressErrorNotification() {
		val notificationTypeBuilder = NotificationType.Builder(NotificationType.FILE_UPLOAD_ERROR)

		// With two or more failures the title carries the count and the message is cleared.
		// Otherwise the title is the singular error and the message names the current file.
		if (totalUploadFailures > 1) {
			notificationTypeBuilder.setTitle(getString(R.string.error_plural_file_upload, totalUploadFailures))
			notificationTypeBuilder.setMessage("")
		}
		else {
			notificationTypeBuilder.setTitle(getString(R.string.error_single_file_upload))
			notificationTypeBuilder.setMessage(fileModelToUpload?.name)
		}
		val notificationType = notificationTypeBuilder.build(this)
		val notificationBuilder = NotificationUtil.getNotificationBuilder(this, null, notificationType)
		NotificationUtil.notify(this, notificationType, notificationBuilder)
	}

	companion object {
		private const val EXTRA_FILE_MODEL = "fileModel"
		private const val EXTRA_RELATED_ENTITY_NAME = "relatedEntityName"

		/**
		 * A null context starts nothing.
		 */
		fun start(context: Context?, fileModelToUpload: FileDocumentModel) {
			context?.let {
				val intent = Intent(context, FileUploadIntentService::class.java)
				intent.putExtra(EXTRA_FILE_MODEL, Gson().toJson(fileModelToUpload))
				intent.putExtra(EXTRA_RELATED_ENTITY_NAME, fileModelToUpload.relatedEntityName)
				context.startService(intent)
			}
		}
	}
}
