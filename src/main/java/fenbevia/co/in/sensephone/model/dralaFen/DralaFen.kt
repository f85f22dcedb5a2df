/*
 * Records who last modified something and when, both as strings, with an optional Diff that
 * defaults to null.
 */
package fenbevia.co.`in`.sensephone.model.dralaFen

data class DralaFen(
        val lastModifiedBy: String,
        val lastModifiedTs: String,
        val diff: Diff? = null
)
