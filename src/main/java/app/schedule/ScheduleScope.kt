/*
 * Four schedule scopes, decoded from integer codes by fromCode.
 */
package app.schedule

enum class ScheduleScope {
    SingleDay,
    MultiDay,
    MultiDayWholeSchedule,
    AllSchedule;

    companion object Factory {
        /**
         * Codes 0, 1 and 2 map in declaration order, and every other code, for example 3 or -1,
         * yields AllSchedule.
         */
        fun fromCode(code: Int): ScheduleScope {
            return when (code) {
                0 -> SingleDay
                1 -> MultiDay
                2 -> MultiDayWholeSchedule
                else -> AllSchedule
            }
        }
    }
}
