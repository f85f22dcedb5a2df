package app.serial;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.model.CustomFieldsValue;

public class CustomFieldsSerializer {
    public static String fromList(List<CustomFieldsValue> list) {
        if (list == null || list.size() == 0)
            return null;

        StringBuilder builder = new StringBuilder();
        for (CustomFieldsValue value : list) {
            builder
                    .append(value.fieldID)
                    .append(':').append(value.fieldValue);
            List<Integer> selectedOptions = value.selectedOptions;
            if (selectedOptions != null) {
                for (Integer option : selectedOptions) {
                    builder.append(':').append(option);
                }
            }
            builder.append(',');
        }
        // Drops the comma appended after the last entry; the list is non-empty here, so at least
        // one comma exists.
        builder.delete(builder.length() - 1, builder.length());
        return builder.toString();
    }

    public static List<CustomFieldsValue> fromString(String data) {
        if (data == null) {
            return new ArrayList<>(0);
        }
        String[] strings = data.split(",");
        List<CustomFieldsValue> list = new ArrayList<>(strings.length);
        for (String str : strings) {
            CustomFieldsValue fieldsValue = new CustomFieldsValue();
            String[] pair = str.split(":");
            // Entries with no colon carry no value and are skipped rather than read out of bounds.
            if (pair.length == 1) {
                continue;
            }
            fieldsValue.fieldID = pair[0];
            // A null fieldValue is written as the text "null" by fromList, so that text is read
            // back as null; a real value of "null" cannot be kept.
            fieldsValue.fieldValue = (!"null".equals(pair[1])) ? pair[1] : null;
            List<Integer> options = new ArrayList<>(pair.length - 2);

            // Fields from index 2 on are selected options; ones that do not parse as integers are
            // dropped.
            for (int i = 2; i < pair.length; i++) {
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
}
