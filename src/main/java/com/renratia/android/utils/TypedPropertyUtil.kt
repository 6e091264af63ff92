/*
 * Helpers for lists of typed properties. They pick the allowed categories for a field by its key,
 * count entries with a non-blank value, and return a copy of a list with one entry replaced or
 * appended, leaving the given list unchanged.
 */
package com.renratia.android.utils

import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.TypedPropertyModel

object TypedPropertyUtil {
	@JvmStatic
	fun getCategoryList(fieldDefinition: EntityFieldDefinitionModel): List<TypedPropertyModel.Category> {
		// Keys are matched exactly, so any other key, including one with different casing, gives
		// an empty list.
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

	/**
	 * Counts the properties whose value is not blank
	 */
	@JvmStatic
	fun getTrueSize(typedPropertyModels: List<TypedPropertyModel>?): Int {
		// Counts entries whose component2() is neither null nor blank. A null list gives 0.
		return typedPropertyModels?.count { !it.component2().isNullOrBlank() } ?: 0
	}

	fun setTypedProperty(index: Int, typedPropertyList: List<TypedPropertyModel>, model: TypedPropertyModel?): List<TypedPropertyModel> {

		// A null model returns the same list instance, not a copy.
		if (model == null) {
			return typedPropertyList
		}

		val updatedList: MutableList<TypedPropertyModel> = ArrayList()
		updatedList.addAll(typedPropertyList)

		// A non-negative index must be below the list size, or the set throws
		// IndexOutOfBoundsException. Any negative index, such as -1, appends instead.
		if (index >= 0) {
			// Already exists in list
            updatedList[index] = model
		} else {
			// Not in list, so add it
			updatedList.add(model)
		}
		return updatedList
	}
}
