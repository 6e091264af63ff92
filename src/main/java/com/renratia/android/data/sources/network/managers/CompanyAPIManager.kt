/*
 * Declares the single suspending network call that renames a company.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import java.math.BigInteger

interface CompanyAPIManager {
    suspend fun updateCompanyName(companyId: BigInteger, newValue: String): Resource<Unit>
}
