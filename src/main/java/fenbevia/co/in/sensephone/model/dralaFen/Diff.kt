/*
 * Pairs one flat Simple change set with a list of keyed Complex changes.
 */
package fenbevia.co.`in`.sensephone.model.dralaFen

data class Diff(
        val simple: Simple,
        val complex: List<Complex>
)
