/*
 * Renames the company through CompanyAPIManager, using the inherited companyId. The class has no
 * @Singleton, so each request gets a new instance.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.sources.network.managers.CompanyAPIManager
import javax.inject.Inject

class CompanyRepository @Inject constructor(
    private val apiManager: CompanyAPIManager
) : BaseRepository() {
    suspend fun updateCompanyName(name: String) = apiManager.updateCompanyName(companyId, name)

    override fun clear() {}
}
