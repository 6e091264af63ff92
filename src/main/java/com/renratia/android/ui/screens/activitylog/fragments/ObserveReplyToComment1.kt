/*
 * No-argument action that calls onReplyToComment with both arguments null on the captured
 * fragment, unlike the two-argument reference that forwards real values.
 */
package com.renratia.android.ui.screens.activitylog.fragments

internal class ObserveReplyToComment1 (
        private val fragment: com.renratia.android.ui.screens.activitylog.fragments.ActivityLogViewFragment
) : kotlin.jvm.internal.Lambda<kotlin.Unit>(
        0
), kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        fragment.onReplyToComment(null, null)
    }
}
