/*
 * One key's change from an old value to a new one; either side may be null.
 */
package fenbevia.co.`in`.sensephone.model.dralaFen

data class SimpleUpdated(
        val key: String,
        val from: String? = null,
        val to: String? = null
)
