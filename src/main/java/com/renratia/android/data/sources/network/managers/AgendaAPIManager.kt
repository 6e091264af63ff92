/*
 * Fetches a company's agenda from a caller-built request body, wrapped in a Resource.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.AgendaModel

import java.math.BigInteger

import okhttp3.RequestBody

interface AgendaAPIManager {
    suspend fun fetchAgenda(companyId : BigInteger, params : RequestBody) : Resource<AgendaModel>
}
