/*
 * Binds a suggested user row. The base binding runs first, then the avatar is built from the
 * user's profile image URL with initials taken from the display name, and then the name text is
 * set.
 */
package com.renratia.android.ui.views.autosuggestmentions

import android.view.View
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.views.AvatarProvider
import com.renratia.android.ui.views.AvatarView
import com.renratia.android.utils.StringUtil

class SuggestMentionItemViewHolder(itemView: View)
    : BaseItemViewHolder<SuggestMentionItemViewModel>(itemView) {

    private var name: TextView = itemView.findViewById(R.id.tv_name)
    private var avatar: AvatarView = itemView.findViewById(R.id.avatar_view)

    override fun configureView(viewModel: SuggestMentionItemViewModel) {
        super.configureView(viewModel)

        val avatarProvider = AvatarProvider(imageUrl = viewModel.companyUser.profileImageUrl,
            avatarText = StringUtil.getInitialsFromText(viewModel.companyUser.displayName))
        avatar.show(avatarProvider)
        name.text = viewModel.companyUser.displayName
    }
}
