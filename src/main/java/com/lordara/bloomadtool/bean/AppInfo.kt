/*
 * Carries an installed app's identity, version and requested permissions, and parcels them for
 * passing between Android components. writeToParcel and createFromParcel must handle the same
 * seven fields in the same order. icon sits outside the constructor, so it is never parcelled, and
 * data-class equals, hashCode and copy ignore it.
 */
package com.lordara.bloomadtool.bean

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable

data class AppInfo(
    val packageName: String,
    val name: String,
    val debuggable: Boolean,
    val versionName: String,
    val versionCode: Int,
    val targetSdkVersion: Int,
    val requestedPermission: Array<String>?
) : Parcelable {
    var icon: Drawable? = null

    class Creator : Parcelable.Creator<AppInfo> {
        override fun createFromParcel(parcel: Parcel): AppInfo {
            return AppInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.createStringArray()
            )
        }

        override fun newArray(size: Int): Array<AppInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppInfo> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        parcel.writeString(name)
        // Booleans go out as 1 or 0, and reading treats any nonzero value as true.
        parcel.writeInt(if (debuggable) 1 else 0)
        parcel.writeString(versionName)
        parcel.writeInt(versionCode)
        parcel.writeInt(targetSdkVersion)
        // A null array is written as null, and createStringArray then returns null.
        parcel.writeStringArray(requestedPermission)
    }

    override fun describeContents(): Int {
        return 0
    }
}
