/*
 * Maps a career event's stored name onto at most one category in each of three enums by exact,
 * case-sensitive string matching, and keeps the finishing position beside it. The three lookups
 * are independent: each checks only its own list of names, and a name none of them lists returns
 * null from all three.
 */
package app.model.career

/**
 * The name is private, so callers can only reach it through the three lookups; the position is a
 * String and is returned as text.
 */
data class PlayerCareerEventEntity(private val eventNameAbbreviation: String = "", val position: String = "") {

    enum class WgcEvent {
        WGC_MEX,
        WGC_DELL,
        WGC_FEDEX_ST_JUDE,
        WGC_HSBC
    }

    enum class StandardEvent {
        AD_HSBC_CHAMP,
        HNA_OPEN_DE_FRANCE,
        DDF_IRISH_OPEN,
        ASI_SCOTTISH_OPEN,
        BMW_PGA_CHAMP,
        ITALIAN_OPEN,
        TURKISH_OPEN,
        NEDBANK,
        DPWTC
    }

    enum class MajorChampionship {
        THE_MASTERS,
        US_PGA_CHAMP,
        US_OPEN,
        OPEN_CHAMP
    }

    /**
     * Matches four exact names. Any other spelling or casing returns null, so "Masters tournament"
     * returns null.
     */
    fun getMajorChampionship(): MajorChampionship? {
        when (eventNameAbbreviation) {
            "Masters Tournament" -> return MajorChampionship.THE_MASTERS
            "US PGA CHAMPIONSHIP" -> return MajorChampionship.US_PGA_CHAMP
            "US OPEN CHAMPIONSHIP" -> return MajorChampionship.US_OPEN
            "THE OPEN GOLF CHAMPIONSHIP" -> return MajorChampionship.OPEN_CHAMP
            else -> return null
        }
    }

    /**
     * Nine names map to the nine StandardEvent constants, one each; an unmatched name returns
     * null.
     */
    fun getStandardEvent(): StandardEvent? {
        when (eventNameAbbreviation) {
            "BMW PGA CHAMPIONSHIP" -> return StandardEvent.BMW_PGA_CHAMP
            "Irish Open" -> return StandardEvent.DDF_IRISH_OPEN
            "Nedbank Golf Challenge" -> return StandardEvent.NEDBANK
            "Aberdeen Asset Management Scottish Open" -> return StandardEvent.ASI_SCOTTISH_OPEN
            "DP World Tour Championship, Dubai" -> return StandardEvent.DPWTC
            "Alstom Open de France" -> return StandardEvent.HNA_OPEN_DE_FRANCE
            "Abu Dhabi HSBC Golf Championship" -> return StandardEvent.AD_HSBC_CHAMP
            "Open d'Italia" -> return StandardEvent.ITALIAN_OPEN
            "Turkish Open" -> return StandardEvent.TURKISH_OPEN
            else -> return null
        }
    }

    /**
     * Four names map to the four WgcEvent constants, one each, by the branches below; any other
     * name returns null.
     */
    fun getWgcEvent(): WgcEvent? {
        when (eventNameAbbreviation) {
            "WGC - Cadillac Match Play" -> return WgcEvent.WGC_DELL
            "WGC - Bridgestone Invitational" -> return WgcEvent.WGC_FEDEX_ST_JUDE
            "WGC - HSBC Champions" -> return WgcEvent.WGC_HSBC
            "WGC - Cadillac Championship" -> return WgcEvent.WGC_MEX
            else -> return null
        }
    }
}
