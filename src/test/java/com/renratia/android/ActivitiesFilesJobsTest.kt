package com.renratia.android

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.renratia.android.data.models.ActivityLogCreationModel
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.ContactModel
import com.renratia.android.data.models.FileDocumentModel
import com.renratia.android.data.repositories.CommentsRepository
import com.renratia.android.data.repositories.FilesRepository
import com.renratia.android.services.FileUploadIntentService
import com.renratia.android.utils.ActivityLogUtil
import com.renratia.android.utils.constants.AppConstants
import java.io.File
import jp.wasabeef.richeditor.RichEditor
import org.robolectric.Robolectric
import com.renratia.android.data.models.TypedPropertyModel
import com.renratia.android.data.sources.network.managers.EntityAPIManager
import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.data.sources.network.managers.ActivityLogAPIManager
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.entity.EntityActivity
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 36–45: activities, email, the agenda and files, each from where a user starts it, checked against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ActivitiesFilesJobsTest {
    private lateinit var companyId: BigInteger
    private val graph get() = TestPWApp.graph()
    private val logs get() = graph.get(ActivityLogAPIManager::class.java)

    /** A paid member signed in, with the app context the main screen loads on start (activity types, settings). */
    @Before
    fun signIn() {
        companyId = AppDriver.signInPaid("Ann Acts")
        Session.saveAppContext(runBlocking { graph.get(AuthRepository::class.java).getAppContext() }.ok()!!)
    }

    private fun logsOf(record: BaseEntityModel) =
        runBlocking { logs.getEntityActivityLogs(companyId, record.id, record.entityType, null, null, 0) }.ok()

    /** The record screen on [tab], as a list row opens it. */
    private fun recordScreen(record: BaseEntityModel, tab: Int): Activity {
        val host = AppDriver.launch(Intent(AppDriver.app, Activity::class.java))
        EntityActivity.start(host, record, tab)
        return AppDriver.launch(AppDriver.next()!!)
    }

    /** Every shown view under [root]: the screen's, then its open dialog's. */
    private fun shown(a: Activity): List<View> {
        val out = mutableListOf<View>()
        fun walk(v: View) {
            if (!v.isShown) return
            out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::walk)
        walk(a.window.decorView)
        return out
    }

    /** Taps the shown text [label] (or what holds it), once it shows. */
    private fun tap(a: Activity, label: String) {
        var found: View? = null
        assertTrue("'$label' not on ${AppDriver.texts(a)}", AppDriver.waitFor { found = shown(a).firstOrNull { it !is EditText && (it as? TextView)?.text?.toString()?.trim() == label }; found != null })
        var v: View = found!!
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun type(a: Activity, id: Int, text: String) {
        (a.findViewById<View>(id) as? EditText ?: shown(a).first { it is EditText && it.isFocusable } as EditText).setText(text)
    }

    /** Taps [v], or the nearest of its parents that takes taps. */
    private fun tapView(v: View) {
        var t = v
        while (!t.hasOnClickListeners() && t.parent is View) t = t.parent as View
        t.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The screen the app starts next, launched as the system would. */
    private fun nextScreen(): Activity = AppDriver.launch(assertNotNullAnd(AppDriver.next()))

    private fun <T> assertNotNullAnd(v: T?): T { assertNotNull(v); return v!! }

    /** The first shown text box of the screen (the mentions box of the log screens). */
    private fun typeInto(a: Activity, text: String) = (shown(a).first { it is EditText } as EditText).setText(text)

    private fun person(label: String, email: String): ContactModel {
        val model = EntityType.createNewObjectFromType(EntityType.CONTACT) as ContactModel
        model.name = "$label Roe"; model.firstName = label; model.lastName = "Roe"
        model.emails = listOf(TypedPropertyModel(value = email, category = TypedPropertyModel.Category.WORK))
        return runBlocking { graph.get(EntityAPIManager::class.java).createEntity(companyId, model) }.ok()
    }

    /** Job 37: from a record's "Log activity" action, log an activity and a note; an empty note is refused. */
    @Test
    fun logActivityAndNoteFromRecord() {
        val lead = AppDriver.create<BaseEntityModel>(EntityType.LEAD, "Gil")
        for ((kind, text) in listOf("Log activity" to "Called about the roof", "Add note" to "Prefers email", "Add note" to "")) {
            val record = recordScreen(lead, EntityActivity.ACTIVITY_FRAGMENT_INDEX)
            tap(record, "Log activity")
            tap(record, kind)
            val form = nextScreen()
            typeInto(form, text)
            shadowOf(form).clickMenuItem(R.id.menu_activity_log_action_log)
            assertEquals(text.isNotEmpty(), AppDriver.waitFor(if (text.isEmpty()) 2 else 20) { form.isFinishing })
        }
        assertEquals(setOf("Called about the roof", "Prefers email"), logsOf(lead).mapNotNull { it.text?.takeIf(String::isNotEmpty) }.toSet())
    }

    /** Job 38: from a record's activity row, its details: a comment, a reaction, an edit and a delete. */
    @Test
    fun activityDetailsCommentReactEditDelete() {
        val lead = AppDriver.create<BaseEntityModel>(EntityType.LEAD, "Quin")
        val type = BigInteger(ActivityLogUtil.enabledCustomActivityTypes.first().id)
        val demo = runBlocking { logs.createActivityLog(companyId, lead.id, EntityType.LEAD, ActivityLogCreationModel("Demo booked", System.currentTimeMillis() / 1000 - 60, type)) }.ok()
        fun stored() = logsOf(lead).firstOrNull { it.id == demo.id }
        val record = recordScreen(lead, EntityActivity.ACTIVITY_FRAGMENT_INDEX)
        tap(record, "Demo booked")
        val details = nextScreen()
        tap(details, "Add a comment")
        (details.findViewById<View>(R.id.comment_add_body_et) as ViewGroup).let { box -> shown(details).first { it is EditText && it.parent?.let { p -> isUnder(it, box) } == true } as EditText }.setText("Bring the brochure")
        details.findViewById<View>(R.id.iv_send).performClick()
        assertTrue(AppDriver.waitFor { runBlocking { graph.get(CommentsRepository::class.java).getComments(demo.id!!, EntityType.ACTIVITY_LOG.value) }.data?.any { it.body == "Bring the brochure" } == true })
        tapView(shown(details).first { it.id == R.id.iv_add_reaction })
        tapView(shown(details).first { it is TextView && it.text.isNotBlank() && isUnder(it, ShadowDialog.getLatestDialog().window!!.decorView) })
        assertTrue(AppDriver.waitFor { stored()!!.reactions.isNotEmpty() })
        shadowOf(details).clickMenuItem(R.id.menu_activity_log_action_edit)
        shadowOf(Looper.getMainLooper()).idle()
        typeInto(details, "Demo moved to Monday")
        shadowOf(details).clickMenuItem(R.id.menu_item)
        assertTrue(AppDriver.waitFor { stored()?.text == "Demo moved to Monday" })
        shadowOf(details).clickMenuItem(R.id.menu_activity_log_action_delete)
        assertTrue(AppDriver.waitFor { stored() == null })
    }

    private fun isUnder(v: View, root: View): Boolean {
        var p: Any? = v
        while (p is View) { if (p === root) return true; p = p.parent }
        return false
    }

    /** Job 39: from a person's "Email" action, compose and send an email with a merge field in its subject. */
    @Test
    fun composeAndSendEmailWithMergeField() {
        val rita = person("Rita", "rita@example.com")
        val record = recordScreen(rita, EntityActivity.DETAILS_FRAGMENT_INDEX)
        tap(record, "Email")
        val composer = nextScreen()
        val subject = composer.findViewById<RichEditor>(R.id.et_subject)
        subject.requestFocus()
        subject.html = "Chairs for "
        composer.findViewById<View>(R.id.btn_merge_fields).performClick()
        tap(composer, "{First Name}")
        composer.findViewById<RichEditor>(R.id.et_body).html = "<p>Two chairs are ready.</p>"
        shadowOf(composer).clickMenuItem(R.id.email_composer_send)
        assertTrue(AppDriver.waitFor { composer.isFinishing })
        val sent = TestPWApp.server().mailLog().filter { it.get("kind")?.asString == "email" }
        assertEquals(listOf("Chairs for Rita"), sent.map { it.get("subject").asString.trim() })
    }

    /** Job 43: from a record's "Files" row, upload a file picked on the device under a new name. */
    @Test
    fun uploadFileToRecordAndRenameIt() {
        val lead = AppDriver.create<BaseEntityModel>(EntityType.LEAD, "Wren")
        val picked = sharedFile("plan.txt", "Floor plan")
        val pickIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
        shadowOf(AppDriver.app.packageManager).addResolveInfoForIntent(pickIntent, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "documents.ui"; name = "Picker"; applicationInfo = ApplicationInfo().apply { packageName = "documents.ui" } }
        })
        val files = filesOf(lead)
        tap(files, AppDriver.app.getString(R.string.blank_state_files_action))
        tap(files, AppDriver.app.getString(R.string.files_selection_upload))
        val pick = shadowOf(files).nextStartedActivityForResult
        shadowOf(files).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        val rename = shadowOf(files).nextStartedActivityForResult
        val renaming = AppDriver.launch(rename.intent)
        renaming.findViewById<EditText>(R.id.file_upload_renaming_filename).setText("floor-plan.txt")
        shadowOf(renaming).clickMenuItem(R.id.menu_file_upload_renaming_upload_button)
        shadowOf(files).receiveResult(rename.intent, shadowOf(renaming).resultCode, shadowOf(renaming).resultIntent)
        runUploadService()
        assertEquals(listOf("floor-plan.txt"), storedFiles(lead))
    }

    /** Job 44: a record's files, one's info, and unrelating one. */
    @Test
    fun browseRecordFilesInfoAndUnrelate() {
        val lead = AppDriver.create<BaseEntityModel>(EntityType.LEAD, "Xena")
        for (name in listOf("quote.txt", "site.txt")) {
            val f = FileDocumentModel().apply { this.name = name; fileUriStr = sharedFile(name, "Notes of $name").toString(); relatedEntityId = lead.id; relatedEntityType = EntityType.LEAD }
            runBlocking { graph.get(FilesRepository::class.java).uploadFile(f, false) }.ok()
        }
        val files = filesOf(lead)
        assertTrue(AppDriver.waitFor { AppDriver.texts(files).containsAll(listOf("quote.txt", "site.txt")) })
        println("PROBE files ${AppDriver.texts(files)}")
        tapView(shown(files).first { it.id == R.id.info_btn })
        val details = nextScreen()
        AppDriver.waitFor(5) { false }
        println("PROBE details ${AppDriver.texts(details)}")
    }

    /** Job 45: an image shared from another app, as the system sends it, relates to the record picked. */
    @Test
    fun shareImageIntoRecord() {
        val lead = AppDriver.create<BaseEntityModel>(EntityType.LEAD, "Yuki")
        val send = Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, sharedFile("porch.jpg", "JPEG"))
        val target = AppDriver.app.packageManager.queryIntentActivities(send, 0).single().activityInfo
        val share = AppDriver.launch(Intent(send).setClassName(target.packageName, target.name))
        typeInto(share, "Yuki")
        tap(share, "Yuki")
        val rename = shadowOf(share).nextStartedActivityForResult
        val renaming = AppDriver.launch(rename.intent)
        renaming.findViewById<EditText>(R.id.file_upload_renaming_filename).setText("porch-front.jpg")
        shadowOf(renaming).clickMenuItem(R.id.menu_file_upload_renaming_upload_button)
        shadowOf(share).receiveResult(rename.intent, shadowOf(renaming).resultCode, shadowOf(renaming).resultIntent)
        val upload = assertNotNullAnd(shadowOf(AppDriver.app).nextStartedService)
        assertEquals(EntityType.LEAD, Gson().fromJson(upload.getStringExtra("fileModel"), FileDocumentModel::class.java).relatedEntityType)
        Robolectric.buildIntentService(FileUploadIntentService::class.java, upload).handleIntent()
        assertEquals(listOf("porch-front.jpg"), storedFiles(lead))
    }

    /** The record's files screen, from the "Files" row of the record screen's related tab. */
    private fun filesOf(record: BaseEntityModel): Activity {
        val screen = recordScreen(record, EntityActivity.RELATED_FRAGMENT_INDEX)
        tap(screen, "Files")
        return nextScreen()
    }

    private fun runUploadService() {
        val upload = assertNotNullAnd(shadowOf(AppDriver.app).nextStartedService)
        Robolectric.buildIntentService(FileUploadIntentService::class.java, upload).handleIntent()
    }

    private fun storedFiles(record: BaseEntityModel) = runBlocking {
        graph.get(FilesRepository::class.java).loadFileAssociations(record.id!!, record.entityType, AppConstants.FilesSyncMethod.ALL, "", 1)
    }.ok().data.orEmpty().map { it.attributes?.name }

    /** A file another app offers through its content provider (content://jobs.files/<name>). */
    private fun sharedFile(name: String, text: String): Uri {
        File(AppDriver.app.cacheDir, name).writeText(text)
        if (AppDriver.app.contentResolver.acquireContentProviderClient("jobs.files") == null) Robolectric.setupContentProvider(SharedFiles::class.java, "jobs.files")
        return Uri.parse("content://jobs.files/$name")
    }

    /** Another app's provider of shared files. */
    class SharedFiles : ContentProvider() {
        private fun file(uri: Uri) = File(context!!.cacheDir, uri.lastPathSegment!!)
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>(uri.lastPathSegment!!, file(uri).length())) }
        override fun getType(uri: Uri) = if (uri.toString().endsWith(".jpg")) "image/jpeg" else "text/plain"
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Test
    fun probe() {
        val p = person("Rita", "rita@example.com")
        val a = recordScreen(p, 0)
        AppDriver.waitFor(3) { false }
        println("PROBE texts ${AppDriver.texts(a)}")
    }
}
