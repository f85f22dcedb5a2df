// Stand-in for the Firebase Realtime Database library (not served here), written from the app's callers:
// turns the app's values (POJOs, maps, lists, boxed primitives) into the stored tree and back.
// A stored tree is null, Boolean, Long, Double, String or a key-ordered map of such trees.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class Values {

    /** Keys that are 32-bit integers sort first, by value; the rest sort as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = intKey(a);
        Integer ib = intKey(b);
        if (ia != null && ib != null) {
            return ia.compareTo(ib);
        }
        if (ia != null) {
            return -1;
        }
        if (ib != null) {
            return 1;
        }
        return a.compareTo(b);
    };

    private Values() {
    }

    static Integer intKey(String key) {
        if (key.isEmpty() || key.length() > 11 || !key.matches("-?(0|[1-9][0-9]*)")) {
            return null;
        }
        try {
            return Integer.parseInt(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static TreeMap<String, Object> newNode() {
        return new TreeMap<>(KEY_ORDER);
    }

    // ---- app value -> tree ----

    static Object toTree(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) <= Long.MAX_VALUE) {
                return (long) d;
            }
            return d;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Map) {
            TreeMap<String, Object> node = newNode();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new DatabaseException("Maps with non-string keys are not supported");
                }
                Object child = toTree(e.getValue());
                if (child != null) {
                    node.put((String) e.getKey(), child);
                }
            }
            return node.isEmpty() ? null : node;
        }
        if (value instanceof Collection) {
            if (!(value instanceof List)) {
                throw new DatabaseException("Serializing Collections is not supported, please use Lists instead");
            }
            TreeMap<String, Object> node = newNode();
            int i = 0;
            for (Object item : (List<?>) value) {
                Object child = toTree(item);
                if (child != null) {
                    node.put(String.valueOf(i), child);
                }
                i++;
            }
            return node.isEmpty() ? null : node;
        }
        if (value.getClass().isArray()) {
            throw new DatabaseException("Serializing Arrays is not supported, please use Lists instead");
        }
        TreeMap<String, Object> node = newNode();
        for (Map.Entry<String, Object> e : properties(value).entrySet()) {
            Object child = toTree(e.getValue());
            if (child != null) {
                node.put(e.getKey(), child);
            }
        }
        return node.isEmpty() ? null : node;
    }

    /** Public fields and getters of a bean, by stored name (PropertyName), without Exclude ones. */
    private static Map<String, Object> properties(Object bean) {
        Map<String, Object> out = new LinkedHashMap<>();
        Class<?> c = bean.getClass();
        for (Method m : c.getMethods()) {
            String prop = getterProperty(m);
            if (prop == null || m.isAnnotationPresent(Exclude.class) || excludedField(c, prop)) {
                continue;
            }
            String name = storedName(m.getAnnotation(PropertyName.class), fieldNamed(c, prop), prop);
            try {
                out.put(name, m.invoke(bean));
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Could not read property " + prop, e);
            }
        }
        for (Field f : c.getFields()) {
            if (skipField(f) || f.isAnnotationPresent(Exclude.class)) {
                continue;
            }
            String name = storedName(f.getAnnotation(PropertyName.class), null, f.getName());
            if (out.containsKey(name)) {
                continue;
            }
            try {
                out.put(name, f.get(bean));
            } catch (IllegalAccessException e) {
                throw new DatabaseException("Could not read field " + f.getName(), e);
            }
        }
        return out;
    }

    private static boolean skipField(Field f) {
        int mod = f.getModifiers();
        return Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic();
    }

    private static String getterProperty(Method m) {
        if (Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 0 || m.isBridge()
                || m.getDeclaringClass() == Object.class || m.getReturnType() == void.class) {
            return null;
        }
        String n = m.getName();
        if (n.startsWith("get") && n.length() > 3) {
            return decapitalize(n.substring(3));
        }
        if (n.startsWith("is") && n.length() > 2 && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
            return decapitalize(n.substring(2));
        }
        return null;
    }

    private static String decapitalize(String s) {
        return Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }

    private static Field fieldNamed(Class<?> c, String prop) {
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (f.getName().equals(prop) && !skipField(f)) {
                    return f;
                }
            }
        }
        return null;
    }

    private static boolean excludedField(Class<?> c, String prop) {
        Field f = fieldNamed(c, prop);
        return f != null && f.isAnnotationPresent(Exclude.class);
    }

    private static String storedName(PropertyName own, Field sameNamed, String fallback) {
        if (own != null) {
            return own.value();
        }
        if (sameNamed != null && sameNamed.isAnnotationPresent(PropertyName.class)) {
            return sameNamed.getAnnotation(PropertyName.class).value();
        }
        return fallback;
    }

    // ---- tree -> plain Java value (getValue()) ----

    static Object toPlain(Object tree) {
        if (!(tree instanceof Map)) {
            return tree;
        }
        Map<?, ?> node = (Map<?, ?>) tree;
        int maxIndex = -1;
        boolean allInts = true;
        for (Object k : node.keySet()) {
            Integer i = intKey((String) k);
            if (i == null || i < 0) {
                allInts = false;
                break;
            }
            maxIndex = Math.max(maxIndex, i);
        }
        // Like the real library: integer keys that fill more than half of 0..max read back as a list.
        if (allInts && !node.isEmpty() && maxIndex < 2 * node.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= maxIndex; i++) {
                list.add(toPlain(node.get(String.valueOf(i))));
            }
            return list;
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<?, ?> e : node.entrySet()) {
            map.put((String) e.getKey(), toPlain(e.getValue()));
        }
        return map;
    }

    // ---- tree -> typed value (getValue(Class)) ----

    @SuppressWarnings("unchecked")
    static <T> T fromTree(Object tree, Class<T> type) {
        return (T) convert(tree, type);
    }

    private static Object convert(Object tree, Type type) {
        if (tree == null) {
            return null;
        }
        if (type instanceof WildcardType) {
            return convert(tree, ((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class<?> raw = (Class<?>) p.getRawType();
            if (List.class.isAssignableFrom(raw) || raw == Collection.class) {
                return toList(tree, p.getActualTypeArguments()[0]);
            }
            if (Map.class.isAssignableFrom(raw)) {
                return toMap(tree, p.getActualTypeArguments()[1]);
            }
            return convert(tree, raw);
        }
        if (type instanceof GenericArrayType) {
            throw new DatabaseException("Converting to Arrays is not supported, please use Lists instead");
        }
        Class<?> c = (Class<?>) type;
        if (c == Object.class) {
            return toPlain(tree);
        }
        if (c == String.class) {
            if (tree instanceof String) {
                return tree;
            }
            throw new DatabaseException("Failed to convert value of type " + tree.getClass().getName() + " to String");
        }
        if (c == Boolean.class || c == boolean.class) {
            if (tree instanceof Boolean) {
                return tree;
            }
            throw new DatabaseException("Failed to convert value of type " + tree.getClass().getName() + " to boolean");
        }
        if (c.isPrimitive() || Number.class.isAssignableFrom(c)) {
            return toNumber(tree, c);
        }
        if (c.isEnum()) {
            String name = String.valueOf(tree);
            for (Object constant : c.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(name)) {
                    return constant;
                }
            }
            throw new DatabaseException("Could not find enum value of " + c.getName() + " for value \"" + name + "\"");
        }
        if (List.class.isAssignableFrom(c) || c == Collection.class) {
            return toList(tree, Object.class);
        }
        if (Map.class.isAssignableFrom(c)) {
            return toMap(tree, Object.class);
        }
        if (c.isArray()) {
            throw new DatabaseException("Converting to Arrays is not supported, please use Lists instead");
        }
        if (!(tree instanceof Map)) {
            throw new DatabaseException("Can't convert object of type " + tree.getClass().getName() + " to type " + c.getName());
        }
        return toBean((Map<?, ?>) tree, c);
    }

    private static Object toNumber(Object tree, Class<?> c) {
        if (!(tree instanceof Number)) {
            throw new DatabaseException("Failed to convert a value of type " + tree.getClass().getName() + " to " + c.getName());
        }
        Number n = (Number) tree;
        if (c == int.class || c == Integer.class) {
            // Values outside the 32-bit range wrap here: a Long of 5000000000 read as an int gives
            // 705032704. Firebase throws for such values.
            return n.intValue();
        }
        if (c == long.class || c == Long.class) {
            return n.longValue();
        }
        if (c == double.class || c == Double.class || c == Number.class) {
            return n.doubleValue();
        }
        if (c == float.class || c == Float.class) {
            return n.floatValue();
        }
        if (c == short.class || c == Short.class) {
            return n.shortValue();
        }
        if (c == byte.class || c == Byte.class) {
            return n.byteValue();
        }
        throw new DatabaseException("Deserializing values to " + c.getName() + " is not supported");
    }

    private static List<Object> toList(Object tree, Type item) {
        List<Object> out = new ArrayList<>();
        if (tree instanceof Map) {
            Object plain = toPlain(tree);
            Collection<?> items = plain instanceof List ? (List<?>) plain : ((Map<?, ?>) tree).values();
            if (plain instanceof List) {
                Map<?, ?> node = (Map<?, ?>) tree;
                for (int i = 0; i < items.size(); i++) {
                    out.add(convert(node.get(String.valueOf(i)), item));
                }
                return out;
            }
            for (Object child : items) {
                out.add(convert(child, item));
            }
            return out;
        }
        throw new DatabaseException("Expected a List while deserializing, but got a " + tree.getClass().getName());
    }

    private static Map<String, Object> toMap(Object tree, Type value) {
        if (!(tree instanceof Map)) {
            throw new DatabaseException("Expected a Map while deserializing, but got a " + tree.getClass().getName());
        }
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) tree).entrySet()) {
            out.put((String) e.getKey(), convert(e.getValue(), value));
        }
        return out;
    }

    private static Object toBean(Map<?, ?> node, Class<?> c) {
        Object bean;
        try {
            Constructor<?> ctor = c.getDeclaredConstructor();
            ctor.setAccessible(true);
            bean = ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Class " + c.getName() + " does not define a no-argument constructor.", e);
        }
        Set<String> done = new HashSet<>();
        for (Method m : c.getMethods()) {
            String n = m.getName();
            if (!n.startsWith("set") || n.length() <= 3 || m.getParameterCount() != 1
                    || Modifier.isStatic(m.getModifiers()) || m.isAnnotationPresent(Exclude.class)) {
                continue;
            }
            String prop = decapitalize(n.substring(3));
            if (excludedField(c, prop)) {
                continue;
            }
            String name = storedName(m.getAnnotation(PropertyName.class), fieldNamed(c, prop), prop);
            // Keys that match no setter or public field are skipped silently here, while Firebase
            // logs a warning for them.
            if (node.containsKey(name) && done.add(name)) {
                try {
                    m.invoke(bean, convert(node.get(name), m.getGenericParameterTypes()[0]));
                } catch (ReflectiveOperationException e) {
                    throw new DatabaseException("Could not set property " + prop, e);
                }
            }
        }
        for (Field f : c.getFields()) {
            if (skipField(f) || Modifier.isFinal(f.getModifiers()) || f.isAnnotationPresent(Exclude.class)) {
                continue;
            }
            String name = storedName(f.getAnnotation(PropertyName.class), null, f.getName());
            if (node.containsKey(name) && done.add(name)) {
                try {
                    f.set(bean, convert(node.get(name), f.getGenericType()));
                } catch (IllegalAccessException e) {
                    throw new DatabaseException("Could not set field " + f.getName(), e);
                }
            }
        }
        return bean;
    }

    static Object copy(Object tree) {
        if (!(tree instanceof Map)) {
            return tree;
        }
        TreeMap<String, Object> out = newNode();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) tree).entrySet()) {
            out.put((String) e.getKey(), copy(e.getValue()));
        }
        return out;
    }

}
