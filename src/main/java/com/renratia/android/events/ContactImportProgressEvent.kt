/*
 * Snapshot of import counters; each defaults to zero, and only importTimeRemaining can be
 * reassigned.
 */
package com.renratia.android.events

class ContactImportProgressEvent(
    val importProgress: Int = 0,
    var importTimeRemaining: Int = 0,
    val totalImported: Int = 0,
    val totalFailures: Int = 0,
    val totalDuplicates: Int = 0
)
