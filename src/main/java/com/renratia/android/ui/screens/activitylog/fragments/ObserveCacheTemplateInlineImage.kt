/*
 * Bound reference that forwards a (BigInteger, ResponseBody) pair unchanged to
 * ActivityLogViewFragment.cacheTemplateInlineImage, leaving reading or closing the body to that
 * method. The receiver must be an ActivityLogViewFragment, since it is cast on every invoke.
 */
package com.renratia.android.ui.screens.activitylog.fragments

internal class ObserveCacheTemplateInlineImage(
        fragment: Any
) : kotlin.jvm.internal.FunctionReferenceImpl(
        1,
        fragment,
        com.renratia.android.ui.screens.activitylog.fragments.ActivityLogViewFragment::class.java,
        "cacheTemplateInlineImage",
        "cacheTemplateInlineImage(Lkotlin/Pair;)V",
        0
),
        kotlin.jvm.functions.Function1<kotlin.Pair<java.math.BigInteger, okhttp3.ResponseBody>, kotlin.Unit> {
    override fun invoke(result: kotlin.Pair<java.math.BigInteger, okhttp3.ResponseBody>) {
        (this.receiver as com.renratia.android.ui.screens.activitylog.fragments.ActivityLogViewFragment).cacheTemplateInlineImage(
                result
        )
    }
}
