package com.renratia.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.CustomFieldModel
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.DealStageModel
import com.renratia.android.data.models.FilterDateModel
import com.renratia.android.data.models.OrganizationModel
import com.renratia.android.data.models.PipelineModel
import com.renratia.android.data.models.ProjectModel
import com.renratia.android.data.models.SavedFilterModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.data.sources.network.managers.EntityAPIManager
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.MainActivity
import com.renratia.android.ui.screens.filters.FiltersBottomSheetFragment
import com.renratia.android.ui.views.NavigationTabLayoutView
import com.renratia.android.utils.constants.EntityType
import com.woxthebox.draglistview.BoardView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.math.BigInteger
import java.time.Duration

/**
 * Jobs of the pipelines board, the tasks list, a list's filter and sort, and the board's settings (jobs 15, 16, 19,
 * 20, 55, 56), from the main screen's Pipelines and Tasks tabs, on a paid account, with records made through the app.
 * A phone-sized screen, so that a list shows more than its first row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PipelinesTasksJobsTest {
    private val entities get() = TestPWApp.graph().get(EntityAPIManager::class.java)
    private lateinit var main: ActivityController<MainActivity>
    private var asked: Intent? = null

    @Before
    fun signInPaid() {
        AppDriver.signInPaid("Pia Pipes")
        NavigationTabLayoutView.reset() // the tab choice is kept in a static; a new process starts on the first tab
    }

    /** The main screen as the app opens it for a signed-in user (splash screen, then main), tab [index] tapped; its page. */
    private fun tab(index: Int): View {
        AppDriver.launch(AppDriver.launcherIntent())
        main = Robolectric.buildActivity(MainActivity::class.java, AppDriver.next()!!).setup()
        main.get().findViewById<TabLayout>(R.id.navigation_tabs_layout).getTabAt(index)!!.view.performClick()
        var page: View? = null
        AppDriver.waitFor { page = main.get().supportFragmentManager.findFragmentByTag("f$index")?.view; page != null }
        idle()
        return page!!
    }

    /** Opens the screen the main screen asked for, the main screen going to the back as on a device. */
    private fun follow(): Activity {
        asked = shadowOf(main.get()).nextStartedActivityForResult!!.intent
        main.pause().stop()
        return AppDriver.launch(asked!!).also { idle(3) }
    }

    /** [screen] has finished: its result goes to the main screen, which comes to the front again. */
    private fun back(screen: Activity) {
        assertTrue(AppDriver.waitFor(10) { screen.isFinishing })
        shadowOf(main.get()).receiveResult(asked, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        main.restart().resume()
        idle(3)
    }

    private fun idle(seconds: Int = 2) = AppDriver.waitFor(seconds) { false }

    private fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView) v.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }?.let { out += it }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    private fun <T : View> all(root: View, type: Class<T>): List<T> {
        val out = mutableListOf<T>()
        fun walk(v: View) {
            if (type.isInstance(v)) out += type.cast(v)!!
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Taps the row or button under [root] that reads [label]. */
    private fun tap(root: View, label: String) {
        var v: View? = all(root, TextView::class.java).firstOrNull { it.isShown && it.text.toString().trim() == label }
            ?: error("no '$label' in ${texts(root)}")
        while (!v!!.isClickable) v = v.parent as View
        v.performClick()
        idle()
    }

    /** The rows of a list, each its texts joined, scrolled through from the top as a user reads them. */
    private fun rows(list: View): List<String> {
        val rv = list as? RecyclerView ?: list.findViewById(R.id.entity_list)
        return (0 until (rv.adapter?.itemCount ?: 0)).mapNotNull { position ->
            rv.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            rv.findViewHolderForAdapterPosition(position)?.itemView?.let { texts(it).joinToString(" ") }
        }.also { rv.scrollToPosition(0) }
    }

    /** The open bottom sheet's window. */
    private fun sheet(): View = main.get().supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
        .last { it.dialog?.isShowing == true }.dialog!!.window!!.decorView

    private fun pipelines(): List<PipelineModel> =
        runBlocking { entities.getEntitiesList<PipelineModel>(Session.companyId!!, EntityType.PIPELINE, 50, 0) }.ok()

    private fun deal(name: String, pipeline: PipelineModel, stage: Int, build: DealModel.() -> Unit = {}): DealModel = runBlocking {
        entities.createEntity(Session.companyId!!, DealModel().apply {
            this.name = name; pipelineId = pipeline.id; stageId = pipeline.stages[stage].id; build()
        })
    }.ok()

    private fun task(name: String, tags: List<String> = emptyList(), related: BaseEntityModel? = null): TaskModel = runBlocking {
        entities.createEntity(Session.companyId!!, (EntityType.createNewObjectFromType(EntityType.TASK) as TaskModel).also {
            it.name = name; it.tags = tags; it.relatedTo = related
        })
    }.ok()

    /** The board's columns: each its stage header's and cards' texts. */
    private fun columns(board: View): List<List<String>> =
        all(board, RecyclerView::class.java).map { texts(it.parent as View) }

    /**
     * Job 15: the Pipelines tab shows each stage as a column holding its opportunities, on a pipeline of 30 stages; and
     * again each time the board reloads as the app comes back to the front (50 times), its stage searches answered
     * together. A column of 30 scrolled to its end, its next page held while a phrase is typed in the board's search: once
     * that page has answered, the column shows only the phrase's cards.
     */
    @Test
    fun boardShowsOpportunitiesInTheirStageColumns() {
        val sales = pipelines().first().apply { stages.addAll((4..30).map { DealStageModel(name = "Stage $it") }) }
            .let { runBlocking { entities.updateEntity(Session.companyId!!, it) }.ok() }
        deal("Alpha Deal", sales, 0)
        deal("Beta Deal", sales, 1)
        deal("Gamma Deal", sales, 0)
        val board = tab(4)
        AppDriver.waitFor { "Beta Deal" in texts(board) }
        val columns = columns(board)
        assertEquals(sales.stages.map { it.name }, columns.map { col -> sales.stages.map { it.name }.first { it in col } })
        val cards = listOf(listOf("Alpha Deal", "Gamma Deal"), listOf("Beta Deal")) + List(28) { listOf<String>() }
        assertEquals(cards, columns.map { col -> col.filter { it.endsWith(" Deal") }.sorted() })
        val swipe = board.findViewById<SwipeRefreshLayout>(R.id.swipe_container)
        TestPWApp.server().delay("POST", 20) // held a moment, the stage searches in flight (5 at a time) answer together
        repeat(50) { load ->
            main.pause().resume() // the board loads again, its spinner showing until the cards are posted
            AppDriver.waitFor { !swipe.isRefreshing }
            assertEquals("load $load", cards, columns(board).map { col -> col.filter { it.endsWith(" Deal") }.sorted() })
        }
        TestPWApp.server().delay("POST", 0)
        (1..30).forEach { deal("Lead %02d".format(it), sales, 2) }
        main.pause().resume()
        AppDriver.waitFor { !swipe.isRefreshing }
        fun leads() = all(board, RecyclerView::class.java)[2]
        assertEquals(25, leads().adapter!!.itemCount)
        TestPWApp.server().delay("POST", 3000) // the third column's next page held while a phrase is typed
        leads().scrollToPosition(24)
        idle(1)
        TestPWApp.server().delay("POST", 0)
        board.findViewById<View>(R.id.search_view).findViewById<EditText>(R.id.et_search).setText("Lead 0")
        idle(8)
        assertEquals((1..9).map { "Lead %02d".format(it) }, rows(leads()).mapNotNull { Regex("Lead \\d+").find(it)?.value })
        assertEquals("9", columns(board)[2].first())
    }

    /**
     * Job 15: a card dragged from a column read to its end, past its first page (25), to a column of two pages (50),
     * whose order puts it after that column's loaded page: the move is stored. Then, each save answered late, two cards
     * dragged out of that column one after the other and the column scrolled to its end at once; the page their answers
     * ask for held, a third card dragged out meanwhile, and a card of the first column held while that page answers and
     * let go where it was: the second column, at its end, loads on by itself; read on, each card shows once, in its new
     * column, and the rest of the second column loads, none missing.
     */
    @Test
    fun cardDraggedFromLongColumnShowsOnce() {
        val sales = pipelines().first()
        val deals = (1..26).flatMap { i -> listOf("Qual", "Prop").mapIndexed { stage, name -> deal("$name %02d".format(i), sales, stage) } }
            .associateBy { it.name }
        (27..50).forEach { deal("Prop %02d".format(it), sales, 1) }
        val board = tab(4)
        val (qualified, proposal) = all(board, RecyclerView::class.java)
        val named = Regex("(Qual|Prop) \\d+")
        fun names(rv: RecyclerView) = rows(rv).mapNotNull { named.find(it)?.value }
        assertTrue(AppDriver.waitFor { names(qualified).size == 26 })
        qualified.scrollToPosition(25)
        idle()
        val card = qualified.getChildAt(qualified.childCount - 1)
        val moved = named.find(texts(card).joinToString(" "))!!.value
        drag(card, proposal)
        fun stage(name: String) = runBlocking { entities.getEntity<DealModel>(Session.companyId!!, deals[name]!!.id!!, EntityType.DEAL) }.ok().stageId
        assertTrue(AppDriver.waitFor { stage(moved) == sales.stages[1].id })
        assertEquals(listOf("25", "51", "0"), columns(board).map { it.first() })
        TestPWApp.server().delay("PUT", 5000)
        fun dragTop() = proposal.getChildAt(0).let { top -> named.find(texts(top).joinToString(" "))!!.value.also { drag(top, qualified) } }
        val out = (1..2).map { dragTop() }
        proposal.scrollToPosition(proposal.adapter!!.itemCount - 1)
        TestPWApp.server().delay("POST", 7000) // the page the saves' answers ask for is held, a card dragged out meanwhile
        TestPWApp.server().delay("PUT", 0)
        assertTrue(AppDriver.waitFor { out.all { stage(it) == sales.stages[0].id } })
        idle()
        val late = dragTop()
        TestPWApp.server().delay("POST", 0)
        proposal.scrollToPosition(proposal.adapter!!.itemCount - 1)
        val left = proposal.adapter!!.itemCount
        drag(qualified.getChildAt(qualified.childCount / 2), qualified) { idle(12) } // a Qualified card held while the page answers, let go where it was
        assertTrue(AppDriver.waitFor { proposal.adapter!!.itemCount > left }) // at its end, the column loads on by itself
        AppDriver.waitFor { names(proposal).size == 48 }
        assertEquals(((1..26).map { "Qual %02d".format(it) } - moved + out + late).sorted(), names(qualified).sorted())
        assertEquals(((1..50).map { "Prop %02d".format(it) } - out + moved - late).sorted(), names(proposal).sorted())
    }

    /**
     * Job 15: a column of more than a page (27 deals, 25 shown) gets as many cards dropped in as it shows whole; then its
     * cards are dragged out until it can't scroll, the last its bottom card, each move saved a second late: the rest of
     * its deals load with no scroll or refresh, the cards it showed stay, and each deal shows once, in its new column only.
     */
    @Test
    fun columnDraggedShortLoadsItsRest() {
        val sales = pipelines().first()
        (1..27).forEach { deal("Qual %02d".format(it), sales, 0) }
        (1..6).forEach { deal("Prop %02d".format(it), sales, 1) }
        val board = tab(4)
        val (qualified, proposal) = all(board, RecyclerView::class.java)
        val named = Regex("(Qual|Prop) \\d+")
        fun name(card: View) = named.find(texts(card).joinToString(" "))!!.value
        assertTrue(AppDriver.waitFor { qualified.childCount > 0 })
        // as many drops as the column shows whole: the drags out then leave it unable to scroll with as many cards as dropped
        val whole = (0 until qualified.childCount).count { qualified.getChildAt(it).bottom <= qualified.height }
        val dropped = (1..whole).map { proposal.getChildAt(0).let { card -> name(card).also { drag(card, qualified) } } }
        TestPWApp.server().delay("PUT", 1000)
        val moved = mutableListOf<String>()
        do { // the top card, until the column's last card shows (in part): then that one, and the column can't scroll
            val last = qualified.getChildAt(qualified.childCount - 1)
            val card = if (qualified.getChildAdapterPosition(last) == qualified.adapter!!.itemCount - 1) last else qualified.getChildAt(0)
            moved += name(card)
            drag(card, proposal)
        } while (card !== last && moved.size < 30)
        TestPWApp.server().delay("PUT", 0)
        val left = ((1..27).map { "Qual %02d".format(it) } + dropped - moved).sorted()
        AppDriver.waitFor { qualified.adapter!!.itemCount == left.size }
        assertEquals(left, rows(qualified).map { named.find(it)!!.value }.sorted())
        assertEquals("${left.size}", columns(board).first().first())
    }

    /**
     * Long-presses [card] on the board (the middle of its shown part) and drags it, finger down, onto the middle of column
     * [to], where it is let go once [held] has run, the finger still down.
     */
    private fun drag(card: View, to: View, held: () -> Unit = {}) {
        val board = all(card.rootView, BoardView::class.java).single()
        fun at(v: View): FloatArray {
            val (vx, vy) = IntArray(2).also(v::getLocationInWindow)
            val (bx, by) = IntArray(2).also(board::getLocationInWindow)
            return floatArrayOf(vx - bx + v.width / 2f, vy - by + v.height / 2f)
        }
        val (x, y) = at(card).also { it[1] += ((-card.top).coerceAtLeast(0) - (card.bottom - (card.parent as View).height).coerceAtLeast(0)) / 2f }
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float) = board.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
        fun hold() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // no server call while the finger is down
        touch(MotionEvent.ACTION_DOWN, x)
        hold()
        var now = x
        repeat(12) {
            now = (now + board.width / 10f).coerceAtMost(at(to)[0].coerceIn(5f, board.width - 5f))
            touch(MotionEvent.ACTION_MOVE, now)
            hold()
        }
        held()
        touch(MotionEvent.ACTION_UP, now)
        idle(3)
    }

    /** Job 15: a pipeline with no opportunity shows the board's blank state. */
    @Test
    fun emptyPipelineShowsBlankState() {
        val board = tab(4)
        assertTrue(texts(board).containsAll(listOf(board.context.getString(R.string.blank_state_pipeline_deals_title),
            board.context.getString(R.string.blank_state_deals_action))))
    }

    /** Job 16: ticking a task's box on the Tasks tab completes it on the server. */
    @Test
    fun completingTaskFromItsRowIsSaved() {
        val call = task("Call Ada")
        val quote = task("Send quote")
        val tasks = tab(5)
        AppDriver.waitFor { "Send quote" in texts(tasks) }
        val rv = tasks.findViewById<RecyclerView>(R.id.entity_list)
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }.first { "Send quote" in texts(it) }
        all(row, CheckBox::class.java).single().performClick()
        fun completed(t: TaskModel) = runBlocking { entities.getEntity<TaskModel>(Session.companyId!!, t.id!!, EntityType.TASK) }.ok().isCompleted
        assertTrue(AppDriver.waitFor { completed(quote) })
        assertEquals(false, completed(call))
    }

    /** Job 20: sorting the tasks list by name, from its sort button, reorders its rows. */
    @Test
    fun sortingListReordersIt() {
        listOf("Cedar call", "Acorn call", "Birch call").forEach { task(it) }
        val tasks = tab(5)
        AppDriver.waitFor { rows(tasks).count { it.contains(" call") } == 3 }
        assertEquals(listOf("Cedar call", "Acorn call", "Birch call"), rows(tasks).filter { it.endsWith(" call") })
        tasks.findViewById<View>(R.id.iv_sort).performClick()
        idle()
        tap(sheet(), "Name")
        sheet().findViewById<View>(R.id.apply_button).performClick()
        AppDriver.waitFor { rows(tasks).filter { it.endsWith(" call") }.firstOrNull() == "Acorn call" }
        assertEquals(listOf("Acorn call", "Birch call", "Cedar call"), rows(tasks).filter { it.endsWith(" call") })
    }

    /** Job 20: sorting the companies list by a custom field shows each row's value of it. */
    @Test
    fun sortingListByCustomFieldShowsItsValue() {
        val region = TestPWApp.server().addCustomField(Session.companyId!!.toLong(), "Region", "TEXT_FIELD", EntityType.ORGANIZATION.value)
        Session.saveAppContext(runBlocking { TestPWApp.graph().get(AuthRepository::class.java).getAppContext() }.ok()!!)
        runBlocking { entities.createEntity(Session.companyId!!, (EntityType.createNewObjectFromType(EntityType.ORGANIZATION) as OrganizationModel).also {
            it.name = "Elm Co"; it.customFields = mutableListOf(CustomFieldModel("North", BigInteger.valueOf(region)))
        }) }.ok()
        val companies = tab(3)
        AppDriver.waitFor { rows(companies).any { it.contains("Elm Co") } }
        companies.findViewById<View>(R.id.iv_sort).performClick()
        idle()
        all(sheet(), RecyclerView::class.java).first().let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        idle()
        tap(sheet(), "Region")
        sheet().findViewById<View>(R.id.apply_button).performClick()
        assertTrue(rows(companies).toString(), AppDriver.waitFor { rows(companies).any { "Elm Co" in it && "Region : North" in it } })
    }

    /** Job 20: sorting the projects list (from the drawer) by Related to shows each row's related record. */
    @Test
    fun sortingProjectsByRelatedToShowsTheRelatedRecord() {
        val acme = runBlocking { entities.createEntity(Session.companyId!!, OrganizationModel().apply { name = "Acme" }) }.ok()
        runBlocking { entities.createEntity(Session.companyId!!, (EntityType.createNewObjectFromType(EntityType.PROJECT) as ProjectModel).also {
            it.name = "Roof Project"; it.relatedTo = acme
        }) }.ok()
        tab(0)
        main.get().openDrawer()
        main.get().findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_projects, 0)
        val projects = AppDriver.launch(AppDriver.next()!!) as AppCompatActivity
        val list = projects.window.decorView
        AppDriver.waitFor { rows(list).any { "Roof Project" in it } }
        list.findViewById<View>(R.id.iv_sort).performClick()
        idle()
        val sheet = projects.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last { it.dialog?.isShowing == true }.dialog!!.window!!.decorView
        tap(sheet, "Related to")
        sheet.findViewById<View>(R.id.apply_button).performClick()
        assertTrue(rows(list).toString(), AppDriver.waitFor { rows(list).any { "Roof Project" in it && "Related to : Acme" in it } })
    }

    /** Job 19: a filter chosen from the list's filter button narrows it; saved as a list, it is kept and used again. */
    @Test
    fun filterNarrowsListAndSavedFilterIsKeptAndUsed() {
        task("Birch call", listOf("vip"))
        task("Acorn call")
        var tasks = tab(5)
        AppDriver.waitFor { rows(tasks).count { it.contains(" call") } == 2 }
        tasks.findViewById<View>(R.id.iv_filter).performClick()
        idle(3)
        tap(sheet(), "Tags")
        tap(sheet(), "vip")
        all(sheet(), Toolbar::class.java).first { it.isShown }.let { all(it, android.widget.ImageButton::class.java).first() }.performClick()
        idle(3)
        AppDriver.waitFor { rows(tasks).none { it.contains("Acorn call") } }
        assertEquals(listOf("Birch call"), rows(tasks).filter { it.endsWith(" call") })
        // save it as a new list
        tap(sheet(), main.get().getString(R.string.filter_save_as_new_list))
        // a cleared name keeps Save hidden when a visibility row is tapped
        all(sheet(), EditText::class.java).first { it.isShown }.setText("")
        sheet().findViewById<View>(R.id.private_row).performClick()
        idle()
        assertFalse(all(sheet(), View::class.java).any { it.id == R.id.menu_item && it.isShown })
        all(sheet(), EditText::class.java).first { it.isShown }.setText("VIP calls")
        idle()
        all(sheet(), View::class.java).first { it.id == R.id.menu_item }.performClick()
        idle(3)
        assertEquals(listOf("Birch call"), rows(tasks).filter { it.endsWith(" call") })
        val filters = TestPWApp.graph().inject(FiltersBottomSheetFragment()).filtersRepository
        assertEquals(listOf("VIP calls"), runBlocking { filters.getSavedFilters(EntityType.TASK, null, 0) }.ok()!!.map { it.name })
        // a new start of the app, with the saved list chosen: its rows, each once (a second load appends them again 1 s
        // late when the app's cached copy of the list doesn't read back isEqual to the stored one)
        main.pause().stop().destroy()
        NavigationTabLayoutView.reset()
        tasks = tab(5)
        AppDriver.waitFor { rows(tasks).any { it.endsWith(" call") } }
        idle(3)
        assertEquals(listOf("Birch call"), rows(tasks).filter { it.endsWith(" call") })
        assertTrue("VIP calls" in texts(tasks.findViewById(R.id.filters_layout)))
        // the list in use deleted from Saved lists (its row's menu): the tab moves to the default list
        tasks.findViewById<View>(R.id.active_filter_clickable_container).performClick()
        idle(3)
        generateSequence<View>(all(sheet(), TextView::class.java).first { it.text == "VIP calls" }) { it.parent as? View }
            .firstNotNullOf { it.findViewById<View>(R.id.iv_filter_menu) }.performClick()
        idle()
        tap(ShadowDialog.getLatestDialog().window!!.decorView, main.get().getString(R.string.common_delete))
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        AppDriver.waitFor { rows(tasks).any { it.contains("Acorn call") } }
        assertEquals(listOf("Acorn call", "Birch call"), rows(tasks).filter { it.endsWith(" call") }.sorted())
        assertTrue(texts(tasks.findViewById(R.id.filters_layout)).toString(), "All my Tasks" in texts(tasks.findViewById(R.id.filters_layout)))
    }

    /**
     * Job 19: a list saved on the web, of the tasks related to a company (its ids under "value") and due from a day on
     * (no last day): chosen from Saved lists, beside another list, the tab shows that company's task alone.
     */
    @Test
    fun webSavedListOfACompanysTasksFromADayOn() {
        val acme = runBlocking { entities.createEntity(Session.companyId!!, OrganizationModel().apply { name = "Acme" }) }.ok()
        task("Acme call", related = acme)
        task("Other call")
        val filters = TestPWApp.graph().inject(FiltersBottomSheetFragment()).filtersRepository
        for (list in listOf(SavedFilterModel("Calls").apply { searchEntityType = EntityType.TASK }, SavedFilterModel("Acme tasks").apply {
            searchEntityType = EntityType.TASK
            params!!["organization_id"] = hashMapOf("value" to listOf(acme.id))
            params!!["due_date"] = FilterDateModel(1, "fixed", "01-01-2026", null)
        })) runBlocking { filters.createSavedFilter(list) }.ok()
        val tasks = tab(5)
        fun calls() = rows(tasks).mapNotNull { Regex("\\w+ call").find(it)?.value }
        AppDriver.waitFor { calls().size == 2 }
        tasks.findViewById<View>(R.id.active_filter_clickable_container).performClick()
        idle(3)
        tap(sheet(), "Acme tasks")
        AppDriver.waitFor { "Other call" !in calls() }
        assertEquals(listOf("Acme call"), calls())
    }

    /**
     * Jobs 15 and 55: with no pipeline, the tab shows its blank state under the title "Pipelines"; its Create starts a
     * pipeline from a template, which is stored with the template's stages; then the board's settings menu edits it,
     * and the edit is stored.
     */
    @Test
    fun pipelineFromTemplateAndEditedOneAreStored() {
        for (p in pipelines()) runBlocking { entities.deleteEntity(Session.companyId!!, p.id!!, EntityType.PIPELINE) }.ok()
        val board = tab(4)
        assertTrue(texts(board).toString(), "Pipelines" in texts(board.findViewById(R.id.toolbar)))
        board.findViewById<View>(R.id.create_btn).performClick()
        var create = follow()
        tap(create.window.decorView, "Construction sales")
        create.findViewById<View>(R.id.btn_use_template).performClick()
        idle()
        val name = all(create.findViewById<View>(R.id.til_pipeline_name), EditText::class.java).single()
        name.setText("Wholesale Deals")
        create.findViewById<View>(R.id.btn_next).performClick(); idle()
        create.findViewById<View>(R.id.btn_next).performClick(); idle()
        // the stages page offers no "Done" (nothing binds one)
        assertFalse(texts(create.window.decorView).toString(), create.getString(R.string.common_done) in texts(create.window.decorView))
        create.findViewById<View>(R.id.btn_create).performClick()
        back(create)
        val stored = pipelines().single()
        val stages = create.resources.getStringArray(R.array.pipeline_templates_construction_sales_stages).toList()
        assertEquals(listOf("Wholesale Deals", true, stages), listOf(stored.displayName, stored.isRevenue, stored.stages.map { it.name }))
        // the board now shows the new pipeline; its settings menu edits it
        val grid = main.get().supportFragmentManager.findFragmentByTag("f4")!!.requireView()
        AppDriver.waitFor { stages.first() in texts(grid) }
        grid.findViewById<View>(R.id.iv_settings).performClick()
        idle()
        shadowOf(AppDriver.app).latestPopupWindow.contentView.findViewById<View>(R.id.tv_edit_pipeline).performClick()
        create = follow()
        all(create.findViewById<View>(R.id.til_pipeline_name), EditText::class.java).single().setText("Wholesale EU")
        create.findViewById<View>(R.id.btn_next).performClick(); idle()
        create.findViewById<View>(R.id.btn_next).performClick(); idle()
        create.findViewById<View>(R.id.btn_create).performClick()
        back(create)
        assertEquals(listOf("Wholesale EU" to stages), pipelines().map { it.displayName to it.stages.map { s -> s.name } })
        // Duplicate makes "Wholesale EU (COPY)", which the board then shows; its stages are its own: renaming one
        // through Edit leaves the source's stage as it was
        for (item in listOf(R.id.tv_duplicate_pipeline, R.id.tv_edit_pipeline)) {
            grid.findViewById<View>(R.id.iv_settings).performClick()
            idle()
            shadowOf(AppDriver.app).latestPopupWindow.contentView.findViewById<View>(item).performClick()
            create = follow()
            create.findViewById<View>(R.id.btn_next).performClick(); idle()
            create.findViewById<View>(R.id.btn_next).performClick(); idle()
            if (item == R.id.tv_edit_pipeline) all(create.findViewById<View>(R.id.rv_pipeline_stages), EditText::class.java).first().setText("Walkthrough")
            create.findViewById<View>(R.id.btn_create).performClick()
            back(create)
        }
        val (source, copy) = pipelines().sortedBy { it.displayName }
        assertEquals(listOf("Wholesale EU" to stages, "Wholesale EU (COPY)" to listOf("Walkthrough") + stages.drop(1)),
            listOf(source, copy).map { it.displayName to it.stages.map { s -> s.name } })
        assertEquals(emptySet<Any>(), source.stages.map { it.id }.intersect(copy.stages.map { it.id }.toSet()))
        assertTrue(texts(grid).toString(), AppDriver.waitFor { "Walkthrough" in texts(grid) })
    }

    /** Job 56: Tags chosen as a card field from the board's settings menu shows each card's tags. */
    @Test
    fun tagsCardFieldShowsTheDealsTags() {
        val sales = pipelines().first()
        deal("Roof Deal", sales, 0) { tags = listOf("roofing", "urgent") }
        val board = tab(4)
        AppDriver.waitFor { "Roof Deal" in texts(board) }
        board.findViewById<View>(R.id.iv_settings).performClick()
        idle()
        shadowOf(AppDriver.app).latestPopupWindow.contentView.findViewById<View>(R.id.tv_edit_cards).performClick()
        val custom = follow()
        custom.findViewById<View>(R.id.first_field_container).performClick(); idle()
        custom.findViewById<View>(R.id.search_view).findViewById<EditText>(R.id.et_search).setText("Tags")
        idle()
        tap(custom.findViewById<View>(R.id.rv_fields), "Tags")
        custom.findViewById<View>(R.id.btn_done).performClick(); idle()
        custom.findViewById<View>(R.id.btn_done).performClick()
        back(custom)
        assertTrue(texts(board).toString(), AppDriver.waitFor { "roofing, urgent" in texts(board) })
    }

    /**
     * Job 56: the card fields chosen from the board's settings menu are saved, shown on the cards, and kept in their
     * slots, the slot's field's row marked (drawn for real in Robolectric's native graphics mode).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun chosenCardFieldsAreSaved() {
        val sales = pipelines().first()
        deal("Roof Deal", sales, 0) { description = "Roof repair" }
        val board = tab(4)
        AppDriver.waitFor { "Roof Deal" in texts(board) }
        fun menu(item: Int): Activity {
            board.findViewById<View>(R.id.iv_settings).performClick()
            idle()
            shadowOf(AppDriver.app).latestPopupWindow.contentView.findViewById<View>(item).performClick()
            return follow()
        }
        /** The colours that [mark] paints where it is opaque (none when there is no mark). */
        fun painted(mark: Drawable?): Set<Int> {
            val bitmap = Bitmap.createBitmap(mark?.bounds?.width() ?: 1, mark?.bounds?.height() ?: 1, Bitmap.Config.ARGB_8888)
            mark?.draw(Canvas(bitmap))
            val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
            return pixels.filter { Color.alpha(it) == 255 }.toSet()
        }
        fun saved() = runBlocking { TestPWApp.graph().get(AuthRepository::class.java).getAppContext() }.ok()!!
            .customSettings.pipelineConfigs[sales.id.toString()]!!.cardFields
        var custom = menu(R.id.tv_edit_cards)
        for ((slot, label) in listOf(R.id.first_field_container to "Source", R.id.second_field_container to "Description")) {
            custom.findViewById<View>(slot).performClick(); idle()
            // part of the label typed, in capitals, into the search: that field's row alone stays
            custom.findViewById<View>(R.id.search_view).findViewById<EditText>(R.id.et_search).setText(label.substring(1, 5).uppercase())
            idle()
            assertEquals(listOf(label), rows(custom.findViewById(R.id.rv_fields)))
            tap(custom.findViewById<View>(R.id.rv_fields), label)
            custom.findViewById<View>(R.id.btn_done).performClick(); idle()
        }
        custom.findViewById<View>(R.id.btn_done).performClick()
        back(custom)
        assertEquals(listOf("customer_source", "details"), saved())
        assertTrue(AppDriver.waitFor { "Roof repair" in texts(board) })
        // opened again: the second slot's list marks its field in accent, another row in white (unseen on the white page)
        custom = menu(R.id.tv_edit_cards)
        custom.findViewById<View>(R.id.second_field_container).performClick(); idle()
        val accent = custom.getColor(R.color.accent)
        val titles = all(custom.findViewById(R.id.rv_fields), TextView::class.java).associateBy { it.text.toString() }
        assertEquals(listOf(setOf(accent), setOf(Color.WHITE)), listOf("Description", "Source").map { painted(titles[it]?.compoundDrawables?.get(0)) })
        custom.findViewById<View>(R.id.btn_done).performClick(); idle()
        // done: the slots keep their fields
        custom.findViewById<View>(R.id.btn_done).performClick()
        back(custom)
        assertEquals(listOf("customer_source", "details"), saved())
        // the rows' tints are their own: the pipeline's type check, the same picture, keeps the picture's green
        val edit = menu(R.id.tv_edit_pipeline)
        edit.findViewById<View>(R.id.btn_next).performClick(); idle()
        assertEquals(setOf(Color.parseColor("#2E7D32")), painted(edit.findViewById<TextView>(R.id.tv_opportunities).compoundDrawables[2]))
    }
}
