/*
 * Holds a nullable Int percentage, and no range is enforced here.
 */
package com.renratia.android.data.models.interfaces

interface IHasWinPercentage {
    var winPercentage: Int?
}
