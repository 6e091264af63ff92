/*
 * Dagger members-injection adapter that fills the two injected fields of ContactAutoImportWorker.
 * attach must run first, because it resolves the bindings that injectMembers later reads.
 * getDependencies reports those same bindings so the graph can be checked. The constructor passes
 * a null provide key and a "members/" key, so this binding only injects an existing instance and
 * never constructs one.
 */
package com.renratia.android.workers;

/**
 * Dagger binding that injects the fields of {@link ContactAutoImportWorker}.
 */
public final class ContactAutoImportWorker$$InjectAdapter extends dagger.internal.Binding<com.renratia.android.workers.ContactAutoImportWorker> {
  /**
   * Resolved by attach; each stays null until then, so injectMembers would fail if it ran before
   * linking.
   */
  private dagger.internal.Binding<com.renratia.android.utils.analytics.AnalyticsTracker> analyticsTracker;
  private dagger.internal.Binding<com.renratia.android.data.repositories.ContactRepository> contactRepository;
  private dagger.internal.Binding<androidx.work.CoroutineWorker> supertype;
  
  public ContactAutoImportWorker$$InjectAdapter() {
    super(null, "members/com.renratia.android.workers.ContactAutoImportWorker", false, com.renratia.android.workers.ContactAutoImportWorker.class);
  }
  
  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(dagger.internal.Linker linker) {
    analyticsTracker = (dagger.internal.Binding<com.renratia.android.utils.analytics.AnalyticsTracker>)linker.requestBinding("com.renratia.android.utils.analytics.AnalyticsTracker", com.renratia.android.workers.ContactAutoImportWorker.class, getClass().getClassLoader());
    contactRepository = (dagger.internal.Binding<com.renratia.android.data.repositories.ContactRepository>)linker.requestBinding("com.renratia.android.data.repositories.ContactRepository", com.renratia.android.workers.ContactAutoImportWorker.class, getClass().getClassLoader());
    // Asks for the superclass's members binding, with extra flags that the field bindings don't
    // pass, so CoroutineWorker's own injectable members are covered as well.
    supertype = (dagger.internal.Binding<androidx.work.CoroutineWorker>)linker.requestBinding("members/androidx.work.CoroutineWorker", com.renratia.android.workers.ContactAutoImportWorker.class, getClass().getClassLoader(), false, true);
  }
  
  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(java.util.Set<dagger.internal.Binding<?>> getBindings, java.util.Set<dagger.internal.Binding<?>> injectMembersBindings) {
    // All three bindings go into the members set and none into getBindings, since this adapter
    // injects members and never provides a new instance.
    injectMembersBindings.add(analyticsTracker);
    injectMembersBindings.add(contactRepository);
    injectMembersBindings.add(supertype);
  }
  
  @Override
  public void injectMembers(com.renratia.android.workers.ContactAutoImportWorker object) {
    object.analyticsTracker = analyticsTracker.get();
    object.contactRepository = contactRepository.get();
    // The subclass fields are filled first, then injection is passed up to the superclass binding.
    supertype.injectMembers(object);
  }
}
