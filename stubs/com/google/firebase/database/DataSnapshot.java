// Stand-in for Firebase Realtime Database's DataSnapshot: a copy of the data at a location (or
// of a query's matching children, in order) taken when the event was raised.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    // Null, a String, a Long, a Double, a Boolean or an ordered Map<String, Object> of those.
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : ((Map<String, Object>) value).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }

    // path may name several levels, as in "a/b"; a missing child gives a snapshot that does not
    // exist.
    public DataSnapshot child(String path) {
        return new DataSnapshot(FirebaseDatabase.childOf(value, FirebaseDatabase.splitPath(path)));
    }

    // String, Integer, Long, Double, Boolean, or a class with a no-argument constructor whose
    // public fields are filled from the children of the same name. Null when nothing is here.
    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(convert(value, valueType));
    }

    @SuppressWarnings("unchecked")
    private static Object convert(Object value, Class<?> type) {
        if (value == null) {
            return null;
        }
        if (type == String.class) {
            if (value instanceof String) {
                return value;
            }
        } else if (type == Integer.class || type == int.class) {
            if (value instanceof Number) {
                return ((Number) value).intValue();
            }
        } else if (type == Long.class || type == long.class) {
            if (value instanceof Number) {
                return ((Number) value).longValue();
            }
        } else if (type == Double.class || type == double.class) {
            if (value instanceof Number) {
                return ((Number) value).doubleValue();
            }
        } else if (type == Boolean.class || type == boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
        } else if (value instanceof Map && !type.isPrimitive()) {
            return toObject((Map<String, Object>) value, type);
        }
        // Failures throw IllegalArgumentException here, while Firebase throws DatabaseException.
        throw new IllegalArgumentException("Failed to convert value of type "
                + value.getClass().getName() + " to " + type.getName());
    }

    private static Object toObject(Map<String, Object> map, Class<?> type) {
        Object result;
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            result = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Class " + type.getName()
                    + " does not define a no-argument constructor", e);
        }
        // Only public fields are filled; Firebase also uses setters and @PropertyName names.
        for (Field field : type.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                continue;
            }
            Object child = map.get(field.getName());
            if (child == null) {
                continue;
            }
            try {
                field.set(result, convert(child, field.getType()));
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException("Cannot set field " + field.getName(), e);
            }
        }
        return result;
    }
}
