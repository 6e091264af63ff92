package com.renratia.android.data.sources.database.entities

import androidx.room.ColumnInfo
import androidx.room.Embedded

// Comment row joined with its author's name and image; both are null when the author's row is
// missing, as the join is a LEFT JOIN
class CommentWithUser(
    @Embedded
    val comment: CommentEntity,

    @ColumnInfo(name = COMPANY_USER_NAME)
    val companyUserName: String?,

    @ColumnInfo(name = COMPANY_USER_IMAGE_URL)
    val companyUserImageUrl: String?
) {
    /**
     * These names must match the aliases in CommentDao.getAll, or Room cannot fill the author
     * fields.
     */
    companion object {
        const val COMPANY_USER_NAME = "company_user_name"
        const val COMPANY_USER_IMAGE_URL = "company_user_image_url"
    }
}
