/*
 * Maps raw diff field keys to display labels and picks which keys are skipped, matching spelling
 * and case exactly.
 */
package app.dralafen

object DiffFieldUtils {

    @JvmStatic
    fun toDisplayLabel(key: String): String {
        return when (key) {
            "lat" -> {
                "Latitude"
            }

            "lon" -> {
                "Longitude"
            }

            "metaLocation" -> {
                "Address"
            }

            DiffFieldKey.CHECK_IN_TIME.key -> {
                "Start Time"
            }

            DiffFieldKey.CHECK_OUT_TIME.key -> {
                "End Time"
            }

            else -> {
                // Unlisted keys, including other DiffFieldKey entries such as FIELD_NAME, are
                // shown as the raw key.
                key
            }
        }
    }

    @JvmStatic
    fun isSkippedField(s: String?): Boolean {
        // A null key matches none of the six names, so it is not skipped.
        return s == DiffFieldKey.FINISH_LAT.key || s == DiffFieldKey.FINISH_LON.key ||
                s == DiffFieldKey.EXIT_TIME.key || s == "form" || s == "order" || s == DiffFieldKey.ADDRESS.key
    }
}
