/*
 * Dagger 1 binding that builds the singleton FeatureSettingsRepository. It has no constructor
 * dependencies, so attach requests only the BaseRepository members binding, getDependencies
 * reports it as a members dependency, and get calls the no-argument constructor before injecting
 * the superclass members.
 */
package com.renratia.android.data.repositories

import dagger.internal.Binding
import dagger.internal.Linker

class `FeatureSettingsRepository$$InjectAdapter` : Binding<FeatureSettingsRepository>("com.renratia.android.data.repositories.FeatureSettingsRepository", "members/com.renratia.android.data.repositories.FeatureSettingsRepository", true, com.renratia.android.data.repositories.FeatureSettingsRepository::class.java) {
  private lateinit var supertype : Binding<BaseRepository>

  override fun attach(linker : Linker) {
    // A null binding makes attach return early, leaving supertype unset, so a later get or
    // injectMembers throws UninitializedPropertyAccessException.
    supertype = linker.requestBinding("members/com.renratia.android.data.repositories.BaseRepository", FeatureSettingsRepository::class.java, javaClass.classLoader, false, true) as Binding<BaseRepository>? ?: return
  }

  override fun getDependencies(getBindings: MutableSet<Binding<*>>?, injectMembersBindings: MutableSet<Binding<*>>?) {
    // Nothing is added to getBindings, because the constructor takes no arguments.
    injectMembersBindings!!.add(supertype)
  }

  override fun get() : FeatureSettingsRepository {
    var result = com.renratia.android.data.repositories.FeatureSettingsRepository()
    injectMembers(result)
    return result
  }

  override fun injectMembers(repository : com.renratia.android.data.repositories.FeatureSettingsRepository) {
    supertype.injectMembers(repository)
  }
}
