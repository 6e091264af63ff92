/*
 * Binds one activity type choice in a selector list, showing its icon and a name resolved with the
 * item view's context.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.ui.adapters.util.setOnClickListener
import com.renratia.android.ui.viewmodels.ActivityTypeItemViewModel

class ActivityTypeItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val nameTv: TextView = itemView.findViewById(R.id.custom_activity_type_selector_name_tv)
    private val iconIv: ImageView = itemView.findViewById(R.id.custom_activity_type_selector_icon_iv)

    fun bind(viewModel: ActivityTypeItemViewModel) {
        nameTv.text = viewModel.getDisplayName(itemView.context)
        iconIv.setImageResource(viewModel.icon)
        // Uses the imported setOnClickListener extension on this holder. A null listener skips the
        // call, leaving any earlier click setup in place.
        viewModel.onClickListener?.let { this.setOnClickListener(it) }
    }

}
