// Stand-in for com.google.firebase.database.DataSnapshot of the Firebase Realtime Database client.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The value of a node, as read, and its conversion to a class through its setters or fields. */
public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    /** Null for an empty node; a key missing from the node keeps the object's default. */
    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(convert(value, valueType));
    }

    private static Object convert(Object value, Type type) {
        if (value == null) return null;
        if (type instanceof WildcardType) return convert(value, ((WildcardType) type).getUpperBounds()[0]);
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Class<?> raw = (Class<?>) parameterized.getRawType();
            Type[] arguments = parameterized.getActualTypeArguments();
            if (Map.class.isAssignableFrom(raw)) {
                Map<String, Object> map = new LinkedHashMap<>();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) as(Map.class, value)).entrySet()) {
                    map.put((String) e.getKey(), convert(e.getValue(), arguments[1]));
                }
                return map;
            }
            List<Object> list = new ArrayList<>();
            for (Object element : as(List.class, value)) list.add(convert(element, arguments[0]));
            return list;
        }
        Class<?> c = (Class<?>) type;
        if (c == Object.class) return value;
        if (c == String.class) return as(String.class, value);
        if (c == Boolean.class || c == boolean.class) return as(Boolean.class, value);
        // A Long outside the int range wraps silently here (2147483648 gives -2147483648), whereas
        // the client throws a DatabaseException for a value out of the 32-bit range.
        if (c == Integer.class || c == int.class) return as(Number.class, value).intValue();
        if (c == Long.class || c == long.class) return as(Number.class, value).longValue();
        if (c == Double.class || c == double.class) return as(Number.class, value).doubleValue();
        // In this stub, an enum or Float target falls through to here and fails with "not a Map"
        // for a string or number value, whereas the client converts enums from their names and
        // numbers to float.
        return toBean(as(Map.class, value), c);
    }

    /**
     * Fills the object through its setters, or, for a key with no setter, through the field of
     * that name (how read-only properties get their values).
     */
    private static Object toBean(Map<?, ?> map, Class<?> c) {
        Object bean;
        try {
            bean = c.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Class " + c.getName() + " has no public constructor without arguments", e);
        }
        Set<String> set = new HashSet<>();
        try {
            for (Method setter : c.getMethods()) {
                String name = setter.getName();
                if (!name.startsWith("set") || name.length() == 3 || setter.getParameterCount() != 1
                        || Modifier.isStatic(setter.getModifiers())) continue;
                PropertyName annotation = setter.getAnnotation(PropertyName.class);
                String key = annotation != null ? annotation.value()
                        : Character.toLowerCase(name.charAt(3)) + name.substring(4);
                if (map.get(key) == null) continue;
                setter.invoke(bean, convert(map.get(key), setter.getGenericParameterTypes()[0]));
                set.add(key);
            }
            for (Class<?> k = c; k != Object.class; k = k.getSuperclass()) {
                for (Field field : k.getDeclaredFields()) {
                    PropertyName annotation = field.getAnnotation(PropertyName.class);
                    String key = annotation != null ? annotation.value() : field.getName();
                    if (Modifier.isStatic(field.getModifiers()) || set.contains(key) || map.get(key) == null) continue;
                    field.setAccessible(true);
                    field.set(bean, convert(map.get(key), field.getGenericType()));
                    set.add(key);
                }
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new DatabaseException("Can't fill " + c.getName(), e);
        }
        return bean;
    }

    private static <T> T as(Class<T> c, Object value) {
        if (!c.isInstance(value)) {
            throw new DatabaseException("Failed to convert a value of type " + value.getClass().getName()
                    + " to " + c.getSimpleName());
        }
        return c.cast(value);
    }
}
