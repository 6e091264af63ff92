/*
 * Pairs a nullable last interaction timestamp with a non-null interaction count.
 */
package com.renratia.android.data.models.interfaces

interface IHasLastInteraction {

    var lastInteractionTimestamp: Long?


    var interactionCount: Long


}
