/*
 * Server entry with a name, ip, code and optional delay, passed between components as a
 * Parcelable; writeToParcel and CREATOR must keep the same field order.
 */
package com.free.fastbling.android.bean

import android.os.Parcel
import android.os.Parcelable

data class Server(var name: String, var ip: String, var code: String, var delayTime: Double?) :
    Parcelable {
    /**
     * Declared in the body, so it is not parceled and takes no part in equals, hashCode or copy.
     */
    var isChecked = false

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(ip)
        out.writeString(code)
        // A 0/1 flag int tells the reader whether a double follows, since writeDouble cannot
        // encode null.
        if (delayTime == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(delayTime!!)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Server> {
            override fun createFromParcel(parcel: Parcel): Server =
                Server(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readDouble()
                )

            override fun newArray(size: Int): Array<Server?> = arrayOfNulls(size)
        }
    }
}
