package com.renratia.android

import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.sources.network.requests.GlobalSearchRequest
import com.renratia.android.ui.screens.globalsearch.GlobalSearchFragment
import com.renratia.android.utils.constants.EntityType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs of the main screen's lists (jobs.md §B) through the app's own repositories, on a paid account. */
@RunWith(RobolectricTestRunner::class)
class MainListsJobsTest {

    @Before
    fun signInPaid() {
        AppDriver.signInPaid("Mia Lists")
    }

    private fun create(type: EntityType, label: String): BaseEntityModel = AppDriver.create(type, label)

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
