package com.renratia.android.ui.screens.emailcomposer

import jp.wasabeef.richeditor.RichEditor

/**
 * FunctionReference for link insertion callback
 */
private class InsertLinkReference(
        private val reference: RichEditor
) : Function1<String?, Unit> {
    /**
     * URL insertion invoke method
     */
    override fun invoke(url: String?) = reference.insertLink(url)
}
