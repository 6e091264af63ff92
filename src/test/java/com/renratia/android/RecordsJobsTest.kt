package com.renratia.android

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Geocoder
import android.net.Uri
import android.os.SystemClock
import android.telecom.TelecomManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.mlkit.nl.entityextraction.EntityAnnotation
import com.google.mlkit.nl.entityextraction.EntityExtraction
import com.google.mlkit.nl.entityextraction.EntityExtractionParams
import com.google.mlkit.nl.entityextraction.EntityExtractorOptions
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.AddressModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.ContactModel
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.GroupModel
import com.renratia.android.data.models.LeadModel
import com.renratia.android.data.models.OrganizationModel
import com.renratia.android.data.models.PipelineModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.data.models.TypedPropertyModel
import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.data.repositories.CompanyUserRepository
import com.renratia.android.data.sources.network.managers.ActivityLogAPIManager
import com.renratia.android.data.sources.network.managers.EntityAPIManager
import com.renratia.android.data.sources.network.requests.AssociationRequest
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.entity.EntityActivity
import com.renratia.android.ui.screens.entityentry.EntityEntryActivity
import com.renratia.android.ui.screens.entityentry.EntityEntryFragment
import com.renratia.android.ui.screens.entityentry.EntityEntryFragmentObserveBackStackLambda
import com.renratia.android.ui.screens.suggestedcontacts.SuggestedContactsListFragment
import com.renratia.android.utils.BusinessCardScannerUtil
import com.renratia.android.utils.SharedPreferencesUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.PipelineConstants
import java.io.File
import java.math.BigInteger
import java.util.Locale
import kotlin.math.abs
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTelephony

/** Records (jobs 21-35): the record screen, its entry form and the pickers its rows open, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class RecordsJobsTest {
    private lateinit var companyId: BigInteger
    private val entities get() = TestPWApp.graph().get(EntityAPIManager::class.java)
    private val logs get() = TestPWApp.graph().get(ActivityLogAPIManager::class.java)
    private val screens = mutableListOf<ActivityController<out Activity>>()

    /** As AppDriver.launch, keeping the screen to close it after the test. */
    private fun launch(intent: Intent): Activity = AppDriver.launch(intent, screens)

    /** Closes the test's screens: AppCompat keeps open screens in a static list, which a later test's theme change recreates. */
    @After
    fun closeScreens() = screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }

    @Before
    fun signIn() {
        companyId = AppDriver.signInPaid("Rae Records")
        loadAppContext()
    }

    /** As the main screen does after sign-in: the company's settings (pipelines, loss reasons, custom fields, integrations). */
    private fun loadAppContext() =
        Session.saveAppContext(runBlocking { TestPWApp.graph().get(AuthRepository::class.java).getAppContext() }.ok()!!)

    private fun <T : BaseEntityModel> create(type: EntityType, label: String, fill: (T) -> Unit = {}): T {
        val made = AppDriver.create<T>(type, label)
        fill(made)
        return runBlocking { entities.updateEntity(companyId, made) }.ok()
    }

    private fun <T : BaseEntityModel> stored(type: EntityType, id: BigInteger): T =
        runBlocking { entities.getEntity<T>(companyId, id, type) }.ok()

    private fun <T : BaseEntityModel> storedNamed(type: EntityType, name: String): T =
        stored(type, runBlocking { entities.getEntitiesList<BaseEntityModel>(companyId, type, 50, 0) }.ok().single { it.displayName == name }.id!!)

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun roots(activity: Activity): List<View> =
        listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView, activity.window.decorView)

    /** The shown view reading [text] (a label, the hint of a form field, a text box last), once the screen draws it. */
    private fun shown(activity: Activity, text: String): View {
        fun label(v: View) = when (v) {
            is TextInputLayout -> v.hint?.toString()
            is TextView -> v.text?.toString()
            else -> null
        }?.trim()?.removeSuffix(" *")
        var found: View? = null
        AppDriver.waitFor {
            val all = roots(activity).flatMap(::views).filter { it.isShown && label(it) == text }
            found = all.firstOrNull { it !is EditText || !it.isFocusable } ?: all.firstOrNull()
            found != null
        }
        return found ?: error("No '$text' on ${AppDriver.texts(activity)}")
    }

    /** Taps [text] as a user does: the nearest view under the finger that takes the tap (or a long press). */
    private fun tap(activity: Activity, text: String, long: Boolean = false) {
        var v: View? = shown(activity, text)
        while (v != null && !(if (long) v.isLongClickable else v.hasOnClickListeners())) {
            (v.parent as? AdapterView<*>)?.let { list -> list.performItemClick(v, list.getPositionForView(v), 0); AppDriver.waitFor(1) { false }; return }
            v = v.parent as? View
        }
        if (long) v!!.performLongClick() else (v ?: error("'$text' takes no tap")).performClick()
        AppDriver.waitFor(1) { false }
    }

    /** Touches the close icon of the chip reading [text], drawn in the chip's end padding, as a finger takes a picked item off. */
    private fun closeChip(activity: Activity, text: String) {
        val chip = shown(activity, text)
        // drawn first, as a device draws it before it can be touched: the chip places its close icon as it draws
        chip.draw(Canvas(Bitmap.createBitmap(chip.width, chip.height, Bitmap.Config.ARGB_8888)))
        val at = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            chip.dispatchTouchEvent(MotionEvent.obtain(at, at, action, chip.width - chip.paddingEnd / 2f, chip.height / 2f, 0))
        AppDriver.waitFor(1) { false }
    }

    private fun field(activity: Activity, label: String): EditText = (shown(activity, label) as TextInputLayout).editText!!

    /** The rows of a form field that the ink of its label takes (what the field draws over its edit text, less the
     *  full-width underline) and those of its value (the edit text's own ink off its box colour), as drawn. */
    private fun labelAndValueRows(row: TextInputLayout): Pair<List<Int>, List<Int>> {
        val box = row.editText!!
        fun drawn(v: View) = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) }
        val all = drawn(row); val own = drawn(box); val clear = box.width - 20
        val dy = AppDriver.top(box) - AppDriver.top(row)
        val label = (0 until box.height).filter { y -> all.getPixel(clear, y + dy) == own.getPixel(clear, y) &&
            (0 until box.width).any { x -> all.getPixel(x, y + dy) != own.getPixel(x, y) } }
        return label to (0 until box.height).filter { y -> (4 until clear).any { x -> own.getPixel(x, y) != own.getPixel(clear, y) } }
    }

    private fun type(activity: Activity, text: String) {
        views(activity.window.decorView).filterIsInstance<EditText>().first { it.isShown }.setText(text)
        AppDriver.waitFor(1) { false }
    }

    /** The record's screen, opened from its list row as the lists open it (EntityListFragment.onEntityClicked). */
    private fun open(record: BaseEntityModel): Activity {
        val row = runBlocking { entities.getEntitiesList<BaseEntityModel>(companyId, record.entityType, 50, 0) }.ok().single { it.id == record.id }
        val list = Robolectric.buildActivity(Activity::class.java).setup().also { screens += it }.get()
        EntityActivity.start(list, row)
        return launch(shadowOf(list).nextStartedActivityForResult.intent)
    }

    private fun tab(screen: Activity, index: Int) {
        screen.findViewById<ViewPager>(R.id.entity_detail_activity_view_pager).currentItem = index
        AppDriver.waitFor(1) { false }
    }

    /** The entry form of a new record of [type], as the lists' + button starts it, with its name filled in. */
    private fun newForm(type: EntityType, name: String): Activity =
        launch(Intent(AppDriver.app, EntityEntryActivity::class.java).putExtra("entityType", type)).also { field(it, "Name").setText(name) }

    /** Saves the form with its button, whose word fits a new record and an edit alike. */
    private fun save(form: Activity) {
        tap(form, "Save")
        assertTrue(AppDriver.texts(form).toString(), AppDriver.waitFor { form.isFinishing })
    }

    /** Runs the screen [from] started for a result through [use], then hands its result back to [from]. */
    private fun picker(from: Activity, use: (Activity) -> Unit) {
        val started = shadowOf(from).nextStartedActivityForResult ?: error("${from.javaClass.simpleName} started nothing")
        val screen = launch(started.intent)
        use(screen)
        assertTrue(AppDriver.waitFor(5) { screen.isFinishing })
        shadowOf(from).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        AppDriver.waitFor(1) { false }
    }

    private fun menu(activity: Activity, id: Int) {
        shadowOf(activity).clickMenuItem(id)
        AppDriver.waitFor(1) { false }
    }

    private fun fragments(activity: FragmentActivity): List<Fragment> {
        fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap(::all)
        return activity.supportFragmentManager.fragments.flatMap(::all)
    }

    @Test
    fun entryScreenCreatesRecordOnServer() {
        val form = newForm(EntityType.ORGANIZATION, "Cedar Works")
        save(form)
        assertEquals("Cedar Works", storedNamed<BaseEntityModel>(EntityType.ORGANIZATION, "Cedar Works").displayName)
    }

    @Test
    fun entryScreenEditsStoredRecord() {
        val company = AppDriver.create<BaseEntityModel>(EntityType.ORGANIZATION, "Dune Ltd")
        val form = launch(Intent(AppDriver.app, EntityEntryActivity::class.java)
            .putExtra("entity", Gson().toJson(company)).putExtra("entityType", EntityType.ORGANIZATION).putExtra("entityCreate", false))
        val name = field(form, "Name")
        assertEquals("Dune Ltd", name.text.toString())
        name.setText("Dune Holdings")
        save(form)
        assertEquals("Dune Holdings", stored<BaseEntityModel>(EntityType.ORGANIZATION, company.id!!).displayName)
    }

    /** Job 21: a person's screen, opened from its list row, shows its toolbar at the top, then its details, activity
     *  and related tabs. */
    @Test
    fun recordScreenShowsDetailsActivityAndRelated() {
        val person = create<ContactModel>(EntityType.CONTACT, "Paula") {
            it.emails = listOf(TypedPropertyModel(null, "paula@roe.test", TypedPropertyModel.Category.WORK))
        }
        val screen = open(person)
        shown(screen, "paula@roe.test")
        fun top(id: Int) = AppDriver.top(screen.findViewById<View>(id))
        val toolbarBottom = top(R.id.toolbar) + screen.findViewById<View>(R.id.toolbar).height
        assertTrue("toolbar over the header, quick actions and tabs", listOf(R.id.entity_detail_header_avatar, R.id.quick_actions_rv,
            R.id.entity_detail_activity_tab_layout).all { toolbarBottom <= top(it) })
        tab(screen, 1)
        shown(screen, "All activities")
        tab(screen, 2)
        shown(screen, "Related opportunities")
    }

    /** Job 22: each quick action of a person's screen starts its intent. */
    @Test
    fun quickActionsStartTheirIntents() {
        val person = create<ContactModel>(EntityType.CONTACT, "Quinn") {
            it.emails = listOf(TypedPropertyModel(null, "quinn@roe.test", TypedPropertyModel.Category.WORK))
            it.phoneNumbers = listOf(TypedPropertyModel(null, "+15550001111", TypedPropertyModel.Category.MOBILE))
            it.address = AddressModel(street = "1 Oak St", city = "Leeds", country = "UK")
        }
        // the device's dialer, messages and maps apps
        val apps = shadowOf(AppDriver.app.packageManager)
        for ((pkg, label) in listOf("com.example.dialer" to "Dialer", "com.example.sms" to "Messages")) apps.installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        })
        shadowOf(AppDriver.app.getSystemService(TelecomManager::class.java)).setDefaultDialerPackage("com.example.dialer")
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms")
        val maps = ComponentName("com.example.maps", "com.example.maps.Main")
        apps.addActivityIfNotPresent(maps)
        apps.addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("google.navigation"); addCategory(Intent.CATEGORY_DEFAULT) })
        shadowOf(AppDriver.app).grantPermissions(android.Manifest.permission.CALL_PHONE, android.Manifest.permission.READ_CALL_LOG,
            android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.READ_SMS)

        val screen = open(person)
        val bar = screen.findViewById<RecyclerView>(R.id.quick_actions_rv)
        AppDriver.waitFor { bar.childCount > 0 }
        while (shadowOf(AppDriver.app).nextStartedActivity != null) Unit
        val answers = mapOf("Call" to listOf("No thanks", "Dialer"), "Message" to listOf("No thanks", "Messages"),
            "Log activity" to listOf("Log activity"), "Email" to listOf("Try it"))
        val started = (0 until bar.adapter!!.itemCount).associate { i ->
            bar.scrollToPosition(i)
            AppDriver.waitFor(1) { false }
            val button = bar.layoutManager!!.findViewByPosition(i)!!
            val label = button.findViewById<TextView>(R.id.quick_action_tv).text.toString()
            button.performClick()
            AppDriver.waitFor(1) { false }
            answers[label].orEmpty().forEach { tap(screen, it) }
            val intent = shadowOf(AppDriver.app).nextStartedActivity
            label to (intent?.data?.toString() ?: intent?.component?.shortClassName ?: intent?.action)
        }
        assertEquals(mapOf("Call" to "tel:+15550001111", "Message" to "smsto:+15550001111", "Log activity" to ".ui.screens.activitylog.activities.ActivityLogCreationActivity",
            "Email" to ".ui.screens.emailcomposer.emailcomposer.EmailComposerActivity", "Directions" to "google.navigation:q=1%20Oak%20St%20Leeds%20UK",
            "Share" to Intent.ACTION_CHOOSER), started)
    }

    /** Job 24: the person form's Scan card, with a photo from the gallery: the text recognition stand-in answers
     *  "not available", so the form shows the scan error; the text a recogniser reads fills the form. */
    @Test
    fun cardScanFromGalleryAndTextFillsForm() {
        shadowOf(AppDriver.app).grantPermissions(android.Manifest.permission.CAMERA)
        val form = launch(Intent(AppDriver.app, EntityEntryActivity::class.java).putExtra("entityType", EntityType.CONTACT)) as FragmentActivity
        assertTrue(!form.findViewById<View>(R.id.card_scan_error_layout).isShown)
        menu(form, R.id.btn_scan)
        shown(form, "Save to gallery")
        form.findViewById<View>(R.id.btn_gallery_picker).performClick()
        val pick = shadowOf(form).nextStartedActivityForResult
        val photo = File(AppDriver.app.cacheDir, "card.png")
        photo.outputStream().use { Bitmap.createBitmap(60, 34, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        AppDriver.waitFor { form.findViewById<View>(R.id.card_scan_error_layout)?.isShown == true }
        shown(form, "Scan again")

        // What a recogniser reads from the card goes where the scan hands it on: entity extraction (its stand-in finds
        // the email and phone), then the form's own callback, as BusinessCardScannerUtil.extractInfo does on success.
        val card = "Dana Fox\nSales Director\nFox Timber Ltd\ndana@foxtimber.test\n+1 555 010 3344"
        var found: List<EntityAnnotation>? = null
        EntityExtraction.getClient(EntityExtractorOptions.Builder(EntityExtractorOptions.ENGLISH).build())
            .annotate(EntityExtractionParams.Builder(card).build()).addOnSuccessListener { found = it }
        AppDriver.waitFor { found != null }
        EntityEntryFragmentObserveBackStackLambda(fragments(form).filterIsInstance<EntityEntryFragment>().single())(card, found!!)
        AppDriver.waitFor { "dana@foxtimber.test" in AppDriver.texts(form) }
        save(form)
        val person = storedNamed<ContactModel>(EntityType.CONTACT, "Dana Fox")
        assertEquals(listOf("dana@foxtimber.test"), person.emails.map { it.value })
    }

    /** Job 24: a card read on the new person's suggestions opens the form filled from it; back on the suggestions, they stay. */
    @Test
    fun cardScanOnSuggestionsOpensFormOnce() {
        // as the main screen keeps it once the company has suggestions
        SharedPreferencesUtil.putSharedPreferences("PW_PREFERENCES", "pref_suggested_contacts_count", true)
        val form = launch(Intent(AppDriver.app, EntityEntryActivity::class.java).putExtra("entityType", EntityType.CONTACT)) as FragmentActivity
        val suggestions = fragments(form).filterIsInstance<SuggestedContactsListFragment>().single()
        // what a recogniser reads from the card, through entity extraction, then what the list's scan callback does with it
        val card = "Dana Fox\nSales Director\ndana@foxtimber.test"
        var found: List<EntityAnnotation>? = null
        EntityExtraction.getClient(EntityExtractorOptions.Builder(EntityExtractorOptions.ENGLISH).build())
            .annotate(EntityExtractionParams.Builder(card).build()).addOnSuccessListener { found = it }
        AppDriver.waitFor { found != null }
        suggestions.cardInfo = BusinessCardScannerUtil.createContactModel(card, found!!)
        suggestions.viewModel!!.extractFromFormattedAddress(Geocoder(form, Locale.US), suggestions.cardInfo?.address)
        val nav = form.findNavController(R.id.navigation_fragment_container)
        assertTrue(AppDriver.waitFor { nav.currentDestination?.id == R.id.entity_entry_fragment && "dana@foxtimber.test" in AppDriver.texts(form) })
        form.onBackPressed()
        AppDriver.waitFor(2) { false }
        assertEquals(R.id.suggested_contacts_list_fragment, nav.currentDestination?.id)
    }

    /** Job 24: Scan card from the new person's suggestions; the scan error, dismissed, stays so when the screen comes back. */
    @Test
    fun cardScanErrorOnSuggestionsStaysDismissedOnResume() {
        // as the main screen keeps it once the company has suggestions
        SharedPreferencesUtil.putSharedPreferences("PW_PREFERENCES", "pref_suggested_contacts_count", true)
        shadowOf(AppDriver.app).grantPermissions(android.Manifest.permission.CAMERA)
        val form = launch(Intent(AppDriver.app, EntityEntryActivity::class.java).putExtra("entityType", EntityType.CONTACT))
        menu(form, R.id.btn_scan)
        form.findViewById<View>(R.id.btn_gallery_picker).performClick()
        val photo = File(AppDriver.app.cacheDir, "card.png")
        photo.outputStream().use { Bitmap.createBitmap(60, 34, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val error = { form.findViewById<View>(R.id.card_scan_error_layout)?.isShown == true }
        assertTrue(AppDriver.waitFor(done = error))
        form.findViewById<View>(R.id.btn_enter_manually).performClick()
        screens.last().pause().resume()
        assertFalse(AppDriver.waitFor(3, error))
    }

    /** Job 27: a company's Related tab -> People -> relate a person with the list's + button, then unrelate them. */
    @Test
    fun relateAndUnrelatePeople() {
        val company = create<BaseEntityModel>(EntityType.ORGANIZATION, "Oak Mill")
        create<BaseEntityModel>(EntityType.CONTACT, "Ben Birch")
        val screen = open(company)
        val repo = (screen as EntityActivity).associationsRepository
        fun people() = runBlocking { repo.getAssociations(company.id, EntityType.ORGANIZATION, EntityType.CONTACT, 50, 0, null) }.ok()!!.map { it.entity?.displayName }
        tab(screen, 2)
        tap(screen, "People")
        val list = launch(AppDriver.next()!!)
        val shown = screens.last()
        list.findViewById<View>(R.id.fab_button).performClick()
        val relate = launch(AppDriver.next()!!)
        type(relate, "Ben")
        // the clear button shows at the end of the text box, on its row; no blank avatar under it
        val box = relate.findViewById<View>(R.id.et_search); val clear = relate.findViewById<View>(R.id.btn_clear)
        assertTrue(clear.isShown && clear.left >= box.right && clear.top < box.bottom && clear.bottom > box.top && !relate.findViewById<View>(R.id.iv_avatar).isShown)
        tap(relate, "Ben Birch")
        assertTrue(AppDriver.waitFor { relate.isFinishing })
        assertEquals(listOf("Ben Birch"), people())
        shown.pause().resume()
        tap(list, "Ben Birch", long = true)
        tap(list, "Unrelate Person")
        AppDriver.waitFor { people().isEmpty() }
        assertEquals(emptyList<String>(), people())
    }

    /** Job 27: a person's Related tab -> Related opportunities, related with an opportunity, two projects, then another
     *  opportunity: the first Opportunities section collapsed takes both opportunities off; the projects stay under their header. */
    @Test
    fun relatedOpportunitiesSectionCollapses() {
        val builds = runBlocking { entities.createEntity(companyId, PipelineModel(displayName = "Builds", subtype = PipelineConstants.PipelineSubtype.PROJECT)) }.ok()
        loadAppContext()
        // as the app keeps it once a pipeline has been made in it
        SharedPreferencesUtil.putSharedPreferences("PW_PREFERENCES", "pref_company_has_pipelines", true)
        val sales = Session.pipelines.single { it.displayName == "Sales" }
        val person = create<ContactModel>(EntityType.CONTACT, "Lena")
        val screen = open(person)
        val repo = (screen as EntityActivity).associationsRepository
        for ((name, pipeline) in listOf("Chairs" to sales, "Roof" to builds, "Wall" to builds, "Desks" to sales)) {
            val deal = create<DealModel>(EntityType.DEAL, name) { it.pipelineId = pipeline.id }
            runBlocking { repo.associateEntities(person.id, EntityType.CONTACT, AssociationRequest(deal.id, EntityType.DEAL)) }.ok()
        }
        tab(screen, 2)
        tap(screen, "Related opportunities")
        val list = launch(AppDriver.next()!!)
        shown(list, "Desks")
        tap(list, "Opportunities")
        AppDriver.waitFor(3) { false }
        val texts = AppDriver.texts(list)
        assertTrue("$texts", "Projects" in texts && "Roof" in texts && "Wall" in texts && "Chairs" !in texts && "Desks" !in texts)
    }

    /** Job 29: a tag picked from those in use and a new one added, on a task's form; one picked by mistake taken off by its chip's close icon. */
    @Test
    fun tagsPickedAndAdded() {
        create<TaskModel>(EntityType.TASK, "Seed") { it.tags = listOf("vip", "north") }
        val form = newForm(EntityType.TASK, "Call Kim")
        tap(form, "Tags")
        picker(form) { tags ->
            tap(tags, "vip")
            tap(tags, "north")
            closeChip(tags, "north")
            type(tags, "fresh")
            tap(tags, "Add tag \"fresh\"")
            menu(tags, R.id.menu_entity_suggestion_action_done)
        }
        save(form)
        assertEquals(listOf("fresh", "vip"), storedNamed<TaskModel>(EntityType.TASK, "Call Kim").tags.sorted())
    }

    /** Job 30: "Only me" keeps the record to the signed-in user. */
    @Test
    fun onlyMeVisibility() {
        val form = newForm(EntityType.TASK, "My own note")
        tap(form, "Everyone")
        shadowOf(AppDriver.app).latestListPopupWindow.performItemClick(0)
        save(form)
        val task = storedNamed<TaskModel>(EntityType.TASK, "My own note")
        assertEquals(listOf(Session.companyUserId), task.visibilityRestrictionIds.map { it.id })
    }

    /** Job 30: "Individuals" and "Teams" visibility, another user and a team picked from the visibility row's picker. */
    @Test
    fun individualsAndTeamsVisibility() {
        TestPWApp.server().seedUser("vi${System.nanoTime()}@jobs.test", "secret", "Vic Seen", Session.companyName)
        val users = runBlocking { TestPWApp.graph().get(CompanyUserRepository::class.java).getCompanyUsers(false, 0, 50) }.ok()
        val team = runBlocking { entities.createEntity(companyId, GroupModel(name = "Field crew")) }.ok()
        // The visibility menu's row, the picker row's hint, the pick, its id and the task's name.
        for ((item, hint, pick, id, task) in listOf(
            listOf(2, "Individuals *", "Vic Seen", users.single { it.displayName == "Vic Seen" }.id, "Shared note"),
            listOf(1, "Teams *", "Field crew", team.id, "Crew note"))) {
            val form = newForm(EntityType.TASK, task as String)
            tap(form, "Everyone")
            shadowOf(AppDriver.app).latestListPopupWindow.performItemClick(item as Int)
            AppDriver.waitFor(1) { false }
            val row = views(form.window.decorView).filterIsInstance<TextInputLayout>().first { it.isShown && it.hint.toString() == hint }
            generateSequence<View>(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            AppDriver.waitFor(1) { false }
            picker(form) {
                tap(it, pick as String)
                menu(it, R.id.menu_entity_suggestion_action_done)
            }
            save(form)
            assertEquals(listOf(id), storedNamed<TaskModel>(EntityType.TASK, task).visibilityRestrictionIds.map { it.id })
        }
    }

    /** Job 25: a lead's CONVERT, with an opportunity added: a person, a company of the lead's company name and the opportunity. */
    @Test
    fun leadConvertedToPersonCompanyAndOpportunity() {
        val lead = create<LeadModel>(EntityType.LEAD, "Leo Lamb") { it.organizationName = "Lamb and Co" }
        val screen = open(lead)
        screen.findViewById<View>(R.id.convert_lead_button).performClick()
        AppDriver.waitFor(1) { false }
        val form = launch(shadowOf(screen).nextStartedActivityForResult.intent)
        shown(form, "Create Opportunity")
        form.findViewById<View>(R.id.row_entity_entry_container).performClick()
        AppDriver.waitFor(1) { false }
        picker(form) { deal -> field(deal, "Name").setText("Lamb chairs"); deal.findViewById<View>(R.id.btn_create).performClick() }
        // the row shows the opportunity just made
        shown(form, "Lamb chairs")
        menu(form, R.id.menu_item)
        assertTrue(AppDriver.waitFor { form.isFinishing })
        val deal = storedNamed<DealModel>(EntityType.DEAL, "Lamb chairs")
        assertEquals(listOf("Leo Lamb", "Lamb and Co"), listOf(deal.primaryContact?.displayName, storedNamed<OrganizationModel>(EntityType.ORGANIZATION, "Lamb and Co").displayName))
    }

    /** Job 25: a lead's CONVERT that the server refuses, the lead gone meanwhile: the form tells that it failed. */
    @Test
    fun leadConversionRefusedIsTold() {
        val lead = create<LeadModel>(EntityType.LEAD, "Lou Gone")
        val screen = open(lead)
        screen.findViewById<View>(R.id.convert_lead_button).performClick()
        AppDriver.waitFor(1) { false }
        val form = launch(shadowOf(screen).nextStartedActivityForResult.intent)
        shown(form, "Create Opportunity")
        runBlocking { entities.deleteEntity(companyId, lead.id!!, EntityType.LEAD) }.ok()
        menu(form, R.id.menu_item)
        shown(form, "Could not convert this ${EntityType.LEAD.displayName}")
    }

    /** Job 33: a person's address entered by hand from the address search, whose clear button, drawn at the end of
     *  the field's row, clears what was typed. */
    @Test
    fun addressEnteredByHand() {
        val form = newForm(EntityType.CONTACT, "Ana Street")
        tap(form, "Address")
        picker(form) { search ->
            fun at(v: View) = IntArray(2).also(v::getLocationOnScreen)
            fun top(v: View) = at(v)[1]
            val toolbar = search.findViewById<View>(R.id.toolbar)
            val field = search.findViewById<EditText>(R.id.search_et)
            assertTrue("toolbar over the search bar", top(toolbar) + toolbar.height <= top(field))
            type(search, "12 Harbor Road")
            val clear = search.findViewById<ImageView>(R.id.clear_button)
            assertTrue("clear button drawn on the field's row, at its end", clear.isShown && clear.drawable != null &&
                top(clear) < top(field) + field.height && top(field) < top(clear) + clear.height && at(clear)[0] >= at(field)[0] + field.width)
            clear.performClick()
            assertEquals("", field.text.toString())
            type(search, "12 Harbor Road")
            search.findViewById<View>(R.id.edit_address_btn).performClick()
            picker(search) { entry ->
                field(entry, "City").setText("Portland")
                field(entry, "Postal code").setText("04101")
                menu(entry, R.id.menu_item)
            }
        }
        save(form)
        val address = storedNamed<ContactModel>(EntityType.CONTACT, "Ana Street").address!!
        assertEquals(listOf("12 Harbor Road", "Portland", "04101"), listOf(address.street, address.city, address.postal))
    }

    /** Job 34: a task set to repeat weekly, then changed to daily (the row reads it, the picker reopens on it), with a reminder an hour before its due date. */
    @Test
    fun taskRecurrenceAndReminder() {
        val form = newForm(EntityType.TASK, "Weekly sync")
        tap(form, "Set to repeat")
        picker(form) { tap(it, "Weekly"); menu(it, R.id.menu_select_action_done) }
        tap(form, "Weekly")
        picker(form) { tap(it, "Daily"); menu(it, R.id.menu_select_action_done) }
        tap(form, "Daily")
        picker(form) { menu(it, R.id.menu_select_action_done) }
        tap(form, "Set reminder")
        picker(form) { tap(it, "1 hour before"); menu(it, R.id.menu_select_action_done) }
        tap(form, "Due date")
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2027, 0, 15); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        AppDriver.waitFor(1) { false }
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(10, 0); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        AppDriver.waitFor(1) { false }
        save(form)
        val task = storedNamed<TaskModel>(EntityType.TASK, "Weekly sync")
        assertEquals("RRULE:FREQ=DAILY" to "1:hour", task.recurrentPolicy?.lines()?.last() to task.reminderPolicy)
    }

    /** Job 31: a multi-select custom field of tasks, two of its options picked on the form, a third picked and taken off by its chip's close icon. */
    @Test
    fun multiSelectCustomField() {
        val regions = TestPWApp.server().addCustomField(companyId.toLong(), "Regions", "MULTI_SELECT_DROPDOWN", EntityType.TASK.value, "North", "South", "West")
        loadAppContext()
        val form = newForm(EntityType.TASK, "Area plan")
        tap(form, "Regions")
        picker(form) { options ->
            tap(options, "North")
            tap(options, "South")
            tap(options, "West")
            closeChip(options, "South")
            menu(options, R.id.menu_entity_suggestion_action_done)
        }
        save(form)
        val options = Session.getCustomFieldDefinitionModel(BigInteger.valueOf(regions))!!.customFieldOptionModels.associate { it.id to it.name }
        val picked = storedNamed<TaskModel>(EntityType.TASK, "Area plan").customFields.single().multiSelectIds
        assertEquals(listOf("North", "West"), picked.map { options[it] }.sortedBy { it })
    }

    /** Job 32: a company's connect field linking other companies, picked on the form and saved with the record, then its related links. */
    @Test
    fun connectFieldPickedAndSaved() {
        TestPWApp.server().addConnectField(companyId.toLong(), "Suppliers", EntityType.ORGANIZATION.value, EntityType.ORGANIZATION.value)
        loadAppContext()
        create<BaseEntityModel>(EntityType.ORGANIZATION, "Birch Co")
        val form = newForm(EntityType.ORGANIZATION, "Roof Ltd")
        tap(form, "Suppliers")
        picker(form) {
            tap(it, "Birch Co")
            menu(it, R.id.menu_entity_suggestion_action_done)
        }
        save(form)
        val roof = storedNamed<OrganizationModel>(EntityType.ORGANIZATION, "Roof Ltd")
        assertEquals("Birch Co", roof.customFields.single().textValue)
        // the record screen's Suppliers row opens the related links that the saved value made
        tap(open(roof), "Suppliers")
        shown(launch(AppDriver.next()!!), "Birch Co")
    }

    /** Job 35: a person's QuickBooks invoices, from the QuickBooks row of the Related tab, the company connected. */
    @Test
    fun quickbooksInvoicesOfRecord() {
        val person = create<ContactModel>(EntityType.CONTACT, "Quill")
        TestPWApp.server().connectQuickbooks(companyId.toLong())
        TestPWApp.server().addQuickbooksInvoice(companyId.toLong(), person.id!!.toLong(), "INV-7", 120, 40, System.currentTimeMillis() / 1000 + 86400)
        // as the main screen does once signed in (MainControllerViewModel.fetchQuickBooksConfig), through the app's repository
        val repo = (open(person) as EntityActivity).associationsRepository
        Session.saveQuickbooksConfig(runBlocking { repo.getQuickbooksConfig() }.ok())
        val screen = open(person)
        tab(screen, 2)
        tap(screen, "QuickBooks")
        val invoices = launch(AppDriver.next()!!)
        shown(invoices, "INVOICE #INV-7")
        shown(invoices, "40 USD")
    }

    /** Job 28: the task form's Assignee row picks another user, its Related to row a company; an opportunity's Primary
     *  contact row a person from its suggestions, its name drawn under the row's label. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun ownerAndRelatedRecordPicked() {
        TestPWApp.server().seedUser("bo${System.nanoTime()}@jobs.test", "secret", "Bo Second", Session.companyName)
        create<BaseEntityModel>(EntityType.ORGANIZATION, "Elm Co")
        val form = newForm(EntityType.TASK, "Visit Elm")
        tap(form, "Assignee")
        picker(form) { type(it, "Bo"); tap(it, "Bo Second") }
        tap(form, "Related to")
        picker(form) { tap(it, "Elm Co") }
        save(form)
        val task = storedNamed<TaskModel>(EntityType.TASK, "Visit Elm")
        assertEquals("Bo Second" to "Elm Co", task.owner?.displayName to task.primaryEntity?.displayName)
        create<BaseEntityModel>(EntityType.CONTACT, "Lena")
        val deal = newForm(EntityType.DEAL, "Oak roof")
        // host: Robolectric gives the form's window no focus, without which the box shows no suggestions; a phone's has it
        screens.last().windowFocusChanged(true)
        val contact = field(deal, "Primary contact") as AutoCompleteTextView
        contact.requestFocus()
        contact.setText("Le")
        assertTrue(AppDriver.waitFor { contact.isPopupShowing })
        shadowOf(AppDriver.app).latestListPopupWindow.performItemClick(
            (0 until contact.adapter.count).first { (contact.adapter.getItem(it) as? BaseEntityModel)?.displayName == "Lena" })
        AppDriver.waitFor(1) { false }
        val (label, value) = labelAndValueRows(shown(deal, "Primary contact") as TextInputLayout)
        assertTrue("label rows $label, value rows $value", label.isNotEmpty() && label.max() < value.min())
        save(deal)
        assertEquals("Lena", storedNamed<DealModel>(EntityType.DEAL, "Oak roof").primaryContact?.displayName)
    }

    /** Job 26: from their record screens, an opportunity won, another lost for a reason and moved to a stage. */
    @Test
    fun opportunityWonLostAndStaged() {
        val chairs = create<DealModel>(EntityType.DEAL, "Chairs")
        val desks = create<DealModel>(EntityType.DEAL, "Desks")
        val won = open(chairs)
        tap(won, "Open")
        picker(won) {
            tap(it, "Won")
            // a copy asked for in a pipeline, then the switch turned off again: no copy is made
            it.findViewById<View>(R.id.switch_duplicate_record).performClick()
            it.findViewById<View>(R.id.et_select_pipeline).performClick(); AppDriver.waitFor(1) { false }
            tap(it, "Sales")
            it.findViewById<View>(R.id.switch_duplicate_record).performClick()
            field(it, "Notes").setText("Signed today"); menu(it, R.id.menu_item)
        }
        // the note typed on the Won form is stored with its time in seconds, as the activity log keeps it, and so shown
        var note: ActivityLogEntityModel? = null
        assertTrue(AppDriver.waitFor { note = runBlocking { logs.getEntityActivityLogs(companyId, chairs.id, EntityType.DEAL, null, null, 0) }.ok()
            .firstOrNull { it.text == "Signed today" }; note != null })
        assertTrue("${note!!.timestamp}", abs(note!!.timestamp - System.currentTimeMillis() / 1000) < 60)
        tab(won, 1)
        shown(won, "Signed today")
        AppDriver.texts(won).let { assertTrue("$it", it[it.indexOf("Signed today") + 1].startsWith("Today ")) }
        val lost = open(desks)
        tap(lost, "Qualified")
        shadowOf(AppDriver.app).latestListPopupWindow.performItemClick(1)
        AppDriver.waitFor(2) { false }
        tap(lost, "Open")
        picker(lost) { status ->
            tap(status, "Lost")
            tap(status, "Loss reason")
            tap(status, "Price")
            menu(status, R.id.menu_item)
        }
        val stages = Session.customSettingsModel!!.getDealStages(desks.pipelineId!!)
        val reasons = Session.customSettingsModel!!.lossReasons
        assertEquals(1, stored<DealModel>(EntityType.DEAL, chairs.id!!).status)
        assertEquals(listOf("Chairs", "Desks"), runBlocking { entities.getEntitiesList<BaseEntityModel>(companyId, EntityType.DEAL, 50, 0) }.ok().map { it.displayName }.sortedBy { it })
        val desksNow = stored<DealModel>(EntityType.DEAL, desks.id!!)
        assertEquals(listOf<Any?>(2, "Price", "Proposal"),
            listOf(desksNow.status, reasons.single { it.id == desksNow.lossReasonId }.name, stages.single { it.id == desksNow.stageId }.name))
    }
}
