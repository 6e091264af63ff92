package com.renratia.android.data.models.interfaces

import java.math.BigInteger

interface IHasCustomStatus {

    /**
     * A class cannot implement both this and IHasStatus: the status types conflict.
     */
    var status: BigInteger?

}
