/*
 * Holds one lead status read from JSON, or built from an id, name and order, or from a LeadStatus
 * value, and sorts statuses by their order field.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.LeadStatus
import java.math.BigInteger

data class LeadStatusModel(
    @SerializedName("id") override var id: BigInteger? = null,
    @SerializedName("name") override var displayName: String? = null,
    @SerializedName("order") var order: Int = 0,
    @SerializedName("is_editable") override var isEditable: Boolean = false,
    @SerializedName("is_deletable") var isDeletable: Boolean = false)
  : BaseEntityModel(EntityType.LEAD_STATUS) {

  constructor(id: BigInteger?, name: String?, order: Int)
      : this() {
    this.id = id
    this.displayName = name
    this.order = order
  }

  constructor(leadStatus: LeadStatus)
      : this() {
    // The status's value serves as both id and order.
    this.id = leadStatus.value.toBigInteger()
    this.displayName = leadStatus.name
    this.order = leadStatus.value
  }

  override fun compareTo(other: BaseEntityModel): Int {
    // Ascending by order; the other model must be a LeadStatusModel or the cast fails.
    return order - (other as LeadStatusModel).order
  }
}
