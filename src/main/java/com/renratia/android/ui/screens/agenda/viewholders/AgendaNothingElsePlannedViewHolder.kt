package com.renratia.android.ui.screens.agenda.viewholders

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.ui.screens.agenda.viewmodels.AgendaNothingElsePlannedViewModel

/**
 * View holder for alerting users that there's
 * nothing else planned, shown with an emoji.
 */
class AgendaNothingElsePlannedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val emojiIv: ImageView = itemView.findViewById(R.id.agenda_emoji_iv)

    /**
     * Only the emoji image is set per bind; everything else shown comes from the layout.
     */
    fun bind(viewModel: AgendaNothingElsePlannedViewModel) {
        emojiIv.setImageResource(viewModel.getEmojiResource())
    }
}
