/*
 * One updated item inside a Complex change, with its key, an optional type, and its own added,
 * removed and updated entries.
 */
package fenbevia.co.`in`.sensephone.model.dralaFen

data class ComplexUpdated(
        val key: String,
        val type: String? = null,
        val removed: List<AddedOrRemoved>,
        val added: List<AddedOrRemoved>,
        val updated: List<SimpleUpdated>
)
