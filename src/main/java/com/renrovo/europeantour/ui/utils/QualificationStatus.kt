/*
 * Pairs each qualification state with a short key and a display value.
 */
package com.renrovo.europeantour.ui.utils

enum class QualificationStatus(val key: String,
                               val value: String)
{
    WINNER("wn",   "Winner"),
    ELIMINATED("el", "Eliminated"),
    QUALIFIED("ql","Qualified"),
    NA("","")
}
