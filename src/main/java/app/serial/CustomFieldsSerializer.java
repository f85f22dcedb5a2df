/*
 * Converts custom field values to one comma-separated string and back, each entry being its ID,
 * its escaped value and any option numbers joined by colons. Escaping backslashes, colons and
 * commas in values lets splitUnescaped break the text only on bare separators before unescape
 * restores each value.
 */
package app.serial;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.model.CustomFieldsValue;

public class CustomFieldsSerializer {
    /**
     * Returns null for a null or empty list; ID 7, value a:b and options 1, 2 become 7:a\:b:1:2.
     */
    public static String fromList(List<CustomFieldsValue> list) {
        if (list == null || list.size() == 0)
            return null;

        StringBuilder builder = new StringBuilder();
        for (CustomFieldsValue value : list) {
            // String.valueOf turns a null value into the text null, which fromString maps back to
            // null.
            builder
                    .append(value.fieldID)
                    .append(':').append(escape(String.valueOf(value.fieldValue)));
            List<Integer> selectedOptions = value.selectedOptions;
            if (selectedOptions != null) {
                for (Integer option : selectedOptions) {
                    builder.append(':').append(option);
                }
            }
            builder.append(',');
        }
        // Drops the comma after the last entry; the list is non-empty here, so there is always
        // one.
        builder.delete(builder.length() - 1, builder.length());
        return builder.toString();
    }

    public static List<CustomFieldsValue> fromString(String data) {
        if (data == null) {
            return new ArrayList<>(0);
        }
        String[] strings = splitUnescaped(data, ',');
        List<CustomFieldsValue> list = new ArrayList<>(strings.length);
        for (String str : strings) {
            CustomFieldsValue fieldsValue = new CustomFieldsValue();
            String[] pair = splitUnescaped(str, ':');
            // An entry with no bare colon, as when the value was empty with no options, splits to
            // one part and is skipped.
            if (pair.length == 1) {
                continue;
            }
            fieldsValue.fieldID = pair[0];
            fieldsValue.fieldValue = (!"null".equals(pair[1])) ? unescape(pair[1]) : null;
            List<Integer> options = new ArrayList<>(pair.length - 2);

            for (int i = 2; i < pair.length; i++) {
                // Option parts that are not integers are dropped while the rest are kept.
                try {
                    options.add(Integer.parseInt(pair[i]));
                } catch (NumberFormatException e) {
                    //Skip value
                }
            }
            fieldsValue.selectedOptions = options;
            list.add(fieldsValue);
        }
        return list;
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace(":", "\\:").replace(",", "\\,");
    }

    private static String unescape(String s) {
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Only the escapes written by escape are undone, so a backslash kept in a value stored
            // before values were escaped reads back unchanged.
            if (c == '\\' && i + 1 < s.length() && "\\:,".indexOf(s.charAt(i + 1)) >= 0) {
                c = s.charAt(++i);
            }
            out.append(c);
        }
        return out.toString();
    }

    private static String[] splitUnescaped(String s, char sep) {
        List<String> parts = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // A backslash and its next character are copied together, so an escaped separator
            // never ends a part.
            if (c == '\\' && i + 1 < s.length()) {
                cur.append(c).append(s.charAt(++i));
            } else if (c == sep) {
                parts.add(cur.toString());
                cur.setLength(0);
            } else {
                cur.append(c);
            }
        }
        parts.add(cur.toString());
        // Trailing empty parts are trimmed, keeping at least one, so a,b,, yields a and b.
        while (parts.size() > 1 && parts.get(parts.size() - 1).isEmpty()) {
            parts.remove(parts.size() - 1);
        }
        return parts.toArray(new String[0]);
    }
}
