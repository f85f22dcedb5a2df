/*
 * Two states with converters: both boolean factories map true to Masked and false to UnMasked, and
 * toMaskFlag turns a state back into its integer form.
 */
package app.clientmap;

/**
 * Whether a client's masked fields show their values: the result of the masking-limit check and
 * the starting state of a client's details.
 */
public enum SyncResult {
    Masked, UnMasked;

    /** The masking-limit answer: a reached limit keeps the fields masked. */
    public static SyncResult fromBoolean(boolean limitReached) {
        return limitReached ? Masked : UnMasked;
    }

    /** The company's masking setting: masking on starts masked. */
    public static SyncResult fromMaskFlag(boolean maskingOn) {
        return maskingOn ? Masked : UnMasked;
    }

    /** The {@code maskField} value of a field in this state: 1 masked, 0 shown. */
    public static int toMaskFlag(SyncResult result) {
        // Any value other than Masked, null included, gives 0. For example,
        // toMaskFlag(fromBoolean(true)) is 1 and toMaskFlag(fromMaskFlag(false)) is 0.
        return result == Masked ? 1 : 0;
    }
}
