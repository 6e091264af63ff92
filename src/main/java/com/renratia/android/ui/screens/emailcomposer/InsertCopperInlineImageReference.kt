/*
 * Adapts insertCopperInlineImage on the fragment into a one-argument function, passing the id and
 * response body pair through unchanged.
 */
package com.renratia.android.ui.screens.emailcomposer

import java.math.BigInteger

import okhttp3.ResponseBody

private class InsertCopperInlineImageReference(
    private val reference: EmailStuffFragment
) : Function1<Pair<BigInteger, ResponseBody>, Unit> {
    /**
     * Invoke method for copper inline image
     */
    override fun invoke(copperImageStream: Pair<BigInteger, ResponseBody>) = reference.insertCopperInlineImage(copperImageStream)
}
