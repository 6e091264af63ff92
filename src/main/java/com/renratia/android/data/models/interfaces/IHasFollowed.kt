/*
 * Holds a non-null follow flag, so there is no unknown state.
 */
package com.renratia.android.data.models.interfaces

interface IHasFollowed {

    var followed: Boolean


}
