package com.renratia.android

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.BatteryManager
import android.os.Bundle
import android.provider.CallLog
import android.provider.Telephony
import android.telecom.TelecomManager
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.ContactModel
import com.renratia.android.data.models.ContactModel2
import com.renratia.android.data.models.TypedPropertyModel
import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.data.sources.network.managers.ActivityLogAPIManager
import com.renratia.android.data.sources.network.managers.EntityAPIManager
import com.renratia.android.events.ContactMergeProgressEvent
import com.renratia.android.services.ContactImportService
import com.renratia.android.services.PushNotificationHandler
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.MainActivity
import com.renratia.android.ui.screens.account.AccountActivity
import com.renratia.android.ui.screens.contactimport.ContactImportActivity
import com.renratia.android.ui.screens.entity.EntityActivity
import com.renratia.android.ui.screens.entityentry.EntityEntryActivity
import com.renratia.android.ui.screens.login.LoginActivity
import com.renratia.android.ui.screens.settings.SettingsActivity
import com.renratia.android.ui.screens.splash.DeepLinkingHandlerActivity
import com.renratia.android.ui.screens.suggestedcontacts.SuggestedContactsActivity
import com.renratia.android.ui.screens.userinvites.UserInvitesActivity
import com.renratia.android.utils.SettingsUtil
import com.renratia.android.utils.SharedPreferencesUtil
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.EnvironmentConfig
import com.renratia.android.utils.notifications.NotificationType
import com.renratia.crmserver.CrmServer
import com.squareup.otto.Subscribe
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.logging.LogRecord
import java.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowTelephony

/** Contacts, auto-logging, settings, team and push jobs, each from where a user starts it, against the CRM server's stand-in. */
@RunWith(RobolectricTestRunner::class)
class ContactsSettingsJobsTest {
    private val server = TestPWApp.server()
    private val graph get() = TestPWApp.graph()

    /**
     * The device's own providers (contacts, call log, SMS), which Robolectric's device lacks: rows per uri path,
     * answering the selections the app uses ("col > ?", "col = ?", joined by AND) and sorts by _id; an insert notifies.
     * A test may see each query, with its selection, once its rows are read ([onQuery], on the asking thread).
     */
    class DeviceProvider : ContentProvider() {
        companion object {
            val tables = mutableMapOf<String, MutableList<MutableMap<String, Any?>>>()
            var nextId = 100L
            var onQuery: ((String?) -> Unit)? = null
            fun table(uri: Uri) = synchronized(tables) { tables.getOrPut(uri.authority + uri.path.orEmpty()) { mutableListOf() } }
        }

        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor = synchronized(tables) {
            var rows = table(uri).toList()
            var arg = 0
            selection?.split(Regex("(?i)\\s+AND\\s+"))?.forEach { part ->
                val (col, op) = Regex("\\s*(\\w+)\\s*(=|>)\\s*\\?\\s*").matchEntire(part)!!.destructured
                val value = args!![arg++]
                rows = rows.filter { if (op == "=") it[col]?.toString() == value else (it[col]?.toString()?.toLong() ?: 0) > value.toLong() }
            }
            if (sort?.startsWith("_id") == true) rows = rows.sortedBy { it["_id"] as Long }.let { if ("DESC" in sort) it.reversed() else it }
            val columns = projection?.toList() ?: rows.flatMap { it.keys }.distinct().ifEmpty { listOf("_id") }
            MatrixCursor(columns.toTypedArray()).apply { rows.forEach { row -> addRow(columns.map { row[it] }) } }
        }.also { onQuery?.invoke(selection) }

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val id = synchronized(tables) { nextId++ }
            table(uri) += values!!.keySet().associateWith { values.get(it) }.toMutableMap<String, Any?>().apply { put("_id", id) }
            context!!.contentResolver.notifyChange(uri, null)
            return Uri.withAppendedPath(uri, "$id")
        }

        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    @Before
    fun device() {
        DeviceProvider.tables.clear()
        DeviceProvider.onQuery = null
        for (authority in listOf("com.android.contacts", "call_log", "sms")) Robolectric.setupContentProvider(DeviceProvider::class.java, authority)
        // The device's battery service keeps its state as a sticky broadcast, and its network is a validated one
        // (WorkManager's battery and network constraints read both).
        AppDriver.app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100))
        val connectivity = AppDriver.app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
        // The app's process starts its own WorkManager. Here the JVM keeps the first test's one, and Robolectric leaves
        // ApplicationInfo.processName unset, so WorkManager takes the app for a secondary process and runs no work: start
        // one for this app, naming its process as Android does (the package name).
        val config = Configuration.Builder().setDefaultProcessName(AppDriver.app.packageName).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(AppDriver.app, config, WorkManagerTaskExecutor(config.taskExecutor), true))
    }

    @After
    fun stopWork() = WorkManagerImpl.setDelegate(null)

    /** Signs in as the owner of a new company with the given billing, keeping the session and app context as the app does. */
    private fun signIn(name: String, billing: CrmServer.Billing = CrmServer.Billing.PAID, seats: Int = 0) {
        val email = "$name${System.nanoTime()}@team.test"
        server.seedUser(email, "secret", "$name Owner", "$name Co $email")
        server.setBilling(server.companyId("$name Co $email"), billing, seats)
        val auth = graph.get(AuthRepository::class.java)
        Session.saveAuthModel(runBlocking { auth.loginWithEmailAndPassword(email, "secret", null) }.ok()!!)
        Session.saveAppContext(runBlocking { auth.getAppContext() }.ok()!!)
    }

    /** A contact in the phone's address book, changed now. */
    private fun phoneContact(id: Long, first: String, email: String, phone: String? = null) {
        val contacts = Uri.parse("content://com.android.contacts/contacts")
        val data = Uri.parse("content://com.android.contacts/data")
        DeviceProvider.table(contacts) += mutableMapOf("_id" to id, "contact_last_updated_timestamp" to System.currentTimeMillis() + 1)
        DeviceProvider.table(data) += mutableMapOf("_id" to id * 10, "contact_id" to id, "mimetype" to "vnd.android.cursor.item/name", "data2" to first, "data3" to "Phone")
        DeviceProvider.table(data) += mutableMapOf("_id" to id * 10 + 1, "contact_id" to id, "mimetype" to "vnd.android.cursor.item/email_v2", "data1" to email, "data2" to 1)
        phone?.let { DeviceProvider.table(data) += mutableMapOf("_id" to id * 10 + 2, "contact_id" to id, "mimetype" to "vnd.android.cursor.item/phone_v2", "data1" to it, "data2" to 2) }
    }

    private fun crmPerson(first: String, email: String? = null, phone: String? = null): BaseEntityModel = runBlocking {
        graph.get(ContactRepository::class.java).createContact(ContactModel2().apply {
            firstName = first; lastName = "Crm"; primaryEmail = email; phone?.let { phoneNumbers = arrayListOf(TypedPropertyModel(value = it)) }
        })
    }.ok()

    private fun people() = runBlocking {
        graph.get(EntityAPIManager::class.java).getEntitiesList<BaseEntityModel>(Session.companyId!!, EntityType.CONTACT, 500, 0)
    }.ok().map { it as ContactModel }

    /** The [phone contact id, person id] pairs kept for the sync adapter, by phone contact id. */
    private fun syncPairs() = Gson().fromJson(SharedPreferencesUtil.getSharedPreferencesString("PW_PREFERENCES", "pref_contacts_to_sync") ?: "[]",
        Array<Array<String>>::class.java).map { it[0] to it[1] }.sortedBy { it.first.toLong() }

    /** Android's answer to the screen's last permission request: granted. */
    private fun grantAskedPermissions(screen: Activity) {
        val asked = shadowOf(screen).lastRequestedPermission!!
        shadowOf(AppDriver.app).grantPermissions(*asked.requestedPermissions)
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    /** Runs the services the app started, one instance per type, as the OS would. */
    private val services = mutableMapOf<String, Service>()
    private fun runStartedServices() {
        while (true) {
            val intent = shadowOf(AppDriver.app).nextStartedService ?: return
            if (intent.component?.className != ContactImportService::class.java.name) continue
            services.getOrPut(intent.component!!.className) { Robolectric.buildService(ContactImportService::class.java).create().get() }
                .onStartCommand(intent, 0, services.size)
        }
    }

    private fun mainScreen(): MainActivity {
        SharedPreferencesUtil.putSharedPreferences("PW_PREFERENCES", "onboarding_carousel_shown", true)
        return AppDriver.launch(Intent(AppDriver.app, MainActivity::class.java)) as MainActivity
    }

    /** The screen of [type] that the app starts next, launched. */
    private fun started(type: Class<out Activity>): Activity {
        var intent: Intent? = null
        AppDriver.waitFor(10) { intent = shadowOf(AppDriver.app).nextStartedActivity?.takeIf { it.component?.className == type.name } ?: intent; intent != null }
        return AppDriver.launch(intent!!)
    }

    private fun drawer(main: Activity, item: Int) {
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        AppDriver.waitFor(1) { false }
    }

    private fun settingsRow(row: Int): Activity {
        val settings = AppDriver.launch(Intent(AppDriver.app, SettingsActivity::class.java))
        settings.findViewById<View>(row).performClick()
        AppDriver.waitFor(1) { false }
        return settings
    }

    private fun logsOf(record: BaseEntityModel) = runBlocking {
        graph.get(ActivityLogAPIManager::class.java).getEntityActivityLogs(Session.companyId!!, record.id, record.entityType, null, null, 0)
    }.ok().map { it.text }

    /**
     * Job 46: drawer → Import contacts → contacts permission granted → Select all → Continue → Start; Ada's duplicate
     * reviewed and merged from its row, 100 more with Merge all; the merge's progress climbs to 100, the summary counts
     * every contact, every person has the phone's number and each phone contact is kept paired with it for the sync adapter.
     */
    @Test
    fun phoneContactsImportedWithDuplicateMerged() {
        signIn("import")
        val ada = crmPerson("Ada", "ada@import.test")
        phoneContact(1, "Ivy", "ivy@import.test")
        phoneContact(2, "Ada", "ADA@import.test", "+1 555 0102")
        val dups = runBlocking(Dispatchers.IO) { (3L..102L).map { async { it to crmPerson("Dup$it", "dup$it@import.test") } }.awaitAll() }.toMap()
        dups.keys.forEach { phoneContact(it, "Dup$it", "DUP$it@import.test", "+1 555 1$it") }
        val main = mainScreen()
        drawer(main, R.id.nav_import_contacts)
        grantAskedPermissions(main)
        val import = started(ContactImportActivity::class.java)
        fun shown(id: Int) = import.findViewById<View>(id)?.isShown == true
        assertTrue(AppDriver.waitFor(10) { runStartedServices(); import.findViewById<RecyclerView>(R.id.contacts_rv)?.adapter?.itemCount == 102 })
        shadowOf(import).clickMenuItem(R.id.menu_action_select_all)
        import.findViewById<View>(R.id.continue_btn).performClick()
        assertTrue(AppDriver.waitFor(3) { shown(R.id.start_btn) })
        import.findViewById<View>(R.id.start_btn).performClick()
        assertTrue(AppDriver.waitFor(20) { runStartedServices(); shown(R.id.duplicates_container) && import.findViewById<View>(R.id.duplicates_container).isClickable })
        import.findViewById<View>(R.id.duplicates_container).performClick()
        val rows = { import.findViewById<RecyclerView>(R.id.duplicates_rv) }
        fun adaRow() = rowWith(rows(), "Ada Phone")
        assertTrue(AppDriver.waitFor(10) { rows()?.adapter?.itemCount == 101 })
        while (adaRow() == null && rows().canScrollVertically(1)) rows().scrollBy(0, rows().height)
        adaRow()!!.findViewById<View>(R.id.merge_btn).performClick()
        assertTrue(AppDriver.waitFor(5) { runStartedServices(); rows().adapter?.itemCount == 100 })
        // the rest merged at once, their updates answering together, 5 at a time (as many as the app has on their way)
        server.delay("PUT", 20)
        val progress = mutableListOf<Int>()
        PWApp.get().activityBus.register(object { @Subscribe fun merged(event: ContactMergeProgressEvent) { progress += event.mergeProgress } })
        import.findViewById<View>(R.id.merge_all_btn).performClick()
        val done = AppDriver.waitFor(15) { runStartedServices(); shown(R.id.btn_done) }
        server.delay("PUT", 0)
        assertTrue("the summary shown after Merge all", done)
        assertEquals("102 contacts imported", import.findViewById<TextView>(R.id.imported_contacts_tv).text.toString())
        // the merge's progress, as the screen gets it: one percent an answer, 100 the last
        assertEquals((1..100).toList(), progress)
        val people = people()
        assertEquals((listOf("Ada Crm", "Ivy Phone") + dups.keys.map { "Dup$it Crm" }).sorted(), people.map { it.name.orEmpty() }.sorted())
        assertEquals(listOf("+1 555 0102"), people.single { it.id == ada.id }.phoneNumbers.map { it.value })
        assertEquals(dups.keys.map { it to listOf("+1 555 1$it") }, dups.map { (k, dup) -> k to people.single { it.id == dup.id }.phoneNumbers.map { it.value } })
        // the summary's unpair keeps every phone contact paired with its person for the sync adapter
        assertTrue(AppDriver.waitFor(5) { runStartedServices(); syncPairs().isNotEmpty() })
        val ivy = people.single { it.name == "Ivy Phone" }
        assertEquals(listOf("1" to "${ivy.id}", "2" to "${ada.id}") + dups.map { (k, dup) -> "$k" to "${dup.id}" }, syncPairs())
    }

    /**
     * Job 48: drawer → Suggested people: no search box shown (its field keeps one hint), the subheader above the list;
     * Quinn ticked as soon as the list shows (any later answer to the screen's search held on its way until then, as on
     * a slow network), unticked and ticked again, Rita ticked, Done; both are people in the CRM. Job 23: the new person's
     * screen then opens on the suggestion left, with its search box above it.
     */
    @Test
    fun suggestedPeopleAdded() {
        signIn("suggested")
        for (name in listOf("Quinn", "Rita", "Sam")) server.addContactSuggestion(Session.companyId!!.toLong(), "$name Suggested", "$name@suggested.test")
        val ticked = CountDownLatch(1)
        val answers = AtomicInteger()
        val slowNetwork = object : java.util.logging.Handler() {
            override fun publish(record: LogRecord) {
                val line = record.message.orEmpty()
                if (line.startsWith("<-- ") && "contact_suggestions_api/search" in line && answers.incrementAndGet() == 2) ticked.await(10, TimeUnit.SECONDS)
            }
            override fun flush() {}
            override fun close() {}
        }
        Logger.getLogger("").addHandler(slowNetwork)
        drawer(mainScreen(), R.id.nav_suggested_people)
        val screen = started(SuggestedContactsActivity::class.java)
        val list = { screen.findViewById<RecyclerView>(R.id.rv_suggestions) }
        fun row(name: String) = rowWith(list(), "$name Suggested")
        assertTrue(AppDriver.waitFor(10) { row("Sam") != null })
        val search = screen.findViewById<TextInputLayout>(R.id.til_search)
        assertEquals(listOf("Search people to add"), listOfNotNull(search.hint, search.editText?.hint).map { it.toString() })
        assertFalse("the drawer's flow shows no search box", search.isShown)
        val subheader = screen.findViewById<View>(R.id.tv_subheader)
        assertTrue("subheader above the first row", AppDriver.top(subheader) + subheader.height <= AppDriver.top(list().getChildAt(0)))
        for (name in listOf("Quinn", "Quinn", "Quinn", "Rita")) {
            row(name)!!.findViewById<View>(R.id.container).performClick()
            ticked.countDown()
            AppDriver.waitFor(1) { false }
        }
        Logger.getLogger("").removeHandler(slowNetwork)
        screen.findViewById<View>(R.id.btn_done).performClick()
        AppDriver.waitFor(10) { people().size == 2 }
        assertEquals(listOf("Quinn Suggested", "Rita Suggested"), people().map { it.name.orEmpty() }.sorted())
        // the new person's screen opens on the suggestion left: its search box, clear button at its end, above the list
        val add = AppDriver.launch(Intent(AppDriver.app, EntityEntryActivity::class.java).putExtra("entityType", EntityType.CONTACT))
        val rows = { add.findViewById<RecyclerView>(R.id.rv_suggestions) }
        assertTrue(AppDriver.waitFor(10) { "Sam Suggested" in rows()?.let(::textsOf).orEmpty() })
        val box = add.findViewById<View>(R.id.til_search)
        val clear = add.findViewById<ImageView>(R.id.iv_clear)
        assertTrue(box.isShown && AppDriver.top(box) + box.height <= AppDriver.top(rows().getChildAt(0)))
        assertTrue(clear.drawable != null && clear.left >= box.right && AppDriver.top(clear) in AppDriver.top(box) until AppDriver.top(box) + box.height)
        // the hint under the title; a search that matches nobody reads "No results"
        val shownText = { id: Int -> add.findViewById<TextView>(id).takeIf { it.isShown }?.text?.toString() }
        assertEquals("Suggested people", shownText(R.id.tv_hint))
        (box as TextInputLayout).editText!!.setText("Zqxw")
        AppDriver.waitFor(5) { shownText(R.id.tv_no_results) != null }
        assertEquals("No results", shownText(R.id.tv_no_results))
    }

    /** Job 48: Done on a suggestion whose email a person in the CRM has: the server refuses it; it stays listed and the screen says so. */
    @Test
    fun suggestionRefusedOnDoneStaysListed() {
        signIn("refused")
        crmPerson("Quinn", "quinn@refused.test")
        for (name in listOf("Quinn", "Rita")) server.addContactSuggestion(Session.companyId!!.toLong(), "$name Suggested", "$name@refused.test")
        drawer(mainScreen(), R.id.nav_suggested_people)
        val screen = started(SuggestedContactsActivity::class.java)
        val list = { screen.findViewById<RecyclerView>(R.id.rv_suggestions) }
        fun row(name: String) = rowWith(list(), "$name Suggested")
        assertTrue(AppDriver.waitFor(10) { row("Rita") != null })
        AppDriver.waitFor(2) { false }
        row("Quinn")!!.findViewById<View>(R.id.container).performClick()
        AppDriver.waitFor(1) { false }
        screen.findViewById<View>(R.id.btn_done).performClick()
        val note = { screen.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }
        assertTrue("the refusal shown", AppDriver.waitFor(10) { note() != null })
        assertTrue("Quinn still listed", row("Quinn") != null)
        assertEquals(listOf("Quinn Crm"), people().map { it.name.orEmpty() })
    }

    /** The shown row of the list that has the text. */
    private fun rowWith(list: RecyclerView, text: String): View? = (0 until list.childCount).map(list::getChildAt).firstOrNull { text in textsOf(it) }

    private fun textsOf(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) } else listOfNotNull((view as? TextView)?.text?.toString())

    /**
     * Jobs 47 and 51: Settings → "Keep contacts in sync" → permission granted → Confirm; the phone contacts changed then are
     * synced to the CRM by the worker's run, which ends keeping each one paired with its new person for the sync adapter.
     */
    @Test
    fun keepInSyncImportsChangedPhoneContact() {
        signIn("sync")
        val settings = AppDriver.launch(Intent(AppDriver.app, SettingsActivity::class.java))
        settings.findViewById<View>(R.id.auto_import_switch).performClick()
        AppDriver.waitFor(1) { false }
        grantAskedPermissions(settings)
        AppDriver.waitFor(1) { false }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.action_yes_button).performClick()
        val confirmed = SharedPreferencesUtil.getSharedPreferencesLong("PW_PREFERENCES", "pref_contacts_auto_import_last_update")
        // an address book of 400 new people, whose creates answer together, 5 at a time (as many as the app has on their way)
        server.delay("POST", 20)
        val ids = (1L..400L).onEach { phoneContact(it, "Uma$it", "uma$it@sync.test") }
        assertTrue(AppDriver.waitFor(20) { people().size == ids.count() })
        server.delay("POST", 0)
        val people = people().associateBy { it.name.orEmpty() }
        assertEquals(ids.map { "Uma$it Phone" }.sorted(), people.keys.sorted())
        // the run's end: every phone contact kept paired with its new person for the sync adapter, the last-update time advanced
        assertTrue(AppDriver.waitFor(10) { WorkManager.getInstance(AppDriver.app).getWorkInfosByTag("contact_auto_import_work").get().none { it.state == WorkInfo.State.RUNNING } })
        assertEquals(ids.map { "$it" to "${people["Uma$it Phone"]!!.id}" }, syncPairs())
        assertTrue(SharedPreferencesUtil.getSharedPreferencesLong("PW_PREFERENCES", "pref_contacts_auto_import_last_update") > confirmed)
    }

    /** Job 51: each settings row opens its screen. */
    @Test
    fun eachSettingsRowOpensItsScreen() {
        signIn("rows")
        drawer(mainScreen(), R.id.nav_settings)
        val settings = started(SettingsActivity::class.java)
        val rows = mapOf(R.id.layout_about to R.string.settings_about, R.id.layout_email to R.string.settings_email,
            R.id.layout_language to R.string.settings_language, R.id.layout_phone to R.string.settings_phone,
            R.id.layout_sms to R.string.settings_sms, R.id.layout_themes to R.string.settings_themes)
        for ((row, title) in rows) {
            val word = settings.getString(title)
            assertTrue(word in AppDriver.texts(settings))
            settings.findViewById<View>(row).performClick()
            AppDriver.waitFor(1) { false }
            assertTrue(settings.findViewById<View>(row)?.isShown != true && word in AppDriver.texts(settings))
            settings.onBackPressed()
            AppDriver.waitFor(1) { false }
        }
    }

    /** Auto-logging: the setting turned on in its settings screen (its permissions granted); a new row of the device's log from a record's number is logged on the record, which is returned. */
    private fun autoLogged(row: Int, switch: Int, log: Uri, text: String, newRow: () -> Unit): BaseEntityModel {
        signIn("autolog")
        val pam = crmPerson("Pam", phone = "+1 555 0201")
        AppDriver.app.contentResolver.insert(log, ContentValues().apply { put("date", 1L) })
        val settings = settingsRow(row)
        settings.findViewById<CompoundButton>(switch).performClick()
        AppDriver.waitFor(1) { false }
        grantAskedPermissions(settings)
        AppDriver.waitFor(1) { false }
        newRow()
        assertTrue(AppDriver.waitFor(20) { text in logsOf(pam) })
        return pam
    }

    /**
     * Job 49: a call from a record's number, logged on it; a second call that comes while the first one's worker runs,
     * after it has read the log, is logged once when that worker ends.
     */
    @Test
    fun callFromRecordNumberIsLogged() {
        val read = CountDownLatch(1)
        val release = CountDownLatch(1)
        val newestAsked = AtomicInteger()
        val pam = autoLogged(R.id.layout_phone, R.id.switch_auto_log_calls, CallLog.Calls.CONTENT_URI, "Incoming call from Pam Crm (+15550201) The call lasted 40 seconds") {
            // the first worker waits once it has read the new calls; each look of the app for the newest call is counted
            DeviceProvider.onQuery = { selection ->
                if (selection == null) newestAsked.incrementAndGet() else if (read.count > 0) { read.countDown(); release.await(30, TimeUnit.SECONDS) }
            }
            call(40)
            assertTrue(AppDriver.waitFor(10) { read.count == 0L })
            val asked = newestAsked.get()
            call(12)
            // the log notifies once more, as the system does when it updates a call's row: the app looks at it after the second call
            AppDriver.app.contentResolver.notifyChange(CallLog.Calls.CONTENT_URI, null)
            assertTrue(AppDriver.waitFor(10) { newestAsked.get() == asked + 2 })
            release.countDown()
        }
        val second = "Incoming call from Pam Crm (+15550201) The call lasted 12 seconds"
        assertTrue(AppDriver.waitFor(20) { second in logsOf(pam) })
        assertTrue(AppDriver.waitFor(10) { WorkManager.getInstance(AppDriver.app).getWorkInfosForUniqueWork(AppConstants.WORKER_CALL_AUTO_LOG).get().all { it.state.isFinished } })
        assertEquals(1, logsOf(pam).count { it == second })
    }

    /** A call with Pam's number in the device's call log, ended now. */
    private fun call(seconds: Int, type: Int = CallLog.Calls.INCOMING_TYPE) = AppDriver.app.contentResolver.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
        put(CallLog.Calls.NUMBER, "+15550201"); put(CallLog.Calls.TYPE, type); put(CallLog.Calls.DURATION, seconds); put(CallLog.Calls.DATE, System.currentTimeMillis())
    })

    /** Job 50: an SMS from a record's number, logged on it. */
    @Test
    fun smsFromRecordNumberIsLogged() {
        autoLogged(R.id.layout_sms, R.id.switch_auto_log_sms, Telephony.Sms.CONTENT_URI, "Text message from Pam Crm (+15550201)") {
            AppDriver.app.contentResolver.insert(Telephony.Sms.CONTENT_URI, ContentValues().apply {
                put("address", "+15550201"); put("type", 1); put("body", "Running late"); put("date", System.currentTimeMillis()); put("protocol", "0")
            })
            // the SMS provider shows a received message in its inbox too, under the same id
            DeviceProvider.table(Telephony.Sms.Inbox.CONTENT_URI) += DeviceProvider.table(Telephony.Sms.CONTENT_URI).last()
        }
    }

    /** Taps the shown text [label] of the screen's open sheet or of the screen (or what holds it). */
    private fun tap(screen: Activity, label: String) {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        var found: View? = null
        assertTrue("'$label' not on ${AppDriver.texts(screen)}", AppDriver.waitFor(5) {
            found = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView, screen.window.decorView)
                .flatMap(::views).firstOrNull { it.isShown && (it as? TextView)?.text?.toString() == label }
            found != null
        })
        generateSequence(found) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        AppDriver.waitFor(1) { false }
    }

    /**
     * Jobs 49, 50 from a record's actions, auto-logging off: Message → "Try it" → the messages app picked (its permissions
     * held), and Call → "Try it" → its permissions granted → the dialer picked; the text sent and the call made are logged.
     */
    @Test
    fun textAndCallFromRecordActionsAreLogged() {
        signIn("actions")
        val pam = crmPerson("Pam", phone = "+1 555 0201")
        val apps = shadowOf(AppDriver.app.packageManager)
        for ((pkg, label) in listOf("com.example.dialer" to "Dialer", "com.example.sms" to "Messages")) apps.installPackage(PackageInfo().apply {
            packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        })
        shadowOf(AppDriver.app.getSystemService(TelecomManager::class.java)).setDefaultDialerPackage("com.example.dialer")
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms")
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.READ_CONTACTS)
        val record = AppDriver.recordScreen(pam)
        val tryIt = AppDriver.app.getString(R.string.auto_log_bottom_sheet_try_it)
        for (label in listOf("Message", tryIt, "Messages")) tap(record, label)
        AppDriver.app.contentResolver.insert(Telephony.Sms.CONTENT_URI, ContentValues().apply {
            put("address", "+15550201"); put("type", 2); put("body", "On my way"); put("date", System.currentTimeMillis()); putNull("protocol")
        })
        // the SMS provider shows a sent message in its sent box too, under the same id
        DeviceProvider.table(Telephony.Sms.Sent.CONTENT_URI) += DeviceProvider.table(Telephony.Sms.CONTENT_URI).last()
        assertTrue(AppDriver.waitFor(20) { "Text message to Pam Crm (+15550201)" in logsOf(pam) })
        tap(record, "Call")
        tap(record, tryIt)
        grantAskedPermissions(record)
        tap(record, "Dialer")
        call(40, CallLog.Calls.OUTGOING_TYPE)
        assertTrue(AppDriver.waitFor(20) { "Outgoing call to Pam Crm (+15550201) The call lasted 40 seconds" in logsOf(pam) })
    }

    /** Job 49 after a new start: call logging stored on and its permissions held; a call with a person's number while the main screen is open is logged. */
    @Test
    fun callLoggedAfterNewStart() {
        signIn("restart")
        val pam = crmPerson("Pam", phone = "+1 555 0201")
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS)
        SettingsUtil.setAutoLogCallEnabled(true)
        // the app started again: a new process runs the application's start (Robolectric ran it for this test with the setting off)
        AppDriver.app.onCreate()
        mainScreen()
        call(25)
        assertTrue(AppDriver.waitFor(20) { "Incoming call from Pam Crm (+15550201) The call lasted 25 seconds" in logsOf(pam) })
    }

    /** Job 52: Account: an empty name is refused; the name and the company name are saved on the server and shown at once. */
    @Test
    fun profileAndCompanyEditedAndEmptyNameRefused() {
        signIn("profile")
        val account = AppDriver.launch(Intent(AppDriver.app, AccountActivity::class.java))
        AppDriver.waitFor(2) { false }
        fun edit(field: Int, value: String) = account.findViewById<TextInputLayout>(field).editText!!.run {
            requestFocus(); setText(value); onEditorAction(EditorInfo.IME_ACTION_DONE); AppDriver.waitFor(2) { false }
        }
        val auth = graph.get(AuthRepository::class.java)
        edit(R.id.til_name, "")
        assertTrue(account.findViewById<TextInputLayout>(R.id.til_name).error?.isNotEmpty() == true)
        assertEquals("profile Owner", runBlocking { auth.getAppContext() }.ok()!!.companyUser.name)
        edit(R.id.til_name, "Nia Renamed")
        edit(R.id.til_company_name, "Renamed Co")
        val saved = runBlocking { auth.getAppContext() }.ok()!!
        assertEquals("Nia Renamed", saved.companyUser.name)
        assertEquals("Renamed Co", saved.company.name)
        // The main screen greets and searches under the new names at once.
        val main = mainScreen()
        assertTrue(AppDriver.texts(main).toString(), AppDriver.waitFor { AppDriver.texts(main).containsAll(listOf("Hi Nia Renamed", "Search Renamed Co")) })
    }

    /** Job 54: drawer → Invite users: an invitee typed, which shows as a chip as wide as its words; the screen. */
    private fun inviteeTyped(email: String): Activity {
        val main = mainScreen()
        drawer(main, R.id.nav_user_invites)
        val invites = started(UserInvitesActivity::class.java)
        AppDriver.waitFor(3) { false }
        invites.findViewById<EditText>(R.id.et_invitees).setText("$email ")
        AppDriver.waitFor(2) { false }
        val chip = invites.findViewById<TextView>(R.id.chip_text)
        assertTrue(chip.isShown && chip.text.toString() == email && chip.width >= chip.paint.measureText(email))
        return invites
    }

    /** Job 54: the invitee typed, Send; sent with a free seat, refused with none. */
    private fun inviteFromDrawer(email: String): Activity {
        val invites = inviteeTyped(email)
        invites.findViewById<View>(R.id.btn_send).performClick()
        AppDriver.waitFor(5) { false }
        return invites
    }

    private fun invited(email: String) = server.mailLog().any { it.get("kind")?.asString == "invitation" && it.get("to")?.asString == email }

    @Test
    fun userInvitedWithFreeSeatAndRefusedWithout() {
        signIn("full", seats = 1)
        val refused = inviteFromDrawer("kim@full.test")
        assertTrue(refused.getString(R.string.user_invites_paywall_no_seats) in AppDriver.texts(refused))
        assertFalse(invited("kim@full.test"))

        signIn("seats", seats = 3)
        assertTrue("That is not a valid email address" in AppDriver.texts(inviteeTyped("lou.seats.test")))
        // invitees typed one after another show in that order; Backspace in the empty field takes the last one off the screen and off what is sent
        val invites = inviteeTyped("lou@seats.test")
        val field = invites.findViewById<EditText>(R.id.et_invitees)
        for (email in listOf("max@seats.test", "ned@seats.test")) field.setText("$email ")
        fun shown() = AppDriver.texts(invites).filter { it.endsWith("@seats.test") }
        assertEquals(listOf("lou@seats.test", "max@seats.test", "ned@seats.test"), shown())
        field.requestFocus()
        invites.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        assertEquals(listOf("lou@seats.test", "max@seats.test"), shown())
        invites.findViewById<View>(R.id.btn_send).performClick()
        assertTrue(AppDriver.waitFor(5) { invited("lou@seats.test") && invited("max@seats.test") })
        assertFalse(invited("ned@seats.test"))
    }

    /** Job 54: the last free seat taken while the screen is open; Send is refused by the server, which the screen says. */
    @Test
    fun inviteRefusedByServerForSeatsShowsSeatLimit() {
        signIn("taken", seats = 2)
        val invites = inviteeTyped("oli@taken.test")
        server.setBilling(Session.companyId!!.toLong(), CrmServer.Billing.PAID, 1)
        invites.findViewById<View>(R.id.btn_send).performClick()
        assertTrue(AppDriver.waitFor(5) { invites.getString(R.string.user_invites_paywall_no_seats) in AppDriver.texts(invites) })
        assertFalse(invited("oli@taken.test"))
    }

    /** The app's requests for the company's users now in flight. */
    private fun companyUserCallsInFlight() = (PWApp.get().restAdapter.callFactory() as okhttp3.OkHttpClient).dispatcher
        .runningCalls().count { "company_users_api" in it.request().url.toString() }

    /** Job 54: the trial ends while the app is open; Invite users asks for the company's users, is refused and stops asking. */
    @Test
    fun inviteScreenStopsAskingForUsersWhenRefused() {
        signIn("ended")
        val main = mainScreen()
        server.setBilling(Session.companyId!!.toLong(), CrmServer.Billing.TRIAL_EXPIRED, 0)
        drawer(main, R.id.nav_user_invites)
        started(UserInvitesActivity::class.java)
        AppDriver.waitFor(3) { false }
        assertEquals(0, (1..100).count { Thread.sleep(5); companyUserCallsInFlight() > 0 })
    }

    /** Job 57: a push as the messaging service delivers it is shown; its tap opens the record. Pushes with other links are dropped. */
    @Test
    fun pushIsShownAndItsTapOpensTheRecord() {
        signIn("push")
        val lead = AppDriver.create<BaseEntityModel>(EntityType.LEAD, "Pia")
        val handler = Robolectric.buildService(PushNotificationHandler::class.java).create().get()
        val notifications = shadowOf(AppDriver.app.getSystemService(NotificationManager::class.java))
        fun push(url: String) = handler.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("url", url); putString("body", "Pia was assigned to you")
        }))
        push("https://elsewhere.example/tasks/7")
        assertEquals(0, notifications.allNotifications.size)

        val url = "${EnvironmentConfig.PRODUCTION.baseUrl}/companies/${Session.companyId}/app#/browse/list/leads?fullProfile=lead-${lead.id}"
        push(url)
        val shown = notifications.allNotifications.single()
        assertEquals("Pia was assigned to you", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(DeepLinkingHandlerActivity::class.java.name, tap.component?.className)
        AppDriver.launch(tap)
        val record = started(EntityActivity::class.java)
        assertEquals(lead.id.toString(), record.intent.getStringExtra("entityId"))
        assertTrue(AppDriver.waitFor(5) { "Pia" in AppDriver.texts(record) })

        // A mention shows its whole text after the name, a time's colon too; a mention without a text is shown as well.
        fun mention(body: String?) = handler.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("url", url); putString("notification_type", "${NotificationType.MENTION.value}"); body?.let { putString("body", it) }
        }))
        mention("Ann Roe: call me at 10:30")
        assertEquals(listOf("Pia was assigned to you", "call me at 10:30"),
            notifications.allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString().trim() }.sorted())
        mention(null)
        assertEquals(2, notifications.size())
    }

    /** Job 57: two follow pushes, each shown once its actor's picture has loaded: each keeps its own text and tap. */
    @Test
    fun followPushesKeepTheirOwnTextAndTap() {
        signIn("follows")
        val names = listOf("Pia", "Rex")
        val leads = names.map { AppDriver.create<BaseEntityModel>(EntityType.LEAD, it) }
        val handler = Robolectric.buildService(PushNotificationHandler::class.java).create().get()
        val notifications = shadowOf(AppDriver.app.getSystemService(NotificationManager::class.java))
        fun url(lead: BaseEntityModel) = "${EnvironmentConfig.PRODUCTION.baseUrl}/companies/${Session.companyId}/app#/leads/${lead.id}"
        for ((name, lead) in names.zip(leads)) handler.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("url", url(lead)); putString("notification_type", "${NotificationType.NOTIFICATION_FOLLOWED.value}")
            putString("entity_type", "${EntityType.LEAD.value}"); putString("body", "$name was updated")
            putString("profile_image", "${server.apiUrl()}pictures/$name.png")
        }))
        AppDriver.waitFor(5) { notifications.size() == 2 }
        assertEquals(names.zip(leads).map { (name, lead) -> "$name was updated" to url(lead) },
            notifications.allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() to shadowOf(it.contentIntent).savedIntent.dataString }
                .sortedBy { it.first })
    }

    /** Job 46: back on the import screen before the import service has set it up closes the screen. */
    @Test
    fun importScreenClosedByBackBeforeItsSetup() {
        signIn("importback")
        val main = mainScreen()
        drawer(main, R.id.nav_import_contacts)
        grantAskedPermissions(main)
        val import = started(ContactImportActivity::class.java)
        import.onBackPressed()
        assertTrue(AppDriver.waitFor(2) { import.isFinishing })
    }

    /** Job 51: Settings → Theme: each row shows its words and holds its check mark; a tap on "Dark" stores and applies it and marks that row. */
    @Test
    fun chosenThemeIsStoredAndApplied() {
        signIn("themes")
        val settings = settingsRow(R.id.layout_themes)
        AppDriver.waitFor(2) { settings.findViewById<View>(R.id.dark_theme) != null }
        val dark = settings.findViewById<View>(R.id.dark_theme)
        assertEquals(listOf("System default", "Light", "Dark"),
            listOf(R.id.default_theme, R.id.light_theme, R.id.dark_theme).flatMap { textsOf(settings.findViewById(it)) })
        dark.performClick()
        val mark = dark.findViewById<ImageView>(R.id.iv_dark_theme_check_mark) // marked before the screen is drawn again, dark
        assertTrue(dark.isShown && dark.height > 0 && mark?.isShown == true && mark.drawable != null)
        AppDriver.waitFor(1) { false }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(SettingsUtil.Theme.DARK, SettingsUtil.getCurrentTheme())
        SettingsUtil.setTheme(SettingsUtil.Theme.DEFAULT)
    }

    @Test
    fun droppedConnectionShowsNoConnectionNotice() {
        val screen = AppDriver.launch(Intent(AppDriver.app, LoginActivity::class.java))
        AppDriver.app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true))
        val notice = screen.getString(R.string.error_network_connection)
        assertTrue(AppDriver.waitFor(3) { notice in AppDriver.texts(screen) })
    }
}
