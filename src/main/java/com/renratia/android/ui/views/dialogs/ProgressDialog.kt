package com.renratia.android.ui.views.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.renratia.android.R
import com.renratia.android.utils.LogUtil

/**
 * A quick dialog used to indicate to the user that a background process is running.
 */
class ProgressDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Pull the dialog message from the saved instance bundle. If it holds no message, grab it
        // from the arguments bundle instead.
        val dialogMessage = savedInstanceState?.getString(MESSAGE_KEY) ?: arguments?.getString(MESSAGE_KEY)
        
        // The content view is set before setMessage, because setMessage finds its TextView in this
        // dialog.
        val progressDialog = Dialog(requireActivity())

        // Initialize the dialog window settings
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        progressDialog.setContentView(R.layout.dialog_progress)
        // With both flags off, neither back nor outside taps close it; only dismiss() does.
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setCancelable(false)

        // Set the dialog message using the private set message method so it can be used in the
        // on create method.
        setMessage(progressDialog, dialogMessage)

        return progressDialog
    }

    /**
     * Allowing state loss lets this be called after the host saved its state. An
     * IllegalStateException is still logged rather than thrown.
     */
    override fun dismiss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (iseEx: IllegalStateException) {
            LogUtil.log(LogUtil.LogLevel.Warning, iseEx, "Unable to dismiss dialog when activity is not running")
        }
    }

    // //////////////////////////////////////////////////
    // __ SECTION -- PROGRESS MESSAGE CONFIGURATION __ //
    // //////////////////////////////////////////////////

    /**
     * Sets the message to display on the progress dialog
     */
    fun setMessage(message: String?) {
        // Does nothing before the dialog exists. The new text is not written to the arguments, so
        // a recreated dialog shows the message given to newInstance.
        setMessage(dialog, message)
    }
    /**
     * Sets the message displayed on the given dialog, if the dialog and its message
     * view exist.
     */
    private fun setMessage(dialog: Dialog?, message: String?) {
       // No-op if the dialog is null or its layout has no dialog_message view.
       dialog?.findViewById<TextView?>(R.id.dialog_message)?.text = message
    }

    companion object {
        /**
         * The key of the data in the dialog arguments bundle the message of the progress dialog
         * is stored under.
         */
        private const val MESSAGE_KEY = "message"

        /**
         * Creates a new progress dialog displaying the given message.
         */
        fun newInstance(message: String?): ProgressDialog {
            val progressDialog = ProgressDialog()
            // Keeps the DialogFragment from making its dialog cancelable.
            progressDialog.isCancelable = false

            val args = Bundle()
            args.putString(MESSAGE_KEY, message)
            progressDialog.arguments = args

            return progressDialog
        }
    }
}
