/*
 * Turns lists into comma-joined strings for storage and parses them back: plain strings, a single
 * integer, and geo points written as latitude:longitude pairs.
 */
package app.serial;

import android.text.TextUtils;

import app.geo.GeoPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListConverter {
    public static String fromArray(List<String> array) {
        if (array == null || array.size() == 0)
            return null;

        return TextUtils.join(",", array);
    }

    public static List<String> stringToArray(String data) {
        if (data == null)
            return new ArrayList<>(0);

        // TextUtils.split returns an empty array for an empty string, so empty text gives an empty
        // list; the copy makes the result resizable.
        return new ArrayList<>(Arrays.asList(TextUtils.split(data, ",")));
    }

    public static Integer fromIntList(List<Integer> array) {
        // Only the first element is stored; a null or empty list becomes 0.
        return (array != null && array.size() > 0) ? array.get(0) : 0;
    }

    public static List<Integer> toIntList(Integer value) {
        List<Integer> list = new ArrayList<>(1);
        // The list is always size one, holding the value even when it is null.
        list.add(value);
        return list;
    }

    public static String fromLatLngArray(List<GeoPoint> array) {
        if (array == null || array.size() == 0)
            return null;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < array.size(); i++) {
            GeoPoint point = array.get(i);
            builder.append(point.latitude)
                    .append(':')
                    .append(point.longitude);
            if (i < array.size() - 1)
                builder.append(',');
        }
        return builder.toString();
    }


    public static List<GeoPoint> fromLatLngString(String data) {
        if (data == null) {
            return new ArrayList<>(0);
        }
        String[] strings = data.split(",");
        List<GeoPoint> list = new ArrayList<>(strings.length);
        for (String str : strings) {
            String[] pair = str.split(":");
            // A part without a colon or with a non-numeric coordinate throws, failing the whole
            // parse.
            list.add(new GeoPoint(Double.parseDouble(pair[0]), Double.parseDouble(pair[1])));
        }
        return list;
    }
}
