/*
 * Shows the recipients of one email as a list. The email arrives as JSON in the launching intent,
 * under the "emailModel" extra. onCreate first finds the views, then decodes the recipient list,
 * sets up the toolbar with a back icon, and gives the list to a new adapter. Rows linked to
 * contacts post launch events, and this activity starts them through its Otto subscriber method.
 */
package com.renratia.android.ui.screens.emailrecipients

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.EmailModel
import com.renratia.android.data.models.EmailRecipientModel
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.utils.CustomActionBarUtil
import com.squareup.otto.Subscribe

class EmailRecipientsActivity : BaseActivity<BaseControllerViewModel>() {

    private var recipientModelList = listOf<EmailRecipientModel>()
    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView

    override val layoutId: Int
        get() = R.layout.view_simple_list_with_toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keep this order. bind() sets the lateinit views used by the later steps, and
        // initializeData() must fill recipientModelList before the adapter reads it.
        bind()
        initializeData()
        initializeToolbar()
        initializeRecyclerView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's home button works as back and finishes with the exit transition.
                finishAfterTransition()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun bind() {
        toolbar = findViewById(R.id.toolbar)
        recyclerView = findViewById(R.id.rv_list)
    }

    private fun initializeData() {
        // The extra is decoded with the app's entity-deserializing Gson. The model's fourth
        // component (component4) becomes the recipient list, and it replaces the empty default
        // list.
        intent.getStringExtra("emailModel").apply {
            (PWApp.get().entityDeserializingGson.fromJson(this, EmailModel::class.java)
                    .component4()).apply {
                recipientModelList = this
            }
        }
    }

    private fun initializeToolbar() {
        title = getString(R.string.title_activity_email_recipients)
        CustomActionBarUtil.Builder().setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
                .buildToolbar(this, toolbar)
    }

    private fun initializeRecyclerView() {
        EmailRecipientsRecyclerAdapter()
                .apply {
                    setEmailRecipients(recipientModelList)
                    recyclerView.adapter = this
                }
    }

    /**
     * Handles LaunchActivityEvent, such as the one a contact row's click posts, by starting the
     * built intent from this activity.
     */
    @Subscribe
    fun onActivityLaunchEvent(event: LaunchActivityEvent) {
        event.intentBuilder.startActivity(this)
    }

}
