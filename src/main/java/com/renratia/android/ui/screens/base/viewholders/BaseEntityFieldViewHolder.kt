/*
 * Shared binding helpers for rows that edit one entity field: subclasses call them to copy a
 * BaseEntityFieldViewModel's label, error, hint, enabled state and text into a TextInputLayout, an
 * EditText and icons. updateValueChangedListener is the only helper that keeps state. It remembers
 * the bound view model and its listener, so a recycled holder can detach from its previous view
 * model before it attaches to the next one.
 */
package com.renratia.android.ui.screens.base.viewholders

import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputLayout
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.interfaces.IEntityFieldValueChangeListener
import com.renratia.android.events.ScrollToEntityFieldViewModelEvent
import com.renratia.android.ui.screens.base.viewmodels.BaseEntityFieldViewModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.ViewUtil

abstract class BaseEntityFieldViewHolder<V : BaseItemViewModel>(itemView: View) :
    BaseItemViewHolder<V>(itemView) {

    /**
     * Set by updateValueChangedListener; the listener built there reads errorMessage from this
     * field when it fires.
     */
    private var viewModel: BaseEntityFieldViewModel? = null
    /**
     * Kept so that a rebind can tell whether the old view model still holds this holder's
     * listener.
     */
    private var valueChangedListener: IEntityFieldValueChangeListener? = null

    fun configureTextInputLayout(viewModel: BaseEntityFieldViewModel, textInputLayout: TextInputLayout) {
        textInputLayout.error = viewModel.errorMessage
        textInputLayout.contentDescription = viewModel.displayLabel

        textInputLayout.isHintEnabled = true
        textInputLayout.isHintAnimationEnabled = viewModel.isHintAnimationEnabled

        // Required labels are parsed as HTML, which gives a Spanned; other labels stay a plain
        // String.
        val hintLabel = if (viewModel.isRequired) {
            Html.fromHtml(
                itemView.context.getString(
                    R.string.entity_entry_label_required,
                    viewModel.displayLabel
                )
            )
        } else {
            itemView.context.getString(R.string.entity_entry_label, viewModel.displayLabel)
        }

        if (viewModel.isReadOnly) {
            // For a label "Name" (length 4), ss is "Name  " and the lock covers index 5, the
            // second space. The string template turns hintLabel into plain text, so any HTML
            // styling is dropped.
            val lockIcon: Drawable? = ContextCompat.getDrawable(textInputLayout.context, R.drawable.ic_lock)
            // An ImageSpan draws its drawable at the drawable's bounds, so the bounds must be set
            // first.
            lockIcon?.setBounds(0, 0, lockIcon.intrinsicWidth, lockIcon.intrinsicHeight)

            // make a SpannableString and add our lock icon to it
            val ss = SpannableString("$hintLabel  ")
            lockIcon?.let {
                // 1 because the 2 spaces got one after the text (at index 0)
                // 2 because that's where our second space is, which is where our lock will go
                ss.setSpan(
                    ImageSpan(it, ImageSpan.ALIGN_BOTTOM),
                    hintLabel.length + 1,
                    hintLabel.length + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            textInputLayout.hint = ss
        } else {
            textInputLayout.hint = hintLabel
        }
    }

    /**
     * Does nothing when editText is null. The cursor shows only on focusable fields, and textColor
     * is used as a color resource id.
     */
    fun configureEditText(viewModel: BaseEntityFieldViewModel, editText: EditText?) {
        editText?.let {
            it.isEnabled = viewModel.isEnabled
            it.isFocusable = viewModel.isFocusable
            it.isCursorVisible = viewModel.isFocusable

            it.setText(viewModel.text)
            it.setTextColor(ContextCompat.getColor(itemView.context, viewModel.textColor))
        }
    }

    fun configureIcon(imageView: ImageView, visible: Boolean) {
        ViewUtil.setInvisible(imageView, !visible)
    }

    /**
     * The image changes only when the icon is visible, so a hidden icon keeps its previous image.
     */
    fun configureIcon(imageView: ImageView, icon: Int, visible: Boolean) {
        ViewUtil.setInvisible(imageView, !visible)

        if (visible) {
            imageView.setImageResource(icon)
        }
    }

    fun updateValueChangedListener(viewModel: BaseEntityFieldViewModel, textInputLayout: TextInputLayout) {
        // Remove the old listener, unless another row has since bound that view model
        if (this.viewModel?.onValueChangedListener === valueChangedListener) {
            this.viewModel?.onValueChangedListener = null
        }

        this.viewModel = viewModel

        valueChangedListener = object : IEntityFieldValueChangeListener {
            override fun onValueChanged() {
                // A null or blank error, such as "  ", also turns the error area off, while an
                // error such as "Required" turns it on.
                val errorMessage = this@BaseEntityFieldViewHolder.viewModel?.errorMessage
                textInputLayout.error = errorMessage

                // An error which was previously set will be cleared if
                // a blank error text is passed
                if (errorMessage.isNullOrBlank()) {
                    textInputLayout.isErrorEnabled = false
                } else {
                    textInputLayout.isErrorEnabled = true
                }
            }
        }
        this.viewModel?.onValueChangedListener = valueChangedListener
    }

    /**
     * Forwards touches only for a non-null child of a clickable, non-focusable field. In every
     * other case it clears the child's touch listener, so a recycled row stops forwarding.
     */
    fun configureForwardChildTouchToParent(viewModel: BaseEntityFieldViewModel, child: View?, parent: View) {
        // Configure touch of editText in case broken out of itemView and onTouch
        // on interior edit element does not trigger onTouch of element in which it is embedded
        if (viewModel.isFocusable || !viewModel.isClickable || child == null) {
            child?.setOnTouchListener(null)
            return
        }

        // Returning true consumes the event, so the child never handles the touch itself.
        child.setOnTouchListener { view, event ->
            parent.onTouchEvent(event);
            true;
        }
    }

    /**
     * When the field gains focus, this posts the event with viewModel, which may be null, on the
     * activity bus and moves the cursor to the end. Losing focus does nothing.
     */
    fun configureScrollToEditTextOnFocusGained(viewModel: BaseEntityFieldViewModel?, editText: EditText?) {
        editText?.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                PWApp.get().getActivityBus().post(ScrollToEntityFieldViewModelEvent(viewModel))
                ViewUtil.moveCursorToEnd(editText)
            }
        }
    }
}
