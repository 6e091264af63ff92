/*
 * Read-only contract for a log-creation screen that exposes its data model and text; T is
 * covariant.
 */
package com.renratia.android.ui.screens.activitylog.fragments

interface IActivityLogCreationFragment<out T> {

    val dataModel: T?
    val formattedText: String?
    fun getParsedText(): String
}
