/*
 * Dagger binding for HomeFeedRepository. attach looks up the HomeFeedAPIManager binding by name
 * and the BaseRepository members binding. get builds the repository from the manager and then
 * injects the inherited members. attach has to run first, because the lateinit fields throw if
 * they are read before assignment.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.sources.network.managers.HomeFeedAPIManager
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Dagger binding for [HomeFeedRepository]; Dagger finds it by its class name.
 */
class `HomeFeedRepository$$InjectAdapter` :
	Binding<HomeFeedRepository>(
		"com.renratia.android.data.repositories.HomeFeedRepository",
		"members/com.renratia.android.data.repositories.HomeFeedRepository",
		true,
		HomeFeedRepository::class.java
	)
{
	private lateinit var apiManager: Binding<HomeFeedAPIManager>
	private lateinit var supertype: Binding<BaseRepository>

	override fun attach(linker: Linker)
	{
		// A null binding ends attach here, leaving both fields unset.
		apiManager = linker.requestBinding(
			"com.renratia.android.data.sources.network.managers.HomeFeedAPIManager", HomeFeedRepository::class.java,
			javaClass.classLoader
		) as Binding<HomeFeedAPIManager>? ?: return
		supertype = linker.requestBinding(
			"members/com.renratia.android.data.repositories.BaseRepository", HomeFeedRepository::class.java,
			javaClass.classLoader, false, true
		) as Binding<BaseRepository>? ?: return
	}

	override fun getDependencies(
		bindings: MutableSet<Binding<*>>,
		injectMembersBindings: MutableSet<Binding<*>>
	)
	{
		// apiManager is a constructor dependency; supertype is needed only for member injection.
		bindings.add(apiManager)
		injectMembersBindings.add(supertype)
	}

	override fun get(): HomeFeedRepository
	{
		val result = HomeFeedRepository(apiManager.get())
		injectMembers(result)
		return result
	}

	override fun injectMembers(`object`: HomeFeedRepository)
	{
		supertype.injectMembers(`object`)
	}
}
