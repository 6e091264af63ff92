package com.renratia.android.data.models.interfaces

interface IHasStatus {
    /**
     * Int status; this clashes with IHasCustomStatus's BigInteger getStatus, so a class cannot
     * implement both.
     */
    fun getStatus(): Int
    fun setStatus(newStatus: Int)
}
