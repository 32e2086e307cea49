/*
 * Describes one ad unit by id, priority, platform, type and position, and makes it Parcelable so
 * it can travel in Bundles or Intents. The parcel constructor and writeToParcel must read and
 * write the fields in the same order.
 */
package com.free.fastbling.android.admob.bean

import android.os.Parcel
import android.os.Parcelable

data class AdConfig(
    var id: String, var priority: Int, var platForm: String, var adType: String,
    var adPosition: String,
) : Parcelable {
    /**
     * Reads fields in the exact order writeToParcel writes them. The !! throws if a string slot
     * holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(priority)
        parcel.writeString(platForm)
        parcel.writeString(adType)
        parcel.writeString(adPosition)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework finds it when rebuilding an AdConfig from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<AdConfig> {
        override fun createFromParcel(parcel: Parcel): AdConfig {
            return AdConfig(parcel)
        }

        override fun newArray(size: Int): Array<AdConfig?> {
            return arrayOfNulls(size)
        }
    }
}
