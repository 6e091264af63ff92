/*
 * Opens an email editor screen for an optional entity and recipient. The companion start() packs
 * the entity id as a string, its type as an int, and the name, address and email type into intent
 * extras. onCreate reads them back into fields and passes them to EmailEditorFragment. The
 * fragment is added only on first creation, because after a restore the fragment manager already
 * holds it. Attach-file events from the inherited view model call selectFileToUpload.
 */
package com.renratia.android.ui.screens.emailcomposer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.renratia.android.R
import com.renratia.android.ui.screens.emailcomposer.emaileditor.EmailEditorFragment
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

class EmailComposerActivity : EmailStuffActivity() {

    private lateinit var toolbar: Toolbar

    override val layoutId = R.layout.activity_email_composer

    private var entityId: BigInteger? = null


    private var entityType: EntityType? = null

    private var entityDisplayName: String? = null

    private var emailAddress: String? = null

    private var emailType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind()
        observe()
        initToolBar()
        // Must run before setupEmailFragment, because the fragment is built from the fields this
        // fills.
        getIntentExtras()
        if (savedInstanceState == null) setupEmailFragment()
    }

    private fun bind() {
        toolbar = findViewById(R.id.toolbar)
    }

    override fun observe() {
        super.observe()
        viewModel?.apply {
            attachFileEvent.observe(this@EmailComposerActivity,
                { selectFileToUpload() })
        }
    }

    private fun initToolBar() {
        CustomActionBarUtil.Builder()
            .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.CLOSE)
            .buildToolbar(this, toolbar)
    }

    private fun getIntentExtras() {
        with(intent) {
            getStringExtra(EXTRA_ENTITY_ID)?.let {
                // BigInteger keeps ids longer than a Long, such as "98765432109876543210"; a
                // non-numeric string throws NumberFormatException here.
                entityId = BigInteger(it)
            }
            // -1 stands for a missing type, so a real type value of -1 would also leave entityType
            // null.
            val intValue = getIntExtra(EXTRA_ENTITY_TYPE, -1)
            if (intValue != -1) {
                entityType = EntityType.fromValue(intValue)
            }

            entityDisplayName = getStringExtra(EXTRA_ENTITY_NAME)
            emailAddress = getStringExtra(EXTRA_EMAIL)
            emailType = getStringExtra(EXTRA_EMAIL_TYPE)
        }
    }

    private fun setupEmailFragment() {
        supportFragmentManager
            .beginTransaction()
            .add(
                R.id.fragment_container, EmailEditorFragment.newInstance(
                    entityId = entityId?.toString(),
                    entityType = entityType?.value,
                    entityDisplayName = entityDisplayName,
                    emailAddress = emailAddress,
                    emailType = emailType
                )
            )
            .commit()
    }

    companion object {

        /**
         * These keys are shared by start() and getIntentExtras, so a key must change in one place
         * only.
         */
        private const val EXTRA_ENTITY_ID = "extra-entity-id"
        private const val EXTRA_ENTITY_TYPE = "extra-entity-type"
        private const val EXTRA_ENTITY_NAME = "extra-entity-name"
        private const val EXTRA_EMAIL = "extra-email"
        private const val EXTRA_EMAIL_TYPE = "extra-email-type"

        fun start(
            context: Context,
            entityId: String?,
            entityTypeValue: Int?,
            entityDisplayName: String?,
            emailAddress: String?,
            emailType: String?
        ) {
            context.startActivity(Intent(context, EmailComposerActivity::class.java).apply {
                putExtra(EXTRA_ENTITY_ID, entityId)
                putExtra(EXTRA_ENTITY_TYPE, entityTypeValue)
                putExtra(EXTRA_ENTITY_NAME, entityDisplayName)
                putExtra(EXTRA_EMAIL, emailAddress)
                putExtra(EXTRA_EMAIL_TYPE, emailType)
            })
        }

    }
}
