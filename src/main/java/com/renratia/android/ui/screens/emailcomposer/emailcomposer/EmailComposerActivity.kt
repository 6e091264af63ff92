/*
 * Hosts the email composer screen: it sets up a close-style toolbar, places the composer fragment
 * in its container, and copies the recipient details from the launching intent into the shared
 * view model. Callers go through start, which writes the extras under the same string keys that
 * initializeData reads back, so the two must stay in step. The screen is launched for a result.
 */
package com.renratia.android.ui.screens.emailcomposer.emailcomposer

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import com.renratia.android.R
import com.renratia.android.ui.screens.emailcomposer.EmailStuffActivity
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.RequestCodeConstants

import java.math.BigInteger

class EmailComposerActivity : EmailStuffActivity() {

    override val layoutId = R.layout.activity_email_composer

    private lateinit var toolbar: Toolbar

    /**
     * bind must run before initToolBar, because the toolbar field is lateinit and reading it
     * before assignment throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bind()
        initToolBar()
        initializeData()
    }

    override fun setupComposerFragment() {
        supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, EmailComposerFragment.newInstance())
                .commit()
    }

    private fun bind() {
        toolbar = findViewById(R.id.toolbar)
    }

    private fun initToolBar() {
        CustomActionBarUtil.Builder()
                .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.CLOSE)
                .buildToolbar(this, toolbar)
    }

    private fun initializeData() {
        // If the view model is null, none of the extras are copied.
        viewModel?.run {
            entityId = intent?.getStringExtra("entityId")
            entityName = intent?.getStringExtra("entityName")
            // A missing entity type extra reads as -1, and that is the value fromValue receives.
            entityType = EntityType.fromValue(intent?.getIntExtra("entityType", -1))
            emailType = intent?.getStringExtra("emailType")
            emailAddress = intent?.getStringExtra("email")
            // The deal id travels as a string and is parsed into a BigInteger here, while entityId
            // stays in the string form that start wrote.
            relevantDealId = StringUtil.getBigInteger(intent?.getStringExtra("relevantDealId"))

        }
    }

    companion object {
        fun start(activity: Activity,
                  entityId: BigInteger?,
                  entityType: EntityType?,
                  entityDisplayName: String?,
                  emailAddress: String?,
                  emailType: String?,
                  relevantDealId: String?) {
            val intent = Intent(activity, EmailComposerActivity::class.java).apply {
                putExtra("entityId", entityId?.toString())
                putExtra("entityType", entityType?.value)
                putExtra("entityName", entityDisplayName)
                putExtra("email", emailAddress)
                putExtra("emailType", emailType)
                putExtra("relevantDealId", relevantDealId)
            }

            // The request code lets the launching activity recognise this screen's result when it
            // returns.
            activity.startActivityForResult(intent, RequestCodeConstants.EMAIL_COMPOSER_REQUEST_CODE)
        }
    }
}
