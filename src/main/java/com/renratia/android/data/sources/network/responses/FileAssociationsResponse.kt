/*
 * Gson model wrapping file associations from "data", plus a search query that is not a constructor
 * parameter.
 */
package com.renratia.android.data.sources.network.responses

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.FileAssociationModel

class FileAssociationsResponse(

    @SerializedName("data")
    var data: List<FileAssociationModel> = emptyList()

) {

    /**
     * Starts empty; having no SerializedName, Gson matches it only by its field name.
     */
    var searchQuery = ""

}
