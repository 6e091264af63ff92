/*
 * Binds the people blank-state row by wiring its two buttons; the view model passed in is not
 * read. The add button builds an entity-entry intent for a contact and posts it as a
 * LaunchActivityEvent on the app's activity bus. The import button asks ContactImportUtil for
 * permissions, tagged with the suggested-people source.
 */
package com.renratia.android.ui.screens.people.viewholders

import android.view.View
import com.google.android.material.button.MaterialButton
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.common.viewmodels.BlankStateItemViewModel
import com.renratia.android.utils.ContactImportUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.constants.EntityType

/**
 * BlankStateItemViewHolder displaying People specific content.
 */

class PeopleBlankStateItemViewHolder(val itemView: View) : BaseItemViewHolder<BlankStateItemViewModel>(itemView) {

    private val addPersonBtn = itemView.findViewById<MaterialButton>(R.id.btn_add_person)
    private val importContactsBtn = itemView.findViewById<MaterialButton>(R.id.btn_import_contacts)

    /**
     * setOnClickListener replaces any earlier listener, so rebinding a recycled holder does not
     * stack handlers.
     */
    override fun configureView(viewModel: BlankStateItemViewModel) {
        addPersonBtn.setOnClickListener {
            val intent = IntentRouter.buildEntityEntryActivity(EntityType.CONTACT)
            // If buildEntityEntryActivity returns null, the !! throws a NullPointerException when
            // the button is tapped.
            PWApp.get().activityBus.post(LaunchActivityEvent(intent!!))
        }

        importContactsBtn.setOnClickListener {
            ContactImportUtil.requestPermissions(ContactImportUtil.ContactImportFrom.SUGGESTED_PEOPLE)
        }

    }

}
