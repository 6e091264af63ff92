/*
 * Holds a response with a success flag, error text and a list of contacts, each of which carries
 * only an id.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName

data class DuplicateErrorModel(
        @SerializedName("success") var success: Boolean? = null,
        @SerializedName("error") var error: String = "",
        @SerializedName("contacts") var contacts: List<BasicContactModel> = listOf()
): BaseDataModel() {

    /**
     * The contact id is a String here, while the id in DealStageModel is a BigInteger.
     */
    data class BasicContactModel(
            @SerializedName("id") var id: String? = null
    ): BaseDataModel()

}
