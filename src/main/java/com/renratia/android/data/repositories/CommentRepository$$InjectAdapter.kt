/*
 * Builds CommentRepository instances for a Dagger 1 style linker. attach must run first, because
 * it fills the lateinit binding fields that get and injectMembers read. getDependencies then
 * reports those bindings to the linker. get constructs the repository from the three constructor
 * bindings and finishes it with members injection for BaseRepository.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.sources.database.dao.CommentDao
import com.renratia.android.data.sources.database.dao.CompanyUserDao
import com.renratia.android.data.sources.network.api.CommentAPI

import dagger.internal.Binding
import dagger.internal.Linker

class `CommentRepository$$InjectAdapter` : Binding<CommentRepository>("com.renratia.android.data.repositories.CommentRepository", "members/com.renratia.android.data.repositories.CommentRepository", true, CommentRepository::class.java) {

    private lateinit var api: Binding<CommentAPI>
    private lateinit var commentDao: Binding<CommentDao>
    private lateinit var companyUserDao: Binding<CompanyUserDao>
    private lateinit var supertype: Binding<BaseRepository>

    override fun attach(linker: Linker) {
        // If any request returns null, attach stops there and the bindings after it stay unset.
        api = linker.requestBinding("com.renratia.android.data.sources.network.api.CommentAPI", CommentRepository::class.java, javaClass.classLoader) as Binding<CommentAPI>? ?: return
        commentDao = linker.requestBinding("com.renratia.android.data.sources.database.dao.CommentDao", CommentRepository::class.java, javaClass.classLoader) as Binding<CommentDao>? ?: return
        companyUserDao = linker.requestBinding("com.renratia.android.data.sources.database.dao.CompanyUserDao", CommentRepository::class.java, javaClass.classLoader) as Binding<CompanyUserDao>? ?: return
        // The "members/" key asks only for field injection of BaseRepository, not for a way to
        // construct it.
        supertype = linker.requestBinding("members/com.renratia.android.data.repositories.BaseRepository", CommentRepository::class.java, javaClass.classLoader, false, true) as Binding<BaseRepository>? ?: return
    }

    /**
     * Constructor dependencies go in getBindings, while the supertype goes in
     * injectMembersBindings because it only injects fields.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        getBindings.add(api)
        getBindings.add(commentDao)
        getBindings.add(companyUserDao)
        injectMembersBindings.add(supertype)
    }

    override fun get(): CommentRepository {
        val result = CommentRepository(api.get(), commentDao.get(), companyUserDao.get())
        // Members are injected after construction so that BaseRepository's fields are set before
        // the instance is handed out.
        injectMembers(result)
        return result
    }

    override fun injectMembers(repository: CommentRepository) {
        supertype.injectMembers(repository)
    }
}
