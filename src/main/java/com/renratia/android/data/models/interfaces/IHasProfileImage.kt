/*
 * Holds an optional profile image URL as a nullable string.
 */
package com.renratia.android.data.models.interfaces

interface IHasProfileImage {

    var profileImageUrl: String?


}
