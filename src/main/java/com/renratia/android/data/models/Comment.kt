/*
 * Holds a comment ready for display: nullable author, time and body fields, plus a mutable
 * reactions list.
 */
package com.renratia.android.data.models

data class Comment(val id: String?, val companyUserId: String?, val displayName: String?,
                   val displayImageUrl: String?, val timestamp: String?, val body: String?,
                   val reactions: MutableList<ReactionModel>)
