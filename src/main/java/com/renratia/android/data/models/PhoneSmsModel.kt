/*
 * Holds one SMS record whose direction is an enum decoded from an integer code.
 */
package com.renratia.android.data.models

class PhoneSmsModel(
    var id: Int,
    var type: PhoneSmsType? = null,
    var message: String? = null,
    var contactNumber: String? = null,
    var date:Long? = null){


    enum class PhoneSmsType(val type:Int){
        INBOX(1),
        SENT(2),
        UNKNOWN(-1);
        companion object {
            // Falls back to UNKNOWN when no type matches
            fun from(type: Int): PhoneSmsType = try {
                // from(1) gives INBOX; from(-1) and any unmatched code such as 7 both give
                // UNKNOWN.
                values().first { it.type == type }
            } catch (e: Exception) {
                UNKNOWN
            }
        }
    }

}
