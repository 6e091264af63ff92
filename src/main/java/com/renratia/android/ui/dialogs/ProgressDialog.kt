/*
 * A progress dialog fragment that shows a message and cannot be cancelled. newInstance puts the
 * message in the arguments. onCreateDialog reads the message from the saved state when that state
 * holds the key, and from the arguments otherwise, then builds a plain untitled Dialog from the
 * progress layout. The message can be changed later, and dismiss tolerates a stopped activity.
 */
package com.renratia.android.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.renratia.android.R
import com.renratia.android.utils.PWLogUtil

class ProgressDialog : DialogFragment() {

    companion object {

        private val MESSAGE_KEY = "message"

        fun newInstance(message: String?): ProgressDialog {
            val dialog = ProgressDialog()
            dialog.isCancelable = false
            val bundle = Bundle()
            bundle.putString(MESSAGE_KEY, message)

            dialog.arguments = bundle

            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var bundle = savedInstanceState
        // If both bundles are null, the message stays null and is passed to the text view as it
        // is.
        if (bundle == null || !bundle.containsKey(MESSAGE_KEY)) {
            bundle = getArguments()
        }

        var message: String? = null
        if (bundle != null) {
            message = bundle.getString(MESSAGE_KEY)
        }

        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_progress)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        setMessage(dialog, message)

        return dialog
    }

    override fun dismiss() {
        try {
            // Allowing state loss lets dismiss run after the activity has saved its state, and any
            // IllegalStateException that is still raised is logged as a warning instead of
            // crashing.
            super.dismissAllowingStateLoss()
        } catch (pStateException: IllegalStateException) {
            PWLogUtil.log(PWLogUtil.LogLevel.Warning, pStateException, "Unable to dismiss dialog when activity is not running")
        }

    }

    fun setMessage(message: String?) {
        // Before onCreateDialog has run, the fragment has no dialog, so this call does nothing.
        setMessage(dialog, message)
    }

    private fun setMessage(dialog: Dialog?, message: String?) {
        val messageTextView = dialog?.findViewById<TextView>(R.id.dialog_message)
        messageTextView?.setText(message)
    }
}
