package com.renratia.android.data.serialization

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSerializer
import com.renratia.android.data.models.OrganizationSuggestionModel

object OrganizationSuggestionModelSerializer {

  fun getSerializer(gson: Gson): JsonSerializer<OrganizationSuggestionModel> {
    val serializer = JsonSerializer<OrganizationSuggestionModel> { src, _, _ ->
      val orgSuggestionJson = gson.fromJson(src.toJson(), JsonElement::class.java).asJsonObject
      val id = orgSuggestionJson.get("id")
      // The server expects the id under "organization_suggestion_id"
      id?.let {
        // asBigInteger needs a numeric id. With no "id" key, the JSON is sent unchanged.
        orgSuggestionJson.addProperty("organization_suggestion_id", id.asBigInteger)
        orgSuggestionJson.remove("id")
      }

      return@JsonSerializer orgSuggestionJson
    }
    return serializer
  }
}
