package com.renratia.android.data.models.interfaces

import java.math.BigInteger

interface IHasId {
    /**
     * Non-null BigInteger id; IHasStringId is the separate String form.
     */
    fun getId(): BigInteger
    fun setId(newId: BigInteger)
}
