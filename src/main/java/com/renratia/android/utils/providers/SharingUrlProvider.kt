/*
 * Builds a shareable web link to one entity under the configured company.
 */
package com.renratia.android.utils.providers

import com.renratia.android.data.models.BaseEntityModel

class SharingUrlProvider(private val baseUrl: String, private val companyId: String) {

    fun generateUrl(entity: BaseEntityModel?): String {
        val id = entity?.id
        val type = entity?.entityType
        // A null entity or type yields "null" in the path.
        return "$baseUrl/companies/$companyId/app?p=db#/${type?.urlRouteName}/$id"
    }
}
