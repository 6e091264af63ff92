/*
 * Holds an optional email domain as a nullable, mutable string.
 */
package com.renratia.android.data.models.interfaces

interface IHasEmailDomain {

    var emailDomain: String?


}
