/*
 * Builds NetworkDataAccessor instances for the Dagger 1 object graph. attach looks up one binding
 * per dependency by its key. getDependencies reports which of those bindings feed the constructor
 * and which feed fields. get calls the constructor with the two buses and then fills the service
 * fields through injectMembers. attach must run before get or injectMembers, because both read the
 * binding fields that attach assigns.
 */
package com.renratia.android.data.sources.network;

import com.renratia.android.data.sources.network.services.ActivityLogService;
import com.renratia.android.data.sources.network.services.AutoSuggestService;
import com.renratia.android.data.sources.network.services.EntityFieldsService;
import com.renratia.android.data.sources.network.services.EntityListService;
import com.renratia.android.data.sources.network.services.EntityService;
import com.renratia.android.data.sources.network.services.FeatureSettingsService;
import com.renratia.android.data.sources.network.services.MobileService;
import com.renratia.android.data.sources.network.services.RelatedLinksService;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing an object's injectable constructor and members.
 */
public final class NetworkDataAccessor$$InjectAdapter extends Binding<NetworkDataAccessor> {
  /**
   * Both buses have the type Bus and are told apart only by their keys. The first key carries the
   * activity qualifier and the second carries none.
   */
  private Binding<Bus> activityBusBinding;
  private Binding<Bus> serviceBusBinding;
  /**
   * These eight service bindings are assigned to public fields in injectMembers rather than passed
   * to the constructor.
   */
  private Binding<ActivityLogService> activityLogServiceBinding;
  private Binding<AutoSuggestService> autoSuggestServiceBinding;
  private Binding<EntityListService> entityListServiceBinding;
  private Binding<EntityService> entityServiceBinding;
  private Binding<MobileService> mobileServiceBinding;
  private Binding<EntityFieldsService> entityFieldsServiceBinding;
  private Binding<FeatureSettingsService> featureSettingsServiceBinding;
  private Binding<RelatedLinksService> relatedLinksServiceBinding;

  public NetworkDataAccessor$$InjectAdapter() {
    super("com.renratia.android.data.sources.network.NetworkDataAccessor", "members/com.renratia.android.data.sources.network.NetworkDataAccessor", true, NetworkDataAccessor.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // This key text must match the @Named("activity") qualifier on the constructor's first
    // parameter. Any other spelling asks the linker for a different binding.
    activityBusBinding = (Binding<Bus>) linker.requestBinding("@javax.inject.Named(value=activity)/com.squareup.otto.Bus", NetworkDataAccessor.class, getClass().getClassLoader());
    // This key has no qualifier, so it resolves the plain Bus that the constructor receives as its
    // second parameter, the service bus.
    serviceBusBinding = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", NetworkDataAccessor.class, getClass().getClassLoader());
    activityLogServiceBinding = (Binding<ActivityLogService>) linker.requestBinding("com.renratia.android.data.sources.network.services.ActivityLogService", NetworkDataAccessor.class, getClass().getClassLoader());
    autoSuggestServiceBinding = (Binding<AutoSuggestService>) linker.requestBinding("com.renratia.android.data.sources.network.services.AutoSuggestService", NetworkDataAccessor.class, getClass().getClassLoader());
    entityListServiceBinding = (Binding<EntityListService>) linker.requestBinding("com.renratia.android.data.sources.network.services.EntityListService", NetworkDataAccessor.class, getClass().getClassLoader());
    entityServiceBinding = (Binding<EntityService>) linker.requestBinding("com.renratia.android.data.sources.network.services.EntityService", NetworkDataAccessor.class, getClass().getClassLoader());
    mobileServiceBinding = (Binding<MobileService>) linker.requestBinding("com.renratia.android.data.sources.network.services.MobileService", NetworkDataAccessor.class, getClass().getClassLoader());
    entityFieldsServiceBinding = (Binding<EntityFieldsService>) linker.requestBinding("com.renratia.android.data.sources.network.services.EntityFieldsService", NetworkDataAccessor.class, getClass().getClassLoader());
    featureSettingsServiceBinding = (Binding<FeatureSettingsService>) linker.requestBinding("com.renratia.android.data.sources.network.services.FeatureSettingsService", NetworkDataAccessor.class, getClass().getClassLoader());
    relatedLinksServiceBinding = (Binding<RelatedLinksService>) linker.requestBinding("com.renratia.android.data.sources.network.services.RelatedLinksService", NetworkDataAccessor.class, getClass().getClassLoader());
  }

  /**
   * Used internally to get dependencies of the object this is binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The two constructor arguments go into getBindings and the eight field targets go into
    // injectMembersBindings. That way the graph knows which dependencies are needed to create an
    // instance and which are needed only to populate one.
    getBindings.add(activityBusBinding);
    getBindings.add(serviceBusBinding);
    injectMembersBindings.add(activityLogServiceBinding);
    injectMembersBindings.add(autoSuggestServiceBinding);
    injectMembersBindings.add(entityListServiceBinding);
    injectMembersBindings.add(entityServiceBinding);
    injectMembersBindings.add(mobileServiceBinding);
    injectMembersBindings.add(entityFieldsServiceBinding);
    injectMembersBindings.add(featureSettingsServiceBinding);
    injectMembersBindings.add(relatedLinksServiceBinding);
  }

  /**
   * Used internally to create an instance of this binding's object.
   */
  @Override
  public NetworkDataAccessor get() {
    // Arguments follow the constructor's order: activity bus first, service bus second. Swapping
    // them would register the accessor on the activity bus instead. The service fields stay null
    // until injectMembers runs on the next line.
    NetworkDataAccessor result = new NetworkDataAccessor(activityBusBinding.get(), serviceBusBinding.get());
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject an existing instance with dependencies.
   */
  @Override
  public void injectMembers(NetworkDataAccessor object) {
    // The public fields are written directly, so they must stay non-private and keep these names.
    // Each one receives whatever instance its binding's get returns.
    object.mActivityLogService = activityLogServiceBinding.get();
    object.mAutoSuggestService = autoSuggestServiceBinding.get();
    object.mEntityListService = entityListServiceBinding.get();
    object.mEntityService = entityServiceBinding.get();
    object.mMobileService = mobileServiceBinding.get();
    object.mEntityFieldsService = entityFieldsServiceBinding.get();
    object.mFeatureSettingsService = featureSettingsServiceBinding.get();
    object.mRelatedLinksService = relatedLinksServiceBinding.get();
  }
}
