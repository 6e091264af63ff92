/*
 * Holds the due timestamp as a non-null Long, so a missing due date has no null case.
 */
package com.renratia.android.data.models.interfaces

interface IHasDueDate {
    var dueDateTimestampInMillis: Long
}
