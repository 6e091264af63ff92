/*
 * Shows a maintenance page in a WebView, with automatic session setup turned off. start() launches
 * the screen from any Context. onCreate looks up the WebView before configuring and loading it, so
 * bind() must run before initialize().
 */
package com.renratia.android.ui.screens.appMaintenance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.ui.screens.base.activities.BaseActivity

class AppMaintenanceActivity: BaseActivity<BaseControllerViewModel>() {
    override var automaticallyInitializeSession = false
    override val layoutId: Int = R.layout.activity_app_maintenance

    private lateinit var maintenanceWebView: WebView

    companion object {
        /**
         * Builds a plain intent with no extras, so the screen needs no input.
         */
        fun start(context: Context) {
            val intent = Intent(context, AppMaintenanceActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind()
        initialize()
    }

    private fun bind() {
        maintenanceWebView = findViewById(R.id.wv_maintenance)
    }

    private fun initialize() {
        maintenanceWebView.settings.apply {
            // Overview mode together with a wide viewport fits the page to the screen width.
            loadWithOverviewMode = true
            useWideViewPort = true

            // Scripts and all file access are turned off before loading, so the page is rendered
            // as static content only.
            javaScriptEnabled = false
            allowFileAccess = false
            allowUniversalAccessFromFileURLs = false
        }

        maintenanceWebView.loadUrl("https://maintenance.example/")
    }
}
