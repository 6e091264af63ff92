/*
 * Quick action that shares a link to an entity. update asks the URL provider for a link and
 * records the entity type. A click opens a share activity and then logs the share to analytics.
 */
package com.renratia.android.ui.viewmodels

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

class QuickActionShareViewModel(
    private val analyticsTracker: AnalyticsTracker,
    private val urlProvider: SharingUrlProvider
) : QuickActionViewModel<BaseEntityModel?>(QuickActionType.SHARE) {

    private var entityType: EntityType? = null
    private var shareUrl = ""

    override val isEnabled: Boolean
        get() = shareUrl.isNotBlank()

    override fun getOnClickListener(context: Context): View.OnClickListener =
        View.OnClickListener {
            // shareUrl is read at click time, so the link always comes from the latest update.
            val url = Uri.parse(shareUrl)
            ActivityCompat.startActivity(context, IntentRouter.buildShareActivity(url).intent, null)
            // entityType is null if update last received null, and it is passed to the tracker as
            // it is.
            analyticsTracker.trackShareEntity(entityType, source = "quick_action")
        }

    override fun update(data: BaseEntityModel?) {
        entityType = data?.entityType
        shareUrl = urlProvider.generateUrl(data)
    }

}
