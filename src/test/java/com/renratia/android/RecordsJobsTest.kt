package com.renratia.android

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.sources.network.managers.EntityAPIManager
import com.renratia.android.ui.screens.entityentry.EntityEntryActivity
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Records (jobs §C): create and edit a record through the entry screen, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class RecordsJobsTest {
    private lateinit var companyId: BigInteger
    private val entities get() = TestPWApp.graph().get(EntityAPIManager::class.java)

    @Before
    fun signIn() {
        companyId = AppDriver.signInPaid("Rae Records")
    }

    private fun <T : BaseEntityModel> create(type: EntityType, label: String): T = AppDriver.create(type, label)

    private fun stored(type: EntityType, id: BigInteger): BaseEntityModel =
        runBlocking { entities.getEntity<BaseEntityModel>(companyId, id, type) }.ok()

    /** The text box of the entry form's field labelled [label], once the form has drawn it. */
    private fun field(activity: Activity, label: String): EditText {
        var found: EditText? = null
        fun walk(view: View) {
            if (view is TextInputLayout && view.hint?.toString()?.removeSuffix(" *") == label && view.editText != null) found = view.editText
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        AppDriver.waitFor { walk(activity.window.decorView); found != null }
        return found ?: error("No field '$label' on ${AppDriver.texts(activity)}")
    }

    @Test
    fun entryScreenCreatesRecordOnServer() {
        val form = AppDriver.launch(Intent(AppDriver.app, EntityEntryActivity::class.java).putExtra("entityType", EntityType.ORGANIZATION))
        field(form, "Name").setText("Cedar Works")
        form.findViewById<View>(R.id.btn_create).performClick()
        assertTrue(AppDriver.waitFor { form.isFinishing })
        val listed = runBlocking { entities.getEntitiesList<BaseEntityModel>(companyId, EntityType.ORGANIZATION, 50, 0) }.ok()
        assertEquals(listOf("Cedar Works"), listed.map { it.displayName })
    }

    @Test
    fun entryScreenEditsStoredRecord() {
        val company = create<BaseEntityModel>(EntityType.ORGANIZATION, "Dune Ltd")
        val form = AppDriver.launch(Intent(AppDriver.app, EntityEntryActivity::class.java)
            .putExtra("entity", Gson().toJson(company)).putExtra("entityType", EntityType.ORGANIZATION).putExtra("entityCreate", false))
        val name = field(form, "Name")
        assertEquals("Dune Ltd", name.text.toString())
        name.setText("Dune Holdings")
        form.findViewById<View>(R.id.btn_create).performClick()
        assertTrue(AppDriver.waitFor { form.isFinishing })
        assertEquals("Dune Holdings", stored(EntityType.ORGANIZATION, company.id!!).displayName)
    }
}
