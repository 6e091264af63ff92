package com.renratia.android

import com.renratia.android.data.models.ActivityLogCreationModel
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.CoreEntityModel
import com.renratia.android.data.models.EmailComposeModel
import com.renratia.android.data.models.FileDocumentModel
import com.renratia.android.data.models.interfaces.IHasPersonName
import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.data.repositories.CommentsRepository
import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.data.repositories.EmailRepository
import com.renratia.android.data.repositories.EntityRepository
import com.renratia.android.data.repositories.FilesRepository
import com.renratia.android.data.sources.network.managers.ActivityLogAPIManager
import com.renratia.android.data.sources.network.managers.EntityAPIManager
import com.renratia.android.ui.screens.activitylog.ActivityLogControllerViewModel
import com.renratia.android.ui.screens.emailcomposer.EmailComposerControllerViewModel
import com.renratia.android.ui.screens.files.FilesControllerViewModel
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import java.io.File
import java.math.BigInteger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 37–44: notes, comments, email and files, through the screens' controller view models to the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ActivitiesFilesJobsTest {
    private lateinit var companyId: BigInteger
    private val graph get() = TestPWApp.graph()

    /** Signs in as a member of a paid company and keeps the session, as the sign-in screen does. */
    @Before
    fun signIn() {
        companyId = AppDriver.signInPaid("Ann Acts")
    }

    private fun <T : BaseEntityModel> create(model: CoreEntityModel, label: String): T {
        model.name = label
        (model as? IHasPersonName)?.apply { firstName = label; lastName = "Roe" }
        @Suppress("UNCHECKED_CAST")
        return runBlocking { graph.get(EntityAPIManager::class.java).createEntity(companyId, model as T) }.ok()
    }

    private fun lead(label: String): BaseEntityModel = create(EntityType.createNewObjectFromType(EntityType.LEAD) as CoreEntityModel, label)

    private fun logsOf(record: BaseEntityModel) = runBlocking {
        graph.get(ActivityLogAPIManager::class.java).getEntityActivityLogs(companyId, record.id, record.entityType, null, null, 0)
    }.ok()

    private fun activityLogModel() = ActivityLogControllerViewModel.Factory(graph.get(EntityRepository::class.java),
        graph.get(EmailRepository::class.java), graph.get(CommentsRepository::class.java), graph.get(FilesRepository::class.java),
        graph.get(ActivityLogRepository::class.java)).create(ActivityLogControllerViewModel::class.java)

    @Test
    fun noteLoggedOnARecordIsStored() {
        val lead = lead("Gil")
        val model = activityLogModel()
        // As the note screen builds it: a note on the record, with the typed text and the chosen time.
        val note = ActivityLogEntityModel(EntityType.LEAD, lead.id).apply { text = "Sent the price list"; timestamp = System.currentTimeMillis() / 1000 }
        model.createNote(note)
        assertTrue(AppDriver.waitFor { model.noteCreationEvent.value != null })
        assertTrue(logsOf(lead).any { it.text == "Sent the price list" })
    }

    @Test
    fun commentOnAnActivityIsStored() {
        val lead = lead("Hal")
        val posted: ActivityLogEntityModel = runBlocking {
            graph.get(ActivityLogAPIManager::class.java)
                .createActivityLog(companyId, lead.id, EntityType.LEAD, ActivityLogCreationModel("Met at the fair", System.currentTimeMillis() / 1000))
        }.ok()
        val model = activityLogModel()
        model.activityLog = posted
        model.createComment("Follow up next week")
        assertTrue(AppDriver.waitFor { model.commentCreationEvent.value != null })
        val stored = runBlocking { graph.get(CommentsRepository::class.java).getComments(posted.id!!, EntityType.ACTIVITY_LOG.value) }.ok()
        assertTrue(stored.map { it.body }.toString(), stored.any { it.body == "Follow up next week" })
    }

    @Test
    fun composedEmailIsSent() {
        val model = EmailComposerControllerViewModel.Factory(graph.get(AuthRepository::class.java), graph.get(EmailRepository::class.java),
            graph.get(FilesRepository::class.java)).create(EmailComposerControllerViewModel::class.java)
        val subject = "Quote ${System.identityHashCode(model)}"
        model.sendEmail(EmailComposeModel(subject = subject, body = "<p>Three chairs</p>", toList = listOf("fay@example.com")))
        assertTrue(AppDriver.waitFor { TestPWApp.server().mailLog().any { it.get("subject")?.asString == subject } })
    }

    @Test
    fun uploadedFileIsListedInTheRecordsFiles() {
        val lead = lead("Ivy")
        val local = File(AppDriver.app.cacheDir, "plan.txt").apply { writeText("Floor plan") }
        val file = FileDocumentModel().apply {
            name = "plan.txt"
            fileUriStr = android.net.Uri.fromFile(local).toString()
            relatedEntityId = lead.id
            relatedEntityType = EntityType.LEAD
        }
        runBlocking { graph.get(FilesRepository::class.java).uploadFile(file, false) }.ok()
        val model = FilesControllerViewModel.Factory(graph.get(AuthRepository::class.java), graph.get(FilesRepository::class.java),
            graph.get(ContactRepository::class.java)).create(FilesControllerViewModel::class.java)
        model.loadFiles(lead.id!!, EntityType.LEAD, AppConstants.FilesSyncMethod.ALL, FilesControllerViewModel.FIRST_PAGE_INDEX)
        assertTrue(AppDriver.waitFor { model.allFiles.value != null })
        assertEquals(listOf("plan.txt"), model.allFiles.value!!.second.map { it.attributes?.name })
    }
}
