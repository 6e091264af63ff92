/*
 * Models one comment from the comments endpoint, with Gson mapping JSON keys to Kotlin properties.
 * The nested classes follow the payload's data, attributes and relationships layout: attributes
 * hold the text, timestamps and parent, and relationships link the company_user record by id and
 * type.
 */
package com.renratia.android.data.sources.network.api

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

data class Comment(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("attributes") val attributes: Attributes,
    @SerializedName("relationships") val relationship: Relationship,
){
    /**
     * parent_id and parent_type together name what the comment belongs to, the same pair
     * getComments filters by.
     */
    data class Attributes(
        @SerializedName("body") val body: String,
        @SerializedName("created_at") val createdAt: String,
        @SerializedName("updated_at") val updatedAt: String,
        @SerializedName("parent_id") val parentId: BigInteger,
        @SerializedName("parent_type") val parentType: Int,
    )

    /**
     * The plural "relationships" key feeds the singular relationship property.
     */
    data class Relationship(
        @SerializedName("company_user") val companyUser: CompanyUser,
    ){
        data class CompanyUser(@SerializedName("data") val data: Data){
            data class Data(
                @SerializedName("id") val id: String,
                @SerializedName("type") val type: String,
            )
        }

    }

}
