/*
 * Supplies FileSharingActivity to Dagger's object graph. attach looks up one binding for
 * SearchRepository and one for BaseActivity's members. injectMembers sets searchRepository and
 * then lets the BaseActivity binding inject the inherited fields. attach must run before
 * getDependencies, get or injectMembers, since all three read these lateinit bindings.
 */
package com.renratia.android.ui.screens.filesharing

import com.renratia.android.data.repositories.SearchRepository
import com.renratia.android.ui.screens.base.activities.BaseActivity

import dagger.internal.Binding
import dagger.internal.Linker

public class `FileSharingActivity$$InjectAdapter` : Binding<FileSharingActivity>("com.renratia.android.ui.screens.filesharing.FileSharingActivity",
		 "members/com.renratia.android.ui.screens.filesharing.FileSharingActivity", false,
		FileSharingActivity::class.java) {
	private lateinit var searchRepository : Binding<SearchRepository> 
	private lateinit var supertype : Binding<BaseActivity<*>> 

	override fun attach(linker: Linker) {
		// If the linker returns null, attach returns early and leaves this and the following
		// binding unset.
		searchRepository = linker.requestBinding("com.renratia.android.data.repositories.SearchRepository",FileSharingActivity::class.java, javaClass.classLoader) as Binding<SearchRepository>? ?: return
		supertype = linker.requestBinding("members/com.renratia.android.ui.screens.base.activities.BaseActivity",FileSharingActivity::class.java, javaClass.classLoader, false, true) as Binding<BaseActivity<*>>? ?: return
	}

	override fun getDependencies(getBindings: MutableSet<Binding<*>>?, injectMembersBindings: MutableSet<Binding<*>>?) {
		injectMembersBindings!!.add(searchRepository)
		injectMembersBindings.add(supertype)
	}

	override fun get(): FileSharingActivity{
		return FileSharingActivity().also { injectMembers(it) }
	}
	override fun injectMembers(activity: FileSharingActivity){
		
		activity.searchRepository = searchRepository.get()
		supertype.injectMembers(activity)
	}

}
