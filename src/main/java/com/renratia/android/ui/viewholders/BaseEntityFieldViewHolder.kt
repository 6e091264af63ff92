/*
 * Gives entity-field rows shared helpers that copy a BaseEntityFieldViewModel's label, error,
 * helper text, text, enabled and focusable state and colour onto a TextInputLayout and EditText,
 * and that wire up touch, focus and value-change handling. The viewModel and valueChangedListener
 * fields carry the current binding from one call to the next. This lets updateValueChangedListener
 * detach this holder from a model it was bound to before.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.EditText
import android.widget.ImageView

import com.google.android.material.textfield.TextInputLayout
import com.renratia.android.PWApp
import com.renratia.android.data.models.interfaces.IEntityFieldValueChangeListener
import com.renratia.android.events.ScrollToEntityFieldViewModelEvent
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.viewmodels.BaseEntityFieldViewModel
import com.renratia.android.utils.PWViewUtil

abstract class BaseEntityFieldViewHolder<V: BaseItemViewModel>(itemView: View)
    : BaseItemViewHolder<V>(itemView) {
    /**
     * Model from the latest updateValueChangedListener call; the listener reads it when it fires,
     * so it shows that model's error.
     */
    private var viewModel: BaseEntityFieldViewModel? = null
    /**
     * Listener this holder last installed, compared by identity so that only a model still
     * pointing at this holder gets cleared.
     */
    private var valueChangedListener: IEntityFieldValueChangeListener? = null

    fun configureTextInputLayout(
        viewModel: BaseEntityFieldViewModel,
        textInputLayout: TextInputLayout
    ) {
        textInputLayout.isHintEnabled = true
        textInputLayout.isHintAnimationEnabled = viewModel.isHintAnimationEnabled
        textInputLayout.hint = viewModel.displayLabel
        textInputLayout.contentDescription = viewModel.displayLabel
        textInputLayout.error = viewModel.errorMessage
        textInputLayout.helperText = viewModel.getHelperText(itemView.context)
    }

    fun configureEditText(viewModel: BaseEntityFieldViewModel, editText: EditText) {
        editText.isEnabled = viewModel.isEnabled
        editText.setText(viewModel.text)
        editText.isFocusable = viewModel.isFocusable
        // The caret follows focusability, so a field that cannot take focus shows no cursor.
        editText.isCursorVisible = viewModel.isFocusable
        editText.setTextColor(viewModel.getTextColor(itemView.context))
    }

    fun configureIcon(imageView: ImageView, icon: Int, visible: Boolean) {
        PWViewUtil.setInvisible(imageView, !visible)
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
        // A new listener is made on each call, and it only refreshes the error text on the layout
        // passed in here.
        valueChangedListener = object: IEntityFieldValueChangeListener {
            override fun onValueChanged() {
                textInputLayout.error = this@BaseEntityFieldViewHolder.viewModel?.errorMessage
            }
        }
        this.viewModel?.onValueChangedListener = valueChangedListener
    }

    fun configureForwardChildTouchToParent(
        viewModel: BaseEntityFieldViewModel,
        child: View,
        parent: View
    ) {
        // A field that is clickable but not focusable hands every touch to the parent's
        // onTouchEvent and consumes it, so taps reach the parent. Otherwise the listener is
        // removed, so a reused view stops forwarding.
        if (!viewModel.isFocusable && viewModel.isClickable) {
            child.setOnTouchListener { _, event ->
                parent.onTouchEvent(event)
                true
            }
        } else {
            child.setOnTouchListener(null)
        }
    }

    fun configureScrollToEditTextOnFocusGained(
        viewModel: BaseEntityFieldViewModel?,
        editText: EditText
    ) {
        // This replaces any earlier focus listener, and only gaining focus acts. The posted event
        // carries the model given here, which may be null.
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                PWApp.get().activityBus.post(ScrollToEntityFieldViewModelEvent(viewModel))
                PWViewUtil.moveCursorToEnd(editText)
            }
        }
    }
}
