/*
 * Flat change set whose three lists default to null rather than empty, so an absent list differs
 * from an empty one.
 */
package fenbevia.co.`in`.sensephone.model.dralaFen

data class Simple(
        val added: List<AddedOrRemoved>? = null,
        val removed: List<AddedOrRemoved>? = null,
        val updated: List<SimpleUpdated>? = null
) : BaseDiff()
