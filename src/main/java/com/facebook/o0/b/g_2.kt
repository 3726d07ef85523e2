/*
 * Parcelable type whose CREATOR rebuilds instances by passing a Parcel to the constructor, which
 * hands it on to h_2.
 */
package com.facebook.o0.b

import android.os.Parcel
import android.os.Parcelable

class g_2(parcel: Parcel) : h_2<g_2, Any>(parcel) {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<g_2> = object : Parcelable.Creator<g_2> {
            override fun createFromParcel(parcel: Parcel): g_2 {
                return g_2(parcel)
            }

            // Returns an array of the requested size filled with nulls, as Parcelable.Creator
            // expects.
            override fun newArray(size: Int): Array<g_2?> {
                return arrayOfNulls(size)
            }
        }
    }
}
