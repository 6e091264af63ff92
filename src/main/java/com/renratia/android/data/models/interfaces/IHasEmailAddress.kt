/*
 * Holds a single nullable email string, unlike the list-based email contract.
 */
package com.renratia.android.data.models.interfaces

interface IHasEmailAddress {
    var email: String?
}
