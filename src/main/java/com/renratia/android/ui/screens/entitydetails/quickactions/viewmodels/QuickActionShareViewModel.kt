/*
 * Quick action that shares a URL built from the entity by the sharing URL provider, then records a
 * share event with the entity type and the quick_action source.
 */
package com.renratia.android.ui.screens.entitydetails.quickactions.viewmodels

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.core.app.ActivityCompat
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.analytics.AnalyticsTracker
import com.renratia.android.utils.analytics.trackShareEntity
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.QuickActionType
import com.renratia.android.utils.providers.SharingUrlProvider

class QuickActionShareViewModel(private val analyticsTracker: AnalyticsTracker, private val urlProvider: SharingUrlProvider)
    : BaseQuickActionViewModel<BaseEntityModel>(QuickActionType.SHARE) {

    private var entityType: EntityType? = null
    /**
     * The URL from the last update; the action is enabled only while this is not blank.
     */
    private var shareUrl = ""

    override fun isEnabled(): Boolean {
        return shareUrl.isNotBlank()
    }

    override fun getOnClickListener(context: Context) = View.OnClickListener {
        ActivityCompat.startActivity(context, IntentRouter.buildShareActivity(Uri.parse(shareUrl)).getIntent(), null)
        analyticsTracker.trackShareEntity(entityType, "quick_action")
    }

    /**
     * Null data is also passed to the provider, and the URL it returns decides whether the action
     * stays enabled.
     */
    override fun update(data: BaseEntityModel?) {
        entityType = data?.entityType
        shareUrl = urlProvider.generateUrl(data)
    }
}
