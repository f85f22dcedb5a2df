/*
 * Four sync states with no codes attached; UNKNOWN is an ordinary constant here.
 */
package app.schedule

enum class SyncState {
    CAN_INITIATE_SYNC,
    SYNC_IN_PROGRESS,
    INITIAL,
    UNKNOWN;
}
