/*
 * Groups thirteen Int values describing one competition and exposes them under alias getters;
 * every alias reads a constructor property on each access, so no alias holds its own value.
 */
package com.renrovo.europeantour.ui.utils

data class CompetitionProperties(val name: Int,
                                 val logoRes: Int,
                                 val backgroundRes: Int,
                                 val colorRes: Int,
                                 val secondColorRes: Int,
                                 val thirdColorRes: Int,
                                 val colorSelectorRes: Int,
                                 val whiteBackgroundRes: Int,
                                 val scheduleHeaderLabel: Int,
                                 val tourWinsLabel: Int,
                                 val secondLabel: Int,
                                 val rankingsSeason: Int,
                                 val scheduleSeason: Int) {
    // the names callers give these values
    val nameRes get() = name
    val logo get() = logoRes
    val menuBackground get() = backgroundRes
    /**
     * Both background aliases return backgroundRes, so the menu and event backgrounds cannot
     * differ within one competition.
     */
    val eventBackground get() = backgroundRes
    val color get() = colorRes
    /**
     * These six aliases all read colorRes, including primaryColorDarkRes, so the dark variant
     * always equals the primary value.
     */
    val highlightColor get() = colorRes
    val primaryColor get() = colorRes
    val primaryColorRes get() = colorRes
    val primaryColorDarkRes get() = colorRes
    val headerColor get() = colorRes
    /**
     * Both aliases read secondColorRes, while thirdColorRes has no alias.
     */
    val backgroundColor get() = secondColorRes
    val accentColor get() = secondColorRes
}
