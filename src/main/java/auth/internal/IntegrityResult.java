/*
 * Turns a JSON string into a two-field result with defaults for absent keys. parse is the only way
 * to build one.
 */
package auth.internal;

import android.text.TextUtils;

import java.util.Map;

public final class IntegrityResult {
    private boolean basicIntegrity;
    private String advice;

    private IntegrityResult() {
    }

    public static IntegrityResult parse(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        } else {
            // Missing "basicIntegrity" becomes false and missing "advice" becomes an empty string;
            // a value of the wrong type raises ClassCastException, which makes parse return null,
            // as does null or empty input.
            Map map = JsonMapParser.toMap(data);

            try {
                IntegrityResult result = new IntegrityResult();
                Object basic = map.get("basicIntegrity");
                result.basicIntegrity = basic != null && (Boolean) basic;
                String adviceValue = (String) map.get("advice");
                result.advice = adviceValue != null ? adviceValue : "";
                return result;
            } catch (ClassCastException e) {
                return null;
            }
        }
    }

    public final String getAdvice() {
        return this.advice;
    }

    public final boolean isBasicIntegrity() {
        return this.basicIntegrity;
    }
}
