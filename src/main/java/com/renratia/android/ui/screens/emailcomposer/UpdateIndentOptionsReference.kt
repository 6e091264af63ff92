package com.renratia.android.ui.screens.emailcomposer

/**
 * FunctionReference for indent options selection callback
 */
private class UpdateIndentOptionsReference(
        private val reference: EmailStuffFragment
) : Function1<String?, Unit> {
    /**
     * Selected option invoke method
     */
    override fun invoke(option: String?) = reference.updateIndentOptions(option)
}
