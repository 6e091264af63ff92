package com.renratia.android

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.renratia.android.data.models.ActivityLogCreationModel
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.GroupModel
import com.renratia.android.data.models.PipelineModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.data.repositories.CommentsRepository
import com.renratia.android.data.sources.network.managers.EntityAPIManager
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.MainActivity
import com.renratia.android.ui.screens.collaboration.CollaborationFragment
import com.renratia.android.ui.screens.entity.EntityActivity
import com.renratia.android.ui.screens.entitylist.EntityListActivity
import com.renratia.android.ui.screens.login.LoginActivity
import com.renratia.android.ui.screens.notifications.NotificationsActivity
import com.renratia.android.ui.screens.settings.SettingsActivity
import com.renratia.android.ui.screens.suggestedcontacts.SuggestedContactsActivity
import com.renratia.android.ui.views.NavigationTabLayoutView
import com.renratia.android.utils.SharedPreferencesUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.PrefetchScheduleType
import com.renratia.crmserver.CrmServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Jobs of the main screen (9–14, 17, 18): the main screen as the sign-in screen opens it, a tap on a
 * tab, the drawer, search or the bell, on records the test made through the app's own managers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, where the board's columns have room for their cards
class MainListsJobsTest {
    private val server get() = TestPWApp.server()
    private val graph get() = TestPWApp.graph()
    private val company = "Lists Co ${System.nanoTime()}"
    private lateinit var ann: String

    @Before
    fun seed() {
        // a fresh start of the app: the first tab, and a returning user who has seen the onboarding carousel
        NavigationTabLayoutView.selectedNavigationItem = 0
        SharedPreferencesUtil.putSharedPreferences("PW_PREFERENCES", "onboarding_carousel_shown", true)
        ann = member("Ann Lists")
        server.setPaid(server.companyId(company))
        actAs(ann)
    }

    private fun member(name: String): String =
        "${name.replace(' ', '.').lowercase()}${System.nanoTime()}@lists.test".also { server.seedUser(it, "secret", name, company) }

    /** Signs in through the app's AuthRepository, to make records and activities as that user. */
    private fun actAs(email: String) {
        Session.saveAuthModel(runBlocking { graph.get(AuthRepository::class.java).loginWithEmailAndPassword(email, "secret", null) }.ok()!!)
    }

    private fun create(type: EntityType, label: String): BaseEntityModel = AppDriver.create(type, label)

    private fun log(record: BaseEntityModel, text: String): ActivityLogEntityModel = runBlocking {
        graph.get(ActivityLogRepository::class.java)
            .createActivityLog(record.id, record.entityType, ActivityLogCreationModel(text, System.currentTimeMillis() / 1000))
    }.ok()

    /** The screens the test opened, kept to take them through their lifecycle as a device does. */
    private val screens = mutableListOf<ActivityController<out Activity>>()

    private fun open(intent: Intent): Activity = AppDriver.launch(intent, screens)

    /** Home: the app goes to the background, its screens stopped; those that finished themselves close, as on a device, and leave the list. */
    private fun home() {
        screens.forEach { if (it.get().isFinishing) it.pause().stop().destroy() else it.pause().stop() }
        screens.removeAll { it.get().isDestroyed }
    }

    /** The main screen as the sign-in screen opens it for Ann. */
    private fun mainScreen(): MainActivity {
        val login = open(Intent(AppDriver.app, LoginActivity::class.java))
        AppDriver.signIn(login, ann, "secret")
        val next = AppDriver.next()!!
        assertEquals(MainActivity::class.java.name, next.component?.className)
        return (open(next) as MainActivity).also { AppDriver.waitFor(1) { true } }
    }

    private fun tap(main: MainActivity, tab: Int): View {
        main.findViewById<TabLayout>(R.id.navigation_tabs_layout)!!.getTabAt(tab)!!.select()
        AppDriver.waitFor(4) { false }
        // the tab's page, as the pager's adapter tags it
        return main.supportFragmentManager.findFragmentByTag("f$tab")!!.requireView()
    }

    /** The system Back key, pressed and let go, through the main screen's window. */
    private fun back(main: MainActivity) {
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) main.window.decorView.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        AppDriver.waitFor(2) { false }
    }

    /** The texts of each row of [list], scrolled into view one by one as a user scrolls. */
    private fun rows(list: RecyclerView): List<String> = (0 until (list.adapter?.itemCount ?: 0)).map { position ->
        list.scrollToPosition(position)
        AppDriver.waitFor(1) { true }
        list.findViewHolderForAdapterPosition(position)?.itemView?.let { texts(it).joinToString(" ") } ?: ""
    }

    private fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        val own = (view as? TextView)?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
        val inner = (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()
        return listOfNotNull(own) + inner
    }

    private fun find(root: View, text: String): View? {
        if (!root.isShown) return null
        if (root is TextView && root.text.toString().contains(text)) return root
        return (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }
    }

    /** Waits for a row of [list] to show [text]; fails with the rows shown otherwise. */
    private fun assertShows(list: RecyclerView, text: String) {
        var shown = emptyList<String>()
        val found = AppDriver.waitFor(10) { rows(list).also { shown = it }.any { it.contains(text) } }
        assertTrue("no row shows $text: $shown", found)
    }

    /** A tap on the row of [list] showing [text]: scrolled into view, the nearest view up from the text that takes clicks. */
    private fun tapRow(list: RecyclerView, text: String) {
        val position = rows(list).indexOfFirst { it.contains(text) }
        assertTrue("no row shows $text", position >= 0)
        list.scrollToPosition(position)
        AppDriver.waitFor(1) { true }
        var view: View? = find(list.findViewHolderForAdapterPosition(position)!!.itemView, text)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        assertTrue(view!!.performClick())
    }

    /** The list [id] of [root] that is on screen, once it has rows. */
    private fun list(root: View, id: Int): RecyclerView {
        fun all(v: View): List<RecyclerView> = (if (v.id == id && v is RecyclerView) listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        lateinit var list: RecyclerView
        AppDriver.waitFor(8) {
            all(root).firstOrNull { it.isShown && it.getGlobalVisibleRect(Rect()) && (it.adapter?.itemCount ?: 0) > 0 }?.also { list = it } != null
        }
        return list
    }

    /**
     * Job 9: a trial account's owner gets the main screen: the trial note, the home tab's icon with its new-posts dot
     * (hidden) at the icon's top end, every tab and the drawer's lists; Back on a list tab, and on the Pipelines tab's
     * board on the first start, goes to the first tab, and only there leaves the screen. Back on the blank state that the
     * board opens, once the company's only pipeline has been deleted elsewhere, goes to the first tab too: on the return
     * to the app after its own background refresh, and on a new start. With two, the one shown deleted elsewhere, that
     * return names the one left in the board's toolbar.
     */
    @Test
    fun mainScreenTabsAndDrawer() {
        server.setBilling(server.companyId(company), CrmServer.Billing.TRIAL_ACTIVE, 0)
        val main = mainScreen()
        val note = main.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString()
        assertTrue(note, note.matches(Regex("Your trial ends in \\d+ days?")))
        val tabs = main.findViewById<TabLayout>(R.id.navigation_tabs_layout)!!
        val icon = tabs.findViewById<ImageView>(R.id.iv_home)
        val dot = tabs.findViewById<View>(R.id.badge)
        assertTrue(icon.isShown && icon.drawable != null && !dot.isShown && dot.width in 1..icon.width / 2)
        assertEquals(listOf(icon.top, icon.right), listOf(dot.top, dot.right))
        for (tab in 1 until tabs.tabCount) assertTrue("tab $tab", tap(main, tab).isShown)
        back(main)
        assertTrue(tabs.getTabAt(0)!!.isSelected && !main.isFinishing)
        // this first start's Pipelines tab, which its blank state forwards to the board of the company's pipeline
        assertTrue(find(tap(main, 4), "Sales") != null)
        back(main)
        assertTrue(tabs.getTabAt(0)!!.isSelected && !main.isFinishing)
        main.openDrawer()
        val menu = main.findViewById<NavigationView>(R.id.nav_view)!!.menu
        assertTrue(menu.findItem(R.id.nav_leads).isVisible && menu.findItem(R.id.nav_projects).isVisible)
        main.findViewById<DrawerLayout>(R.id.drawer_layout)!!.closeDrawer(GravityCompat.START, false)
        back(main)
        assertTrue(main.isFinishing)
        // a second pipeline, which the app lists first; a new start, its board on screen; Home; the pipeline shown deleted
        // as on the web, and the app's own refresh of its context run while the app is away; back to the app, the board
        // names the one left. Then that one deleted the same way: the board finds none, the blank state, Back to the first tab
        runBlocking { graph.get(EntityAPIManager::class.java).createEntity(Session.companyId!!, PipelineModel(displayName = "Fleet Sales")) }.ok()
        shadowOf(AppDriver.app).clearNextStartedActivities() // the notifications' permission, asked for by the first screen
        open(AppDriver.launcherIntent())
        val resumed = open(AppDriver.next()!!) as MainActivity
        assertTrue(find(tap(resumed, 4), "Fleet Sales") != null)
        for (left in listOf("Sales", "Create")) {
            home()
            runBlocking { graph.get(EntityAPIManager::class.java).deleteEntity(Session.companyId!!, Session.pipelines.first().id!!, EntityType.PIPELINE) }.ok()
            AppDriver.runPrefetch(PrefetchScheduleType.APP_CONTEXT)
            screens.last().restart().resume()
            AppDriver.waitFor(4) { false }
            val page = resumed.supportFragmentManager.findFragmentByTag("f4")!!.requireView()
            assertTrue(texts(page).toString(), left in texts(page))
        }
        back(resumed)
        assertTrue(resumed.findViewById<TabLayout>(R.id.navigation_tabs_layout)!!.getTabAt(0)!!.isSelected && !resumed.isFinishing)
        // then a new start: the board, which the tab opens with, finds none
        shadowOf(AppDriver.app).clearNextStartedActivities()
        AppDriver.launch(AppDriver.launcherIntent())
        val again = AppDriver.launch(AppDriver.next()!!) as MainActivity
        assertTrue(find(tap(again, 4), "Create") != null)
        back(again)
        assertTrue(again.findViewById<TabLayout>(R.id.navigation_tabs_layout)!!.getTabAt(0)!!.isSelected && !again.isFinishing)
    }

    /** Job 10: a teammate's comment on the user's activity shows on the collaboration feed; "clear all" clears it. */
    @Test
    fun collaborationFeedShowsAPostAndClearsIt() {
        val ben = member("Ben Lists")
        val called = log(create(EntityType.CONTACT, "Zelda"), "Called Zelda")
        runBlocking { graph.get(EntityAPIManager::class.java).createEntity(Session.companyId!!, GroupModel(name = "Field crew")) }.ok() // a team, as made on the web
        actAs(ben)
        runBlocking { graph.get(CommentsRepository::class.java).createComment(called.id!!, 1, "Nice call") }.ok()
        val main = mainScreen()
        val feed = list(main.window.decorView, R.id.recycler_view)
        assertTrue(rows(feed).toString(), rows(feed).any { it.contains("Nice call") })
        tapRow(feed, AppDriver.app.getString(R.string.collaboration_clear_all_posts))
        AppDriver.waitFor(4) { false }
        assertFalse(rows(feed).any { it.contains("Nice call") })
        assertEquals(emptyList<Any>(), runBlocking { graph.inject(CollaborationFragment()).collaborationRepository.getCollaboration(20, 0) }.ok())
    }

    /**
     * Job 11: the activity feed (tab 1) lists the activities logged on the company's records, on a tall screen where
     * a user scrolling down meets its second page near the list's end: each once, newest first.
     */
    @Test
    @Config(qualifiers = "w400dp-h1400dp")
    fun activityFeedListsActivities() {
        log(create(EntityType.CONTACT, "Yuri"), "Called Yuri about pricing")
        val acorn = create(EntityType.ORGANIZATION, "Acorn Mills")
        val met = (1..8).map { "Met the Acorn team $it" }.onEach { log(acorn, it) } // 11 logs with the records' own
        val page = tap(mainScreen(), 1)
        // Following, the tab it opens on, has nothing (Ann follows none of the records) and says so in words
        assertTrue(texts(page).toString(), AppDriver.waitFor(4) { find(page, "No activities yet") != null })
        page.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.select()
        AppDriver.waitFor(2) { false }
        val feed = list(page, R.id.recycler_view)
        // the user drags it down to its end on a slow phone, whose main thread is busy for 0.2 s after each step
        repeat(20) { feed.scrollBy(0, 100); Thread.sleep(200); AppDriver.waitFor(1) { true } }
        AppDriver.waitFor(2) { false }
        val logs = met.reversed() + listOf("created Acorn Mills", "Called Yuri about pricing", "created Yuri")
        val shown = rows(feed)
        assertEquals(shown.toString(), logs, shown.mapNotNull { row -> logs.firstOrNull { row.contains(it) } })
        // filtered to SMS, of which there are none: the page says so, how they get logged, and leads to the settings
        val all = feed.parent.parent as View
        all.findViewById<View>(R.id.iv_filter).performClick()
        AppDriver.waitFor(2) { false }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        for (text in listOf("Activities", "SMS")) {
            var view = find(sheet, text)
            while (!view!!.hasOnClickListeners()) view = view.parent as View
            view.performClick()
            AppDriver.waitFor(2) { false }
        }
        // back to the filters with the type picked, then the sheet closed
        sheet.findViewById<Toolbar>(R.id.toolbar).let { bar -> (0 until bar.childCount).map(bar::getChildAt).first { it is ImageButton } }.performClick()
        AppDriver.waitFor(2) { false }
        ShadowDialog.getLatestDialog().cancel()
        AppDriver.waitFor(3) { false }
        val settings = "Go to settings"
        assertEquals(listOf("No \"SMS\" activities yet", "Calls and text messages with your contacts can be logged to their records automatically.", settings), texts(all.findViewById(R.id.filter_empty_state)))
        find(all, settings)!!.performClick()
        assertEquals(SettingsActivity::class.java.name, AppDriver.next()!!.component?.className)
    }

    /**
     * Job 11: the user deletes the newest activity from its details, then scrolls the feed on: the page after the first
     * comes back empty, and no "No activities yet" shows above the rows.
     */
    @Test
    fun activityFeedAfterADelete() {
        val yuri = create(EntityType.CONTACT, "Yuri")
        (1..10).forEach { log(yuri, "Called Yuri $it") } // 11 logs with the record's own
        val page = tap(mainScreen(), 1)
        page.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.select()
        AppDriver.waitFor(2) { false }
        val feed = list(page, R.id.recycler_view)
        tapRow(feed, "Called Yuri 10")
        shadowOf(AppDriver.launch(AppDriver.next()!!)).clickMenuItem(R.id.menu_activity_log_action_delete)
        assertTrue(AppDriver.waitFor { runBlocking { graph.get(ActivityLogRepository::class.java).getEntityActivityLogs(yuri.id, yuri.entityType, listOf(), 0) }.ok().size == 10 })
        repeat(20) { feed.scrollBy(0, 100); AppDriver.waitFor(1) { true } }
        AppDriver.waitFor(2) { false }
        val all = feed.parent.parent as View
        assertTrue(texts(all).toString(), find(all, "Called Yuri") != null && !all.findViewById<View>(R.id.filter_empty_state).isShown)
    }

    /**
     * Job 12: the people list (tab 2), with suggestions and no people, shows the suggestions in its place, Done only once
     * one is picked; with people, it shows them; on its first visit the suggestions' row "3" on top, which opens them (job 48).
     */
    @Test
    fun peopleList() {
        for (name in listOf("Quinn", "Rita", "Sam")) server.addContactSuggestion(server.companyId(company), "$name Suggested", "$name@suggested.test")
        val tab = tap(mainScreen(), 2)
        val suggestions = list(tab, R.id.rv_suggestions)
        assertFalse("Done before a pick", tab.findViewById<View>(R.id.btn_done).isShown)
        tapRow(suggestions, "Quinn")
        assertTrue(AppDriver.waitFor(2) { tab.findViewById<View>(R.id.btn_done).isShown })
        val names = listOf("Xena", "Walt").onEach { create(EntityType.CONTACT, it) }
        val people = list(tap(mainScreen(), 2), R.id.entity_list)
        names.forEach { assertShows(people, it) }
        assertEquals("3", rows(people).first())
        tapRow(people, "3")
        assertEquals(SuggestedContactsActivity::class.java.name, AppDriver.next()!!.component?.className)
    }

    /** Job 12: a suggestion picked on the people list, Done, and the main screen closed by back at once; the app runs on. */
    @Test
    fun peopleListLeftRightAfterDone() {
        server.addContactSuggestion(server.companyId(company), "Quinn Suggested", "quinn@suggested.test")
        val main = mainScreen()
        val tab = tap(main, 2)
        tapRow(list(tab, R.id.rv_suggestions), "Quinn")
        assertTrue(AppDriver.waitFor(2) { tab.findViewById<View>(R.id.btn_done).isShown })
        tab.findViewById<View>(R.id.btn_done).performClick()
        AppDriver.waitFor(2) { false }
        main.finish()
        home()
        assertTrue(main.isDestroyed)
        AppDriver.waitFor(8) { false }
    }

    /** Job 13: the companies list (tab 3) and the opportunities on the pipelines board (tab 4). */
    @Test
    fun companiesAndOpportunitiesLists() {
        create(EntityType.ORGANIZATION, "Birch Labs")
        create(EntityType.DEAL, "Big Deal")
        val main = mainScreen()
        assertShows(list(tap(main, 3), R.id.entity_list), "Birch Labs")
        val board = tap(main, 4)
        assertTrue(texts(board).toString(), AppDriver.waitFor(8) { find(board, "Big Deal") != null })
    }

    /** Job 14: Leads and Projects from the drawer open their lists. */
    @Test
    fun leadsAndProjectsFromTheDrawer() {
        create(EntityType.LEAD, "Lena")
        create(EntityType.PROJECT, "Roof Project")
        val main = mainScreen()
        val menu = main.findViewById<NavigationView>(R.id.nav_view)!!.menu
        for ((item, label) in listOf(R.id.nav_leads to "Lena", R.id.nav_projects to "Roof Project")) {
            main.openDrawer()
            menu.performIdentifierAction(item, 0)
            val next = AppDriver.next()!!
            assertEquals(EntityListActivity::class.java.name, next.component?.className)
            val screen = AppDriver.launch(next)
            assertShows(list(screen.window.decorView, R.id.entity_list), label)
        }
    }

    /**
     * Job 17: search (from the feed's search field) names a query it finds nothing for, finds records by name, its People
     * tab keeps only people, and a tap opens one; a task opened from Recently viewed and ticked there on return is saved
     * done; Back closes search and stays on the feed's tab.
     */
    @Test
    fun searchFindsARecordAndOpensIt() {
        val person = create(EntityType.CONTACT, "Zephyrine")
        create(EntityType.ORGANIZATION, "Zephyrine Works")
        create(EntityType.ORGANIZATION, "Quarry Works")
        val task = create(EntityType.TASK, "Send quote")
        val main = mainScreen()
        tap(main, 1).findViewById<View>(R.id.search_view)!!.findViewById<View>(R.id.et_search)!!.performClick()
        AppDriver.waitFor(2) { false }
        val search = main.window.decorView.findViewById<View>(R.id.custom_action_bar_search_view)!!.findViewById<EditText>(R.id.et_search)!!
        val results = main.window.decorView.findViewById<RecyclerView>(R.id.rv_search_results)!!
        search.setText("Zqxw")
        assertShows(results, "No results for \"Zqxw\"")
        search.setText("Zephyrine")
        assertShows(results, "Zephyrine Works")
        assertFalse(rows(results).any { it.contains("Quarry Works") })
        val types = main.window.decorView.findViewById<TabLayout>(R.id.tl_search_filters)!!
        val people = (0 until types.tabCount).map { types.getTabAt(it)!! }.first { it.text == "People" }
        assertTrue(people.view.performClick())
        assertTrue(AppDriver.waitFor(10) { rows(results).let { it.size == 1 && it[0].contains("Zephyrine") && "Works" !in it[0] } })
        tapRow(results, "Zephyrine")
        val opened = AppDriver.next()!!
        assertEquals(EntityActivity::class.java.name, opened.component?.className)
        assertEquals(person.id.toString(), "${opened.extras?.get("entityId")}")
        val record = AppDriver.launch(opened)
        assertTrue(AppDriver.waitFor { "Zephyrine" in AppDriver.texts(record) })
        record.finish()
        search.setText("")
        tapRow(results, "Send quote")
        AppDriver.launch(AppDriver.next()!!).also { assertTrue(AppDriver.waitFor { "Send quote" in AppDriver.texts(it) }) }.finish()
        val row = rows(results).indexOfFirst { it.contains("Send quote") }.also { results.scrollToPosition(it); AppDriver.waitFor(1) { true } }
        val box = results.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.checkbox)
        val at = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) box.dispatchTouchEvent(MotionEvent.obtain(at, at, action, box.width / 2f, box.height / 2f, 0))
        assertTrue(AppDriver.waitFor { runBlocking { graph.get(EntityAPIManager::class.java).getEntity<TaskModel>(Session.companyId!!, task.id!!, EntityType.TASK) }.ok().isCompleted })
        back(main)
        assertTrue(!results.isShown && main.findViewById<TabLayout>(R.id.navigation_tabs_layout)!!.getTabAt(1)!!.isSelected && !main.isFinishing)
    }

    /** Job 18: a teammate's activity on a record the user follows shows under the bell; a tap marks it read. */
    @Test
    fun notificationIsShownAndMarkedRead() {
        val ben = member("Ben Lists")
        val lead = create(EntityType.LEAD, "Lola")
        runBlocking { graph.get(EntityAPIManager::class.java).followEntity(Session.companyId!!, lead.id!!, EntityType.LEAD) }.ok()
        actAs(ben)
        log(lead, "Ben visited Lola")
        val main = mainScreen()
        tap(main, 1).findViewById<View>(R.id.fl_notifications)!!.performClick()
        val bell = AppDriver.next()!!
        assertEquals(NotificationsActivity::class.java.name, bell.component?.className)
        val screen = AppDriver.launch(bell) as NotificationsActivity
        val notifications = list(screen.window.decorView, R.id.rv_list)
        assertShows(notifications, "Ben Lists logged an activity on Lola")
        tapRow(notifications, "Ben Lists logged an activity on Lola")
        AppDriver.waitFor(3) { false }
        assertEquals(listOf(false), runBlocking { screen.notificationsRepository.getNotifications(0) }.ok().map { it.isUnread })
    }
}
