/*
 * Dagger binding that builds `EntitySuggestionRepository` from its single constructor dependency,
 * `AutoSuggestAPI`. It then injects the fields declared in `BaseRepository`. `attach` must run
 * first, because `get` and `injectMembers` read lateinit bindings that only `attach` assigns.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.sources.network.api.AutoSuggestAPI
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Binding that constructs and injects EntitySuggestionRepository
 */
public class `EntitySuggestionRepository$$InjectAdapter` : Binding<EntitySuggestionRepository>("com.renratia.android.data.repositories.EntitySuggestionRepository", "members/com.renratia.android.data.repositories.EntitySuggestionRepository", true, EntitySuggestionRepository::class.java) {
  private lateinit var api: Binding<AutoSuggestAPI>
  private lateinit var supertype: Binding<BaseRepository>

  public override fun attach(linker: Linker) {
    // A null binding makes `attach` return early, so `supertype` stays unset as well.
    api = (linker.requestBinding("com.renratia.android.data.sources.network.api.AutoSuggestAPI", EntitySuggestionRepository::class.java, javaClass.classLoader) as Binding<AutoSuggestAPI>? ?: return)
    supertype = (linker.requestBinding("members/com.renratia.android.data.repositories.BaseRepository", EntitySuggestionRepository::class.java, javaClass.classLoader, false, true) as Binding<BaseRepository>? ?: return)
  }

  public override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
    getBindings.add(api)
    injectMembersBindings.add(supertype)
  }

  public override fun get(): EntitySuggestionRepository {
    // The API instance comes from its binding, then members injection completes the base class
    // before return.
    var result : EntitySuggestionRepository = EntitySuggestionRepository(api.get())
    injectMembers(result)
    return result
  }

  public override fun injectMembers(`object` : EntitySuggestionRepository) {
    supertype.injectMembers(`object`)
  }
}
