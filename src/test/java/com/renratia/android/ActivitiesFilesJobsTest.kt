package com.renratia.android

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.provider.CalendarContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inspector.WindowInspector
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.renratia.android.data.models.ActivityLogCreationModel
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.ContactModel
import com.renratia.android.data.models.FileDocumentModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.ui.screens.agenda.AgendaActivity
import com.renratia.android.utils.IntentRouter
import com.renratia.android.data.models.EmailComposeModel
import com.renratia.android.data.repositories.CommentsRepository
import com.renratia.android.data.repositories.EmailRepository
import com.renratia.android.data.repositories.FilesRepository
import com.renratia.android.services.FileUploadIntentService
import com.renratia.android.utils.ActivityLogUtil
import com.renratia.android.utils.constants.AppConstants
import java.io.File
import jp.wasabeef.richeditor.RichEditor
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import com.renratia.android.data.models.TypedPropertyModel
import com.renratia.android.data.sources.network.managers.EntityAPIManager
import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.data.sources.network.managers.ActivityLogAPIManager
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.entity.EntityActivity
import com.renratia.android.ui.views.chips.ChipView
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 36–45: activities, email, the agenda and files, each from where a user starts it, checked against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    /** Every shown view: the open dialog's, then the screen's. */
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
        assertTrue("'$label' not on ${AppDriver.texts(a)}", AppDriver.waitFor {
            found = shown(a).firstOrNull { it !is EditText && (it as? TextView)?.text?.toString()?.trim() == label }
            // Not in sight: scroll the lists on, as a user would.
            if (found == null) shown(a).filterIsInstance<RecyclerView>().forEach { it.scrollBy(0, it.height / 2) }
            found != null
        })
        tapView(found!!)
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

    /** A device with a calendar app, which views and adds events. */
    private fun calendarApp() {
        val calendar = ComponentName("calendar.app", "calendar.app.Edit")
        shadowOf(AppDriver.app.packageManager).addActivityIfNotPresent(calendar)
        shadowOf(AppDriver.app.packageManager).addIntentFilterForActivity(calendar, IntentFilter(Intent.ACTION_INSERT).apply {
            addAction(Intent.ACTION_VIEW); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("content"); addDataAuthority(CalendarContract.AUTHORITY, null)
        })
    }

    /** Job 36: a record's calendar events, from its "Calendar events" row: open one, and add one with the record as guest. */
    @Test
    fun recordCalendarEvents() {
        val lena = person("Lena", "lena@example.com")
        val now = System.currentTimeMillis() / 1000
        val server = TestPWApp.server()
        server.addCalendarEvent(companyId.toLong(), lena.id!!.toLong(), "Kickoff call", now + 86400, now + 90000)
        server.addCalendarEvent(companyId.toLong(), lena.id!!.toLong(), "Site visit", now + 2 * 86400, now + 2 * 86400 + 3600)
        calendarApp()
        val record = AppDriver.recordScreen(lena, EntityActivity.RELATED_FRAGMENT_INDEX)
        tap(record, "Calendar events")
        val events = nextScreen()
        tap(events, "Site visit")
        val viewed = assertNotNullAnd(AppDriver.next())
        assertEquals(Intent.ACTION_VIEW, viewed.action)
        assertTrue(viewed.data.toString(), viewed.data.toString().endsWith("/time/${(now + 2 * 86400) * 1000}"))
        events.findViewById<View>(R.id.fab_button).performClick()
        val added = assertNotNullAnd(AppDriver.next())
        assertEquals(Intent.ACTION_INSERT, added.action)
        assertEquals(listOf("lena@example.com"), added.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }

    /** Job 42: the agenda, as IntentRouter builds it, with a task and an event, and that event's attendees, each once by name; a ticked task is saved done. */
    @Test
    fun agendaWithTaskAndEventAndAttendees() {
        val pia = person("Pia", "pia@example.com")
        val now = System.currentTimeMillis() / 1000
        val task = (EntityType.createNewObjectFromType(EntityType.TASK) as TaskModel).apply { name = "Send contract"; dueTimestampInSeconds = now + 3600 }
        runBlocking { graph.get(EntityAPIManager::class.java).createEntity(companyId, task) }.ok()
        TestPWApp.server().addCalendarEvent(companyId.toLong(), pia.id!!.toLong(), "Kickoff call", now + 5400, now + 9000, Session.companyUser!!.email, "zed@example.com")
        val agenda = AppDriver.launch(IntentRouter.buildAgendaActivity().intent.setClass(AppDriver.app, AgendaActivity::class.java))
        assertTrue(AppDriver.texts(agenda).toString(), AppDriver.waitFor { AppDriver.texts(agenda).containsAll(listOf("Send contract", "Kickoff call", "Pia Roe, zed, Ann Acts")) })
        tapView(shown(agenda).first { it.id == R.id.task_related_entity_tv && (it as TextView).text == "Pia Roe, zed, Ann Acts" })
        val attendees = nextScreen()
        val rows = listOf("Internal attendees", "Pia Roe", "Ann Acts", "External attendees", "zed@example.com")
        assertTrue(AppDriver.texts(attendees).toString(), AppDriver.waitFor { AppDriver.texts(attendees).filter { it in rows } == rows })
        // An external attendee's tap opens a new person's form with its name and email.
        tap(attendees, "zed@example.com")
        val form = nextScreen()
        assertTrue(AppDriver.waitFor { shown(form).filterIsInstance<EditText>().map { it.text.toString() }.containsAll(listOf("zed", "zed@example.com")) })
        // Ticking the task saves it done: the agenda opened again, which lists open tasks, has it no more.
        shown(agenda).first { it is CheckBox }.performClick()
        AppDriver.waitFor(2) { false }
        val again = AppDriver.launch(IntentRouter.buildAgendaActivity().intent.setClass(AppDriver.app, AgendaActivity::class.java))
        assertTrue(AppDriver.texts(again).toString(), AppDriver.waitFor { AppDriver.texts(again).let { "Kickoff call" in it && "Send contract" !in it } })
    }

    /** Job 42: a task ticked in the agenda stays done when the list is scrolled on and its row shows an open task. */
    @Test
    fun agendaTickedTaskStaysDoneOnScroll() {
        val now = System.currentTimeMillis() / 1000
        for (i in 1..20) {
            val task = (EntityType.createNewObjectFromType(EntityType.TASK) as TaskModel).apply { name = "Task $i"; dueTimestampInSeconds = now + 60L * i }
            runBlocking { graph.get(EntityAPIManager::class.java).createEntity(companyId, task) }.ok()
        }
        val agenda = AppDriver.launch(IntentRouter.buildAgendaActivity().intent.setClass(AppDriver.app, AgendaActivity::class.java))
        assertTrue(AppDriver.texts(agenda).toString(), AppDriver.waitFor { "Task 1" in AppDriver.texts(agenda) })
        shown(agenda).first { it is CheckBox }.performClick()
        AppDriver.waitFor(2) { false }
        agenda.findViewById<RecyclerView>(R.id.rv_list).scrollBy(0, 5000)
        AppDriver.waitFor(2) { false }
        val again = AppDriver.launch(IntentRouter.buildAgendaActivity().intent.setClass(AppDriver.app, AgendaActivity::class.java))
        assertTrue(AppDriver.texts(again).toString(), AppDriver.waitFor { AppDriver.texts(again).let { "Task 2" in it && "Task 1" !in it } })
    }

    /** Job 37: from a record's "Log activity" action, log an activity and a note; an empty note is refused. */
    @Test
    fun logActivityAndNoteFromRecord() {
        val lead = AppDriver.create<BaseEntityModel>(EntityType.LEAD, "Gil")
        for ((kind, text) in listOf("Log activity" to "Called about the roof", "Add note" to "Prefers email", "Add note" to "")) {
            val record = AppDriver.recordScreen(lead, EntityActivity.ACTIVITY_FRAGMENT_INDEX)
            tap(record, "Log activity")
            tap(record, kind)
            val form = nextScreen()
            typeInto(form, text)
            shadowOf(form).clickMenuItem(R.id.menu_activity_log_action_log)
            assertEquals(text.isNotEmpty(), AppDriver.waitFor(if (text.isEmpty()) 2 else 20) { form.isFinishing })
        }
        assertEquals(setOf("Called about the roof", "Prefers email"), logsOf(lead).mapNotNull { it.text?.takeIf(String::isNotEmpty) }.toSet())
        // the Activity tab's filter: its header ("Filter activities", close, clear) on top, the types under it
        val record = AppDriver.recordScreen(lead, EntityActivity.ACTIVITY_FRAGMENT_INDEX)
        tap(record, "All activities")
        fun y(label: String) = AppDriver.top(shown(record).first { v -> (v as? TextView)?.text == label })
        assertTrue(y("Filter activities") < y("Calendar event"))
        // on the title's row: close, an image, at its left, and "Clear" at its right
        fun box(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        val close = shown(record).first { it.id == R.id.cancel_button_iv } as ImageView
        assertNotNull(close.drawable)
        val (c, t, x) = listOf(close, shown(record).first { (it as? TextView)?.text == "Filter activities" }, shown(record).first { (it as? TextView)?.text == "Clear" }).map(::box)
        assertTrue("$c $t $x", c.right <= t.left && t.right <= x.left && listOf(c, x).all { it.top <= t.centerY() && t.centerY() <= it.bottom })
    }

    /** Job 37: a record with no activity, its Activity tab filtered to a type, then to notes: the notes blank state offers "Add a note". */
    @Test
    fun notesBlankStateAfterTypeFilter() {
        val lead = AppDriver.create<BaseEntityModel>(EntityType.LEAD, "Hal")
        val record = AppDriver.recordScreen(lead, EntityActivity.ACTIVITY_FRAGMENT_INDEX)
        for ((filter, types) in listOf("All activities" to listOf("Calendar event"), "Calendar event" to listOf("Clear", "Note"))) {
            tap(record, filter)
            assertTrue(AppDriver.waitFor { shown(record).any { (it as? TextView)?.text == "Note" && isUnder(it, ShadowDialog.getLatestDialog().window!!.decorView) } })
            types.forEach { tap(record, it) }
            tapView(shown(record).first { it.id == R.id.apply_button })
        }
        assertTrue(AppDriver.texts(record).toString(), AppDriver.waitFor { record.getString(R.string.blank_state_notes_title) in AppDriver.texts(record) })
        assertTrue(AppDriver.texts(record).toString(), shown(record).any { (it as? TextView)?.text == record.getString(R.string.blank_state_notes_action) })
    }

    /** Job 38: from a record's activity row, its details: a comment, a reaction, an edit and a delete. */
    @Test
    fun activityDetailsCommentReactEditDelete() {
        val lead = AppDriver.create<BaseEntityModel>(EntityType.LEAD, "Quin")
        val type = BigInteger(ActivityLogUtil.enabledCustomActivityTypes.first().id)
        val demo = runBlocking { logs.createActivityLog(companyId, lead.id, EntityType.LEAD, ActivityLogCreationModel("Demo booked", System.currentTimeMillis() / 1000 - 60, type)) }.ok()
        fun stored() = logsOf(lead).firstOrNull { it.id == demo.id }
        val comments = graph.get(CommentsRepository::class.java)
        runBlocking { comments.createComment(demo.id!!, EntityType.ACTIVITY_LOG.value, "Call first") }.ok()
        val record = AppDriver.recordScreen(lead, EntityActivity.ACTIVITY_FRAGMENT_INDEX)
        tap(record, "Demo booked")
        val details = nextScreen()
        tap(details, "Add a comment")
        // only the log's own header and buttons show (no email "Reply"), and "Add a comment" gives way to the input
        assertTrue(AppDriver.texts(details).toString(), AppDriver.texts(details).none { it in listOf("Recipients", "Attendees", "Reply", "Add a comment") })
        editTextIn(details.findViewById(R.id.comment_add_body_et)).setText("Bring the brochure")
        details.findViewById<View>(R.id.iv_send).performClick()
        assertTrue(AppDriver.waitFor { runBlocking { comments.getComments(demo.id!!, EntityType.ACTIVITY_LOG.value) }.data?.any { it.body == "Bring the brochure" } == true })
        // the comments count beside the buttons goes on from the one comment there before
        fun count() = details.findViewById<View>(R.id.view_top_floating_buttons).findViewById<TextView>(R.id.tv_count).text.toString()
        assertTrue(count(), AppDriver.waitFor { count() == "2" })
        shown(details).first { it.id == R.id.iv_add_reaction && it.hasOnClickListeners() }.performClick()
        var emoji: View? = null
        AppDriver.waitFor { emoji = shown(details).firstOrNull { it is TextView && it.hasOnClickListeners() && isUnder(it, ShadowDialog.getLatestDialog().window!!.decorView) }; emoji != null }
        tapView(emoji!!)
        assertTrue(AppDriver.waitFor { stored()!!.reactions.isNotEmpty() })
        shadowOf(details).clickMenuItem(R.id.menu_activity_log_action_edit)
        shadowOf(Looper.getMainLooper()).idle()
        typeInto(details, "Demo moved to Monday")
        shadowOf(details).clickMenuItem(R.id.menu_item)
        assertTrue(AppDriver.waitFor { stored()?.text == "Demo moved to Monday" })
        shadowOf(details).clickMenuItem(R.id.menu_activity_log_action_delete)
        assertTrue(AppDriver.waitFor { stored() == null })
    }

    private fun editTextIn(v: View): EditText = v as? EditText ?: (0 until (v as ViewGroup).childCount).firstNotNullOf { i -> runCatching { editTextIn(v.getChildAt(i)) }.getOrNull() }

    private fun isUnder(v: View, root: View): Boolean {
        var p: Any? = v
        while (p is View) { if (p === root) return true; p = p.parent }
        return false
    }

    /** The formatting toolbar's shown buttons, by name, each as it draws: with its image or "blank". */
    private fun toolbarButtons(a: Activity) = shown(a).filter { it is ImageView && isUnder(it, a.findViewById(R.id.rich_text_toolbar)) }
        .map { a.resources.getResourceEntryName(it.id).removePrefix("btn_") + if ((it as ImageView).drawable == null) " blank" else "" }

    private val collapsedToolbar = listOf("expand", "attach_file", "bold", "italics", "inline_image", "merge_fields", "templates")

    /** Job 39: from a person's "Email" action, compose an email (a second To typed, then taken off with Backspace), pick a merge field of the person's, and send it. */
    @Test
    fun composeAndSendEmailWithMergeField() {
        val rita = person("Rita", "rita@example.com")
        val record = AppDriver.recordScreen(rita, EntityActivity.DETAILS_FRAGMENT_INDEX)
        tap(record, "Email")
        tap(record, AppDriver.app.getString(R.string.auto_log_bottom_sheet_try_it))
        val composer = nextScreen()
        // the formatting toolbar opens with seven buttons, each with its image; expand shows the rest in its place
        assertEquals(collapsedToolbar, toolbarButtons(composer))
        tapView(composer.findViewById(R.id.btn_expand))
        assertEquals(listOf("collapse", "attach_file", "bold", "italics", "underline", "insert_link", "clear_formatting", "bullet_list", "numeric_list",
            "inline_image", "merge_fields", "templates"), toolbarButtons(composer))
        // the To field, opened from the recipients line: a typed address shows after Rita's chip; Backspace takes it off again
        tap(composer, "Rita Roe")
        composer.findViewById<EditText>(R.id.to_recipients).setText("sam@example.com,")
        assertTrue(AppDriver.texts(composer).toString(), ("Rita Roe" to "sam@example.com") in AppDriver.texts(composer).zipWithNext())
        composer.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        assertTrue(AppDriver.texts(composer).toString(), "Rita Roe" in AppDriver.texts(composer) && "sam@example.com" !in AppDriver.texts(composer))
        // a tap on Rita's chip opens her menu, whose remove button shows an image
        tapView(shown(composer).first { it is ChipView && it.textView.text == "Rita Roe" })
        val menu = WindowInspector.getGlobalWindowViews().last()
        assertTrue(AppDriver.waitFor { menu.findViewById<ImageView>(R.id.email_recipient_suggestion_cancel_button)?.let { it.isShown && it.drawable != null } == true })
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) menu.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        composer.findViewById<RichEditor>(R.id.et_subject).html = "Chairs for you"
        composer.findViewById<View>(R.id.btn_merge_fields).performClick()
        assertTrue(AppDriver.texts(composer).toString(), AppDriver.waitFor { AppDriver.texts(composer).containsAll(listOf("{First Name}", "Rita")) })
        // each field with the value a pick inserts (the editors take no focus here, so no pick inserts one): {Email}, the person's address
        assertTrue(AppDriver.texts(composer).toString(), ("{Email}" to "rita@example.com") in AppDriver.texts(composer).zipWithNext())
        tap(composer, "{First Name}")
        composer.findViewById<RichEditor>(R.id.et_body).html = "<p>Two chairs are ready.</p>"
        shadowOf(composer).clickMenuItem(R.id.email_composer_send)
        assertTrue(AppDriver.waitFor { composer.isFinishing })
        assertEquals(listOf("Chairs for you to [\"rita@example.com\"]"), mails().map { "${it.get("subject").asString} to ${it.get("to")}" })
    }

    /** Job 39: attaching from the CRM's files while the user has none yet still offers the add button. */
    @Test
    fun attachFromCrmFilesWithNoneOffersAdd() {
        val record = AppDriver.recordScreen(person("Una", "una@example.com"), EntityActivity.DETAILS_FRAGMENT_INDEX)
        tap(record, "Email")
        tap(record, AppDriver.app.getString(R.string.auto_log_bottom_sheet_try_it))
        val composer = nextScreen()
        tapView(composer.findViewById(R.id.btn_attach_file))
        tap(composer, AppDriver.app.getString(R.string.files_copper))
        val files = nextScreen()
        assertTrue(AppDriver.waitFor { files.findViewById<View>(R.id.fab_button).isShown })
    }

    /** Job 39: the app killed in the background while composing, its saved state kept as a parcel: the composer comes back with the To typed into it. */
    @Test
    fun composerKeepsRecipientsWhenRestored() {
        val record = AppDriver.recordScreen(person("Quin", "quin@example.com"), EntityActivity.DETAILS_FRAGMENT_INDEX)
        tap(record, "Email")
        tap(record, AppDriver.app.getString(R.string.auto_log_bottom_sheet_try_it))
        val intent = assertNotNullAnd(AppDriver.next())
        val kept = mutableListOf<ActivityController<out Activity>>()
        val composer = AppDriver.launch(intent, kept)
        tap(composer, "Quin Roe")
        composer.findViewById<EditText>(R.id.to_recipients).setText("sam@example.com,")
        val saved = Bundle().also { kept.single().pause().saveInstanceState(it).stop() }
        val parcel = Parcel.obtain().apply { writeBundle(saved); setDataPosition(0) }
        val restored = Robolectric.buildActivity(composer.javaClass, intent).setup(parcel.readBundle(composer.classLoader)).get()
        assertTrue(AppDriver.texts(restored).toString(), AppDriver.waitFor { AppDriver.texts(restored).containsAll(listOf("Quin Roe", "sam@example.com")) })
    }

    /** The emails this company sent, as the stand-in recorded them. */
    private fun mails() = TestPWApp.server().mailLog().filter { it.get("kind")?.asString == "email" && it.get("company_id").asLong == companyId.toLong() }

    /** An email sent to [to] through the app, opened from the first recipient's record, as its activity row opens it. */
    private fun emailDetails(subject: String, to: List<String>): Activity {
        val person = person(to.first().substringBefore('@').replaceFirstChar { it.uppercase() }, to.first())
        runBlocking { graph.get(EmailRepository::class.java).sendEmail(EmailComposeModel(subject = subject, body = "<p>About $subject</p>", toList = to)) }.ok()
        val record = AppDriver.recordScreen(person, EntityActivity.ACTIVITY_FRAGMENT_INDEX)
        var row: View? = null
        assertTrue(AppDriver.texts(record).toString(), AppDriver.waitFor { row = shown(record).firstOrNull { (it as? TextView)?.text?.contains(subject) == true }; row != null })
        tapView(row!!)
        val details = nextScreen()
        assertTrue(AppDriver.waitFor { AppDriver.texts(details).any { it.contains(subject) } })
        // no header shows a raw format ("%1$s ...") in place of its text
        assertTrue(AppDriver.texts(details).toString(), AppDriver.texts(details).none { "%" in it })
        // only the email's own header and details show: no generic header, no calendar "Attendees", no typed details
        assertTrue(AppDriver.texts(details).toString(), AppDriver.texts(details).none { it == "Attendees" } &&
            listOf(R.id.activity_header_container, R.id.user_entered_details_view).none { details.findViewById<View>(it).isShown })
        return details
    }

    /** Job 40: reply to an email from its details screen. */
    @Test
    fun replyToEmail() {
        val details = emailDetails("Quote 7", listOf("tess@example.com"))
        tap(details, "Reply")
        // the screen turned as it opens: made again, it still sends the reply typed in it
        val turned = mutableListOf<ActivityController<out Activity>>()
        AppDriver.launch(assertNotNullAnd(AppDriver.next()), turned)
        val reply = turned.single().recreate().get()
        assertEquals(collapsedToolbar, toolbarButtons(reply))
        reply.findViewById<RichEditor>(R.id.et_body).html = "<p>Thanks, accepted.</p>"
        shadowOf(reply).clickMenuItem(R.id.email_composer_send)
        assertTrue(AppDriver.waitFor { mails().size == 2 })
        assertEquals("Re: Quote 7 to [\"tess@example.com\"]", mails().last().let { "${it.get("subject").asString} to ${it.get("to")}" })
    }

    /** Job 41: an email's recipients, from its details screen. */
    @Test
    fun emailRecipients() {
        val to = listOf("vic", "wes", "xia", "yan", "zoe", "ada", "bea", "cy").map { "$it@example.com" }
        val details = emailDetails("Invoice 12", to)
        tap(details, "Recipients")
        val recipients = nextScreen()
        assertTrue(AppDriver.texts(recipients).toString(), AppDriver.waitFor { AppDriver.texts(recipients).containsAll(listOf("Vic Roe") + to.drop(1)) })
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
        assertTrue(AppDriver.waitFor { storedFiles(lead) == listOf("floor-plan.txt") })
        // the service tells the Files screen of the upload, and its list shows the file
        assertTrue(AppDriver.texts(files).toString(), AppDriver.waitFor { "floor-plan.txt" in AppDriver.texts(files) })
    }

    /** Job 43, from the gallery: a photo picked among the user's own pictures uploads under a new name. */
    @Test
    fun uploadPhotoFromGalleryToRecord() {
        val lead = AppDriver.create<BaseEntityModel>(EntityType.LEAD, "Vale")
        // a gallery app, which picks from the device's pictures (its own and the system's)
        for (pictures in listOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.INTERNAL_CONTENT_URI))
            shadowOf(AppDriver.app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_PICK, pictures), ResolveInfo().apply {
                activityInfo = ActivityInfo().apply { packageName = "gallery.app"; name = "Pick"; applicationInfo = ApplicationInfo().apply { packageName = "gallery.app" } }
            })
        val files = filesOf(lead)
        tap(files, AppDriver.app.getString(R.string.blank_state_files_action))
        tap(files, AppDriver.app.getString(R.string.files_selection_photo_gallery))
        val pick = shadowOf(files).nextStartedActivityForResult
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.data)
        shadowOf(files).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(sharedFile("deck.png", PNG)))
        val rename = shadowOf(files).nextStartedActivityForResult
        val renaming = AppDriver.launch(rename.intent)
        renaming.findViewById<EditText>(R.id.file_upload_renaming_filename).setText("deck-east.png")
        shadowOf(renaming).clickMenuItem(R.id.menu_file_upload_renaming_upload_button)
        shadowOf(files).receiveResult(rename.intent, shadowOf(renaming).resultCode, shadowOf(renaming).resultIntent)
        runUploadService()
        assertTrue(AppDriver.waitFor { storedFiles(lead) == listOf("deck-east.png") })
    }

    /** Job 44: a person's files, by tab, one's info, and unrelating one. */
    @Test
    fun browseRecordFilesInfoAndUnrelate() {
        val xena = person("Xena", "xena@example.com")
        // no files yet: the screen's blank state covers the tabs and their pages ("Nothing here yet"), so the screen
        // looks the same drawn without them
        val empty = filesOf(xena)
        assertTrue(AppDriver.waitFor { AppDriver.texts(empty).containsAll(listOf(R.string.blank_state_files_title, R.string.blank_state_child_empty_view).map(empty::getString)) })
        fun drawn() = empty.window.decorView.let { v -> Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) } }
        val seen = drawn()
        for (id in listOf(R.id.tabs_layout, R.id.view_pager)) empty.findViewById<View>(id).visibility = View.INVISIBLE
        assertTrue(seen.sameAs(drawn()))
        empty.finish()
        for (name in listOf("quote.txt", "site.txt")) {
            val f = FileDocumentModel().apply { this.name = name; fileUriStr = sharedFile(name, "Notes of $name").toString(); relatedEntityId = xena.id; relatedEntityType = EntityType.CONTACT }
            runBlocking { graph.get(FilesRepository::class.java).uploadFile(f, false) }.ok()
        }
        val files = filesOf(xena)
        assertTrue(AppDriver.texts(files).toString(), AppDriver.waitFor { AppDriver.texts(files).containsAll(listOf("quote.txt", "site.txt")) })
        assertFalse(AppDriver.texts(files).contains(files.getString(R.string.blank_state_files_title)))
        // each tab lists its own files: both were uploaded, none was related automatically
        val tabs = files.findViewById<TabLayout>(R.id.tabs_layout)
        fun tab(label: Int) = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == AppDriver.app.getString(label) }.view.performClick()
        for ((label, names) in listOf(R.string.docu_magic_uploads_files to listOf("quote.txt", "site.txt"), R.string.docu_magic_auto_related_files to listOf())) {
            tab(label)
            // the tab's page (the pager's own tag for it)
            val page = (files as FragmentActivity).supportFragmentManager.findFragmentByTag("android:switcher:${R.id.view_pager}:${tabs.selectedTabPosition}")!!.requireView()
            fun listed() = shown(files).filter { it is TextView && it.text.endsWith(".txt") && isUnder(it, page) }.map { (it as TextView).text.toString() }
            AppDriver.waitFor { listed().sorted() == names }
            assertEquals(names, listed().sorted())
        }
        tab(R.string.common_all)
        tap(files, "quote.txt")
        val details = nextScreen()
        // A device with an app that views text files.
        val viewer = ComponentName("viewer.app", "viewer.app.View")
        shadowOf(AppDriver.app.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(AppDriver.app.packageManager).addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW, "text/plain").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        tap(details, "Open with…")
        val opened = assertNotNullAnd(AppDriver.next())
        assertEquals("Notes of quote.txt", AppDriver.app.contentResolver.openInputStream(opened.data!!)!!.reader().readText())
        tap(details, "Details")
        assertTrue(AppDriver.texts(details).toString(), AppDriver.waitFor { AppDriver.texts(details).containsAll(listOf("0.00 MB", "txt")) })
        tapView((shown(files).first { (it as? TextView)?.text == "quote.txt" }.parent as View).findViewById(R.id.remove_btn_tv))
        tap(files, "Remove")
        assertTrue(AppDriver.texts(files).toString(), AppDriver.waitFor { storedFiles(xena) == listOf("site.txt") })
    }

    /** Job 44: a person's files past the first page load on scrolling again after the screen is left and returned to. */
    @Test
    fun filesPageInAgainAfterReturning() {
        val yves = person("Yves", "yves@example.com")
        for (n in 1..25) {
            val f = FileDocumentModel().apply { name = "f$n.txt"; fileUriStr = sharedFile(name!!, "Notes").toString(); relatedEntityId = yves.id; relatedEntityType = EntityType.CONTACT }
            runBlocking { graph.get(FilesRepository::class.java).uploadFile(f, false) }.ok()
        }
        tap(AppDriver.recordScreen(yves, EntityActivity.RELATED_FRAGMENT_INDEX), "Files")
        val kept = mutableListOf<ActivityController<out Activity>>()
        val files = AppDriver.launch(assertNotNullAnd(AppDriver.next()), kept) as FragmentActivity
        val list = files.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.view_pager}:0")!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        fun count() = (list.adapter as BaseRecyclerAdapter).getDataSetCount()
        fun scrolledToAll() = AppDriver.waitFor { list.scrollBy(0, -list.height); list.scrollBy(0, 2 * list.height); count() == 25 }
        assertTrue(AppDriver.waitFor { count() == 20 } && scrolledToAll())
        kept.single().pause().stop().restart().start().resume()
        assertTrue(AppDriver.waitFor { count() == 20 } && scrolledToAll())
    }

    /** Job 45: images shared from another app, as the system sends them (a provider's content:// or, from some apps, a file:// Uri), relate to the record picked. */
    @Test
    fun shareImageIntoRecord() {
        val lead = AppDriver.create<BaseEntityModel>(EntityType.LEAD, "Yuki")
        val back = Uri.fromFile(File(AppDriver.app.cacheDir, "back.png").apply { writeBytes(PNG) })
        for ((stream, name) in listOf(sharedFile("porch.png", PNG) to "porch-front.png", back to "porch-back.png")) {
            val send = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, stream)
            val target = AppDriver.app.packageManager.queryIntentActivities(send, 0).single().activityInfo
            val share = AppDriver.launch(Intent(send).setClassName(target.packageName, target.name))
            typeInto(share, "Yuki")
            tap(share, "Yuki")
            // the search box fills the toolbar: what was typed stays on one line
            assertEquals(1, (shown(share).first { it is EditText } as EditText).lineCount)
            val rename = shadowOf(share).nextStartedActivityForResult
            val renaming = AppDriver.launch(rename.intent)
            renaming.findViewById<EditText>(R.id.file_upload_renaming_filename).setText(name)
            shadowOf(renaming).clickMenuItem(R.id.menu_file_upload_renaming_upload_button)
            shadowOf(share).receiveResult(rename.intent, shadowOf(renaming).resultCode, shadowOf(renaming).resultIntent)
            val upload = assertNotNullAnd(shadowOf(AppDriver.app).nextStartedService)
            assertEquals(EntityType.LEAD, Gson().fromJson(upload.getStringExtra("fileModel"), FileDocumentModel::class.java).relatedEntityType)
            Robolectric.buildIntentService(FileUploadIntentService::class.java, upload).create().handleIntent()
        }
        assertTrue(AppDriver.waitFor { storedFiles(lead).toSet() == setOf("porch-front.png", "porch-back.png") })
    }

    /** The record's files screen, from the "Files" row of the record screen's related tab. */
    private fun filesOf(record: BaseEntityModel): Activity {
        val screen = AppDriver.recordScreen(record, EntityActivity.RELATED_FRAGMENT_INDEX)
        tap(screen, "Files")
        return nextScreen()
    }

    /**
     * Runs the upload service the app started, as the system does: created, then its start command, which queues the
     * intent for its worker thread (Robolectric's IntentServiceController skips onStartCommand and the queue).
     */
    private fun runUploadService() {
        val upload = assertNotNullAnd(shadowOf(AppDriver.app).nextStartedService)
        Robolectric.buildService(FileUploadIntentService::class.java, upload).create().startCommand(0, 1)
    }

    private fun storedFiles(record: BaseEntityModel) = runBlocking {
        graph.get(FilesRepository::class.java).loadFileAssociations(record.id!!, record.entityType, AppConstants.FilesSyncMethod.ALL, "", 1)
    }.ok().data.orEmpty().map { it.attributes?.name }

    /** A file another app offers through its content provider (content://jobs.files/<name>). */
    private fun sharedFile(name: String, text: String) = sharedFile(name, text.toByteArray())

    private fun sharedFile(name: String, bytes: ByteArray): Uri {
        File(AppDriver.app.cacheDir, name).writeBytes(bytes)
        if (AppDriver.app.contentResolver.acquireContentProviderClient("jobs.files") == null) Robolectric.setupContentProvider(SharedFiles::class.java, "jobs.files")
        return Uri.parse("content://jobs.files/$name")
    }

    /** A 1×1 picture. */
    private val PNG = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==")

    /** Another app's provider of shared files. */
    class SharedFiles : ContentProvider() {
        private fun file(uri: Uri) = File(context!!.cacheDir, uri.lastPathSegment!!)
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>(uri.lastPathSegment!!, file(uri).length())) }
        override fun getType(uri: Uri) = if (uri.toString().endsWith(".png")) "image/png" else "text/plain"
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

}
