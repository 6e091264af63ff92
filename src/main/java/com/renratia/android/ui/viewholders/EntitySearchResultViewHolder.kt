/*
 * Binds a search result row to a title, a description and an avatar taken from the view model. It
 * extends RecyclerView.ViewHolder directly, so the adapter must call bind itself, and the three
 * child views are found once at construction.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.ui.viewmodels.EntitySearchResultViewModel
import com.renratia.android.ui.views.widgets.AvatarView

class EntitySearchResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val avatar = itemView.findViewById<AvatarView>(R.id.entity_search_result_avatar)
    private val title = itemView.findViewById<TextView>(R.id.entity_search_result_title)
    private val description = itemView.findViewById<TextView>(R.id.entity_search_result_description)

    fun bind(viewModel: EntitySearchResultViewModel) {
        title.text = viewModel.title
        description.text = viewModel.description
        // The avatar is drawn from a provider object, not from a fixed image.
        avatar.show(viewModel.avatarProvider)
    }
}
