/*
 * Pairs an advertising slot position with its list of size strings.
 */
package app.golf.model

data class AdvertisingPositionEntity(val position: Int, val sizes: List<String>)
