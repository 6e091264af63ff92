/*
 * Fills the shared entity row: a title with a search match emphasised, up to three description
 * texts, and colours for task state. Callers run setTitle, setDescription and applyTaskTextStyle
 * on the same views in any order, and each call overwrites only the properties it touches. The
 * holder looks up its views inside whatever view it is built on, so another row can reuse it on
 * its own container.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.graphics.Paint
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.ViewUtil

class EntityContentViewHolder(itemView: View) : BaseItemViewHolder<BaseItemViewModel>(itemView) {
    var contentTV: TextView = itemView.findViewById(R.id.entity_row_view_content_tv)
    private val leftDescriptionTV: TextView = itemView.findViewById(R.id.entity_row_view_left_description_tv)
    private val rightDescriptionTV: TextView = itemView.findViewById(R.id.entity_row_view_right_description_tv)
    private val secondaryDescriptionTV: TextView = itemView.findViewById(R.id.entity_row_view_secondary_description_tv)
    private val secondaryDescriptionContainer: LinearLayout = itemView.findViewById(R.id.entity_row_view_secondary_description_container)
    private val descriptionDivider: View = itemView.findViewById(R.id.entity_row_view_description_divider_tv)
    /**
     * The cast throws ClassCastException unless the row view is a ViewGroup. It is used only to
     * get a Context for colour lookups.
     */
    private val viewContainer: ViewGroup = itemView as ViewGroup

    fun setTitle(content: String?, searchQuery: String = "") {
        // ViewUtil.boldSubstring does the text setting and the emphasis of searchQuery inside
        // content.
        ViewUtil.boldSubstring(contentTV, content, searchQuery)
    }

    /**
     * Generates Java overloads, so Java callers can leave out secondaryDescription.
     */
    @JvmOverloads
    fun setDescription(leftDescription: String?, rightDescription: String?, secondaryDescription: String? = "") {
        // Null, empty or whitespace-only text hides its view. The default secondary value is
        // blank, so the secondary container stays hidden unless a text is passed.
        val isRightDescriptionVisible = !rightDescription.isNullOrBlank()
        val isLeftDescriptionVisible = !leftDescription.isNullOrBlank()
        val isSecondaryDescriptionVisible = !secondaryDescription.isNullOrBlank()
        // The divider sits between the left and right texts, so it shows only when both of them
        // are visible.
        val isDividerVisible = isRightDescriptionVisible && isLeftDescriptionVisible

        ViewUtil.setVisibility(rightDescriptionTV, isRightDescriptionVisible)
        ViewUtil.setVisibility(leftDescriptionTV, isLeftDescriptionVisible)
        // The whole container is hidden, not just the text view inside it.
        ViewUtil.setVisibility(secondaryDescriptionContainer, isSecondaryDescriptionVisible)
        ViewUtil.setVisibility(descriptionDivider, isDividerVisible)

        leftDescriptionTV.text = leftDescription
        rightDescriptionTV.text = rightDescription
        secondaryDescriptionTV.text = secondaryDescription
    }

    /**
     * Completion wins over past-due. With isPastDue and isComplete both true, the right text first
     * turns red, then gets the faded strike colour.
     */
    fun applyTaskTextStyle(isPastDue: Boolean, isComplete: Boolean) {
        val defaultColor = ContextCompat.getColor(viewContainer.context, R.color.black_3)
        val highlightedColor = ContextCompat.getColor(viewContainer.context, R.color.red_7)

        if (isPastDue) {
            rightDescriptionTV.setTextColor(highlightedColor)
        } else {
            rightDescriptionTV.setTextColor(defaultColor)
        }

        if (isComplete) {
            val strikeColor = ContextCompat.getColor(viewContainer.context, R.color.black_3_percent_32)
            val titleTextColor = ContextCompat.getColor(viewContainer.context, R.color.black_3_percent_64)

            // A bitwise OR adds the strike-through flag and keeps any other paint flags already
            // set.
            val paintFlags = (contentTV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
            contentTV.paintFlags = paintFlags
            contentTV.setTextColor(titleTextColor)

            leftDescriptionTV.setTextColor(strikeColor)
            rightDescriptionTV.setTextColor(strikeColor)
            secondaryDescriptionTV.setTextColor(strikeColor)
            descriptionDivider.setBackgroundColor(strikeColor)
        } else {
            contentTV.setTextColor(ContextCompat.getColor(viewContainer.context, R.color.black_3))
            // Clearing the flag with AND of its inverse undoes a strike-through left by an earlier
            // completed-task bind on a recycled view.
            contentTV.paintFlags = contentTV.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            contentTV.setTypeface(contentTV.typeface, Typeface.NORMAL)

            // The right description is not set here, because it keeps the colour chosen by the
            // past-due branch above.
            leftDescriptionTV.setTextColor(defaultColor)
            secondaryDescriptionTV.setTextColor(defaultColor)
            descriptionDivider.setBackgroundColor(defaultColor)
        }
    }
}
