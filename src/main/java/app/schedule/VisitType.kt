/*
 * Two visit types with integer codes, decoded by fromCode.
 */
package app.schedule

enum class VisitType(val code: Int) {
    BeatVisit(0),
    AdhocVisit(1);

    companion object Factory {
        fun fromCode(code: Int): VisitType {
            // Only 0 gives BeatVisit; any other code, not just 1, gives AdhocVisit.
            return if (code == 0) BeatVisit else AdhocVisit
        }
    }
}
