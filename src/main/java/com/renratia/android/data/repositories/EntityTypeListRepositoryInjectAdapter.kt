/*
 * Dagger 1 binding that builds the singleton EntityTypeListRepository. attach asks the linker for
 * the NetworkDataAccessor binding and the BaseRepository members binding, getDependencies reports
 * them, and get constructs the repository with the resolved accessor before injecting the
 * superclass members. attach must run before get, getDependencies or injectMembers, because those
 * read lateinit fields.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.sources.network.NetworkDataAccessor
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * The arguments are the provide key, the members key, the singleton flag (true) and the class that
 * requires the binding.
 */
class `EntityTypeListRepository$$InjectAdapter` : Binding<EntityTypeListRepository>("com.renratia.android.data.repositories.EntityTypeListRepository", "members/com.renratia.android.data.repositories.EntityTypeListRepository", true, com.renratia.android.data.repositories.EntityTypeListRepository::class.java) {
  private lateinit var networkDataAccessor : Binding<NetworkDataAccessor>
  private lateinit var supertype : Binding<BaseRepository>

  override fun attach(linker : Linker) {
    // If the linker returns null, attach returns early and leaves the lateinit fields unset, so
    // any later use throws UninitializedPropertyAccessException.
    networkDataAccessor = linker.requestBinding("com.renratia.android.data.sources.network.NetworkDataAccessor", EntityTypeListRepository::class.java, javaClass.classLoader) as Binding<NetworkDataAccessor>? ?: return
    supertype = linker.requestBinding("members/com.renratia.android.data.repositories.BaseRepository", EntityTypeListRepository::class.java, javaClass.classLoader, false, true) as Binding<BaseRepository>? ?: return
  }

  override fun getDependencies(getBindings: MutableSet<Binding<*>>?, injectMembersBindings: MutableSet<Binding<*>>?) {
    // The !! throws NullPointerException if Dagger passes a null set.
    getBindings!!.add(networkDataAccessor)
    injectMembersBindings!!.add(supertype)
  }

  override fun get() : EntityTypeListRepository {
    var result = com.renratia.android.data.repositories.EntityTypeListRepository(networkDataAccessor.get())
    injectMembers(result)
    return result
  }

  override fun injectMembers(repository : com.renratia.android.data.repositories.EntityTypeListRepository) {
    supertype.injectMembers(repository)
  }
}
