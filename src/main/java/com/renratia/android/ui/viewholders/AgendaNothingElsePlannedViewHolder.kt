/*
 * Shows the end-of-agenda marker row. Its only bound content is an emoji image resource from the
 * view model, and it sets no text and no click handling.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.viewmodels.AgendaNothingElsePlannedViewModel

class AgendaNothingElsePlannedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val emojiIv: ImageView = itemView.findViewById(R.id.agenda_emoji_iv)

    fun bind(viewModel: AgendaNothingElsePlannedViewModel) {
        emojiIv.setImageResource(viewModel.emojiResource)
    }
}
