/*
 * Lists the available languages with the current one checked and lets the user switch. Tapping a
 * different language opens a confirm dialog. Confirming saves the new code through
 * LocaleUtils.setLocale, then after a short delay relaunches the app's launch activity in a fresh
 * task and ends the process, so the app starts again under the new locale. Tapping the current
 * language does nothing.
 */
package com.renratia.android.ui.screens.settings.language

import android.app.AlertDialog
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
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.LocaleUtils
import kotlin.system.exitProcess

class SettingsLanguageFragment : BaseFragment<BaseControllerViewModel>() {

    override val layoutId = R.layout.view_simple_list_with_toolbar

    private lateinit var recyclerView: RecyclerView
    private lateinit var toolbar: Toolbar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This reads recyclerView, so bind must already have assigned it, or the lateinit access
        // throws.
        initializeRecyclerView()
    }

    override fun bind(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        recyclerView = view.findViewById(R.id.rv_list)
    }

    override fun initToolbar() {
        CustomActionBarUtil.Builder()
                .setTitle(getString(R.string.settings_language))
                .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
                .setNavigationOnClickListener {
                    // The back arrow returns to the previous destination in the navigation graph.
                    findNavController().navigateUp()
                }
                .buildToolbar(activity as AppCompatActivity, toolbar)
    }

    private fun initializeRecyclerView() {
        val currentLanguageCode = LocaleUtils.getSelectedLanguageCode()
        val adapter = LanguageRecyclerAdapter()

        // The tapped model's isSelected is not changed here, so the radio marks stay as loaded
        // until the app restarts.
        adapter.initialize(currentLanguageCode, LocaleUtils.getAvailableLanguages()) {
            val code = it.language.localeCode.code
            if (code != currentLanguageCode) {
                showLanguageChangeDialog(code)
            }
        }

        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
    }

    private fun showLanguageChangeDialog(languageCode: String) {
        AlertDialog.Builder(context)
                .apply {
                    setTitle(getString(R.string.language_dialog_title))
                    setMessage(getString(R.string.language_dialog_message))
                    setNegativeButton(getString(R.string.common_cancel)) { dialogInterface, _ -> dialogInterface.dismiss() }
                    setPositiveButton(getString(R.string.restart)) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        // If the fragment no longer has a context, nothing is saved and no restart
                        // happens.
                        context?.let {
                            LocaleUtils.setLocale(it, languageCode)
                            cleanUpAndRestartApp()
                        }
                    }
                }.show()
    }

    private fun cleanUpAndRestartApp() {
        // Handler() posts to the calling thread's looper, and the block runs RESTART_APP_DELAY
        // milliseconds later.
        Handler().postDelayed({
            val packageName = context?.packageName
            val intent = packageName?.let { context?.packageManager?.getLaunchIntentForPackage(it) }
            // Assigning flags replaces whatever flags the launch intent had. With CLEAR_TASK
            // added, the activity starts in a new task and the old activities are removed.
            intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // If the package name or the launch intent is null, no activity is started, but the
            // lines below still end the process.
            intent?.let { startActivity(it) }
            // This kills the current process by its own pid, and exitProcess(0) follows as a
            // second way to stop it.
            Process.killProcess(Process.myPid())
            exitProcess(0)
        }, RESTART_APP_DELAY)
    }

    companion object {
        /**
         * This is the delay in milliseconds before the relaunch and process exit.
         */
        private const val RESTART_APP_DELAY = 100L
    }
}
