package com.renratia.android.data.models.interfaces

import java.math.BigInteger

interface IHasId {
    /**
     * The BigInteger id; IHasStringId is the separate String form.
     */
    var id: BigInteger?
}
