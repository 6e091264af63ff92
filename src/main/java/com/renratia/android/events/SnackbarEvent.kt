/*
 * Value-equal snackbar description; message defaults to an empty string yet may be null.
 */
package com.renratia.android.events

import android.view.View

data class SnackbarEvent(
    val message: String? = "",
    // Snackbar.LENGTH_SHORT
    val duration: Int = -1,
    val actionText: String? = null,
    val actionListener: View.OnClickListener? = null
)
