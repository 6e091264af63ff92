/*
 * Settings screen that lists the available languages with the current one marked and, after the
 * user confirms, saves the new locale and restarts the app. A click on a row goes through the
 * adapter's listener to a confirmation dialog. On confirm, PWLocaleUtils.setLocale stores the
 * choice and cleanUpAndRestartApp relaunches the launcher activity in a new task, then ends the
 * current process so the whole app starts again. Cancelling, or picking the language already in
 * use, leaves everything as it was.
 */
package com.renratia.android.ui.screens.settings

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Process
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.ui.adapters.LanguageRecyclerAdapter
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.viewmodels.LanguageClickListener
import com.renratia.android.ui.viewmodels.LanguageViewModel
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.PWLocaleUtils
import kotlin.system.exitProcess

class SettingsLanguageFragment : BaseFragment<Nothing>() {

    override val layoutId = R.layout.fragment_settings_language

    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView

    /**
     * initializeRecyclerView reads recyclerView, so bind must already have run by the time
     * super.onViewCreated returns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeRecyclerView()
    }

    override fun bind(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        recyclerView = view.findViewById(R.id.language_rv)
    }

    override fun initToolbar() {
        CustomActionBarUtil.Builder()
            .setTitle(getString(R.string.settings_language))
            .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
            .setNavigationOnClickListener {
                findNavController().navigateUp()
            }.buildToolbar(activity as AppCompatActivity, toolbar)
    }

    private fun initializeRecyclerView() {
        // Captured once and compared on every click: with "en" selected, a tap on the "en" row
        // does nothing while a tap on "de" opens the dialog.
        val currentLanguageCode = PWLocaleUtils.getSelectedLanguageCode()
        val languageAdapter = LanguageRecyclerAdapter()
        languageAdapter.initialize(
            currentLanguageCode,
            PWLocaleUtils.getAvailableLanguages(),
            object : LanguageClickListener {
                override fun onLanguageClicked(viewModel: LanguageViewModel) {
                    val newLanguageCode = viewModel.language.localeCode.code
                    if (newLanguageCode != currentLanguageCode) {
                        showLanguageChangeDialog(newLanguageCode)
                    }
                }
            }
        )
        recyclerView.adapter = languageAdapter
        recyclerView.layoutManager = LinearLayoutManager(context)
    }

    private fun showLanguageChangeDialog(languageCode: String) {
        AlertDialog.Builder(context)
            .setTitle(getString(R.string.language_dialog_title))
            .setMessage(getString(R.string.language_dialog_message))
            .setNegativeButton(getString(R.string.common_cancel)) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .setPositiveButton(getString(R.string.restart)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                val context = context
                // If the fragment is already detached, confirming saves nothing and skips the
                // restart.
                if (context != null) {
                    PWLocaleUtils.setLocale(context, languageCode)
                    cleanUpAndRestartApp()
                }
            }
            .show()
    }

    private fun cleanUpAndRestartApp() {
        // Relaunch the app in a fresh task, then kill the current process
        Handler().postDelayed({
            val packageName = context?.packageName
            var intent: Intent? = null
            if (packageName != null) {
                intent = context?.packageManager?.getLaunchIntentForPackage(packageName)
            }
            if (intent != null) {
                // setFlags replaces any flags the launch intent carried; together with CLEAR_TASK,
                // the launcher activity starts as the root of a fresh task with the old activities
                // removed.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            startActivity(intent)
            // Killing the process right after starting the activity means nothing in memory from
            // the old process carries over into the relaunched app.
            Process.killProcess(Process.myPid())
            exitProcess(0)
        }, RESTART_APP_DELAY)
    }

    companion object {
        private const val RESTART_APP_DELAY = 100L
    }
}
