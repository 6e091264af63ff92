/*
 * Holds the last update time as a nullable Long.
 */
package com.renratia.android.data.models.interfaces

interface IHasUpdatedTimestamp {

    var updatedTimestampInMillis: Long?


}
