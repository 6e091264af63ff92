package com.renratia.android.ui.screens.more

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.utils.MoreListUtil

/**
 * One row of the More menu (view_more_list_item): the item's icon and text.
 */
class MoreListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val iconIv: ImageView = itemView.findViewById(R.id.iv_icon)
    private val titleTv: TextView = itemView.findViewById(R.id.tv_title)

    fun configureView(item: MoreListUtil.MoreListItem, onClicked: (MoreListUtil.MoreListItem) -> Unit) {
        iconIv.setImageResource(item.imageResourceId)
        titleTv.text = item.text
        itemView.setOnClickListener { onClicked(item) }
    }
}
