package fenbevia.co.in.sensephone.ui2;

import app.form.UserSession;

public final class ItemizedConveyanceInjector {
    /**
     * Sets the field directly, so target must be non-null.
     */
    public static void setItemizedField(ItemizedConveyanceActivity target, UserSession _dateUtil) {
        target.dateUtil = _dateUtil;
    }
}
