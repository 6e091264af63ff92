/*
 * Binds a shared entity row layout made of a title, left and right descriptions with a divider
 * between them, and a secondary description line. The init block looks up each child view once
 * from itemView. Every setDescription overload passes empty strings for the parts it lacks and
 * ends in the four-argument form, which hides any blank part. applyTaskTextStyle then recolors
 * those same views, striking through the title for completed items and turning the right text red
 * for past-due ones. Callers call setTitle and setDescription first, then the style method.
 */
package com.renratia.android.ui.viewholders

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
import com.renratia.android.utils.PWViewUtil
import com.renratia.android.utils.StringUtil

class EntityContentViewHolder(itemView: View) :
    BaseItemViewHolder<BaseItemViewModel>(itemView) {
    /**
     * Public and mutable, and assigned only in init, so other holders can reach the title view
     * directly.
     */
    var contentTV: TextView

    /**
     * The item view cast to a ViewGroup; it serves only as the source of the Context used to
     * resolve colors.
     */
    private val viewContainer: ViewGroup
    private val rightDescriptionTV: TextView
    private val leftDescriptionTV: TextView
    private val secondaryDescriptionContainer: LinearLayout
    private val secondaryDescriptionTV: TextView
    private val descriptionDivider: View

    fun setTitle(content: String?) {
        contentTV.text = content
    }

    /**
     * The shorter overloads pass "" for the parts they omit, and a blank part is hidden by the
     * four-argument form.
     */
    fun setDescription(leftDescription: String?) {
        setDescription(leftDescription, "", "")
    }

    fun setDescription(leftDescription: String?, rightDescription: String?) {
        setDescription(leftDescription, rightDescription, "")
    }

    fun setDescription(leftDescription: String?, rightDescription: String?, secondaryDescription: String?) {
        setDescription(leftDescription, rightDescription, secondaryDescription, 0)
    }

    /**
     * leftDrawableIcon defaults to 0 from the shorter overloads.
     */
    fun setDescription(
        leftDescription: String?, rightDescription: String?, secondaryDescription: String?,
        leftDrawableIcon: Int
    ) {

        // Each part is visible only if StringUtil.isBlank says it is not blank. The text is still
        // assigned below even when the view is hidden.
        val rightDescriptionVisible = !StringUtil.isBlank(rightDescription)
        val leftDescriptionVisible = !StringUtil.isBlank(leftDescription)
        val secondaryDescriptionVisible = !StringUtil.isBlank(secondaryDescription)

        PWViewUtil.setVisibility(rightDescriptionTV, rightDescriptionVisible)
        PWViewUtil.setVisibility(leftDescriptionTV, leftDescriptionVisible)
        PWViewUtil.setVisibility(secondaryDescriptionContainer, secondaryDescriptionVisible)
        // The divider sits between the left and right parts, so it shows only when both do: left
        // "Acme" with right "" hides it.
        PWViewUtil.setVisibility(
            descriptionDivider,
            rightDescriptionVisible && leftDescriptionVisible
        )

        leftDescriptionTV.text = leftDescription
        rightDescriptionTV.text = rightDescription
        secondaryDescriptionTV.text = secondaryDescription
    }

    /**
     * Past-due and complete are independent flags, but completion wins on the right description: a
     * past-due completed task ends with woodsmoke32, not red.
     */
    fun applyTaskTextStyle(isPastDue: Boolean, isComplete: Boolean) {
        val woodsmoke = ContextCompat.getColor(viewContainer.context, R.color.woodsmoke)
        val red = ContextCompat.getColor(viewContainer.context, R.color.milano_red)

        // Red or normal color is set first. The isComplete branch below may overwrite it.
        if (isPastDue) {
            rightDescriptionTV.setTextColor(red)
        } else {
            rightDescriptionTV.setTextColor(woodsmoke)
        }

        if (isComplete) {
            val woodsmoke32 = ContextCompat.getColor(viewContainer.context, R.color.woodsmoke_32_percent)
            val woodsmoke64 = ContextCompat.getColor(viewContainer.context, R.color.woodsmoke_64_percent)

            // Bitwise or adds strike-through and keeps the other paint flags.
            contentTV.paintFlags = (contentTV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
            contentTV.setTextColor(woodsmoke64)

            // Description texts and the divider fade to the lightest tint, and the title to the
            // medium one.
            leftDescriptionTV.setTextColor(woodsmoke32)
            rightDescriptionTV.setTextColor(woodsmoke32)
            secondaryDescriptionTV.setTextColor(woodsmoke32)
            descriptionDivider.setBackgroundColor(woodsmoke32)
        } else {
            contentTV.setTextColor(ContextCompat.getColor(viewContainer.context, R.color.woodsmoke))
            // Or-ing the flag and then xor-ing it always clears strike-through, whether or not it
            // was set, and leaves other flags intact. This undoes the completed style on a reused
            // view.
            contentTV.paintFlags = (contentTV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG) xor Paint.STRIKE_THRU_TEXT_FLAG
            // Resets the style of the current typeface to normal.
            contentTV.setTypeface(contentTV.typeface, Typeface.NORMAL)

            // rightDescriptionTV is left out here because the past-due check above has already
            // colored it.
            leftDescriptionTV.setTextColor(woodsmoke)
            secondaryDescriptionTV.setTextColor(woodsmoke)
            descriptionDivider.setBackgroundColor(woodsmoke)
        }
    }

    /**
     * Runs after the declared fields, which have no initializers, and assigns every one of them.
     * itemView must be a ViewGroup, or the cast throws ClassCastException.
     */
    init {
        contentTV = itemView.findViewById(R.id.entity_row_view_content_tv)
        viewContainer = itemView as ViewGroup
        rightDescriptionTV = itemView.findViewById(R.id.entity_row_view_right_description_tv)
        leftDescriptionTV = itemView.findViewById(R.id.entity_row_view_left_description_tv)
        secondaryDescriptionContainer =
            itemView.findViewById(R.id.entity_row_view_secondary_description_container)
        secondaryDescriptionTV = itemView.findViewById(R.id.entity_row_view_secondary_description_tv)
        descriptionDivider = itemView.findViewById(R.id.entity_row_view_description_divider_tv)
    }
}
