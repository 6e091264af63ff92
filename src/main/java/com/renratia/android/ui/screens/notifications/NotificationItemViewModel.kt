/*
 * Prepares one notification for a list row. Construction computes the date string and parses the
 * model into a list of mixed parts. If parsing fails, hasError is set instead of throwing.
 * getFormattedContent joins the parts into one HTML string and renders it, and a click marks the
 * model read and then passes position and model to the callback.
 */
package com.renratia.android.ui.screens.notifications

import android.text.Html
import android.text.SpannableStringBuilder
import com.renratia.android.data.models.BaseDataModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.NotificationModel
import com.renratia.android.data.models.interfaces.IHasDisplayName
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.ViewTypeConstants
import java.util.Date
import java.util.TimeZone

class NotificationItemViewModel(private val position: Int, val notificationModel: NotificationModel, private val onNotificationClicked: ((Int, NotificationModel) -> Unit)): BaseItemViewModel() {

    private val viewTypeValue: Int
        get() = ViewTypeConstants.NOTIFICATION_ITEM_VIEW

    var hasError = false
    var time = ""
    var content : List<Any> = emptyList()

    // Call notifications use the call type's icon; everything else uses the notification's own icon
    val drawableIcon: Int = AppConstants.CallType.fromValue(notificationModel.callDetails?.callType)?.drawableIcon
            ?: notificationModel.icon

    /**
     * Must stay below the declarations of time and content, because initializers run in order and
     * their defaults would otherwise overwrite the computed values.
     */
    init{
        formatTimeString()
        formatContent()
    }

    override val viewType: Int get() {
        return viewTypeValue
    }

    private fun formatTimeString() {
        val createdDate = getCreatedDate()
        time = DateUtil.getTimelineFormattedDate(createdDate)
    }

    private fun formatContent(){
        try{
            content = notificationModel.parse(true)
        } catch (ex : Exception){
            // content stays empty, so getFormattedContent yields empty text.
            hasError = true
            LogUtil.log(LogUtil.LogLevel.Warning, ex.message)
        }
    }

    /**
     * String parts are appended unescaped so they can carry markup, while names are escaped; for
     * example, a name A&B becomes A&amp;B and shows as A&B. The first matching branch wins.
     */
    fun getFormattedContent(): CharSequence {
        val spannable = SpannableStringBuilder()

        for(obj in content){
            when(obj){
                is String -> spannable.append(obj)
                is CompanyUserModel -> spannable.append(obj.getDisplayName(true)?.let { Html.escapeHtml(it) })
                is BaseEntityModel -> spannable.append(obj.displayName?.let { Html.escapeHtml(it) })
                is IHasDisplayName -> spannable.append(obj.displayName?.let { Html.escapeHtml(it) })
                is BaseDataModel -> spannable.append("")
                else -> spannable.append(obj.javaClass.simpleName)
            }
        }

        return Html.fromHtml(spannable.toString())
    }

    /**
     * Marking read first means the callback already sees isUnread as false.
     */
    override fun onItemClicked() {
        markAsRead()
        onNotificationClicked(position, notificationModel)
    }

    /**
     * The timestamp is in seconds, so 1,700,000,000 becomes 1,700,000,000,000 ms, and a null
     * timestamp gives the epoch.
     */
    fun getCreatedDate(): Date {
        val date = Date((notificationModel.createdTimestamp ?: 0L) * 1000L)

        val currentDateFormat = DateUtil.getDisplayShortMonthDateFormat()
        currentDateFormat.timeZone = TimeZone.getDefault()

        return date
    }

    /**
     * Changes the passed-in NotificationModel itself, so every holder of that instance sees it as
     * read.
     */
    fun markAsRead() {
        notificationModel.isUnread = false
    }
}
