/*
 * Binds one activity-type row for single selection, setting a display name resolved with the row's
 * context, the radio button's checked state and an icon resource from the view model.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.adapters.util.setOnClickListener
import com.renratia.android.ui.viewmodels.ActivityTypeSelectionItemViewModel

class ActivityTypeSingleSelectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val nameTv: TextView = itemView.findViewById(R.id.activity_type_tv)
    private val iconIv: ImageView = itemView.findViewById(R.id.activity_type_iv)
    private val selectedRb: RadioButton = itemView.findViewById(R.id.activity_type_rb)

    fun bind(viewModel: ActivityTypeSelectionItemViewModel) {
        with(viewModel) {
            nameTv.text = getDisplayName(itemView.context)
            selectedRb.isChecked = isSelected
            iconIv.setImageResource(icon)

            // The qualified this targets the holder rather than the view model, so the imported
            // holder setOnClickListener extension is called, and only when the view model provides
            // a listener.
            onClickListener?.let { this@ActivityTypeSingleSelectionViewHolder.setOnClickListener(it) }
        }
    }
}
