/*
 * Fixed cache lifetimes, each mapped to its length in milliseconds; for example, OneHour gives 60
 * × 60 × 1000 = 3600000.
 */
package com.renratia.android.data.sources.cache

enum class CacheExpirationPolicy {

    FiveSeconds,
    OneMinute,
    FiveMinute,
    OneHour,
    OneDay,
    OneWeek;


    val milliseconds: Long get() {
        return when(this) {
            FiveSeconds -> 5000L
            OneMinute -> 60000L
            FiveMinute -> 300000L
            OneHour -> 3600000L
            OneDay -> 86400000L
            OneWeek -> 604800000L

        }
    }

}
