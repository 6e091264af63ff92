/*
 * Dagger binding that builds `EntityFieldsCollectionRepository` by hand. `attach` resolves
 * bindings for the two constructor arguments and a members binding for `BaseRepository`.
 * `getDependencies` reports them to the graph. `get` then constructs the repository and fills in
 * the base-class fields. `attach` must succeed before `get` or `injectMembers` is called, since
 * every field is lateinit.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.sources.network.NetworkDataAccessor
import com.renratia.android.data.sources.network.managers.EntityFieldsCollectionManager
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Binding that constructs and injects EntityFieldsCollectionRepository
 */
public class `EntityFieldsCollectionRepository$$InjectAdapter` : Binding<EntityFieldsCollectionRepository>("com.renratia.android.data.repositories.EntityFieldsCollectionRepository", "members/com.renratia.android.data.repositories.EntityFieldsCollectionRepository", true, EntityFieldsCollectionRepository::class.java) {
  private lateinit var apiManager: Binding<EntityFieldsCollectionManager>
  private lateinit var networkDataAccessor: Binding<NetworkDataAccessor>
  private lateinit var supertype: Binding<BaseRepository>

  public override fun attach(linker: Linker) {
    // If `requestBinding` returns null, `attach` returns at once, leaving this and the later
    // fields unset.
    apiManager = (linker.requestBinding("com.renratia.android.data.sources.network.managers.EntityFieldsCollectionManager", EntityFieldsCollectionRepository::class.java, javaClass.classLoader) as Binding<EntityFieldsCollectionManager>? ?: return)
    networkDataAccessor = (linker.requestBinding("com.renratia.android.data.sources.network.NetworkDataAccessor", EntityFieldsCollectionRepository::class.java, javaClass.classLoader) as Binding<NetworkDataAccessor>? ?: return)
    // The "members/" key asks for field injection into `BaseRepository` rather than for an
    // instance of it.
    supertype = (linker.requestBinding("members/com.renratia.android.data.repositories.BaseRepository", EntityFieldsCollectionRepository::class.java, javaClass.classLoader, false, true) as Binding<BaseRepository>? ?: return)
  }

  public override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
    getBindings.add(apiManager)
    getBindings.add(networkDataAccessor)
    // Listed as a members binding because it only injects fields and does not provide a value.
    injectMembersBindings.add(supertype)
  }

  public override fun get(): EntityFieldsCollectionRepository {
    var result : EntityFieldsCollectionRepository = EntityFieldsCollectionRepository(apiManager.get(), networkDataAccessor.get())
    // Base-class fields such as those behind `companyId` are set here, before the instance is
    // handed out.
    injectMembers(result)
    return result
  }

  public override fun injectMembers(`object` : EntityFieldsCollectionRepository) {
    supertype.injectMembers(`object`)
  }
}
