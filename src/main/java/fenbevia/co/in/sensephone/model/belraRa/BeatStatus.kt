/*
 * Converts beat approval states between integer codes 0–4, this enum and ApprovalStatus, using the
 * integer code as the common form.
 */
package fenbevia.co.`in`.sensephone.model.belraRa

import app.field.ApprovalStatus

enum class BeatStatus(val status: Int) {
    REJECTED(0),
    APPROVED(1),
    PENDING(2),
    NOT_REQUIRED(3),
    UNKNOWN(4);

    companion object {
        /**
         * The when covers every ApprovalStatus entry, so it needs no else branch, and each result
         * equals the matching entry's status value.
         */
        fun getBeatStatus(status: ApprovalStatus): Int {
            return when (status) {
                ApprovalStatus.APPROVED -> 1
                ApprovalStatus.PENDING -> 2
                ApprovalStatus.REJECTED -> 0
                ApprovalStatus.NOT_REQUIRED -> 3
                ApprovalStatus.`$UNKNOWN` -> 4
            }
        }

        fun getBeatStatusApollo(i: Int): ApprovalStatus {
            return when (i) {
                1 -> ApprovalStatus.APPROVED
                2 -> ApprovalStatus.PENDING
                0 -> ApprovalStatus.REJECTED
                3 -> ApprovalStatus.NOT_REQUIRED
                else -> ApprovalStatus.`$UNKNOWN`
            }
        }

        /**
         * Any code outside 0–3 yields PENDING, so 4 maps to PENDING here but to $UNKNOWN in
         * getBeatStatusApollo.
         */
        fun getBeatStatus(i: Int): BeatStatus {
            return when (i) {
                1 -> APPROVED
                2 -> PENDING
                0 -> REJECTED
                3 -> NOT_REQUIRED
                else -> PENDING
            }
        }
    }
}
