/*
 * Holds a single layout resource id, assigned once in a static initializer.
 */
package app.res;

public final class LayoutIds {
    public static final int layoutResId;
    static {
        layoutResId = 2130968910;
    }
}
