/*
 * Adapts a Kotlin (T) -> Unit function to an androidx Observer that invokes it with each changed
 * value. Equality and hash code come from the wrapped function, so two instances wrapping the same
 * function are equal and hash alike.
 */
package com.renratia.android.ui.screens.activitylog.fragments

import androidx.lifecycle.Observer

internal class FunctionObserver<T>(private val function: kotlin.jvm.functions.Function1<T, kotlin.Unit>) :
        Observer<T>, kotlin.jvm.internal.FunctionAdapter {
    override fun getFunctionDelegate(): kotlin.Function<*> = this.function

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && this.functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return this.functionDelegate.hashCode()
    }
}
