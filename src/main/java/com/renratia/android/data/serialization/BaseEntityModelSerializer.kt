/*
 * Writes an entity through its own toJson, parses that string into a tree, then overwrites
 * "parent" and, for entities with visibility, "visibility_restriction_ids" with fully serialized
 * nested models. Each nested value is also built by that model's own toJson, not by the
 * serialization context.
 */
package com.renratia.android.data.serialization

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.interfaces.IHasRelatedTo
import com.renratia.android.data.models.interfaces.IHasVisibility
import java.lang.reflect.Type

open class BaseEntityModelSerializer(val gson: Gson) : JsonSerializer<BaseEntityModel> {

  override fun serialize(
    src: BaseEntityModel,
    typeOfSrc: Type,
    context: JsonSerializationContext
  ): JsonElement {
    val json = src.toJson()

    val jsonAsObject = gson.fromJson(json, JsonElement::class.java).asJsonObject

    val parent = src.parent
    if (parent != null) {
      jsonAsObject.add("parent", gson.fromJson(src.parent?.toJson().orEmpty(), JsonElement::class.java))
    } else if (src is IHasRelatedTo) {
      if (src.relatedTo == null) {
        jsonAsObject.add("parent", JsonNull.INSTANCE)
      } else {
        jsonAsObject.add("parent", gson.fromJson(src.relatedTo?.toJson().orEmpty(), JsonElement::class.java))
      }
    }
    // The restriction entities are declared as BaseEntityModel, whose id is transient: each is
    // written whole by its own toJson, as the parent is, so their ids go out.
    if (src is IHasVisibility && jsonAsObject.has("visibility_restriction_ids")) {
      // The key is replaced only when toJson already wrote it, and the new array keeps the order
      // of visibilityRestrictionIds.
      val restrictions = JsonArray()
      src.visibilityRestrictionIds.forEach { restrictions.add(gson.fromJson(it.toJson(), JsonElement::class.java)) }
      jsonAsObject.add("visibility_restriction_ids", restrictions)
    }
    return jsonAsObject!!
  }
}
