/*
 * Gives per-field-key typed property categories, counts typed property entries with content, and
 * builds updated copies of typed property lists. Each method is independent and keeps no state, so
 * callers may use them in any order. The first two are static for Java callers.
 */
package com.renratia.android.utils

import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.TypedPropertyModel

object PWTypedPropertyUtil {

    @JvmStatic
    fun getCategoryList(fieldDefinition: EntityFieldDefinitionModel): List<TypedPropertyModel.Category> {
        // The category set depends only on fieldKey: "phones" gives four categories, adding HOME
        // and MOBILE but not PERSONAL, and any unknown key gives an empty list.
        return when (fieldDefinition.fieldKey) {
            "emails" -> listOf(
                    TypedPropertyModel.Category.WORK,
                    TypedPropertyModel.Category.PERSONAL,
                    TypedPropertyModel.Category.OTHER
            )
            "phones" -> listOf(
                    TypedPropertyModel.Category.WORK,
                    TypedPropertyModel.Category.HOME,
                    TypedPropertyModel.Category.MOBILE,
                    TypedPropertyModel.Category.OTHER
            )
            "websites" -> listOf(
                    TypedPropertyModel.Category.WORK,
                    TypedPropertyModel.Category.PERSONAL,
                    TypedPropertyModel.Category.OTHER
            )
            "socials" -> listOf(
                    TypedPropertyModel.Category.LINKEDIN,
                    TypedPropertyModel.Category.FACEBOOK,
                    TypedPropertyModel.Category.TWITTER,
                    TypedPropertyModel.Category.GOOGLEPLUS,
                    TypedPropertyModel.Category.QUORA,
                    TypedPropertyModel.Category.FOURSQUARE,
                    TypedPropertyModel.Category.YOUTUBE,
                    TypedPropertyModel.Category.KLOUT,
                    TypedPropertyModel.Category.GRAVATAR,
                    TypedPropertyModel.Category.OTHER
            )
            else -> emptyList()
        }
    }

    @JvmStatic
    fun getTrueSize(typedPropertyModels: List<TypedPropertyModel>?): Int {
        // Counts only entries whose second component is neither null nor blank, so a null list
        // gives 0 and three entries with one blank gives 2.
        var size = 0
        @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
        typedPropertyModels?.forEach { model ->
            if (model.component2().isNullOrBlank().not()) {
                ++size
            }
        }
        return size
    }

    fun setTypedProperty(index: Int,
                         typedPropertyList: List<TypedPropertyModel>,
                         model: TypedPropertyModel?): List<TypedPropertyModel> {
        // The input list is never mutated, and a null model returns that same list unchanged.
        if (model == null) return typedPropertyList

        val arrayList = ArrayList<TypedPropertyModel>()
        arrayList.addAll(typedPropertyList)
        // A non-negative index must be below the list size or the set throws, while any negative
        // index appends the model instead.
        if (index >= 0) {
            arrayList[index] = model
        } else {
            arrayList.add(model)
        }
        return arrayList
    }
}
