/*
 * Holds one call log entry and maps platform call type codes to an enum. Outgoing calls are
 * classified again by their duration.
 */
package com.renratia.android.data.models

import android.provider.CallLog

class PhoneCallModel (
    var id: Int,
    var type: PhoneCallType? = null,
    var duration: Long? = null,
    var contactNumber: String? = null,
    var date: Long? = null
) {
    //region - Call Logs type
    enum class PhoneCallType(val type: Int) {
        INCOMING(CallLog.Calls.INCOMING_TYPE),
        MISSED(CallLog.Calls.MISSED_TYPE),
        REJECTED(CallLog.Calls.REJECTED_TYPE),
        ANSWERED_EXTERNALLY(CallLog.Calls.ANSWERED_EXTERNALLY_TYPE),
        OUTGOING(CallLog.Calls.OUTGOING_TYPE),
        MISSED_BY_CONTACT(8),
        UNKNOWN(-1);

        companion object {
            /**
             * An outgoing call with duration 0 gives MISSED_BY_CONTACT. With a null or positive
             * duration it stays OUTGOING.
             */
            fun from(type: Int, duration: Long?): PhoneCallType {
                // An outgoing call with zero duration counts as missed by the contact
                if (type == OUTGOING.type && duration != null && duration == 0L) return MISSED_BY_CONTACT

                // A code with no matching entry makes first throw, which turns into UNKNOWN. A
                // code of 8 that is not an outgoing call maps directly to MISSED_BY_CONTACT.
                return try {
                    entries.first { it.type == type }
                } catch (exception: Exception) {
                    UNKNOWN
                }
            }
        }
    }
    //endregion
}
