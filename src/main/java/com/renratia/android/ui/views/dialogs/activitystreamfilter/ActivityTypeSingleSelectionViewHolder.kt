/*
 * Shows one activity type row, setting the name, the icon and a radio button that is checked from
 * the model's selected flag, and passes the model's click listener to the row when there is one.
 */
package com.renratia.android.ui.views.dialogs.activitystreamfilter

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.utils.extensions.setOnClickListener

class ActivityTypeSingleSelectionViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * The layout must contain these three ids; the views are looked up once per holder, so each
     * bind only sets values on them.
     */
    private val nameTv: TextView = itemView.findViewById(R.id.activity_type_tv)
    private val iconIv: ImageView = itemView.findViewById(R.id.activity_type_iv)
    private val selectedRb: RadioButton = itemView.findViewById(R.id.activity_type_rb)

    fun bind(viewModel: ActivityTypeSelectionItemViewModel) {
        nameTv.text = viewModel.displayName
        selectedRb.isChecked = viewModel.isSelected
        iconIv.setImageResource(viewModel.icon)

        viewModel.onClickListener?.let { setOnClickListener(it) }
    }
}
