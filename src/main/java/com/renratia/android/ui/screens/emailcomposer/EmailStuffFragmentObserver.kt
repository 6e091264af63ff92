/*
 * Wraps a function as a lifecycle Observer that forwards each change to it; equals and hashCode
 * follow the wrapped function, so two wrappers of one function compare equal.
 */
package com.renratia.android.ui.screens.emailcomposer

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function to a lifecycle [Observer]; equality follows the wrapped function.
 */
private class EmailStuffFragmentObserver(private val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) = function(t)

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
