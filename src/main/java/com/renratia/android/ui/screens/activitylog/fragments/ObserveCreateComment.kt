/*
 * Bound reference that forwards the comment text to ActivityLogViewFragment.onCreateComment. Its
 * parameter is non-null, unlike the nullable strings taken by the reply and delete references.
 */
package com.renratia.android.ui.screens.activitylog.fragments

internal class ObserveCreateComment(
    fragment: Any
) : kotlin.jvm.internal.FunctionReferenceImpl(
    1,
    fragment,
    com.renratia.android.ui.screens.activitylog.fragments.ActivityLogViewFragment::class.java,
    "onCreateComment",
    "onCreateComment(Ljava/lang/String;)V", 0
), kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit> {
    override fun invoke(text: kotlin.String) {
        (this.receiver as com.renratia.android.ui.screens.activitylog.fragments.ActivityLogViewFragment).onCreateComment(
            text
        )
    }
}
