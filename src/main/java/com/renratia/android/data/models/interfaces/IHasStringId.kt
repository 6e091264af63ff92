/*
 * Holds a nullable string id, kept apart from the BigInteger id contract.
 */
package com.renratia.android.data.models.interfaces

interface IHasStringId {
    var idStr: String?
}
