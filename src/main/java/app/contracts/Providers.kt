package app.contracts

import i.a.i_2

/**
 * Implementations supply three values of the same type, told apart only by property name.
 */
interface Providers {
    val first: i_2
    val second: i_2
    val third: i_2
}
