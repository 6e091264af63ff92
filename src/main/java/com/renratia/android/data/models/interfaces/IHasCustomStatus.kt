package com.renratia.android.data.models.interfaces

import java.math.BigInteger

interface IHasCustomStatus {

    /**
     * A class cannot implement both this and IHasStatus: the getStatus return types conflict.
     */
    fun getStatus(): BigInteger

    fun setStatus(newStatus: BigInteger)

}
