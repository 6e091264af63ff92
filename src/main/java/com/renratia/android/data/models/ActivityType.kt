/*
 * Immutable description of an activity type, with a mutable drawable icon and two derived checks
 * that recognise locked system types by name.
 */
package com.renratia.android.data.models

import com.renratia.android.R
import com.renratia.android.utils.constants.EntityType

data class ActivityType(
        val id: String = "",
        val entityType: EntityType = EntityType.CUSTOM_ACTIVITY_TYPE,
        val name: String = "",
        val enabled: Boolean = false,
        val isInteraction: Boolean = false,
        val isLocked: Boolean = false,
        val isDefaultTaskType: Boolean = false) {

    var icon: Int = R.drawable.ic_close

    /**
     * A custom type that only shares the phone-call name is excluded, because isLocked must also
     * be true; isSMS below follows the same rule.
     */
    val isPhoneCall: Boolean get() {
        return isLocked && name == CustomActivityTypeModel.SystemType.PHONE_CALL.value
    }

    val isSMS: Boolean get() {
        return isLocked && name == CustomActivityTypeModel.SystemType.SMS.value
    }
}
