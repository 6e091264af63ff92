/*
 * Opens a reply composer screen. start packs the entity id, entity type, original email and reply
 * draft into Intent extras and launches the activity for a result. On creation, the entity id and
 * type are copied from those extras into the view model. setupComposerFragment then hands the
 * email JSON, reply JSON and reply-all flag to a new ReplyComposerFragment. The extra keys written
 * in start must match the ones read back here.
 */
package com.renratia.android.ui.screens.emailcomposer.replycomposer

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.renratia.android.R
import com.renratia.android.data.models.EmailComposeModel
import com.renratia.android.data.models.EmailModel
import com.renratia.android.ui.screens.emailcomposer.EmailComposerControllerViewModel
import com.renratia.android.ui.screens.emailcomposer.EmailStuffActivity
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.RequestCodeConstants

import java.io.Serializable
import java.math.BigInteger

class ReplyComposerActivity: EmailStuffActivity() {

    override val layoutId = R.layout.activity_reply_composer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeData()
    }

    private fun initializeData() {
        val viewModel: EmailComposerControllerViewModel? = this.viewModel
        viewModel?.apply {
            // The id travels as a decimal string made by BigInteger.toString, so it stays a string
            // here, and it is null if the extra is missing.
            entityId = intent?.getStringExtra("entityId")
            // A missing type extra reads as -1 before EntityType.fromValue maps it.
            entityType = EntityType.fromValue(intent?.getIntExtra("entityType", -1))
        }
    }

    override fun setupComposerFragment() {
        val emailString = intent?.getStringExtra("email")
        val emailReplyJson = intent?.getStringExtra("emailReply")
        // Falls back to false when the extra is absent or there is no intent.
        val isReplyAll = intent?.getBooleanExtra("isReplyAll", false) ?: false
        supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, ReplyComposerFragment.newInstance(emailString, emailReplyJson, isReplyAll))
                .commit()
    }

    companion object {

        fun start(activity: Activity,
                  entityId: BigInteger?,
                  entityType: EntityType?,
                  email: EmailModel?,
                  emailCompose: EmailComposeModel?,
                  isReplyAll: Boolean) {
            val intent = Intent(activity, ReplyComposerActivity::class.java).apply {
                putExtra("entityId", entityId?.toString())
                putExtra("entityType", entityType?.value as Serializable?)
                putExtra("email", email?.toJson())
                putExtra("emailReply", emailCompose?.toJson())
                putExtra("isReplyAll", isReplyAll)
            }
            // Request code for the reply composer result
            activity.startActivityForResult(intent, RequestCodeConstants.EMAIL_REPLY_ACTIVITY_REQUEST_CODE)
        }

    }

}
