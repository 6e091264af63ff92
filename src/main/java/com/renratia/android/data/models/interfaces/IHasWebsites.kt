package com.renratia.android.data.models.interfaces

import com.renratia.android.data.models.TypedPropertyModel

interface IHasWebsites {
    fun getWebsites(): List<TypedPropertyModel>
    fun setWebsites(websites: List<TypedPropertyModel>)
}
