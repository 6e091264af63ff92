/*
 * Backs the share quick action: update records the entity type and asks the SharingUrlProvider for
 * a URL, and the action is enabled only while that URL is not blank. A click starts the share
 * activity that IntentRouter builds from the URL, then logs the share with the stored entity type.
 */
package com.renratia.android.ui.screens.entity.quickactions.viewmodels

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

/**
 *  ViewModel for the QuickAction to share an entity with a given url provided by the SharingUrlProvider.
 *  Handles action availability and when the action is triggered.
 */
class QuickActionShareViewModel(
    private val analyticsTracker: AnalyticsTracker,
    private val urlProvider: SharingUrlProvider
) : BaseQuickActionViewModel<BaseEntityModel>(QuickActionType.SHARE) {

    private var entityType: EntityType? = null
    private var shareUrl: String = ""

    override fun isEnabled(): Boolean = shareUrl.isNotBlank()

    /**
     * The listener reads shareUrl and entityType only when clicked, so it uses the values from the
     * latest update even if it was created before that update.
     */
    override fun getOnClickListener(context: Context): View.OnClickListener = View.OnClickListener {
        ActivityCompat.startActivity(
            context, IntentRouter.buildShareActivity(Uri.parse(shareUrl)).intent, null
        )

        analyticsTracker.trackShareEntity(entityType, "quick_action")
    }

    override fun update(data: BaseEntityModel?) {
        entityType = data?.entityType
        shareUrl = urlProvider.generateUrl(data)
    }
}
