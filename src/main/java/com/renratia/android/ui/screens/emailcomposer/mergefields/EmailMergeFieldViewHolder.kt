/*
 * Renders one merge field row as a tinted name chip plus its value. The colors depend on whether a
 * value is present and on the field's scope. Tapping the row hands the field to its view model.
 */
package com.renratia.android.ui.screens.emailcomposer.mergefields

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.utils.constants.AppConstants

class EmailMergeFieldViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    private val fieldTV = itemView.findViewById<TextView>(R.id.field_tv)
    private val valueTV = itemView.findViewById<TextView>(R.id.value_tv)

    fun bind(viewModel: EmailMergeFieldViewModel) {
        val context = itemView.context ?: return
        val mergeField = viewModel.mergeField
        val value: String
        val titleColorId: Int
        val fieldBackgroundColorId: Int
        val valueColorId: Int
        // A null or blank value shows placeholder text in grey colors, whatever the scope.
        if (mergeField.value.isNullOrBlank()) {
            value = itemView.context.getString(R.string.email_composer_merge_fields_no_value)
            titleColorId = R.color.nevada
            fieldBackgroundColorId = R.color.catskill_white
            valueColorId = R.color.oslo_gray
        } else {
            // RECIPIENT scope gets one color pair, and every other scope gets the other.
            titleColorId = if (mergeField.scope == AppConstants.EmailMergeFieldScope.RECIPIENT) R.color.jacksons_purple else R.color.green_haze
            fieldBackgroundColorId = if (mergeField.scope == AppConstants.EmailMergeFieldScope.RECIPIENT) R.color.titan_white else R.color.frosted_mint
            // The value cannot be null here because the blank check above failed.
            value = viewModel.mergeField.value!!
            valueColorId = R.color.woodsmoke
        }
        fieldTV.setTextColor(ContextCompat.getColor(context, titleColorId))
        valueTV.setTextColor(ContextCompat.getColor(context, valueColorId))
        val drawable = fieldTV.background
        // Mutating the wrapped drawable keeps the tint from spreading to other views that share
        // the same background resource.
        val wrappedDrawable = DrawableCompat.wrap(drawable).mutate()
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(context, fieldBackgroundColorId))
        fieldTV.background = wrappedDrawable
        fieldTV.text = context.getString(R.string.email_composer_merge_field_name, viewModel.mergeField.name)
        valueTV.text = value
        // The listener is set on every bind, so a recycled row reports its current field.
        itemView.setOnClickListener { viewModel.onCLick() }
    }
}
