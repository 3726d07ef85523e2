/*
 * Holds one hole's course statistics: length, average strokes, difficulty rank and outcome counts.
 * Its helpers compare the average with par and format it for display.
 */
package app.golf.model

data class HoleEntity
constructor(val holeNumber: Int,
            val holePar: Int,
            val yards: Double,
            val metres: Double,
            val average: Double,
            val rank: Int,
            val eagles: Int,
            val birdies: Int,
            val pars: Int,
            val bogeys: Int,
            val doubleBogeys: Int){

    // For example, an average of 4.25 on a par 4 gives 0.25.
    fun getAverageToPar(): Double {
        return average - holePar
    }

    fun formatAverage(): String {
        return "%.2f".format(average)
    }

    fun formatAverageToPar(): String {
        return "%.2f".format(getAverageToPar())
    }

    fun isAtPar(): Boolean{
        // Compares doubles exactly, so 4.0001 on a par 4 is not at par.
        return holePar.toDouble() == average
    }

    fun isUnderPar(): Boolean {
        // True only when the average is below par, e.g. par 4 with an average of 3.9.
        return holePar - average > 0
    }

    // toInt truncates toward zero, so 412.8 yards gives 412.
    fun getWholeYards(): Int{
        return yards.toInt()
    }

    fun getWholeMetres(): Int{
        return metres.toInt()
    }

    /**
     * Average to par as a percentage of [total].
     */
    fun percentOf(total: Double): Float {
        // For example, 0.25 to par with a total of 5.0 gives 5.0.
        return (getAverageToPar() / total * 100).toFloat()
    }

   // Adds double bogeys to bogeys; the other counts are left out.
   fun getBogeysOrWorse(): Int {
        return bogeys + doubleBogeys
    }

}
