package com.renratia.android

import android.os.Handler
import android.os.Looper
import android.widget.Filter
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Runs a Filter as a device does: performFiltering on a worker thread, the results on the main thread. Robolectric
 * filters on the main thread, where the forms' name suggestions (which wait for the main thread) would hang. Set for
 * every run in robolectric.properties.
 */
@Implements(Filter::class)
class ShadowWorkerThreadFilter {
    @RealObject
    private lateinit var real: Filter

    @Implementation
    fun filter(constraint: CharSequence?, listener: Filter.FilterListener?) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            val results = runCatching {
                ReflectionHelpers.callInstanceMethod<Any?>(Filter::class.java, real, "performFiltering", ClassParameter.from(CharSequence::class.java, constraint))
            }.getOrNull()
            main.post {
                ReflectionHelpers.callInstanceMethod<Any?>(Filter::class.java, real, "publishResults", ClassParameter.from(CharSequence::class.java, constraint),
                    ClassParameter.from(Class.forName("android.widget.Filter\$FilterResults"), results))
                listener?.onFilterComplete(results?.let { ReflectionHelpers.getField<Int>(it, "count") } ?: 0)
            }
        }.start()
    }
}
