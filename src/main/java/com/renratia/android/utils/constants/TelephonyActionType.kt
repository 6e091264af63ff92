package com.renratia.android.utils.constants

import com.renratia.android.R

/**
 * This is an enum class that holds the possible telephony actions.
 * @property title the message title of this telephony action in string resource.
 * @property icon the icon drawable resource of this telephony action.
 */
enum class TelephonyActionType(val title: Int, val icon: Int) {

    /**
     * Both values are resource IDs, so resolve them against a Context before display.
     */
    CALL(R.string.action_call, R.drawable.ic_call_white),
    MESSAGE(R.string.action_message, R.drawable.ic_textsms_white_24dp);
}
