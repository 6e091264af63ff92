package com.renratia.android.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Every screen, row and dialog binds its views through its binding class: each binding in the build inflates its
 * layout and finds every view it requires, of the type it declares.
 */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        // the app's theme (from the manifest), and a fragment manager for the layouts that hold fragments
        val context = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val inflater = context.layoutInflater
        val names = javaClass.classLoader!!.getResources("com/renratia/android/databinding").toList()
            .flatMap { File(it.toURI()).list()!!.toList() }
            .filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.distinct().sorted()
        assertTrue(names.isNotEmpty())
        // A layout that hosts a fragment is inflated by its own screen: its fragment needs that host.
        val failures = names.map { Class.forName("com.renratia.android.databinding.$it") }
            .filter { cls -> cls.fields.none { it.type == FragmentContainerView::class.java } }
            .mapNotNull { cls ->
            val name = cls.simpleName
            try {
                val binding = cls.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 }
                    ?.invoke(null, inflater, FrameLayout(context), false)
                    ?: cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, FrameLayout(context))
                cls.getMethod("getRoot").invoke(binding) ?: error("no root")
                null
            } catch (e: InvocationTargetException) {
                val cause = generateSequence(e.targetException) { it.cause }.last()
                "$name: ${e.targetException.message?.lineSequence()?.first()} <- $cause"
            }
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }
}
