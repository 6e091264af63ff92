/*
 * Two-argument callable reference bound to one ActivityLogViewFragment; invoke forwards both
 * nullable strings, in order, to onReplyToComment. The receiver is stored untyped and cast on each
 * call, so it must be of that fragment type.
 */
package com.renratia.android.ui.screens.activitylog.fragments

internal class InitRecyclerViewReplyToComment(
    fragment: Any
) : kotlin.jvm.internal.FunctionReferenceImpl(
    2,
    fragment,
    com.renratia.android.ui.screens.activitylog.fragments.ActivityLogViewFragment::class.java,
    "onReplyToComment",
    "onReplyToComment(Ljava/lang/String;Ljava/lang/String;)V",
    0
), kotlin.jvm.functions.Function2<kotlin.String?, kotlin.String?, kotlin.Unit> {
    override fun invoke(first: kotlin.String?, second: kotlin.String?) {
        (this.receiver as com.renratia.android.ui.screens.activitylog.fragments.ActivityLogViewFragment).onReplyToComment(
            first,
            second
        )
    }
}
