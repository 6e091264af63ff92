package com.renratia.android

import com.renratia.android.data.Resource
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.CoreEntityModel
import com.renratia.android.data.models.interfaces.IHasPersonName
import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.data.sources.network.requests.GlobalSearchRequest
import com.renratia.android.data.sources.network.managers.EntityAPIManager
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.globalsearch.GlobalSearchFragment
import com.renratia.android.utils.constants.EntityType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs of the main screen's lists (jobs.md §B) through the app's own repositories, on a paid account. */
@RunWith(RobolectricTestRunner::class)
class MainListsJobsTest {

    private fun <T> Resource<T>.ok(): T {
        assertTrue("$this: ${(this as? Resource.Error)?.message}", this is Resource.Success)
        return data!!
    }

    @Before
    fun signInPaid() {
        val server = TestPWApp.server()
        val email = "mia${System.nanoTime()}@lists.test"
        server.seedUser(email, "secret", "Mia Lists", "Lists $email")
        server.setPaid(server.companyId("Lists $email"))
        val auth = runBlocking { TestPWApp.graph().get(AuthRepository::class.java).loginWithEmailAndPassword(email, "secret", null) }
        Session.saveAuthModel(auth.ok()!!)
    }

    private fun create(type: EntityType, label: String): BaseEntityModel {
        val model = EntityType.createNewObjectFromType(type) as CoreEntityModel
        model.name = label
        (model as? IHasPersonName)?.apply { firstName = label; lastName = "Roe" }
        return runBlocking { TestPWApp.graph().get(EntityAPIManager::class.java).createEntity(Session.companyId!!, model as BaseEntityModel) }.ok()
    }

    /** Job 17: global search (the search screen's own repository, as the app injects it) finds the record by its name, and only it. */
    @Test
    fun globalSearchFindsCreatedRecord() {
        val person = create(EntityType.CONTACT, "Zephyrine")
        create(EntityType.ORGANIZATION, "Quarry Works")
        val found = runBlocking {
            TestPWApp.graph().inject(GlobalSearchFragment()).searchRepository.search(GlobalSearchRequest("Zephyrine", 0))
        }.ok()
        assertEquals(listOf(person.id), found.map { it.id })
    }
}
