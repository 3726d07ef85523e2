package com.renrovo.europeantour.ui.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DeepLinkModel(
    @SerializedName("scheme") private val scheme: String,
    @SerializedName("host") private val host: String,
    @SerializedName("tourSlug") val tourSlug: String,
    @SerializedName("eventId") val eventId: String,
    @SerializedName("navigationPage") val navigationPage: String,
    @SerializedName("subNavigationPage") val subNavigationPage: String,
    @SerializedName("extra") val extra: String?
) : Parcelable {

    /**
     * Fields are checked in turn and the first mismatch returns false; extra may be null on both
     * sides and still match.
     */
    override fun equals(other: Any?) = when (other) {
        is DeepLinkModel -> {
            when {
                scheme != other.scheme -> false
                host != other.host -> false
                tourSlug != other.tourSlug -> false
                eventId != other.eventId -> false
                navigationPage != other.navigationPage -> false
                subNavigationPage != other.subNavigationPage -> false
                extra != other.extra -> false
                else -> true
            }
        }
        else -> false
    }

    /**
     * Combines the field hashes with multiplier 31, and a null extra adds 0, so links that are
     * equal always hash the same.
     */
    override fun hashCode(): Int {
        var result = scheme.hashCode()
        result = result * 31 + host.hashCode()
        result = result * 31 + tourSlug.hashCode()
        result = result * 31 + eventId.hashCode()
        result = result * 31 + navigationPage.hashCode()
        result = result * 31 + subNavigationPage.hashCode()
        result = result * 31 + (extra?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "DeepLinkModel(scheme=$scheme, host=$host, tourSlug=$tourSlug, eventId=$eventId, navigationPage=$navigationPage, subNavigationPage=$subNavigationPage, extra=$extra)"

    override fun describeContents() = 0

    /**
     * Write order must match the read order in createFromParcel, because parcels are read back by
     * position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(scheme)
        dest.writeString(host)
        dest.writeString(tourSlug)
        dest.writeString(eventId)
        dest.writeString(navigationPage)
        dest.writeString(subNavigationPage)
        dest.writeString(extra)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeepLinkModel> = object : Parcelable.Creator<DeepLinkModel> {
            override fun createFromParcel(source: Parcel): DeepLinkModel {
                return DeepLinkModel(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString())
            }

            override fun newArray(size: Int): Array<DeepLinkModel?> = arrayOfNulls(size)
        }

        fun parse(link: Uri) = parseUri(link)

        /**
         * Returns null unless the scheme is app and the host is europeantour.
         */
        private fun parseUri(uri: Uri): DeepLinkModel? {
            when {
                uri.scheme == "app" && uri.host == "europeantour" -> {
                    val path: String?
                    val segments = uri.pathSegments
                    val tourSlug = segments.getOrElse(0) { "{tourSlug}" }
                    val eventId = segments.getOrElse(1) { "{eventId}" }
                    val navigationPage = segments.getOrElse(2) { "{navigationPage}" }
                    val subNavigationPage = segments.getOrElse(3) { "{subNavigationPage}" }
                    // Everything in the path after the four fixed segments
                    val extra = when {
                        // The extra part is read only when there are more than four segments;
                        // otherwise it is an empty string, never null.
                        segments.size > 4 -> {
                            path = uri.path
                            // Example: the path /tour/123/leaderboard/round/2/notes gives extra
                            // "2/notes". If the joined prefix is not found in the path,
                            // substringAfter returns the whole path.
                            path?.substringAfter("$tourSlug/$eventId/$navigationPage/$subNavigationPage/") ?: ""
                        }
                        else -> ""
                    }

                    // The branch has already matched both values, so these give app and
                    // europeantour.
                    val scheme = uri.scheme ?: "app"
                    val host = uri.host ?: "europeantour"

                    return DeepLinkModel(scheme, host, tourSlug, eventId, navigationPage, subNavigationPage, extra)
                }
                else -> return null
            }
        }
    }
}
