package listeners

/**
 * Implemented by the client filter sheet next to FilterChangeListener; nothing is called on it.
 */
interface PermissionUtils
