/*
 * Carries a timestamp, defaulting to the current time when built.
 */
package com.renratia.android.data.models

import com.renratia.android.utils.DateUtil

class MarkNotificationAsReadModel(val timestamp: Long = DateUtil.currentTimestamp)
