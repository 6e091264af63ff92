/*
 * Gson data holder linking one company user ID, read from either "group_id" or "company_user_id",
 * to a group-admin flag.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

data class GroupMembershipModel(
        @SerializedName("group_id", alternate = ["company_user_id"])
        var companyUserId: BigInteger? = null,
        @SerializedName("is_group_admin")
        var isGroupAdmin: Boolean = false
) : BaseDataModel()
