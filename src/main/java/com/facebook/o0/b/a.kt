/*
 * Abstract Parcelable base that holds a Uri, a string list, three strings and a b value. The
 * protected constructor reads them from a Parcel in a fixed order, and writeToParcel writes them
 * in that same order. Because a Parcel is read sequentially, the two orders must stay aligned
 * field by field, or every later field reads the wrong bytes. Subclasses pass the parcel to this
 * constructor before reading their own data.
 */
package com.facebook.o0.b

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import java.util.Collections

abstract class a<P : a<P, E>, E : Any?> : Parcelable {
    private val m: Uri?
    private val n: List<String>?
    private val o: String?
    private val p: String?
    private val q: String?
    private val r: b?

    protected constructor(parcel: Parcel) {
        // Uses Uri's class loader so that the Parcelable can be found while unparcelling.
        m = parcel.readParcelable(Uri::class.java.classLoader)
        n = c(parcel)
        o = parcel.readString()
        p = parcel.readString()
        q = parcel.readString()
        // The builder reads its own part of the parcel
        val builder = b.b_2()
        builder.c(parcel)
        r = builder.b()
    }

    /**
     * An empty list read from the parcel becomes null. Otherwise the list is wrapped read-only.
     */
    private fun c(parcel: Parcel): List<String>? {
        val stringArrayList = ArrayList<String>()
        parcel.readStringList(stringArrayList)
        if (stringArrayList.isEmpty()) {
            return null
        }
        return Collections.unmodifiableList(stringArrayList)
    }

    fun a(): Uri? {
        return m
    }

    fun b(): b? {
        return r
    }

    public override fun describeContents(): Int {
        return 0
    }

    /**
     * Subclass overrides must call this first, because the constructor reads these six values
     * before any subclass data.
     */
    open override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(m, 0)
        out.writeStringList(n)
        out.writeString(o)
        out.writeString(p)
        out.writeString(q)
        out.writeParcelable(r, 0)
    }
}
