/*
 * Holds an optional count of inactive days as a nullable Long.
 */
package com.renratia.android.data.models.interfaces

interface IHasInactiveDays {

    var inactiveDays: Long?


}
