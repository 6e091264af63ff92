/*
 * Binds one activity log entry to its row. configureView lets the base class bind first, then
 * fills the avatar, the icon, time and title, and the reactions, and finally sets the row's
 * clickability from the view model. Views are looked up once at construction and reused on every
 * bind. Because the class is open, a subclass can call this binding and then add its own content.
 * Taps on the title are handed to the row, so the row's click behavior also covers the title.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.common.viewmodels.ActivityLogItemViewModel
import com.renratia.android.ui.views.AvatarProvider
import com.renratia.android.ui.views.AvatarView
import com.renratia.android.ui.views.activityreactions.ReactionsListView
import com.renratia.android.utils.StringUtil

open class ActivityLogItemViewHolder(itemView: View) :
    BaseItemViewHolder<ActivityLogItemViewModel>(itemView) {

    private val iconIV: ImageView = itemView.findViewById(R.id.iv_activity_icon)
    private val avatarView: AvatarView = itemView.findViewById(R.id.avatar_view)
    private val titleTV: TextView = itemView.findViewById(R.id.title_tv)
    private val timeTV: TextView = itemView.findViewById(R.id.tv_date)
    private val reactionsListView: ReactionsListView = itemView.findViewById(R.id.reactions_list)

    override fun configureView(viewModel: ActivityLogItemViewModel) {
        super.configureView(viewModel)
        configureAvatar(viewModel)
        configureTitle(viewModel)
        configureReactions(viewModel)
        // Clickability is set from the same view model flag that configureReactions passes to the
        // reactions list, so the row and its reactions stay in step.
        itemView.isClickable = viewModel.isClickable
    }

    private fun configureTitle(itemVM: ActivityLogItemViewModel) {
        iconIV.setImageResource(itemVM.activityLogModel.icon)
        timeTV.text = itemVM.time
        // A blank time, such as "" or "  ", gives GONE, so the date takes no layout space instead
        // of leaving an empty gap.
        timeTV.visibility = if (timeTV.text.isBlank()) View.GONE else View.VISIBLE
        titleTV.text = itemVM.textSpan
        // LinkMovementMethod makes link spans in textSpan respond to taps. The transparent
        // highlight removes the colored box drawn behind a pressed link.
        titleTV.highlightColor = Color.TRANSPARENT
        titleTV.movementMethod = LinkMovementMethod.getInstance()

        // Setting a listener makes the title consume its own taps. Calling performClick passes
        // them on to the row.
        titleTV.setOnClickListener {
            itemView.performClick()
        }
    }

    private fun configureReactions(itemVM: ActivityLogItemViewModel) {
        // The arguments are the log model, a fixed "list" literal, the clickable flag, a callback
        // that opens the log with comments focused, and add and delete handlers bound to this view
        // model.
        reactionsListView.setup(
            itemVM.activityLogModel,
            "list",
            itemVM.isClickable,
            { itemVM.openActivityLogAndFocusComments() },
            itemVM::onReactionAdded,
            itemVM::onReactionDeleted
        )
    }

    private fun configureAvatar(activityLogFieldViewModel: ActivityLogItemViewModel) {
        // user avatar is shown only if the actor is a company user.
        val actorEntity: CompanyUserModel? =
            activityLogFieldViewModel.activityLogModel.actorEntity as? CompanyUserModel
        // Visibility is set before the let. This way a recycled row that once showed an avatar
        // hides it when the safe cast gives null for a non-company-user actor.
        avatarView.visibility = if (actorEntity == null) View.GONE else View.VISIBLE
        actorEntity?.let {
            val user = actorEntity.let {
                // The avatar gets the profile image URL plus initials that StringUtil derives from
                // the display name.
                AvatarProvider(
                    it.profileImageUrl,
                    StringUtil.getInitialsFromText(it.displayName)
                )
            }
            avatarView.show(user)
        }
    }
}
