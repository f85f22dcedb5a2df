/*
 * Task statuses, each carrying the integer code that fromCode maps back to it.
 */
package app.schedule

enum class TaskStatus(val code: Int) {
    NOT_STARTED(0),
    COMPLETED(1),
    IN_PROGRESS(2),
    CANCELLED(3),
    UNKNOWN(4);

    companion object Factory {
        /**
         * Unmatched codes fall to UNKNOWN, so fromCode(4) and fromCode(9) both give UNKNOWN.
         */
        fun fromCode(code: Int): TaskStatus {
            return when (code) {
                0 -> NOT_STARTED
                1 -> COMPLETED
                2 -> IN_PROGRESS
                3 -> CANCELLED
                else -> UNKNOWN
            }
        }
    }
}
