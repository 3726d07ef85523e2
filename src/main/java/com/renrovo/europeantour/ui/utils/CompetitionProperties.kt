package com.renrovo.europeantour.ui.utils

/**
 * Plain value holder. As a data class, two instances with the same thirteen Ints are equal, and
 * copy() can change one field.
 */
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
                                 val scheduleSeason: Int)
