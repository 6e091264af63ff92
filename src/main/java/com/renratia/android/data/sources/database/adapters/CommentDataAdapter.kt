/*
 * Converts comment network responses into Comment models and builds the request for creating a
 * comment. In a list response, each comment is matched to its author among the company-user
 * relationships by id. Its reactions are collected from the reaction relationships whose parent id
 * equals the comment id. A creation response takes the first company-user relationship as the
 * author and starts with no reactions.
 */
package com.renratia.android.data.sources.database.adapters

import com.renratia.android.data.models.Comment
import com.renratia.android.data.models.CommentModel
import com.renratia.android.data.models.ReactionModel
import com.renratia.android.data.models.RelationshipModel
import com.renratia.android.data.sources.network.requests.CommentCreationRequest
import com.renratia.android.data.sources.network.responses.CommentCreationResponse
import com.renratia.android.data.sources.network.responses.CommentsResponse
import com.renratia.android.utils.StringUtil
import java.math.BigInteger

object CommentDataAdapter {

    fun toModel(response: CommentsResponse?): List<Comment> {
        // A null response, null comments or an empty list all return an empty list before any
        // relationship lookup.
        if (response?.comments.isNullOrEmpty()) return emptyList()

        // The id of the first company-user relationship is treated as the current user.
        // extractReactions uses it to decide which reaction ids to keep.
        val currentUserId = response?.relationships
            ?.firstOrNull { it.type == CommentModel.IncludedDataType.COMPANY_USERS }
            ?.attributes?.id

        val relationships =
            response?.relationships?.filter { it.type == CommentModel.IncludedDataType.COMPANY_USERS }
                ?: emptyList()

        return response?.comments?.map { commentModel ->
            val user = relationships.firstOrNull {
                it.attributes?.id.toString() ==
                        commentModel.relationship.companyUser.data.id
            }

            Comment(
                commentModel.id,
                user?.attributes?.id?.toString(),
                user?.attributes?.name,
                user?.attributes?.imageUrl,
                commentModel.attributes.createdAt,
                commentModel.attributes.body,
                extractReactions(
                    currentUserId,
                    commentModel.id,
                    response.relationships
                )
            )
        } ?: emptyList()

    }

    // Groups the comment's reactions by emoji; the id is only kept for the current user's reaction
    private fun extractReactions(
        currentUserId: BigInteger?,
        parentId: String?,
        relationships: List<RelationshipModel>?
    ): MutableList<ReactionModel> {
        val reactions = mutableListOf<ReactionModel>()
        relationships.orEmpty()
            .filter {
                // The parent id is compared as a string, so a missing attributes block turns it
                // into the text "null".
                it.type == CommentModel.IncludedDataType.REACTIONS &&
                        it.attributes?.parentId.toString() == parentId
            }
            .forEach { model ->

                if (model.type == CommentModel.IncludedDataType.REACTIONS) {
                    val id =
                        if (model.attributes?.companyUserId == currentUserId)
                            StringUtil.getBigInteger(model.id)
                        else null

                    val index =
                        reactions.indexOfFirst {
                            it.reaction == model.attributes?.reaction
                        }
                    if (index != -1) {
                        reactions[index].count = reactions[index].count + 1
                        // A stored id is kept and a null one takes the new id, so the current
                        // user's id survives in any order. For example, reaction A by another user
                        // and then reaction B by the current user with the same emoji give a count
                        // of 2 and B's id.
                        reactions[index].id = reactions[index].id ?: id
                    } else {
                        reactions.add(ReactionModel(id, model.attributes?.reaction, 1))
                    }
                }
            }
        return reactions
    }

    /**
     * A null response yields a Comment with all fields null and an empty reaction list.
     */
    fun toModel(response: CommentCreationResponse?): Comment {
        val user = response?.relationships
            ?.firstOrNull { it.type == CommentModel.IncludedDataType.COMPANY_USERS }

        return Comment(
            response?.comment?.id,
            user?.attributes?.id?.toString(),
            user?.attributes?.name,
            user?.attributes?.imageUrl,
            response?.comment?.attributes?.createdAt,
            response?.comment?.attributes?.body,
            mutableListOf()
        )
    }

    fun toRequestBody(parentId: BigInteger?, parentType: Int, body: String?): CommentCreationRequest {
        return CommentCreationRequest(
            CommentCreationRequest.Data(
                attributes = CommentCreationRequest.Data.Attributes(parentId, parentType, body)
            )
        )
    }

}
