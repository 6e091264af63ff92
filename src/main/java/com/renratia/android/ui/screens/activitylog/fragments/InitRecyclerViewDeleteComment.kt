/*
 * Callable reference to ActivityLogViewFragment.onDeleteComment, bound to one fragment. invoke
 * casts the stored receiver back, so a receiver of any other type fails with ClassCastException on
 * the first call.
 */
package com.renratia.android.ui.screens.activitylog.fragments

internal class InitRecyclerViewDeleteComment(
    fragment: Any
) : kotlin.jvm.internal.FunctionReferenceImpl(
    1,
    fragment,
    com.renratia.android.ui.screens.activitylog.fragments.ActivityLogViewFragment::class.java,
    "onDeleteComment",
    "onDeleteComment(Ljava/lang/String;)V",
    0
), kotlin.jvm.functions.Function1<kotlin.String?, kotlin.Unit> {
    override fun invoke(commentId: kotlin.String?) {
        (this.receiver as com.renratia.android.ui.screens.activitylog.fragments.ActivityLogViewFragment).onDeleteComment(
            commentId
        )
    }
}
