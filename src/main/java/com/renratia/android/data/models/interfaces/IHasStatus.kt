package com.renratia.android.data.models.interfaces

interface IHasStatus {
    /**
     * Int status; this clashes with IHasCustomStatus's BigInteger status, so a class cannot
     * implement both.
     */
    var status: Int
}
