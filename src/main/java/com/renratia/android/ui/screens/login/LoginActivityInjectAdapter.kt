/*
 * Performs Dagger member injection for LoginActivity. attach asks the Linker for the
 * AuthRepository binding and for the BaseActivity members binding. injectMembers sets
 * authRepository and then lets the supertype binding inject the inherited fields. get builds a new
 * activity and injects it.
 */
package com.renratia.android.ui.screens.login

import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.ui.screens.base.activities.BaseActivity
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Arguments are the provide key, the members key, a non-singleton flag and the class that requires
 * the binding.
 */
class `LoginActivity$$InjectAdapter` : Binding<LoginActivity> ("com.renratia.android.ui.screens.login.LoginActivity", "members/com.renratia.android.ui.screens.login.LoginActivity", false, LoginActivity::class.java)  {

   private lateinit var authRepository:Binding<AuthRepository>;
   private lateinit var supertype:Binding<BaseActivity<*>>;
    override fun attach(linker: Linker?) {
        this.authRepository = linker!!.requestBinding("com.renratia.android.data.repositories.AuthRepository", LoginActivity::class.java, javaClass.classLoader) as Binding<AuthRepository>? ?: return;
        // The trailing true and false flags make this a members-only lookup, so only
        // BaseActivity's own field injection is requested.
        this.supertype = linker!!.requestBinding("members/com.renratia.android.ui.screens.base.activities.BaseActivity", LoginActivity::class.java, javaClass.classLoader, false, true) as Binding<BaseActivity<*>>? ?: return;
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>?, injectMembersBindings: MutableSet<Binding<*>>?) {
        // Both bindings are listed only as members-injection dependencies, and nothing is added to
        // getBindings.
        injectMembersBindings!!.add(this.authRepository);
        injectMembersBindings!!.add(this.supertype);

    }

    override fun get(): LoginActivity {
        return LoginActivity().apply {
            injectMembers(this)
        }
    }

    override fun injectMembers(activity: LoginActivity?) {
           activity!!.authRepository=this.authRepository.get();
        // The subclass field is set first, then the BaseActivity fields are injected through the
        // supertype binding.
        this.supertype.injectMembers(activity)
;
    }
}
