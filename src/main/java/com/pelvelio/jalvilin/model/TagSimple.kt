/*
 * Tag model read from JSON by Gson and passed between Android components as a Parcelable. The
 * parcel constructor and writeToParcel must handle the fields in the same order: name, slug,
 * total, id, type. The companion object acts as the required CREATOR.
 */
package com.pelvelio.jalvilin.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TagSimple : Parcelable {
    var name: String? = null
    var slug: String? = null
    var total: Int? = null

    @SerializedName("_id")
    var id: String? = null

    var type: Int = 0

    constructor()

    constructor(parcel: Parcel) {
        name = parcel.readString()
        slug = parcel.readString()
        // readValue pairs with writeValue below, so a null total comes back as null rather than 0.
        total = parcel.readValue(Int::class.java.classLoader) as? Int
        id = parcel.readString()
        type = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(slug)
        parcel.writeValue(total)
        parcel.writeString(id)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TagSimple> {
        /**
         * Constant kept beside the creator; this file gives it no meaning of its own.
         */
        const val NO_RESULTS = 1

        override fun createFromParcel(parcel: Parcel): TagSimple {
            return TagSimple(parcel)
        }

        override fun newArray(size: Int): Array<TagSimple?> {
            return arrayOfNulls(size)
        }
    }
}
