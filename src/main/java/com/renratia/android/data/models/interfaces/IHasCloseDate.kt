/*
 * Holds an optional expected close date as a java.util.Date, a mutable type that callers can
 * change in place.
 */
package com.renratia.android.data.models.interfaces

import java.util.Date

interface IHasCloseDate {

    var expectedCloseDate: Date?


}
