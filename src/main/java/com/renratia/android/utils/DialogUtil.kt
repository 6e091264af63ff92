/*
 * Builds and shows the app's dialogs: alerts and progress dialogs, delete and discard
 * confirmations, value-edit dialogs with a spinner and live validation, a deal status note dialog,
 * and helpers for Material bottom sheets. The two edit dialogs share the validator helpers near
 * the end. Text changes are written into the validators by updateValidatorValues, checked by
 * checkIfValidatorsAreValid, and the first error is shown through getFirstValidatorErrorMessage.
 * Each edit dialog is shown before its Done button is read, because AlertDialog buttons only exist
 * once the dialog is shown; focus and keyboard are then requested in a posted runnable. The
 * bottom-sheet helpers find the sheet container by the Material id and act on its
 * BottomSheetBehavior.
 */
package com.renratia.android.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.text.Editable
import android.text.method.DigitsKeyListener
import android.text.method.KeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Spinner

import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.FilterGroupModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.data.models.TypedPropertyModel
import com.renratia.android.data.models.validators.BaseValidator
import com.renratia.android.data.models.validators.interfaces.INumericDecimalValidator
import com.renratia.android.data.models.validators.interfaces.INumericValidator
import com.renratia.android.data.models.validators.interfaces.IStringValidator
import com.renratia.android.data.models.validators.interfaces.IValidator
import com.renratia.android.session.Session
import com.renratia.android.ui.activities.BaseActivity
import com.renratia.android.ui.adapters.CurrencySpinnerAdapter
import com.renratia.android.ui.dialogs.CustomQuickActionFilterBottomSheetFragment
import com.renratia.android.ui.screens.filters.bottomsheets.CustomFilterBottomSheetFragment
import com.renratia.android.ui.viewmodels.interfaces.ITypedPropertyEditCallback
import com.renratia.android.ui.viewmodels.interfaces.IValueEditCallback
import com.renratia.android.utils.constants.DealStatus
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.watcher.SimpleTextWatcher

import java.util.ArrayList

import kotlin.jvm.JvmStatic

/**
 * Holds no state. Each helper builds its dialog or fragment on every call and keeps no reference
 * to it after returning.
 */
@Suppress("unused")
object DialogUtil {

    /**
     * DigitsKeyListener accepts only these characters, so both a dot and a comma can be typed as
     * the decimal separator.
     */
    private const val ALLOWED_DIGITS = "0123456789.,"

    @JvmStatic
    fun showErrorDialog(activity: BaseActivity, errorMessage: String?) {
        // The dialog cannot be dismissed with back or by touching outside it. The OK button has no
        // listener, so it only closes the dialog.
        AlertDialog.Builder(activity)
                .setMessage(errorMessage)
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.common_ok), null)
                .show()
    }

    /**
     * The same flag decides both outside-touch and back-button cancelling. The dialog is already
     * showing when it is returned, so the caller owns dismissing it.
     */
    fun showProgressDialog(c: Context, title: String?, cancelable: Boolean): ProgressDialog {
        val dialog = ProgressDialog(c)
        dialog.setTitle(title)
        dialog.setProgress(0)
        dialog.setCanceledOnTouchOutside(cancelable)
        dialog.setCancelable(cancelable)
        dialog.show()
        return dialog
    }

    /**
     * Only a task with recurrence enabled that is not yet completed gets the recurring-task
     * wording. Every other entity, including a completed recurring task, gets the generic message
     * built from its entity type.
     */
    fun showDeleteEntityDialog(activity: Activity, entity: BaseEntityModel?, deleteRunnable: Runnable) {
        if (entity is TaskModel) {
            if (entity.isRecurrenceEnabled && !entity.isCompleted) {
                getDeleteDialogBuilder(activity, deleteRunnable)
                        .setMessage(activity.getString(R.string.confirm_delete_recurring_task,
                                EntityType.TASK.displayNameInLowerCase, EntityType.TASK.displayNamePluralInLowerCase))
                        .show()
                return
            }
        }

        // With a null entity the type argument passed to the message is null as well.
        showDeleteDialog(activity, entity?.entityType?.displayName, deleteRunnable)
    }

    private fun showDeleteDialog(activity: Activity, type: String?, deleteRunnable: Runnable) {
        getDeleteDialogBuilder(activity, deleteRunnable)
                .setMessage(activity.getString(R.string.confirm_delete_entity, type))
                .show()
    }

    /**
     * The caller adds the message before showing. Cancel has an empty listener, so it only
     * dismisses. Delete runs the runnable from the click callback on the UI thread.
     */
    private fun getDeleteDialogBuilder(activity: Activity, deleteRunnable: Runnable): AlertDialog.Builder {
        return AlertDialog.Builder(activity)
                .setNegativeButton(activity.getString(R.string.common_cancel)) { _, _ -> }
                .setPositiveButton(activity.getString(R.string.action_delete)) { _, _ -> deleteRunnable.run() }
                .setCancelable(true)
    }

    /**
     * Not cancelable, so the caller must dismiss it when the delete finishes.
     */
    fun showDeleteEntityProgressDialog(c: Context, entityName: String?): ProgressDialog {
        return showProgressDialog(c, c.getString(R.string.deleting_entity, entityName), false)
    }

    /**
     * Title and message are set only when they are not blank, so the default empty message leaves
     * a title-only dialog. Cancel on touch outside is turned off, while cancelling with back keeps
     * the Dialog default.
     */
    fun showIndeterminateLoadingDialog(context: Context, title: String?, message: String? = ""): ProgressDialog {
        return ProgressDialog(context).apply {
            progress = 0
            setCanceledOnTouchOutside(false)
            if (!title.isNullOrBlank()) {
                setTitle(title)
            }
            if (!message.isNullOrBlank()) {
                setMessage(message)
            }
            show()
        }
    }

    /**
     * The cast to Context picks the listener overload below. Discarding hides the keyboard,
     * reports RESULT_CANCELED and finishes the activity.
     */
    fun showDiscardActivityLogDialog(activity: Activity, activityLogType: String?) {
        showDiscardActivityLogDialog(activity as Context, activityLogType, DialogInterface.OnClickListener { _, _ ->
            PWKeyboardUtil.hideKeyboard(activity)
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        })
    }

    fun showDiscardActivityLogDialog(context: Context, activityLogType: String?, onDiscardClickListener: DialogInterface.OnClickListener) {
        val message = context.getString(R.string.email_discard_dialog_message, activityLogType)

        val alertDialogBuilder = AlertDialog.Builder(context)
        // The button roles are swapped. The positive button is labelled with the "no" text and
        // only dismisses the dialog. The negative button, labelled "yes", runs the discard
        // listener.
        alertDialogBuilder.setPositiveButton(PWApp.get().getString(R.string.email_discard_dialog_no_button))
        { dialog, _ -> dialog.dismiss() }
        alertDialogBuilder.setNegativeButton(context.getString(R.string.email_discard_dialog_yes_button), onDiscardClickListener)
        alertDialogBuilder.setMessage(message)
        alertDialogBuilder.setCancelable(false)

        // Showing a dialog for an activity that is finishing or destroyed can throw. That case is
        // logged and the dialog is dropped.
        try {
            alertDialogBuilder.show()
        } catch (e: Exception) {
            PWLogUtil.log(PWLogUtil.LogLevel.Assert, "Unable to show Account Disabled Dialog - activity is already stopped/destroyed")
        }
    }

    @JvmStatic
    fun showEditCurrencyValueDialog(
            context: Context,
            title: String?,
            monetaryUnit: String?,
            monetaryValue: String?,
            currencyUnits: List<String>,
            currencyUnitToNameMap: HashMap<String, String>,
            inputType: Int,
            validators: List<IValidator>,
            callback: IValueEditCallback
    ) {
        // The view is inflated without a parent because the AlertDialog hosts it through setView.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_value, null, false)
        val et = view.findViewById<EditText>(R.id.dialog_value_property_et)
        val til = view.findViewById<TextInputLayout>(R.id.dialog_value_property_til)
        val spinner = view.findViewById<Spinner>(R.id.dialog_value_property_spinner)

        // The list is copied into a new ArrayList so that adapter.insert below does not change the
        // caller's currencyUnits.
        val adapter = CurrencySpinnerAdapter(
                context,
                android.R.layout.simple_spinner_item,
                ArrayList(currencyUnits),
                currencyUnitToNameMap
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter

        // Gives the index of the given unit, or of the user's default code when the unit is blank,
        // and -1 when that code is absent. Example: units [USD, EUR], a blank unit and default EUR
        // give 1.
        val defaultCurrencyIdx = PWCurrencyUtil.getUserDefaultCurrencyCode().let {
            when {
                monetaryUnit.isNullOrBlank() -> currencyUnits.indexOf(it)
                else -> currencyUnits.indexOf(monetaryUnit)
            }
        }

        // The unit is not in the list, or, when the unit is blank, the user's default code is not.
        // The unit, or the default code when the unit is blank, is then put at the top and
        // selected. Example: units [USD, EUR] and unit "GBP" give [GBP, USD, EUR], selected at 0.
        if (defaultCurrencyIdx < 0) {
            adapter.insert(if (monetaryUnit.isNullOrBlank()) PWCurrencyUtil.getUserDefaultCurrencyCode() else monetaryUnit, 0)
            spinner.setSelection(0)
        } else {
            spinner.setSelection(defaultCurrencyIdx)
        }

        val builder = AlertDialog.Builder(context).apply {
            setView(view)
            setTitle(title)
            setCancelable(true)
            // The callback gets the raw text and the selected code. The dialog is handed over so
            // the callback can decide whether to dismiss it.
            setPositiveButton(R.string.common_done) { dialog, _ ->
                callback.onValueUpdated(dialog, et.text.toString(), spinner.selectedItem as String?)
            }
            setNegativeButton(R.string.common_cancel) { dialog, _ ->
                callback.onValueEditCancelled(dialog)
            }
        }

        // show() has to come before getButton below, which returns the buttons only after the
        // dialog is shown.
        val dialog = builder.show()

        et.inputType = inputType
        // Limits what can be typed to ALLOWED_DIGITS, whatever keyboard inputType brings up.
        et.keyListener = DigitsKeyListener.getInstance(ALLOWED_DIGITS) as KeyListener
        // A blank value leaves the field empty. This prefill runs before the watcher is added, so
        // it is not written into the validators.
        monetaryValue?.let { if (it.isNotBlank()) et.setText(it) }
        et.setSelection(et.text.length)

        val hasValidators = validators.isNotEmpty()

        // The error line is only reserved when there is something to validate.
        til.isErrorEnabled = hasValidators

        if (hasValidators) {
            // The first state comes from the values the validators already hold, because the
            // prefilled text has not been fed to them.
            var allValidatorsValid = checkIfValidatorsAreValid(validators)

            dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = allValidatorsValid

            // On every edit the new text goes into the validators, Done is enabled only when all
            // of them pass, and the first failure message is shown. An empty error clears the one
            // shown before.
            et.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable) {
                    updateValidatorValues(validators, s.toString())

                    allValidatorsValid = checkIfValidatorsAreValid(validators)
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = allValidatorsValid

                    if (!allValidatorsValid) {
                        val errorText = getFirstValidatorErrorMessage(validators)
                        til.error = errorText
                    } else {
                        til.error = ""
                    }
                }
            })
        }

        // The keyboard's action key clicks Done only while Done is enabled. Returning true
        // consumes the action either way, so the keyboard's default handling does not run.
        et.setOnEditorActionListener { _, _, _ ->
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).takeIf { it.isEnabled }?.performClick()
            true
        }

        // Posted so focus and the soft keyboard are requested after the dialog window is attached.
        Handler().post {
            et.requestFocus()
            PWKeyboardUtil.showKeyboard(et, context)
        }
    }

    fun showEditTypedPropertyDialog(
            context: Context,
            title: String?,
            typedProperty: TypedPropertyModel?,
            typedPropertyOptions: List<TypedPropertyModel.Category>,
            inputType: Int,
            validators: List<IValidator>,
            callback: ITypedPropertyEditCallback
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_typed_property, null, false)
        val et = view.findViewById<EditText>(R.id.dialog_typed_property_et)
        val til = view.findViewById<TextInputLayout>(R.id.dialog_typed_property_til)
        val spinner = view.findViewById<Spinner>(R.id.dialog_typed_property_spinner)

        // ArrayAdapter shows each Category through its toString.
        val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, typedPropertyOptions)
        adapter.setDropDownViewResource(R.layout.pw_simple_spinner_dropdown_item)
        spinner.adapter = adapter

        // Selects the property's category, or OTHER when the property or its category is null.
        // Example: with three options where OTHER is last and a null category, the loop stops at
        // index 2.
        var selectedIdx = 0
        for (category in typedPropertyOptions) {
            if (category == typedProperty?.category ||
                    (typedProperty?.category == null && category == TypedPropertyModel.Category.OTHER)) {
                break
            }
            selectedIdx++
        }

        spinner.setSelection(selectedIdx)

        val builder = AlertDialog.Builder(context).apply {
            setView(view)
            setTitle(title)
            setCancelable(true)
            setPositiveButton(R.string.common_done) { dialog, _ ->
                callback.onTypedPropertyUpdated(dialog, et.text.toString(), spinner.selectedItem as TypedPropertyModel.Category)
            }
            setNegativeButton(R.string.common_cancel) { dialog, _ ->
                callback.onTypedPropertyEditCancelled(dialog)
            }
        }

        val dialog = builder.show()

        et.inputType = inputType

        // The prefill is only set when a property is given; the live validation watcher is set
        // up either way.
        typedProperty?.let {
            et.setText(it.value)
            et.setSelection(et.text.length)
        }

        val hasValidators = validators.isNotEmpty()

        til.isErrorEnabled = hasValidators

        if (hasValidators) {
            var allValidatorsValid = checkIfValidatorsAreValid(validators)

            // Unlike the currency dialog, Done also needs non-blank text here, which covers an
            // empty prefill or a null property.
            with(dialog.getButton(DialogInterface.BUTTON_POSITIVE)) {
                isEnabled = allValidatorsValid && !et.text.isNullOrBlank()
            }

            et.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable) {
                    updateValidatorValues(validators, s.toString())

                    allValidatorsValid = checkIfValidatorsAreValid(validators)
                    with(dialog.getButton(DialogInterface.BUTTON_POSITIVE)) {
                        // Uses the edited text s rather than et so the check matches the value
                        // just written into the validators.
                        isEnabled = allValidatorsValid && !s.toString().isBlank()
                    }

                    if (!allValidatorsValid) {
                        val errorText = getFirstValidatorErrorMessage(validators)
                        til.error = errorText
                    } else {
                        til.error = ""
                    }
                }
            })
        }

        // This re-checks the validators' stored values without feeding them the current text
        // first. Done is clicked only when all of them pass and, with validators, the text is
        // not blank.
        et.setOnEditorActionListener { _, _, _ ->
            var allValidatorsValid = checkIfValidatorsAreValid(validators)
            // Without validators any text, even blank, may be submitted. With validators the text
            // must not be blank.
            val canSubmit = allValidatorsValid && (!hasValidators || !et.text.isNullOrBlank())
            with(dialog.getButton(DialogInterface.BUTTON_POSITIVE)) {
                isEnabled = canSubmit
            }
            if (!allValidatorsValid) {
                val errorText = getFirstValidatorErrorMessage(validators)
                til.error = errorText
            } else {
                til.error = ""
                if (canSubmit) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                }
            }
            true
        }

        // Tapping the dialog's content outside the field closes the keyboard.
        view.setOnClickListener {
            PWKeyboardUtil.hideKeyboard(et, context)
        }

        Handler().post {
            et.requestFocus()
            PWKeyboardUtil.showKeyboard(et, context)
        }
    }

    /**
     * Walks the validators in order and returns the message of the first failing one whose message
     * is not blank. It returns an empty string when all pass, or when every failing validator has
     * a blank message.
     */
    @JvmStatic
    fun getFirstValidatorErrorMessage(validators: List<IValidator>): String {
        var result: String = ""
        for (validator in validators) {
            if (!validator.isValid) {
                result = validator.validationFailedMessage
            }

            if (result.isNotBlank()) {
                break
            }
        }
        return result
    }

    @JvmStatic
    fun updateValidatorValues(validators: List<IValidator>, value: String) {
        for (validator in validators) {
            when (validator.type) {
                BaseValidator.VALIDATOR_TYPE.STRING.toString() -> (validator as IStringValidator).text = value
                BaseValidator.VALIDATOR_TYPE.DECIMAL.toString() -> (validator as INumericDecimalValidator).value = value
                BaseValidator.VALIDATOR_TYPE.NUMERIC.toString() -> (validator as INumericValidator).value = value
            }
        }
    }

    @JvmStatic
    fun checkIfValidatorsAreValid(validators: List<IValidator>): Boolean {
        for (validator in validators) {
            if (!validator.isValid) {
                return false
            }
        }
        return true
    }

    fun showDealStatusNotesDialog(
            activity: BaseActivity,
            dealModel: DealModel,
            selectedIndex: Int
    ) {
        val context: Context = activity

        // Nothing is shown when the index maps to no status or to OPEN. Only closing statuses
        // prompt for a note.
        val status = DealStatus.fromIndex(selectedIndex)

        if (status != null && status != DealStatus.OPEN) {
            val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_deal_status, null, false)

            val contentEditText = dialogView.findViewById<EditText>(R.id.dialog_deal_status_content_et)
            val lossReasonsSpinner = dialogView.findViewById<Spinner>(R.id.dialog_deal_status_spinner)

            // Read once, so the Done handler below uses the same settings object that filled the
            // spinner.
            val customSettingsModel = Session.customSettingsModel

            // Only LOST shows the reason picker. Tapping anywhere in its container opens the
            // spinner.
            if (status == DealStatus.LOST) {
                val container = dialogView.findViewById<LinearLayout>(R.id.dialog_deal_status_loss_reason_container).apply {
                    setOnClickListener { lossReasonsSpinner.performClick() }
                    visibility = View.VISIBLE
                }

                // Requires custom settings to be loaded whenever the LOST status is chosen.
                val reasons = customSettingsModel!!.getLossReasonsOptions()

                val adapter = ArrayAdapter(
                        context,
                        android.R.layout.simple_spinner_item,
                        reasons
                )
                adapter.setDropDownViewResource(R.layout.pw_simple_spinner_dropdown_item)
                lossReasonsSpinner.adapter = adapter
            }

            val builder = AlertDialog.Builder(context)

            builder.setView(dialogView)
            builder.setPositiveButton(PWApp.getContext().getString(R.string.common_done)) { _, _ ->
                val selectedReasonIndex = if (lossReasonsSpinner.visibility == View.VISIBLE) {
                    lossReasonsSpinner.selectedItemPosition
                } else {
                    -1
                }
                // Trims spaces and control characters, the same rule as Java's String.trim.
                val contentText = contentEditText.text.toString().trim { it <= ' ' }

                // A note is only created when text was entered, timestamped now, with null as the
                // last argument.
                if (!contentText.isBlank()) {
                    // log note
                    PWApp.get().activityLogDataRepository.createNote(
                            dealModel.id,
                            dealModel.entityType,
                            contentText,
                            DateUtil.getCurrentTimestamp(),
                            null
                    )
                }

                if (status == DealStatus.LOST && customSettingsModel != null) {
                    // set loss reason, if any, and save
                    val lossReasonId = customSettingsModel.getLossReasonIdAtIndex(selectedReasonIndex)
                    // The deal is saved only when the index maps to a reason id. Otherwise the
                    // model keeps its earlier lossReasonId.
                    if (lossReasonId != null) {
                        dealModel.lossReasonId = lossReasonId
                        PWApp.get().entityRepository.updateEntity(dealModel, null)
                    }
                }
            }

            // Clears the reason only on the in-memory model. No update call is made here.
            builder.setNegativeButton(PWApp.getContext().getString(R.string.common_cancel)) { dialogInterface, i ->
                dealModel.lossReasonId = null
            }

            builder.setOnDismissListener {
                PWKeyboardUtil.hideKeyboard(activity)
            }

            // The title combines the deal type's display name with the chosen status name.
            builder.setTitle(context.getString(R.string.deal_status_dialog_title, EntityType.DEAL.displayName, status.getName(PWApp.getContext())))
            // Back and outside touches are ignored, so the dialog closes only through Done or
            // Cancel.
            builder.setCancelable(false)

            builder.show()

            // Posted so the note field gets focus and the keyboard after the dialog is on screen.
            Handler().post {
                contentEditText.requestFocus()
                PWKeyboardUtil.showKeyboard(contentEditText, activity)
            }
        }
    }

    fun showCustomFilterBottomSheet(filterGroupModel: FilterGroupModel, fragmentTag: String?, fragmentManager: FragmentManager) {
        // A fragment already added under the tag is reused and shown again without the new filter
        // group. Only when none exists is a new one built from filterGroupModel.
        val filterSheetFragment = fragmentManager.findFragmentByTag(fragmentTag)?.let {
            it as CustomFilterBottomSheetFragment
        } ?: CustomFilterBottomSheetFragment.newInstance(filterGroupModel)

        filterSheetFragment.show(fragmentManager, fragmentTag)
    }

    fun showQuickActionCustomFilterBottomSheet(filterGroupModel: FilterGroupModel, fragmentTag: String?, fragmentManager: FragmentManager) {
        // Same lookup as above for the quick-action sheet. The cast expects whatever sits under
        // the tag to be that fragment type.
        val filterSheetFragment = fragmentManager.findFragmentByTag(fragmentTag)?.let {
            it as CustomQuickActionFilterBottomSheetFragment
        } ?: CustomQuickActionFilterBottomSheetFragment.newInstance(filterGroupModel)

        filterSheetFragment.show(fragmentManager, fragmentTag)
    }

    fun showBottomSheetInExpandedState(bottomSheet: BottomSheetDialog) {
        // The container only exists once the dialog is shown, so expansion waits for the show
        // event. This replaces any show listener set earlier on the dialog.
        bottomSheet.setOnShowListener {
            updateBottomSheetState(bottomSheet, BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    fun updateBottomSheetPeekHeight(bottomSheetDialog: BottomSheetDialog?, peekHeight: Int) {
        // Does nothing when the dialog is null or the Material sheet container is not found.
        // requestLayout makes the new peek height take effect.
        bottomSheetDialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it).apply {
                setPeekHeight(peekHeight)
            }
            it.requestLayout()
        }
    }

    fun updateBottomSheetState(bottomSheetDialog: BottomSheetDialog?, state: Int) {
        // Same lookup and null handling as above. The state is one of the BottomSheetBehavior
        // STATE_ constants.
        bottomSheetDialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it).apply {
                setState(state)
            }
            it.requestLayout()
        }
    }

    fun setOnStateChanged(
            bottomSheetDialog: BottomSheetDialog?,
            bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback
    ) {
        // Adds the callback alongside any already registered. Nothing is attached when the
        // container is missing.
        bottomSheetDialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it).apply {
                addBottomSheetCallback(bottomSheetCallback)
            }
        }
    }

    fun setFillFullScreenHeight(bottomSheetDialog: BottomSheetDialog) {
        // Unlike the helpers above, this throws when the sheet container is not present.
        // Reassigning layoutParams makes the height change relayout the view. The minimum height
        // makes the sheet at least as tall as the screen.
        bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!.apply {
            val params = layoutParams
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams = params
            minimumHeight = PWViewUtil.getScreenHeightInPixels()
        }
    }

    /**
     * Holds a button's type, label and click listener together in mutable fields.
     */
    class DialogButtonData(
            var type: Int,
            var text: CharSequence,
            var clickListener: DialogInterface.OnClickListener
    )
}
