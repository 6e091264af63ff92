/*
 * Gson maps a collaboration feed item's JSON into these classes: an outer record of id, type and
 * an attributes object, with nested classes for each inner JSON object. Every constructor
 * parameter has a default, so Kotlin emits a no-argument constructor and Gson leaves any absent
 * key at that default.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.constants.ActivityLogType
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

data class CollaborationItemModel(
    @SerializedName("id") var id: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("attributes") var attributes: CollaborationItemAttributes? = null
) {
    /**
     * JSON keys differ from property names in places: feed_item_type fills collaborationItemType
     * and reactions_on_parent fills reactions. The reactions list starts empty when the key is
     * absent. The enum-typed fields become null when Gson meets a value that matches no constant.
     */
    data class CollaborationItemAttributes(
        @SerializedName("activity_type") var activityType: ActivityLogType? = null,
        @SerializedName("feed_item_type") var collaborationItemType: AppConstants.CollaborationItemType? = null,
        @SerializedName("author") var author: CollaborationItemAuthor? = null,
        @SerializedName("entity") var entity: Entity? = null,
        @SerializedName("text") var text: String? = null,
        @SerializedName("comment_id") var commentId: String? = null,
        @SerializedName("reaction_id") var reactionId: String? = null,
        @SerializedName("linked_activity_log") var linkedActivityLog: LinkedActivityLog? = null,
        @SerializedName("reactions_on_parent") var reactions: MutableList<CollaborationReactionModel> = mutableListOf(),
        @SerializedName("updated_at") var updatedAt: String? = null,
        @SerializedName("created_at") var createdAt: String? = null
    )

    /**
     * BigInteger holds numeric ids of any size without overflow.
     */
    data class CollaborationItemAuthor(
        @SerializedName("id") var id: BigInteger? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("profile_image") var profileImage: String? = null
    )

    data class Entity(
        @SerializedName("id") var id: BigInteger? = null,
        @SerializedName("type") var type: EntityType? = null,
        @SerializedName("name") var name: String? = null
    )

    /**
     * linkedCorrespondenceId is read as a String, while the other ids here are numbers.
     */
    data class LinkedActivityLog(
        @SerializedName("id") var id: BigInteger? = null,
        @SerializedName("company_user_id") var companyUserId: BigInteger? = null,
        @SerializedName("text") var text: String? = null,
        @SerializedName("activity_type") var activityType: ActivityLogType? = null,
        @SerializedName("linked_correspondence_id") var linkedCorrespondenceId: String? = null,
        @SerializedName("custom_activity_type") var customActivityType: CustomActivityType? = null
    )

    /**
     * This object is nested inside LinkedActivityLog.
     */
    data class CustomActivityType(
        @SerializedName("id") var id: BigInteger? = null,
        @SerializedName("name") var name: String? = null
    )
}
