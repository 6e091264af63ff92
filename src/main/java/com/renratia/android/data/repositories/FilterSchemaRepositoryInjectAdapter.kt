/*
 * Dagger binding for FilterSchemaRepository, whose constructor takes no arguments, so its only
 * dependency is the member injection of BaseRepository. attach must run before get or
 * getDependencies, since the lateinit supertype field is read by both.
 */
package com.renratia.android.data.repositories

import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Dagger binding for [FilterSchemaRepository]; Dagger finds it by its class name.
 */
class `FilterSchemaRepository$$InjectAdapter` :
	Binding<FilterSchemaRepository>(
		"com.renratia.android.data.repositories.FilterSchemaRepository",
		"members/com.renratia.android.data.repositories.FilterSchemaRepository",
		true,
		FilterSchemaRepository::class.java
	)
{
	private lateinit var supertype: Binding<BaseRepository>

	override fun attach(linker: Linker)
	{
		// A null result leaves supertype uninitialized.
		supertype = linker.requestBinding(
			"members/com.renratia.android.data.repositories.BaseRepository", FilterSchemaRepository::class.java,
			javaClass.classLoader, false, true
		) as Binding<BaseRepository>? ?: return
	}

	override fun getDependencies(
		bindings: MutableSet<Binding<*>>,
		injectMembersBindings: MutableSet<Binding<*>>
	)
	{
		injectMembersBindings.add(supertype)
	}

	override fun get(): FilterSchemaRepository
	{
		// Created with no arguments, then given its inherited members.
		val result = FilterSchemaRepository()
		injectMembers(result)
		return result
	}

	override fun injectMembers(`object`: FilterSchemaRepository)
	{
		supertype.injectMembers(`object`)
	}
}
