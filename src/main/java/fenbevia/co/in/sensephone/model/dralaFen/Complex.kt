/*
 * Changes under one key: nested groups of added and removed entries, plus per-item updates.
 */
package fenbevia.co.`in`.sensephone.model.dralaFen

data class Complex(
        val key: String,
        val added: List<List<AddedOrRemoved>>,
        val removed: List<List<AddedOrRemoved>>,
        val updated: List<ComplexUpdated>
) : BaseDiff()
