/*
 * Dagger binding for SavedSearchesRepository. attach looks up the NetworkDataAccessor binding and
 * the BaseRepository members binding by their string keys. getDependencies reports them, and get
 * builds the repository and then injects the inherited members. Since both fields are lateinit,
 * attach must succeed before either getDependencies or get is called.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.sources.network.NetworkDataAccessor
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Dagger binding for [SavedSearchesRepository]; Dagger finds it by its class name.
 */
class `SavedSearchesRepository$$InjectAdapter` :
	Binding<SavedSearchesRepository>(
		"com.renratia.android.data.repositories.SavedSearchesRepository",
		"members/com.renratia.android.data.repositories.SavedSearchesRepository",
		true,
		SavedSearchesRepository::class.java
	)
{
	private lateinit var networkDataAccessor: Binding<NetworkDataAccessor>
	private lateinit var supertype: Binding<BaseRepository>

	override fun attach(linker: Linker)
	{
		// A null binding returns from attach early, so supertype stays uninitialized as well.
		networkDataAccessor = linker.requestBinding(
			"com.renratia.android.data.sources.network.NetworkDataAccessor", SavedSearchesRepository::class.java,
			javaClass.classLoader
		) as Binding<NetworkDataAccessor>? ?: return
		supertype = linker.requestBinding(
			"members/com.renratia.android.data.repositories.BaseRepository", SavedSearchesRepository::class.java,
			javaClass.classLoader, false, true
		) as Binding<BaseRepository>? ?: return
	}

	override fun getDependencies(
		bindings: MutableSet<Binding<*>>,
		injectMembersBindings: MutableSet<Binding<*>>
	)
	{
		bindings.add(networkDataAccessor)
		injectMembersBindings.add(supertype)
	}

	override fun get(): SavedSearchesRepository
	{
		// The accessor binding supplies the constructor argument; the inherited members are
		// injected after construction.
		val result = SavedSearchesRepository(networkDataAccessor.get())
		injectMembers(result)
		return result
	}

	override fun injectMembers(`object`: SavedSearchesRepository)
	{
		supertype.injectMembers(`object`)
	}
}
