/*
 * A view for choosing a team and its role in a user invite. It inflates its layout into itself and
 * binds three controls. Their clicks go to replaceable listener lambdas. Setting selectedTeam
 * refreshes both button labels. Placeholder strings are used when the team is null or its role is
 * neither admin nor member.
 */
package com.renratia.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.renratia.android.R
import com.renratia.android.data.models.GroupModel
import com.renratia.android.utils.constants.AppConstants

class UserInvitesTeamView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private lateinit var deleteBtn: ImageView
    private lateinit var chooseTeamBtn: Button
    private lateinit var assignRoleTeamBtn: Button

    /**
     * The setter touches bound buttons, so it is safe only after init has run bind.
     */
    var selectedTeam: GroupModel? = null
        set(value) {
            field = value
            // For example, a team named "Ops" with role MEMBER shows "Ops" and the member-role
            // label.
            chooseTeamBtn.text = value?.name ?: context.getString(R.string.user_invites_choose_team)
            assignRoleTeamBtn.text = when (value?.role) {
                AppConstants.AccountRole.ADMIN -> context.getString(R.string.user_invites_admin_role)
                AppConstants.AccountRole.MEMBER -> context.getString(R.string.user_invites_member_role)
                else -> context.getString(R.string.user_invites_assign_team_role)
            }
        }

    /**
     * Not read here; stays -1 until a caller assigns it.
     */
    var position = -1
    var onDeleteListener: () -> Unit = {}
    var onChooseTeamListener: () -> Unit = {}
    var onAssignRoleListener: () -> Unit = {}

    init {
        // Attaching to this makes the inflated children part of this view. bind must come before
        // initViews, which uses the lateinit fields.
        LayoutInflater.from(context).inflate(R.layout.view_user_invites_team, this, true).run {

            bind(this)
            initViews()
        }
    }

    private fun bind(view: View) {

        deleteBtn = view.findViewById(R.id.iv_delete_team)
        chooseTeamBtn = view.findViewById(R.id.btn_choose_team)
        assignRoleTeamBtn = view.findViewById(R.id.btn_assign_role)
    }

    private fun initViews() {

        deleteBtn.setOnClickListener {
            // Clearing goes through the setter and resets both labels, so onDeleteListener sees
            // selectedTeam as null.
            selectedTeam = null
            onDeleteListener()
        }

        chooseTeamBtn.setOnClickListener {
            onChooseTeamListener()
        }

        assignRoleTeamBtn.setOnClickListener {
            onAssignRoleListener()
        }
    }
}
