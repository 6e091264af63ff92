/*
 * Binds an EntitySearchResultItemViewModel to a row with an avatar, a title and a description,
 * after letting the base class apply its own binding.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.view.View
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.common.viewmodels.EntitySearchResultItemViewModel
import com.renratia.android.ui.views.AvatarView

class EntitySearchResultViewHolder(itemView: View) : BaseItemViewHolder<EntitySearchResultItemViewModel>(itemView) {
    private val avatar = itemView.findViewById<AvatarView>(R.id.entity_search_result_avatar)
    private val title = itemView.findViewById<TextView>(R.id.entity_search_result_title)
    private val description = itemView.findViewById<TextView>(R.id.entity_search_result_description)

    override fun configureView(viewModel: EntitySearchResultItemViewModel) {
        // The base binding runs first, and the fields below are set after it.
        super.configureView(viewModel)

        title.text = viewModel.title
        description.text = viewModel.description
        // The avatar draws itself from the model's avatarProvider.
        avatar.show(viewModel.avatarProvider)
    }
}
