/*
 * Shows one email's subject, its open-tracking section and its HTML body. The container starts
 * hidden and becomes visible only once bind has filled it. The body loads into a WebView while a
 * dot progress bar takes its place, and the page-finished callback swaps them back. Tracking
 * impressions can be refreshed later through updateEmailTracking without binding again.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.EmailModel
import com.renratia.android.data.models.EmailTrackerImpressionModel
import com.renratia.android.ui.viewmodels.EmailDetailsViewModel
import com.renratia.android.ui.views.DotProgressBar
import com.renratia.android.ui.views.EmailDetailOpenCountExpandableView
import com.renratia.android.utils.EmailUtil

class EmailDetailsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        const val HTML_MIME_TYPE = "text/html"
    }

    private val container: LinearLayout = itemView.findViewById(R.id.email_details_container)
    private val subjectLineTv : TextView = itemView.findViewById(R.id.email_details_subject_tv)
    private val emailTrackingView: EmailDetailOpenCountExpandableView = itemView.findViewById(R.id.email_details_open_tracking_view)
    private val emailTrackingDivider: View = itemView.findViewById(R.id.email_details_open_tracking_divider)
    private val contentWv : WebView = itemView.findViewById(R.id.email_details_content_wv)
    private val contentProgressBar: DotProgressBar = itemView.findViewById(R.id.email_content_progress_bar)

    init{
        // Hidden until bind runs, so a holder that has not been bound shows nothing.
        container.visibility = View.GONE
    }

    fun bind(viewModel: EmailDetailsViewModel) {
        subjectLineTv.text = viewModel.subject
        initEmailTracking(viewModel.email)
        // A null body loads as empty HTML.
        initContent(viewModel.body ?: "")
        container.visibility = View.VISIBLE
    }

    /**
     * Only updates the tracking view's data. Whether that view is visible is still decided in
     * bind.
     */
    fun updateEmailTracking(impressionList: List<EmailTrackerImpressionModel>){
        emailTrackingView.updateTrackingImpressions(impressionList)
    }

    private fun setLoading(isLoading: Boolean) {
        contentWv.visibility = if(isLoading) View.GONE else View.VISIBLE
        contentProgressBar.visibility = if(isLoading) View.VISIBLE else View.GONE
    }

    private fun initEmailTracking(email: EmailModel) {
        // The section appears only if both checks pass. Otherwise the view is not bound, and both
        // it and its divider are hidden.
        val isEmailTrackingAvailable: Boolean = EmailUtil.isEmailTracked(email)
                && PWApp.get().visibilityUtil.canAccessEmailTracking()

        if(isEmailTrackingAvailable) {
            emailTrackingView.bind(email)
        }

        emailTrackingView.visibility =  if (isEmailTrackingAvailable) View.VISIBLE else View.GONE
        emailTrackingDivider.visibility = if (isEmailTrackingAvailable) View.VISIBLE else View.GONE
    }

    private fun initContent(htmlContent: String) {
        contentProgressBar.visibility = View.GONE

        // With the wide viewport off, the page is laid out at the WebView's own width rather than
        // at a wider desktop-style width.
        contentWv.settings.useWideViewPort = false
        contentWv.isVerticalScrollBarEnabled = false
        contentWv.isHorizontalScrollBarEnabled = false

        // The WebView is hidden and the progress bar shown before loading starts. onPageFinished
        // reverses this.
        setLoading(true)
        contentWv.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                setLoading(false)
            }
        }
        // No base URL and no history URL are given. The content is passed as text/html encoded in
        // UTF-8.
        contentWv.loadDataWithBaseURL(null, htmlContent, HTML_MIME_TYPE, "UTF-8", null)
    }

}
