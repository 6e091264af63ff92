/*
 * Shows a dialog whose only action, the OK button, dismisses it, while a BlurDialogEngine blurs
 * the activity behind it. onCreateView inflates the layout and looks up its views, then
 * onViewCreated wires the button and clears the window background. onResume and onDismiss forward
 * to the engine, so the blur starts when the dialog shows and ends when it closes.
 */
package com.renratia.android.ui.screens.login

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import fr.tvbarthel.lib.blurdialogfragment.BlurDialogEngine

class UserNotExistFragment : DialogFragment() {

    /**
     * Built lazily on its first use in onResume, once the fragment has an activity; it uses radius
     * 8, a downscale factor of 8, includes the action bar and runs on RenderScript.
     */
    private val blurDialogEngine: BlurDialogEngine by lazy {
        val engine = BlurDialogEngine(activity)
        engine.setBlurRadius(8)
        engine.setDownScaleFactor(8f)
        engine.setBlurActionBar(true)
        engine.setUseRenderScript(true)
        engine
    }

    private lateinit var descriptionTV: TextView
    private lateinit var okButton: MaterialButton

    companion object {
        val TAG: String = "UserNotExistFragment"

        fun newInstance(): UserNotExistFragment {
            return UserNotExistFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the dialog attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_user_not_exist, container, false)
        descriptionTV = view.findViewById(R.id.description_tv)
        okButton = view.findViewById(R.id.btn_ok)
        return view
    }

    override fun onResume() {
        super.onResume()
        blurDialogEngine.onResume(retainInstance)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        blurDialogEngine.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        // make dialog's background transparent
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Clearing the background above lets the layout's own shape and the blur show through
        // around the content.
        okButton.setOnClickListener {
            dismiss()
        }
    }
}
