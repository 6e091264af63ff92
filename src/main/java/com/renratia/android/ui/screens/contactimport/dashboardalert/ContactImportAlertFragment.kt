/*
 * Presents a dialog over a blurred background that asks the user to start a contact import now or
 * later. onCreate injects the analytics tracker, onCreateView inflates the layout and finds both
 * buttons, and onViewCreated wires their handlers, while the blur engine follows the resume and
 * dismiss callbacks. Both buttons end in dismiss. Every dismissal marks the alert as shown and
 * posts a dashboard update carrying a new get-started item.
 */
package com.renratia.android.ui.screens.contactimport.dashboardalert

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.events.DashboardItemUpdatedEvent
import com.renratia.android.ui.screens.dashboard.overview.viewmodels.ContactImportGetStartedItemViewModel
import com.renratia.android.utils.ContactImportUtil
import com.renratia.android.utils.SharedPreferencesUtil
import com.renratia.android.utils.analytics.AnalyticsTracker
import com.renratia.android.utils.analytics.trackContactImportStartLater
import fr.tvbarthel.lib.blurdialogfragment.BlurDialogEngine
import javax.inject.Inject

class ContactImportAlertFragment : DialogFragment() {

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    private lateinit var getStartedButton: MaterialButton
    private lateinit var notNowButton: TextView

    /**
     * Built lazily, so activity is read on first use in onResume rather than at construction, when
     * the fragment is not yet attached.
     */
    private val blurDialogEngine: BlurDialogEngine by lazy {
        BlurDialogEngine(activity).apply {
            setBlurRadius(8)
            setDownScaleFactor(8.0f)
            setBlurActionBar(true)
            setUseRenderScript(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before init wires the not-now handler, which reads analyticsTracker.
        PWApp.get().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_contact_import_alert, container, false)

        notNowButton = v.findViewById(R.id.not_now_tv)
        getStartedButton = v.findViewById(R.id.get_started_btn)

        return v
    }

    override fun onResume() {
        super.onResume()
        blurDialogEngine.onResume(retainInstance)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        blurDialogEngine.onDismiss()

        // Runs however the dialog closes, including back press or an outside tap, so the alert is
        // recorded as shown on every path.
        SharedPreferencesUtil.putSharedPreferences("PW_PREFERENCES", "pref_contacts_import_alerts_shown", true)
        PWApp.get().activityBus.post(DashboardItemUpdatedEvent(ContactImportGetStartedItemViewModel()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        // Color 0 is fully transparent, so the window adds no background of its own over the
        // blurred screen.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))

        notNowButton.setOnClickListener {
            analyticsTracker.trackContactImportStartLater()
            dismiss()
        }

        getStartedButton.setOnClickListener {
            // Written before permissions are requested; the later dismiss also sets the shown flag
            // through onDismiss.
            SharedPreferencesUtil.putSharedPreferences("PW_PREFERENCES",
                    "pref_contacts_import_alerts_accepted", true)
            ContactImportUtil.requestPermissions(ContactImportUtil.ContactImportFrom.ALERT)
            dismiss()
        }
    }

    companion object {
        val TAG = "ContactImportAlertFragment"

        fun newInstance(): ContactImportAlertFragment {
            return ContactImportAlertFragment()
        }
    }
}
