/*
 * Injects CallAutoLogWorker's four repository fields through a Dagger Binding keyed by the
 * worker's members key. attach asks the Linker for a binding for each repository and for
 * CoroutineWorker's members. getDependencies reports them, and injectMembers copies each binding's
 * value into the worker before handing it on to the supertype binding. attach must have run before
 * getDependencies or injectMembers, since every binding field is lateinit.
 */
package com.renratia.android.workers

import androidx.work.CoroutineWorker
import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.data.repositories.CallRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.repositories.SearchRepository
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * The null provide key means this binding only injects members and never constructs a worker; the
 * false flag means it is not a singleton.
 */
@Suppress("UNCHECKED_CAST")
class `CallAutoLogWorker$$InjectAdapter` : Binding<CallAutoLogWorker>(null, "members/com.renratia.android.workers.CallAutoLogWorker", false, CallAutoLogWorker::class.java) {
    private lateinit var entityRepository: Binding<EntityRepository2>
    private lateinit var searchRepository: Binding<SearchRepository>
    private lateinit var activityLogRepository: Binding<ActivityLogRepository>
    private lateinit var callRepository: Binding<CallRepository>
    private lateinit var supertype: Binding<CoroutineWorker>

    override fun attach(linker: Linker) {
        // If any request returns null, attach returns right there, and that field and all later
        // ones stay unassigned, so using them later throws.
        entityRepository = linker.requestBinding("com.renratia.android.data.repositories.EntityRepository2", CallAutoLogWorker::class.java, javaClass.classLoader) as Binding<EntityRepository2>? ?: return
        searchRepository = linker.requestBinding("com.renratia.android.data.repositories.SearchRepository", CallAutoLogWorker::class.java, javaClass.classLoader) as Binding<SearchRepository>? ?: return
        activityLogRepository = linker.requestBinding("com.renratia.android.data.repositories.ActivityLogRepository", CallAutoLogWorker::class.java, javaClass.classLoader) as Binding<ActivityLogRepository>? ?: return
        callRepository = linker.requestBinding("com.renratia.android.data.repositories.CallRepository", CallAutoLogWorker::class.java, javaClass.classLoader) as Binding<CallRepository>? ?: return
        supertype = linker.requestBinding("members/androidx.work.CoroutineWorker", CallAutoLogWorker::class.java, javaClass.classLoader, false, true) as Binding<CoroutineWorker>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectedBindings: MutableSet<Binding<*>>) {
        injectedBindings.add(entityRepository)
        injectedBindings.add(searchRepository)
        injectedBindings.add(activityLogRepository)
        injectedBindings.add(callRepository)
        injectedBindings.add(supertype)
    }

    override fun injectMembers(`object`: CallAutoLogWorker) {
        `object`.entityRepository = entityRepository.get()
        `object`.searchRepository = searchRepository.get()
        `object`.activityLogRepository = activityLogRepository.get()
        `object`.callRepository = callRepository.get()
        // The repository fields are set first, then CoroutineWorker's own members are injected
        // through its binding.
        supertype.injectMembers(`object`)
    }

}
