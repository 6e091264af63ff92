/*
 * Builds and shows the app's Android dialogs: plain alerts for errors and for delete or discard
 * confirmations, progress dialogs, two edit dialogs (a text field paired with a spinner), and
 * bottom sheets. In the edit dialogs, each text change is pushed into the validators by
 * updateValidatorValues, then read back through checkIfValidatorsAreValid and
 * getFirstValidatorErrorMessage to enable Done and set the field's error text. Both edit dialogs
 * are shown before getButton is called, because AlertDialog creates its buttons only on show. The
 * bottom-sheet helpers find the sheet's design_bottom_sheet frame and change its
 * BottomSheetBehavior, so they only act once the dialog has content.
 */
package com.renratia.android.utils.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.text.Editable
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.data.models.TypedPropertyModel
import com.renratia.android.data.models.validators.BaseValidator
import com.renratia.android.data.models.validators.interfaces.INumericDecimalValidator
import com.renratia.android.data.models.validators.interfaces.INumericValidator
import com.renratia.android.data.models.validators.interfaces.IStringValidator
import com.renratia.android.data.models.validators.interfaces.IValidator
import com.renratia.android.ui.screens.common.adapters.BottomSheetAdapter
import com.renratia.android.ui.screens.common.viewmodels.BottomSheetItemViewModel
import com.renratia.android.ui.views.MainTextInput
import com.renratia.android.utils.CurrencyUtil
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.watcher.SimpleTextWatcher

import java.util.HashMap

object DialogUtil {

    /**
     * Both '.' and ',' are allowed so either decimal separator can be typed; letters and signs are
     * rejected by the key listener built from this.
     */
    private const val ALLOWED_DIGITS = "0123456789.,"

    /**
     * Groups a dialog button's type, label and click listener in one mutable holder.
     */
    class DialogButtonData(var type: Int, var text: CharSequence, var clickListener: DialogInterface.OnClickListener)

    /**
     * Back and outside taps cannot close this dialog, so OK is the only way out; a null listener
     * still dismisses it, as AlertDialog buttons always do.
     */
    fun showErrorDialog(activity: Activity, errorMessage: String?) {
        AlertDialog.Builder(activity)
                .setMessage(errorMessage)
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.common_ok), null)
                .show()
    }

    /**
     * The single cancelable flag controls both the back key and outside touches, and the dialog is
     * already showing when it is returned.
     */
    fun showProgressDialog(c: Context?, title: String?, cancelable: Boolean): ProgressDialog {
        val dialog = ProgressDialog(c)
        dialog.setTitle(title)
        dialog.progress = 0
        dialog.setCanceledOnTouchOutside(cancelable)
        dialog.setCancelable(cancelable)
        dialog.show()
        return dialog
    }

    fun showDeleteEntityDialog(activity: Activity,
                               entity: BaseEntityModel?,
                               deleteRunnable: Runnable) {

        // Only a recurring task that is not yet completed gets the message naming both the
        // singular and plural task forms; any other entity, including null, goes to the generic
        // message with its type name, which is null for a null entity.
        if (entity is TaskModel && entity.isRecurrenceEnabled && !entity.isCompleted) {
            val message = activity.getString(R.string.confirm_delete_recurring_task, EntityType.TASK.displayNameInLowerCase, EntityType.TASK.displayNamePluralInLowerCase)
            val deleteDialogBuilder = getDeleteDialogBuilder(activity, deleteRunnable)
                .setMessage(message)
            deleteDialogBuilder.show()
        } else {
            showDeleteDialog(activity, entity?.entityType?.displayName, deleteRunnable)
        }
    }

    private fun showDeleteDialog(activity: Activity,
                                 type: String?,
                                 deleteRunnable: Runnable) {
        val deleteDialogBuilder = getDeleteDialogBuilder(activity, deleteRunnable)
            .setMessage(activity.getString(R.string.confirm_delete_entity, type))
        deleteDialogBuilder.show()
    }

    /**
     * Cancel needs no action because AlertDialog dismisses itself on any button press; Delete runs
     * the runnable after that. Callers add their own message and call show.
     */
    private fun getDeleteDialogBuilder(activity: Activity,
                                       deleteRunnable: Runnable): AlertDialog.Builder {
        return AlertDialog.Builder(activity)
            .setNegativeButton(activity.getString(R.string.common_cancel)) { _, _ ->
                // Do nothing
            }
            .setPositiveButton(activity.getString(R.string.action_delete)) { _, _ ->
                deleteRunnable.run()
            }
            .setCancelable(true)
    }

    /**
     * Title and message are applied only when not blank, so the default "" gives a dialog with no
     * message. Outside touches cannot cancel it, but setCancelable is never called, so the back
     * key still can.
     */
    fun showIndeterminateLoadingDialog(context: Context?, title: String?, message: String? = ""): ProgressDialog {
        val dialog = ProgressDialog(context)
        dialog.progress = 0
        dialog.setCanceledOnTouchOutside(false)

        if (!title.isNullOrBlank()) {
            dialog.setTitle(title)
        }

        if (!message.isNullOrBlank()) {
            dialog.setMessage(message)
        }

        dialog.show()
        return dialog
    }

    /**
     * The default discard action hides the keyboard and then finishes the activity with
     * RESULT_CANCELED, so the caller sees the screen as cancelled.
     */
    fun showDiscardActivityLogDialog(activity: Activity, activityLogType: String?) {
        showDiscardActivityLogDialog(activity, activityLogType) { _, _ ->
            KeyboardUtil.hideKeyboard(activity)
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        }
    }

    fun showDiscardActivityLogDialog(context: Context,
                                     activityLogType: String?,
                                     onDiscardClickListener: DialogInterface.OnClickListener) {
        val dialogTitle = context.getString(R.string.common_discard_dialog_title, activityLogType)

        val dialogBuilder = AlertDialog.Builder(context).apply {
            // The positive "no" button only dismisses and discarding sits on the negative button;
            // its label is read through PWApp.get() rather than the passed context.
            setPositiveButton(PWApp.get().getString(R.string.email_discard_dialog_no_button)) { dialogInterface, _ -> dialogInterface.dismiss() }
            setNegativeButton(context.getString(R.string.common_discard), onDiscardClickListener)
            setMessage(dialogTitle)
            setCancelable(false)
        }

        // show() can throw when the window behind the context is gone, so a failure here is logged
        // at Assert level and not rethrown.
        try {
            dialogBuilder.show()
        } catch (e: Exception) {
            LogUtil.log(LogUtil.LogLevel.Assert, "Unable to show Account Disabled Dialog - activity is already stopped/destroyed")
        }
    }

    /**
     * Done hands back the raw, untrimmed text and the selected unit; the spinner lists
     * currencyUnits shown through currencyUnitToNameMap.
     */
    fun showEditCurrencyValueDialog(
        context: Context,
        title: String?,
        monetaryUnit: String?,
        monetaryValue: String?,
        currencyUnits: List<String>,
        currencyUnitToNameMap: HashMap<String, String>,
        inputType: Int,
        validators: List<IValidator>,
        onValueUpdated: (dialog: DialogInterface, value: String, unit: String?) -> Unit
    ) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_edit_value, null, false)
        val valuePropertyEditText = dialogView.findViewById<EditText>(R.id.dialog_value_property_et)
        val valuePropertyInputLayout = dialogView.findViewById<MainTextInput>(R.id.dialog_value_property_til)
        val valuePropertySpinner = dialogView.findViewById<Spinner>(R.id.dialog_value_property_spinner)

        val currencyUnitsSpinnerAdapter = CurrencySpinnerAdapter(context, android.R.layout.simple_spinner_item, currencyUnits, currencyUnitToNameMap)
        currencyUnitsSpinnerAdapter.setDropDownViewResource(R.layout.view_simple_spinner_dropdown_item)
        valuePropertySpinner.adapter = currencyUnitsSpinnerAdapter

        // either use passed value or user default
        val currencyUnitsSpinnerIndex =
            if (monetaryUnit.isNullOrBlank()) currencyUnits.indexOf(CurrencyUtil.userDefaultCurrencyCode)
            else currencyUnits.indexOf(monetaryUnit)
        // A unit missing from the list is inserted at the top and selected. With units
        // ["USD","EUR"] and monetaryUnit "GBP", indexOf gives -1, so "GBP" goes in at 0 and the
        // spinner shows GBP, USD, EUR with GBP selected.
        if (currencyUnitsSpinnerIndex < 0) {
            currencyUnitsSpinnerAdapter.insert(if (monetaryUnit.isNullOrBlank()) CurrencyUtil.userDefaultCurrencyCode else monetaryUnit, 0)
            valuePropertySpinner.setSelection(0)
        } else {
            valuePropertySpinner.setSelection(currencyUnitsSpinnerIndex)
        }

        // The dialog must be shown here, before the getButton calls below, which would get null
        // from an unshown AlertDialog.
        val dialog = AlertDialog.Builder(context).apply {
            setView(dialogView)
            setTitle(title)
            setCancelable(true)
            setPositiveButton(R.string.common_done) { dialogInterface, _ ->
                onValueUpdated(
                    dialogInterface,
                    valuePropertyEditText.text.toString(),
                    valuePropertySpinner.selectedItem as String?)
            }
            setNegativeButton(R.string.common_cancel) {dialogInterface, _ -> dialogInterface.dismiss() }
        }.show()

        val currencyKeyListener = DigitsKeyListener.getInstance(ALLOWED_DIGITS)
        valuePropertyEditText.inputType = inputType
        // The key listener limits typed characters to ALLOWED_DIGITS.
        valuePropertyEditText.keyListener = currencyKeyListener

        if (!monetaryValue.isNullOrBlank()) {
            valuePropertyEditText.setText(monetaryValue)
        }
        // Puts the cursor after any preset text, so typing appends to it.
        valuePropertyEditText.setSelection(valuePropertyEditText.text.length)

        // The preset text was set before this watcher exists, so the first enabled state reflects
        // whatever values the validators already hold, not the preset text.
        if (validators.isNotEmpty()) {
            valuePropertyInputLayout.isErrorEnabled = true

            var isAllValidatorsValid = checkIfValidatorsAreValid(validators)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = isAllValidatorsValid

            valuePropertyEditText.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: Editable) {
                    updateValidatorValues(validators, editable.toString())
                    isAllValidatorsValid = checkIfValidatorsAreValid(validators)
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = isAllValidatorsValid

                    if (!isAllValidatorsValid) {
                        valuePropertyInputLayout.error = getFirstValidatorErrorMessage(validators)
                    } else {
                        // The error is cleared by setting "" rather than null, so the error area
                        // stays enabled.
                        valuePropertyInputLayout.error = ""
                    }
                }
            })
        } else {
            valuePropertyInputLayout.isErrorEnabled = false
        }

        // The keyboard action presses Done only if validation left it enabled, and returns true so
        // the action is consumed either way.
        valuePropertyEditText.setOnEditorActionListener { _, _, _ ->
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).takeIf { it.isEnabled }?.performClick()
            true
        }

        // Focus and keyboard are posted so they run after the dialog window is attached; Handler()
        // takes the calling thread's looper, so this must run on a looper thread such as the main
        // one.
        Handler().post {
            valuePropertyEditText.requestFocus()
            KeyboardUtil.showKeyboard(context, valuePropertyEditText)
        }
    }

    /**
     * Done hands back the trimmed text and the selected category; with validators present, blank
     * text also keeps Done disabled.
     */
    fun showEditTypedPropertyDialog(context: Context,
                                    title: String?,
                                    typedProperty: TypedPropertyModel?,
                                    typedPropertyOptions: List<TypedPropertyModel.Category>,
                                    inputType: Int,
                                    validators: List<IValidator>,
                                    onTypedPropertyUpdated: (value: String, category: TypedPropertyModel.Category) -> Unit) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_edit_typed_property, null, false)
        val typedPropertyEditText = dialogView.findViewById<EditText>(R.id.dialog_typed_property_et)
        val typedPropertyInputLayout = dialogView.findViewById<MainTextInput>(R.id.dialog_typed_property_til)
        val typedPropertySpinner = dialogView.findViewById<Spinner>(R.id.dialog_typed_property_spinner)

        val typedPropertySpinnerAdapter =
                ArrayAdapter<TypedPropertyModel.Category>(context, android.R.layout.simple_spinner_item, typedPropertyOptions)
        typedPropertySpinnerAdapter.setDropDownViewResource(R.layout.view_simple_spinner_dropdown_item)
        typedPropertySpinner.adapter = typedPropertySpinnerAdapter

        var typedPropertySpinnerIndex = 0
        // The loop stops at the property's category, or at OTHER when the property or its category
        // is null, since && binds before ||. With options [A, B, OTHER] and a null category, the
        // index reaches 2 and OTHER is selected.
        for (category in typedPropertyOptions) {
            if (category == typedProperty?.category || typedProperty?.category == null && category == TypedPropertyModel.Category.OTHER) {
                break
            }
            typedPropertySpinnerIndex++
        }
        typedPropertySpinner.setSelection(typedPropertySpinnerIndex)

        // As in the currency dialog, show() must come before getButton.
        val dialog = AlertDialog.Builder(context).apply {
            setView(dialogView)
            setTitle(title)
            setCancelable(true)
            setPositiveButton(R.string.common_done) { _, _ -> onTypedPropertyUpdated(typedPropertyEditText.text.toString().trim(), typedPropertySpinner.selectedItem as TypedPropertyModel.Category) }
            setNegativeButton(R.string.common_cancel) { dialogInterface, _ -> dialogInterface?.dismiss() }
        }.show()

        typedPropertyEditText.inputType = inputType

        // Preset text is set only when a property is given; the validators' text watcher is
        // wired either way.
        if (typedProperty != null) {
            typedPropertyEditText.setText(typedProperty.value)
            typedPropertyEditText.setSelection(typedPropertyEditText.text.length)
        }

        if (validators.isNotEmpty()) {
            typedPropertyInputLayout.isErrorEnabled = true

            var isAllValidatorsValid = checkIfValidatorsAreValid(validators)
            // Unlike the currency dialog, Done also needs non-blank text here, so a dialog opened
            // with no value starts disabled even if every validator passes.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = isAllValidatorsValid &&
                    !typedPropertyEditText.text.isNullOrBlank()

            typedPropertyEditText.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: Editable) {
                    updateValidatorValues(validators, editable.toString())
                    isAllValidatorsValid = checkIfValidatorsAreValid(validators)
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = isAllValidatorsValid
                            && !editable.toString().isNullOrBlank()

                    if (!isAllValidatorsValid) {
                        typedPropertyInputLayout.error = getFirstValidatorErrorMessage(validators)
                    } else {
                        typedPropertyInputLayout.error = ""
                    }
                }
            })
        }
        else {
            typedPropertyInputLayout.isErrorEnabled = false
        }

        // The action key re-checks the validators and presses Done only when all pass and, with
        // validators, the text is not blank; returning true consumes the action either way.
        typedPropertyEditText.setOnEditorActionListener { _, _, _ ->
            val isAllValidatorsValid =  checkIfValidatorsAreValid(validators)
            val canSubmit = isAllValidatorsValid &&
                    (validators.isEmpty() || !typedPropertyEditText.text.isNullOrBlank())
            // With no validators, checkIfValidatorsAreValid returns true and the blank-text check
            // is skipped, so the action submits even empty text.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = canSubmit

            if (!isAllValidatorsValid) {
                typedPropertyInputLayout.error = getFirstValidatorErrorMessage(validators)
            } else {
                typedPropertyInputLayout.error = ""
                if (canSubmit) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                }
            }
            true
        }

        // A tap on the dialog body outside the field closes the keyboard.
        dialogView.setOnClickListener {
            KeyboardUtil.hideKeyboard(context, typedPropertyEditText)
        }

        Handler().post {
            typedPropertyEditText.requestFocus()
            KeyboardUtil.showKeyboard(context, typedPropertyEditText)
        }
    }

    /**
     * Returns the message of the first invalid validator whose message is not blank; invalid ones
     * with null or blank messages are passed over. For [valid, invalid with null message, invalid
     * with "Too long"], the result is "Too long", and it is "" when none qualify.
     */
    fun getFirstValidatorErrorMessage(validators: List<IValidator>): String {
        var errorMessage = ""

        for (validator in validators) {
            if (!validator.isValid) {
                errorMessage = validator.validationFailedMessage ?: ""
            }

            if (errorMessage.isNotBlank()) {
                break
            }
        }

        return errorMessage
    }

    /**
     * Dispatches on the validator's type string; a DECIMAL, NUMERIC or STRING type must belong to
     * the matching interface or the cast throws ClassCastException, and any other type is left
     * holding its old value.
     */
    fun updateValidatorValues(validators: List<IValidator>, text: String?) {
        for (validator in validators) {
            when(validator.type) {
                BaseValidator.ValidatorType.DECIMAL.toString() -> {
                    val validatorDecimal = validator as INumericDecimalValidator
                    validatorDecimal.setValue(text)
                }
                BaseValidator.ValidatorType.NUMERIC.toString() -> {
                    val validatorNumeric = validator as INumericValidator
                    validatorNumeric.setValue(text)

                }
                BaseValidator.ValidatorType.STRING.toString() -> {
                    val validatorString = validator as IStringValidator
                    validatorString.setText(text)
                }
            }
        }
    }

    /**
     * Returns true for an empty list. The loop never breaks early, so isValid is read on every
     * validator; for [true, false, true] the flag drops at the second and stays false.
     */
    fun checkIfValidatorsAreValid(validators: List<IValidator>): Boolean {
        var isAllValid = true

        for (validator in validators) {
            if (!isAllValid || !validator.isValid) {
                isAllValid = false
            }
        }

        return isAllValid
    }

    /**
     * setOnShowListener replaces any earlier show listener on this dialog. The state is set on
     * show because the sheet frame and its behavior are only usable once the content is laid out.
     */
    fun showBottomSheetInExpandedState(bottomSheet: BottomSheetDialog) {
        bottomSheet.setOnShowListener {
            updateBottomSheetState(bottomSheet, BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    /**
     * Does nothing when the dialog is null or its sheet frame is not found yet; requestLayout
     * makes the new peek height take effect.
     */
    fun updateBottomSheetPeekHeight(bottomSheetDialog: BottomSheetDialog?, height: Int) {
        if (bottomSheetDialog != null) {
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).peekHeight = height
                bottomSheet.requestLayout()
            }
        }
    }

    fun updateBottomSheetState(bottomSheetDialog: BottomSheetDialog?, state: Int) {
        if (bottomSheetDialog != null) {
            // BottomSheetBehavior.from throws when the frame has no BottomSheetBehavior in its
            // layout params, so any failure is logged as a warning instead of crashing the caller.
            try {
                val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(
                    com.google.android.material.R.id.design_bottom_sheet
                )
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).state = state
                    bottomSheet.requestLayout()
                }
            } catch (e: Exception) {
                LogUtil.log(LogUtil.LogLevel.Warning, e.message)
            }
        }
    }

    /**
     * addBottomSheetCallback adds without removing, so each call registers one more callback on
     * the same behavior.
     */
    fun setOnStateChanged(bottomSheetDialog: BottomSheetDialog?, callback: BottomSheetBehavior.BottomSheetCallback) {
        if (bottomSheetDialog != null) {
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet
            )
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).addBottomSheetCallback(callback)
            }
        }
    }

    /**
     * Unlike the other helpers, this one has no null checks: the !! throws if the sheet frame is
     * missing, so it must be called after content is set. The height becomes MATCH_PARENT, with
     * the screen height as its minimum.
     */
    fun setFillFullScreenHeight(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet = bottomSheetDialog
            .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val layoutParams = bottomSheet!!.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
        bottomSheet.minimumHeight = ViewUtil.getScreenHeightInPixels()
    }

    /**
     * Returns the dialog unshown, with its show listener already set to expand the sheet; the
     * caller must call show(). Blank title or subtitle views are hidden, and the list is filled
     * only if the layout has the recycler view.
     */
    fun setupBottomSheetDialog(
        context: Context,
        itemViewLayout: Int,
        title: String?,
        subTitle: String?,
        items: List<BottomSheetItemViewModel>,
        alignment: Int = View.TEXT_ALIGNMENT_VIEW_START
    ): BottomSheetDialog {
        val bottomSheetDialog = BottomSheetDialog(context)

        val bottomSheetView =
            LayoutInflater.from(context).inflate(R.layout.bottom_sheet_view, null)
        val tvTitle: TextView = bottomSheetView.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = title
        tvTitle.textAlignment = alignment
        tvTitle.visibility = if (title.isNullOrBlank()) View.GONE else View.VISIBLE

        val tvSubTitle: TextView = bottomSheetView.findViewById<TextView>(R.id.tv_subtitle)
        tvSubTitle.text = subTitle
        tvSubTitle.textAlignment = alignment
        tvSubTitle.visibility = if (subTitle.isNullOrBlank()) View.GONE else View.VISIBLE

        val bottomSheetRecyclerView: RecyclerView? = bottomSheetView.findViewById(R.id.bottom_sheet_recycler_view)
        bottomSheetRecyclerView?.apply {
            // The adapter's callback dismisses the sheet, which closes it after an item is
            // handled.
            adapter = BottomSheetAdapter(itemViewLayout, items) {
                bottomSheetDialog.dismiss()
            }
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
        }

        bottomSheetDialog.setContentView(bottomSheetView)
        showBottomSheetInExpandedState(bottomSheetDialog)
        return bottomSheetDialog
    }
}
