/*
 * Supplies members injection for AddressSearchActivity through Dagger's runtime Binding model.
 * attach looks up the Gson binding and the BaseActivity members binding from the linker, and
 * getDependencies reports both. injectMembers sets entityDeserializingGson and then delegates to
 * the base class's injection, and get builds a new activity and injects it the same way. attach
 * must run before the other methods, since they read the lateinit fields it sets.
 */
package com.renratia.android.ui.screens.addresssearch

import com.google.gson.Gson
import com.renratia.android.ui.screens.base.activities.BaseActivity

import dagger.internal.Binding
import dagger.internal.Linker

class `AddressSearchActivity$$InjectAdapter` : Binding<AddressSearchActivity>("com.renratia.android.ui.screens.addresssearch.AddressSearchActivity", "members/com.renratia.android.ui.screens.addresssearch.AddressSearchActivity", false, AddressSearchActivity::class.java) {
    private lateinit var entityDeserializingGson: Binding<Gson>
    private lateinit var supertype: Binding<BaseActivity<*>>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        entityDeserializingGson = linker.requestBinding("com.google.gson.Gson", AddressSearchActivity::class.java, javaClass.classLoader) as Binding<Gson>? ?: return
        supertype = linker.requestBinding("members/com.renratia.android.ui.screens.base.activities.BaseActivity", AddressSearchActivity::class.java, javaClass.classLoader, false,
                true) as Binding<BaseActivity<*>>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(entityDeserializingGson)
        injectMembersBindings.add(supertype)
    }

    override fun injectMembers(`object`: AddressSearchActivity) {
        `object`.entityDeserializingGson = entityDeserializingGson.get()
        // The base class fields are injected after this class's own field.
        supertype.injectMembers(`object`)
    }

    override fun get(): AddressSearchActivity {
        val result = AddressSearchActivity()
        injectMembers(result)
        return result
    }
}
