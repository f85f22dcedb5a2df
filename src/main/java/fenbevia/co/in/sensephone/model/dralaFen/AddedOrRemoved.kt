/*
 * Key with an optional value; Simple and Complex list these as added or removed entries.
 */
package fenbevia.co.`in`.sensephone.model.dralaFen

data class AddedOrRemoved(
        val key: String,
        val value: String? = null
)
