package com.renratia.android.data.models.interfaces

interface IHasMonetaryValue {

    /**
     * Values may be null while units never are; original and converted pairs are separate.
     */
    fun getMonetaryValue(): Double?

    fun setMonetaryValue(newMonetaryValue: Double?)

    fun getConvertedValue(): Double?

    fun setConvertedValue(newConvertedValue: Double?)

    fun getMonetaryUnit(): String

    fun setMonetaryUnit(newCurrencyUnit: String)

    fun getConvertedUnit(): String

    fun setConvertedUnit(newConvertedUnit: String)

}
