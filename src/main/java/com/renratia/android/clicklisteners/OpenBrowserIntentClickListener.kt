package com.renratia.android.clicklisteners

import android.net.Uri
import android.view.View
import com.renratia.android.utils.IntentRouter

/**
 * Opens [url] in a browser. When no app can show it, a snackbar says so.
 */
class OpenBrowserIntentClickListener(private val url: String?) : View.OnClickListener {

    override fun onClick(view: View) {
        IntentRouter.launchBrowser(view.context, Uri.parse(url ?: ""))
    }
}
