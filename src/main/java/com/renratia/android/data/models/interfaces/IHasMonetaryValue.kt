/*
 * Holds an amount and its unit twice, once as given and once converted, with all four values
 * nullable.
 */
package com.renratia.android.data.models.interfaces

interface IHasMonetaryValue {

    var monetaryValue: Double?


    var convertedValue: Double?


    var monetaryUnit: String?


    var convertedUnit: String?


}
