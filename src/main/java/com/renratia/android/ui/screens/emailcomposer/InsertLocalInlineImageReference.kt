/*
 * Adapts insertLocalInlineImage on the fragment into a one-argument function, passing the id and
 * string pair through unchanged.
 */
package com.renratia.android.ui.screens.emailcomposer

import java.math.BigInteger

private class InsertLocalInlineImageReference(
    private val reference: EmailStuffFragment
) : Function1<Pair<BigInteger, String>, Unit> {
    /**
     * Invoke method for local inline image
     */
    override fun invoke(localImage: Pair<BigInteger, String>) = reference.insertLocalInlineImage(localImage)
}
