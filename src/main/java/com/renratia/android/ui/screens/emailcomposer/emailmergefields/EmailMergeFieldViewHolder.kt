/*
 * Binds one merge-field row. It picks colours for the field name, the name's tinted background and
 * the value from three things: whether the value is blank, the field's scope and its main entity
 * type. It then shows the name and renders the value as HTML. A tap on the row is forwarded to the
 * row's view model.
 */
package com.renratia.android.ui.screens.emailcomposer.emailmergefields

import android.text.Html
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.utils.constants.EmailConstants

class EmailMergeFieldViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val fieldTV: TextView = itemView.findViewById(R.id.field_tv)
    private val valueTV: TextView = itemView.findViewById(R.id.value_tv)

    fun bind(viewModel: EmailMergeFieldViewModel) = itemView.context?.let { context ->

        val mergeField = viewModel.mergeField

        // Blank and whitespace-only values count as empty. This flag is checked first in every
        // colour choice below, so an empty sender field still gets the neutral colours.
        val isValueNotEmpty = mergeField.value.isNullOrBlank().not()
        val isSenderMergeField = mergeField.scope == EmailConstants.EmailMergeFieldScope.SENDER

        val mergeFieldTextColor = when {
            isValueNotEmpty.not() -> R.color.black_1
            isSenderMergeField -> R.color.green_9
            mergeField.mainEntityType != null -> mergeField.mainEntityType?.mergeFieldTextColor
            else -> R.color.indigo_9
        }

        val mergeFieldBackgroundColor = when {
            isValueNotEmpty.not() -> R.color.grey_1
            isSenderMergeField -> R.color.green_0
            mergeField.mainEntityType != null -> mergeField.mainEntityType?.mergeFieldBackgroundColor
            else -> R.color.indigo_0
        }

        val mergeFieldValueTextColor = when {
            isValueNotEmpty.not() -> R.color.black_1
            else -> R.color.black_3
        }

        val mergeFieldValue = when {
            isValueNotEmpty.not() -> context.getString(R.string.email_composer_merge_fields_no_value)
            else -> mergeField.value
        }!!

        fieldTV.setTextColor(ContextCompat.getColor(context, mergeFieldTextColor!!))
        valueTV.setTextColor(ContextCompat.getColor(context, mergeFieldValueTextColor))

        // mutate() gives this view its own drawable state before tinting, so the tint does not
        // leak to other views that share the same background resource.
        val wrappedDrawable = DrawableCompat.wrap(fieldTV.background.mutate()).apply {
            DrawableCompat.setTint(this, ContextCompat.getColor(context, mergeFieldBackgroundColor!!))
        }
        fieldTV.background = wrappedDrawable

        val mergeFieldName = when {
            // For a name such as A_CF_Budget the split gives A_ and Budget, and only the text
            // after the last CF_ is shown.
            mergeField.name?.contains("CF_") == true -> mergeField.name?.split("CF_")?.lastOrNull()
            else -> mergeField.name
        }

        fieldTV.text = context.getString(R.string.email_composer_merge_field_name, mergeFieldName)
        valueTV.text = Html.fromHtml(mergeFieldValue, Html.FROM_HTML_MODE_COMPACT)

        itemView.setOnClickListener {
            viewModel.onCLick()
        }
    }
}
