// Stand-in for Firebase Realtime Database's FirebaseDatabase (a server, not reachable here): one
// in-process tree of maps, strings, numbers and booleans. On first use the tree is loaded from the
// class-path resource /firebase-database.json. Writes notify the value listeners whose location is
// the changed path, one of its ancestors or one of its descendants, when the data there changed.
// Callbacks are posted to the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final String INITIAL_DATA = "/firebase-database.json";

    private static FirebaseDatabase instance;

    // Children are kept in Firebase key order: keys that are 32-bit integers first, by value,
    // then the others as strings.
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer ia = asIntKey(a);
            Integer ib = asIntKey(b);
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
        }
    };

    // Null, a String, a Long, a Double, a Boolean or a TreeMap<String, Object> of those.
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FirebaseDatabase() {
        root = loadInitialData();
    }

    /**
     * Needs no FirebaseApp here, whereas Firebase's getInstance throws IllegalStateException when
     * the default FirebaseApp has not been initialized.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    // ---------------------------------------------------------------- used by the other classes

    synchronized void write(List<String> path, Object value) {
        Object newValue = toTreeValue(value);
        List<Object> before = new ArrayList<>();
        List<Registration> affected = new ArrayList<>();
        for (Registration registration : registrations) {
            if (isPrefix(registration.path, path) || isPrefix(path, registration.path)) {
                affected.add(registration);
                before.add(copy(valueAt(registration.path)));
            }
        }
        root = replace(root, path, 0, newValue);
        for (int i = 0; i < affected.size(); i++) {
            Registration registration = affected.get(i);
            Object after = valueAt(registration.path);
            if (!Objects.equals(before.get(i), after)) {
                deliver(registration.listener, new DataSnapshot(copy(after)));
            }
        }
    }

    synchronized void listen(List<String> path, ValueEventListener listener) {
        registrations.add(new Registration(new ArrayList<>(path), listener));
        deliver(listener, new DataSnapshot(copy(valueAt(path))));
    }

    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        Iterator<Registration> it = registrations.iterator();
        while (it.hasNext()) {
            Registration registration = it.next();
            if (registration.listener == listener && registration.path.equals(path)) {
                it.remove();
            }
        }
    }

    synchronized void readOnce(List<String> path, List<String> orderBy, boolean filtered,
                               Object equalValue, ValueEventListener listener) {
        Object value = valueAt(path);
        if (orderBy != null) {
            value = query(value, orderBy, filtered, equalValue);
        } else {
            value = copy(value);
        }
        deliver(listener, new DataSnapshot(value));
    }

    static List<String> splitPath(String path) {
        List<String> segments = new ArrayList<>();
        if (path == null) {
            throw new IllegalArgumentException("Path must not be null");
        }
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments;
    }

    @SuppressWarnings("unchecked")
    static Object childOf(Object value, List<String> path) {
        Object node = value;
        for (String segment : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<String, Object>) node).get(segment);
        }
        return node;
    }

    // ---------------------------------------------------------------- the tree

    private Object valueAt(List<String> path) {
        return childOf(root, path);
    }

    // Returns the new value of node after putting value at path (below index); empty maps vanish.
    @SuppressWarnings("unchecked")
    private static Object replace(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        TreeMap<String, Object> map;
        if (node instanceof TreeMap) {
            map = (TreeMap<String, Object>) node;
        } else {
            if (value == null) {
                // Nothing lives below a leaf or a missing node, so there is nothing to remove.
                return node;
            }
            map = new TreeMap<>(KEY_ORDER);
        }
        String key = path.get(index);
        Object child = replace(map.get(key), path, index + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    // The children of value ordered by their child at orderBy (then by key), optionally only
    // those whose child there equals equalValue. Null when nothing is left.
    @SuppressWarnings("unchecked")
    private static Object query(Object value, final List<String> orderBy, boolean filtered,
                                Object equalValue) {
        if (!(value instanceof Map)) {
            return filtered ? null : copy(value);
        }
        List<Map.Entry<String, Object>> children =
                new ArrayList<>(((Map<String, Object>) value).entrySet());
        if (filtered) {
            Iterator<Map.Entry<String, Object>> it = children.iterator();
            while (it.hasNext()) {
                Object sortValue = childOf(it.next().getValue(), orderBy);
                if (!sameValue(sortValue, equalValue)) {
                    it.remove();
                }
            }
        }
        Collections.sort(children, new Comparator<Map.Entry<String, Object>>() {
            @Override
            public int compare(Map.Entry<String, Object> a, Map.Entry<String, Object> b) {
                int byValue = compareValues(childOf(a.getValue(), orderBy), childOf(b.getValue(), orderBy));
                return byValue != 0 ? byValue : KEY_ORDER.compare(a.getKey(), b.getKey());
            }
        });
        if (children.isEmpty()) {
            return null;
        }
        LinkedHashMap<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> child : children) {
            result.put(child.getKey(), copy(child.getValue()));
        }
        return result;
    }

    private static boolean sameValue(Object stored, Object wanted) {
        if (stored instanceof Number && wanted instanceof Number) {
            return ((Number) stored).doubleValue() == ((Number) wanted).doubleValue();
        }
        return stored != null && stored.equals(wanted);
    }

    // Firebase ordering of child values: missing, false, true, numbers, strings, objects.
    private static int compareValues(Object a, Object b) {
        int rankA = rank(a);
        int rankB = rank(b);
        if (rankA != rankB) {
            return Integer.compare(rankA, rankB);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (Boolean.FALSE.equals(value)) {
            return 1;
        }
        if (Boolean.TRUE.equals(value)) {
            return 2;
        }
        if (value instanceof Number) {
            return 3;
        }
        if (value instanceof String) {
            return 4;
        }
        return 5;
    }

    // A deep copy that keeps the order of the children, so a snapshot does not see later writes.
    @SuppressWarnings("unchecked")
    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        LinkedHashMap<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> child : ((Map<String, Object>) value).entrySet()) {
            result.put(child.getKey(), copy(child.getValue()));
        }
        return result;
    }

    // Turns what setValue was given into tree values: a String, a number, a Boolean, a Map or an
    // object (by its public non-static fields). Null, and maps or objects left empty, are removals.
    @SuppressWarnings("unchecked")
    private static Object toTreeValue(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short
                || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15) {
                return (long) d;
            }
            return d;
        }
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (value instanceof Map) {
            for (Map.Entry<Object, Object> entry : ((Map<Object, Object>) value).entrySet()) {
                putChild(map, String.valueOf(entry.getKey()), entry.getValue());
            }
        } else {
            // Only public fields are read, not getters, unlike Firebase, which also serializes
            // public getX() and isX() properties.
            for (Field field : value.getClass().getFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    putChild(map, field.getName(), field.get(value));
                } catch (IllegalAccessException e) {
                    throw new IllegalArgumentException("Cannot read field " + field.getName(), e);
                }
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void putChild(TreeMap<String, Object> map, String key, Object value) {
        Object child = toTreeValue(value);
        if (child != null) {
            map.put(key, child);
        }
    }

    private static boolean isPrefix(List<String> prefix, List<String> path) {
        return prefix.size() <= path.size() && path.subList(0, prefix.size()).equals(prefix);
    }

    private static Integer asIntKey(String key) {
        if (key.isEmpty() || key.length() > 11 || (key.length() > 1 && key.startsWith("0"))
                || key.equals("-0")) {
            return null;
        }
        try {
            return Integer.parseInt(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void deliver(final ValueEventListener listener, final DataSnapshot snapshot) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    // ---------------------------------------------------------------- starting data

    private static Object loadInitialData() {
        InputStream in = FirebaseDatabase.class.getResourceAsStream(INITIAL_DATA);
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            return fromJson(new JSONObject(text));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read " + INITIAL_DATA, e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }

    private static Object fromJson(Object json) throws JSONException {
        if (json == null || json == JSONObject.NULL) {
            return null;
        }
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object child = fromJson(object.get(key));
                if (child != null) {
                    map.put(key, child);
                }
            }
        } else if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            for (int i = 0; i < array.length(); i++) {
                Object child = fromJson(array.get(i));
                if (child != null) {
                    map.put(String.valueOf(i), child);
                }
            }
        } else {
            return toTreeValue(json);
        }
        return map.isEmpty() ? null : map;
    }

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
