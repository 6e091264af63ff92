/*
 * Wires the four repository fields of SmsAutoLogWorker through Dagger's binding API. The linker
 * first calls attach, which looks up one binding per repository type plus the members binding of
 * CoroutineWorker. getDependencies then reports all five bindings, and injectMembers later takes
 * an instance from each repository binding into the worker before passing the same object to the
 * superclass injector. attach must run before the other two methods, because they read the
 * lateinit fields that it sets.
 */
package com.renratia.android.workers

import androidx.work.CoroutineWorker

import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.repositories.SearchRepository
import com.renratia.android.data.repositories.SmsRepository

import dagger.internal.Binding
import dagger.internal.Linker

/** Dagger injector for [SmsAutoLogWorker] */
@Suppress("UNCHECKED_CAST")
class `SmsAutoLogWorker$$InjectAdapter` : Binding<SmsAutoLogWorker>(
    null, "members/com.renratia.android.workers.SmsAutoLogWorker", false,
    SmsAutoLogWorker::class.java) {
    /**
     * Each binding field is set only when attach reaches its lookup, and it is read by
     * getDependencies and injectMembers.
     */
    private lateinit var entityRepository: Binding<EntityRepository2>
    private lateinit var searchRepository: Binding<SearchRepository>
    private lateinit var activityLogRepository: Binding<ActivityLogRepository>
    private lateinit var smsRepository: Binding<SmsRepository>
    private lateinit var supertype: Binding<CoroutineWorker>

    override fun attach(linker: Linker) {
        // Each lookup ends attach early when the linker returns null, so the fields after a failed
        // lookup stay unset.
        entityRepository = linker.requestBinding(
            "com.renratia.android.data.repositories.EntityRepository2",
            SmsAutoLogWorker::class.java, javaClass.classLoader
        ) as Binding<EntityRepository2>? ?: return
        searchRepository = linker.requestBinding(
            "com.renratia.android.data.repositories.SearchRepository",
            SmsAutoLogWorker::class.java, javaClass.classLoader
        ) as Binding<SearchRepository>? ?: return
        activityLogRepository = linker.requestBinding(
            "com.renratia.android.data.repositories.ActivityLogRepository",
            SmsAutoLogWorker::class.java, javaClass.classLoader
        ) as Binding<ActivityLogRepository>? ?: return
        smsRepository = linker.requestBinding(
            "com.renratia.android.data.repositories.SmsRepository",
            SmsAutoLogWorker::class.java, javaClass.classLoader
        ) as Binding<SmsRepository>? ?: return
        // This is requested by its members key, so the fields that CoroutineWorker itself injects
        // are filled as well.
        supertype = linker.requestBinding(
            "members/androidx.work.CoroutineWorker", SmsAutoLogWorker::class.java,
            javaClass.classLoader, false, true
        ) as Binding<CoroutineWorker>? ?: return
    }

    override fun getDependencies(
        getBindings: MutableSet<Binding<*>>,
        dependencies: MutableSet<Binding<*>>) {
        // Only the dependencies set is filled; getBindings is left untouched.
        dependencies.add(entityRepository)
        dependencies.add(searchRepository)
        dependencies.add(activityLogRepository)
        dependencies.add(smsRepository)
        dependencies.add(supertype)
    }

    override fun injectMembers(workerObject: SmsAutoLogWorker) {
        workerObject.entityRepository = entityRepository.get()
        workerObject.searchRepository = searchRepository.get()
        workerObject.activityLogRepository = activityLogRepository.get()
        workerObject.smsRepository = smsRepository.get()
        // The superclass injector runs last, after this class's four fields have been assigned.
        supertype.injectMembers(workerObject)
    }

}
