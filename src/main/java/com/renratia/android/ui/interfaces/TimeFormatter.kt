package com.renratia.android.ui.interfaces

/**
 * Turns a timestamp string into display text; each implementation decides the input format.
 */
interface TimeFormatter {
    /**
     * to format the timestamp string
     */
    fun formatTimeString(timestamp: String): String
}
