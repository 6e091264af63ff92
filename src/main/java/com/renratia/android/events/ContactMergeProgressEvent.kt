/*
 * Merge-stage counters defaulting to zero; currentPosition stays null unless the sender supplies
 * one.
 */
package com.renratia.android.events

class ContactMergeProgressEvent(
    val mergeProgress: Int = 0,
    val mergeTimeRemaining: Int = 0,
    val totalImported: Int = 0,
    val totalFailures: Int = 0,
    val totalDuplicates: Int = 0,
    val currentPosition: Int? = null
)
