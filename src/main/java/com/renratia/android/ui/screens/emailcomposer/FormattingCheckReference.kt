package com.renratia.android.ui.screens.emailcomposer

/**
 * FunctionReference for formatting check callback
 */
private class FormattingCheckReference(
        private val reference: EmailStuffFragment
) : Function3<@ParameterName(name = "fontExpanded") Boolean,
        @ParameterName(name = "fontScrolled") Boolean,
        @ParameterName(name = "insertLinkDialogOpen") Boolean, Unit> {
    /**
     * Formatting boolean invoke method
     */
    override fun invoke(fontExpanded: Boolean, fontScrolled: Boolean, insertLinkDialogOpen: Boolean)
            = reference.onFormattingCheck(fontExpanded, fontScrolled, insertLinkDialogOpen)
}
