/*
 * Zero-argument bound reference that calls onEmailReplyButtonClicked on the stored
 * ActivityLogViewFragment each time it is invoked, casting the receiver on every call.
 */
package com.renratia.android.ui.screens.activitylog.fragments

internal class ObserveEmailReplyButton(
    fragment: Any
) : kotlin.jvm.internal.FunctionReferenceImpl(
    0,
    fragment,
    com.renratia.android.ui.screens.activitylog.fragments.ActivityLogViewFragment::class.java,
    "onEmailReplyButtonClicked",
    "onEmailReplyButtonClicked()V",
    0
), kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        (this.receiver as com.renratia.android.ui.screens.activitylog.fragments.ActivityLogViewFragment).onEmailReplyButtonClicked()
    }
}
