package com.renratia.android

import com.renratia.android.data.models.ActivityLogCreationModel
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.FileDocumentModel
import com.renratia.android.data.repositories.FilesRepository
import com.renratia.android.data.sources.network.managers.ActivityLogAPIManager
import com.renratia.android.data.sources.network.managers.EntityAPIManager
import com.renratia.android.data.sources.network.managers.FilesAPIManager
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

/**
 * The app's own repositories and API managers, taken from its object graph, against the CRM server's stand-in:
 * sign in, records of each type, a file, an activity.
 */
@RunWith(RobolectricTestRunner::class)
class CrmRoutesTest {
    private lateinit var companyId: BigInteger
    private val entities get() = TestPWApp.graph().get(EntityAPIManager::class.java)

    /** Signs in as a member of a paid company and keeps the session, as the sign-in screen does. */
    @Before
    fun signIn() {
        companyId = AppDriver.signInPaid("Dee Routes")
    }

    private fun <T : BaseEntityModel> create(type: EntityType, label: String): T = AppDriver.create(type, label)

    @Test
    fun recordsOfEachTypeAreCreatedAndListed() {
        for (type in listOf(EntityType.LEAD, EntityType.CONTACT, EntityType.ORGANIZATION, EntityType.DEAL, EntityType.PROJECT, EntityType.TASK)) {
            val created = create<BaseEntityModel>(type, "First $type")
            val listed = runBlocking { entities.getEntitiesList<BaseEntityModel>(companyId, type, 50, 0) }.ok()
            assertTrue(type.toString(), created.id in listed.map { it.id })
        }
    }

    @Test
    fun fileIsUploadedToRecordAndListed() {
        val person = create<BaseEntityModel>(EntityType.CONTACT, "Fay")
        val local = File(AppDriver.app.cacheDir, "quote.txt").apply { writeText("Quote: 3 chairs") }
        val file = FileDocumentModel().apply {
            name = "quote.txt"
            fileUriStr = android.net.Uri.fromFile(local).toString()
            relatedEntityId = person.id
            relatedEntityType = EntityType.CONTACT
        }
        runBlocking { TestPWApp.graph().get(FilesRepository::class.java).uploadFile(file, false) }.ok()
        val files = runBlocking {
            TestPWApp.graph().get(FilesAPIManager::class.java)
                .loadFileAssociations(companyId, person.id!!, EntityType.CONTACT, AppConstants.FilesSyncMethod.ALL, null, 1)
        }.ok()
        assertEquals(listOf("quote.txt"), files.data.map { it.attributes?.name })
    }

    @Test
    fun activityIsPostedAgainstRecordAndListed() {
        val lead = create<BaseEntityModel>(EntityType.LEAD, "Gil")
        val activities = TestPWApp.graph().get(ActivityLogAPIManager::class.java)
        val posted: ActivityLogEntityModel = runBlocking {
            activities.createActivityLog(companyId, lead.id, EntityType.LEAD, ActivityLogCreationModel("Called about the quote", System.currentTimeMillis() / 1000))
        }.ok()
        val logs = runBlocking { activities.getEntityActivityLogs(companyId, lead.id, EntityType.LEAD, null, null, 0) }.ok()
        assertTrue(posted.id in logs.map { it.id })
    }
}
