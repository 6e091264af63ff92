/*
 * Fills the header of the activity log details screen from the single ActivityLogEntityModel given
 * at construction; it is not a RecyclerView holder. bind only looks up the four views, and refresh
 * writes the title, avatar, icon and timestamp into them. bind must therefore run before refresh,
 * or the lateinit fields throw. refresh needs a Context only to build the title strings.
 */
package com.renratia.android.ui.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.ui.viewholders.interfaces.ActivityLogDetailsHeader
import com.renratia.android.ui.views.widgets.AvatarProvider
import com.renratia.android.ui.views.widgets.AvatarView
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.EntityType
import java.util.Calendar

class ActivityLogHeaderViewHolder(private val activityLog: ActivityLogEntityModel) : ActivityLogDetailsHeader {

    private lateinit var titleTv: TextView
    private lateinit var timestampTv: TextView
    private lateinit var avatarView: AvatarView
    private lateinit var iconIv: ImageView

    override fun bind(layout: View) {
        titleTv = layout.findViewById(R.id.activity_log_details_title_tv)
        timestampTv = layout.findViewById(R.id.activity_log_details_date_tv)
        avatarView = layout.findViewById(R.id.activity_log_details_avatar)
        iconIv = layout.findViewById(R.id.activity_log_field_view_icon_iv)
    }

    override fun refresh(context: Context) {
        setTitle(context)
        setProfileImage()
        setTimestamp()
    }

    private fun setTitle(context: Context) {
        // Without an actor the title is left unchanged, but refresh still goes on to set the image
        // and timestamp.
        val actorEntity = activityLog.actorEntity ?: return
        val name = if (actorEntity.entityType == EntityType.COMPANY_USER) {
            (activityLog.actorEntity as CompanyUserModel).getDisplayName(true)
        } else {
            actorEntity.displayName
        }

        // SMS entries use their own string, which takes only the name. Every other type name is
        // passed as a second format argument.
        val title = if (activityLog.typeName == "SMS") {
            context.getString(R.string.activity_log_sms_title, name)
        } else {
            context.getString(R.string.activity_log_details_title, name, activityLog.typeName)
        }

        titleTv.text = title
    }

    private fun setProfileImage() {
        activityLog.actorEntity?.let {
            // Only company users get an avatar; other actors leave the avatar view unchanged. The
            // icon below is set in every case.
            val user: CompanyUserModel = it as? CompanyUserModel ?: return@let
            val avatarProvider = AvatarProvider(user.profileImageUrl, StringUtil.getInitialsFromText(user.displayName))
            avatarView.show(avatarProvider)
        }
        iconIv.setImageResource(activityLog.icon)
    }

    private fun setTimestamp() {
        // Calendar.getInstance uses the default time zone and locale, so the shown date follows
        // the device settings.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = activityLog.timestampInMillis
        timestampTv.text = DateUtil.getEditActivityLogFormattedDate(calendar.time)
    }

}
