/*
 * Dagger adapter for NotificationsActivity. attach() looks up two bindings from the Linker, and
 * getDependencies() reports them as member-injection dependencies. get() builds the activity with
 * its no-argument constructor and fills its fields, and injectMembers() sets the repository and
 * then runs the BaseActivity member injection.
 */
package com.renratia.android.ui.screens.notifications

import com.renratia.android.data.repositories.NotificationsRepository
import com.renratia.android.ui.screens.base.activities.BaseActivity

import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Dagger binding that creates NotificationsActivity and injects its members.
 */
class `NotificationsActivity$$InjectAdapter` : Binding<NotificationsActivity>("com.renratia.android.ui.screens.notifications.NotificationsActivity", "members/com.renratia.android.ui.screens.notifications.NotificationsActivity", false, NotificationsActivity::class.java) {
    /**
     * Both fields stay null until attach() runs, and every later method dereferences them with !!,
     * so attach() must come first.
     */
    private var notificationsRepository: Binding<NotificationsRepository>? = null
    private var supertype: Binding<BaseActivity<*>>? = null

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // If the linker returns null, attach() ends here and the supertype binding is never
        // requested.
        notificationsRepository = linker.requestBinding("com.renratia.android.data.repositories.NotificationsRepository", NotificationsActivity::class.java, javaClass.classLoader) as Binding<NotificationsRepository>? ?: return
        // The "members/" key asks for a binding that injects BaseActivity's own fields on this
        // instance, not one that creates a BaseActivity.
        supertype = linker.requestBinding("members/com.renratia.android.ui.screens.base.activities.BaseActivity", NotificationsActivity::class.java, javaClass.classLoader, false, true) as Binding<BaseActivity<*>>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(notificationsRepository!!)
        injectMembersBindings.add(supertype!!)
    }

    override fun get(): NotificationsActivity {
        val result = NotificationsActivity()
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: NotificationsActivity) {
        `object`.notificationsRepository = notificationsRepository!!.get()
        // Runs after the subclass field is set, so fields declared in BaseActivity are filled on
        // the same object as well.
        supertype!!.injectMembers(`object`)
    }
}
