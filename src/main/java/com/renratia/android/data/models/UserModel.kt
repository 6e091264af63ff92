package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

/**
 * The signed-in user of the app context; only its id is read.
 */
class UserModel(
    @SerializedName("id")
    var id: BigInteger? = null
) : BaseDataModel()
