/*
 * Feed reaction carrying an id, a company user id and body text, mapped by Gson under its
 * serialized names and passed between Android components as a Parcelable.
 */
package com.renratia.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigInteger

data class FeedReactionModel(
	@field:SerializedName("id") var id: BigInteger? = null,
	@field:SerializedName("company_user_id") var companyUserId: BigInteger? = null,
	@field:SerializedName("body") var reaction: String? = null
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(
		out: Parcel,
		flags: Int
	) {
		// The write order must match createFromParcel, which reads id, companyUserId, then the
		// body text in that sequence.
		with(out) {
			writeSerializable(id)
			writeSerializable(companyUserId)
			writeString(reaction)
		}
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<FeedReactionModel> {
			override fun createFromParcel(source: Parcel): FeedReactionModel {
				return with(source) {
					// The casts mirror writeSerializable, so a swapped field order would put the
					// wrong ids into the model.
					FeedReactionModel(
						readSerializable() as BigInteger?,
						readSerializable() as BigInteger?,
						readString()
					)
				}
			}

			override fun newArray(size: Int): Array<FeedReactionModel?> {
				return arrayOfNulls(size)
			}
		}
	}
}
