/*
 * Converts visit-type integer codes to this enum and to VisitType, and turns a VisitType back into
 * its code.
 */
package fenbevia.co.`in`.sensephone.model.belraRa

import app.field.VisitType

enum class BeatVisitType(val type: Int) {
    CLIENT(0),
    SITE(1),
    LOCATION(2),
    UNKNOWN(3);

    companion object {
        @JvmStatic
        fun getBeatVisitType(i: Int): BeatVisitType {
            return when (i) {
                0 -> CLIENT
                1 -> SITE
                2 -> LOCATION
                else -> UNKNOWN
            }
        }

        /**
         * The ordinal agrees with the 0–2 codes below only while VisitType declares CLIENT, SITE
         * and LOCATION in that order.
         */
        fun getVisitType(visitType: VisitType): Int {
            return visitType.ordinal
        }

        /**
         * Null or any code other than 0–2 falls back to CLIENT, unlike getBeatVisitType, which
         * returns UNKNOWN.
         */
        @JvmStatic
        fun getVisitTypeApollo(integer: Int?): VisitType {

            return when (integer) {
                0 -> VisitType.CLIENT
                1 -> VisitType.SITE
                2 -> VisitType.LOCATION
                else -> VisitType.CLIENT
            }
        }
    }
}
