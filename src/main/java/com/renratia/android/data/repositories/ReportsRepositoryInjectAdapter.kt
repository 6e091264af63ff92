/*
 * Dagger binding for ReportsRepository. attach resolves the ReportsAPIManager binding and the
 * BaseRepository members binding by name. get constructs the repository with the manager and then
 * injects the inherited members. attach must come first, because the lateinit fields throw if they
 * are read unassigned.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.sources.network.managers.ReportsAPIManager
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Dagger binding for [ReportsRepository]; Dagger finds it by its class name.
 */
class `ReportsRepository$$InjectAdapter` :
	Binding<ReportsRepository>(
		"com.renratia.android.data.repositories.ReportsRepository",
		"members/com.renratia.android.data.repositories.ReportsRepository",
		true,
		ReportsRepository::class.java
	)
{
	private lateinit var apiManager: Binding<ReportsAPIManager>
	private lateinit var supertype: Binding<BaseRepository>

	override fun attach(linker: Linker)
	{
		// If the linker returns null, attach stops here and supertype is not requested either.
		apiManager = linker.requestBinding(
			"com.renratia.android.data.sources.network.managers.ReportsAPIManager", ReportsRepository::class.java,
			javaClass.classLoader
		) as Binding<ReportsAPIManager>? ?: return
		supertype = linker.requestBinding(
			"members/com.renratia.android.data.repositories.BaseRepository", ReportsRepository::class.java,
			javaClass.classLoader, false, true
		) as Binding<BaseRepository>? ?: return
	}

	override fun getDependencies(
		bindings: MutableSet<Binding<*>>,
		injectMembersBindings: MutableSet<Binding<*>>
	)
	{
		bindings.add(apiManager)
		injectMembersBindings.add(supertype)
	}

	override fun get(): ReportsRepository
	{
		// Members are injected after construction, because they belong to the finished object.
		val result = ReportsRepository(apiManager.get())
		injectMembers(result)
		return result
	}

	override fun injectMembers(`object`: ReportsRepository)
	{
		supertype.injectMembers(`object`)
	}
}
