/*
 * Holds shared numeric limits and the JSON media type. DEFAULT_SUGGESTED_CONTACTS_LIMIT is a
 * getter that reads MAX_SUGGESTED_CONTACTS, so it yields 20.
 */
package com.renratia.android.utils.constants

object APIConstants {

    const val APPLICATION_JSON = "application/json"

    const val LIMIT_3 = 3
    const val LIMIT_5 = 5
    const val LIMIT_8 = 8
    const val MAX_SUGGESTED_CONTACTS = 20
    const val LIMIT_10 = 10
    const val LIMIT_20 = 20
    const val LIMIT_21 = 21
    const val LIMIT_25 = 25
    const val LIMIT_50 = 50
    const val LIMIT_51 = 51
    const val LIMIT_100 = 100

    val DEFAULT_SUGGESTED_CONTACTS_LIMIT: Int get() {
        return MAX_SUGGESTED_CONTACTS

    }
}
