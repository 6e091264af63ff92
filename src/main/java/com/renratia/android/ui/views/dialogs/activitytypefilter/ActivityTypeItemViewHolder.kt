/*
 * Binds one activity-type row: it puts the view model's name into the text view, sets its drawable
 * resource as the icon, and passes the model's click listener, when there is one, to
 * setOnClickListener.
 */
package com.renratia.android.ui.views.dialogs.activitytypefilter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.utils.extensions.setOnClickListener

class ActivityTypeItemViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    /** private variables */

    private val nameTv: TextView = itemView.findViewById(R.id.custom_activity_type_selector_name_tv)
    /**
     * Both views are looked up once when the holder is created and reused on every bind.
     */
    private val iconIv: ImageView = itemView.findViewById(R.id.custom_activity_type_selector_icon_iv)


    /** public functions */

    fun bind(viewModel: ActivityTypeItemViewModel) {
        // set name
        nameTv.text = viewModel.displayName

        // set icon
        iconIv.setImageResource(viewModel.icon)

        // set click listener
        viewModel.onClickListener?.let { setOnClickListener(it) }
    }
}
