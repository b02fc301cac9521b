/*
 * Stand-in for the Firebase Realtime Database client and its server (com.google.firebase:firebase-database
 * is not served). The database is one JSON tree held in memory, loaded from the file that the system
 * property "firebase.database.file" names; writes change it as the server's other clients would, and
 * child listeners get their events later, on the main thread, as the real client delivers them.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {
    static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private static FirebaseDatabase instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<ChildEventListener, List<String>> listeners = new LinkedHashMap<>();
    private Object root;

    private FirebaseDatabase(String file) {
        try {
            root = file == null ? null : MAPPER.readValue(new File(file), Object.class);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the database file " + file, e);
        }
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(System.getProperty("firebase.database.file"));
        }
        return instance;
    }

    /** The tree lives in memory for the whole process: there is no disk cache to switch on. */
    public void setPersistenceEnabled(boolean isEnabled) {
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    void listen(List<String> path, ChildEventListener listener) {
        listeners.put(listener, path);
        dispatch(listener, new LinkedHashMap<>(), children(path));
    }

    void unlisten(ChildEventListener listener) {
        listeners.remove(listener);
    }

    void write(List<String> path, Object value) {
        Map<ChildEventListener, Map<String, Object>> before = new LinkedHashMap<>();
        for (Map.Entry<ChildEventListener, List<String>> entry : listeners.entrySet()) {
            before.put(entry.getKey(), children(entry.getValue()));
        }
        root = replace(root, path, 0, MAPPER.convertValue(value, Object.class));
        for (Map.Entry<ChildEventListener, Map<String, Object>> entry : before.entrySet()) {
            dispatch(entry.getKey(), entry.getValue(), children(listeners.get(entry.getKey())));
        }
    }

    /**
     * Posts the events that turn the children a listener saw into the children there are now; a
     * listener removed in the meantime gets no more of them.
     */
    private void dispatch(ChildEventListener listener, Map<String, Object> old, Map<String, Object> now) {
        mainHandler.post(() -> {
            for (Map.Entry<String, Object> child : old.entrySet()) {
                if (!listeners.containsKey(listener)) {
                    return;
                }
                if (!now.containsKey(child.getKey())) {
                    listener.onChildRemoved(new DataSnapshot(child.getValue()));
                }
            }
            String previous = null;
            for (Map.Entry<String, Object> child : now.entrySet()) {
                if (!listeners.containsKey(listener)) {
                    return;
                }
                if (!old.containsKey(child.getKey())) {
                    listener.onChildAdded(new DataSnapshot(child.getValue()), previous);
                } else if (!Objects.equals(old.get(child.getKey()), child.getValue())) {
                    listener.onChildChanged(new DataSnapshot(child.getValue()), previous);
                }
                previous = child.getKey();
            }
        });
    }

    /** The children of the node at path, by key; a JSON array's keys are its indexes. */
    private Map<String, Object> children(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = child(node, key);
        }
        Map<String, Object> children = new LinkedHashMap<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                children.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        } else if (node instanceof List) {
            List<?> list = (List<?>) node;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    children.put(String.valueOf(i), list.get(i));
                }
            }
        }
        return children;
    }

    /** Whether key names an element of node, a JSON array. */
    private static boolean isIndex(Object node, String key) {
        return node instanceof List && key.matches("\\d+") && Integer.parseInt(key) < ((List<?>) node).size();
    }

    private static Object child(Object node, String key) {
        if (isIndex(node, key)) {
            return ((List<?>) node).get(Integer.parseInt(key));
        }
        return node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
    }

    /** A copy of node with the value at path[i..] replaced; null removes it, as on the server. */
    @SuppressWarnings("unchecked")
    private static Object replace(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) {
            return value;
        }
        String key = path.get(i);
        if (isIndex(node, key)) {
            List<Object> copy = new ArrayList<>((List<Object>) node);
            copy.set(Integer.parseInt(key), replace(copy.get(Integer.parseInt(key)), path, i + 1, value));
            return copy;
        }
        Map<String, Object> copy = new LinkedHashMap<>(node instanceof Map ? (Map<String, Object>) node : Map.of());
        Object child = replace(copy.get(key), path, i + 1, value);
        if (child == null) {
            copy.remove(key);
        } else {
            copy.put(key, child);
        }
        return copy.isEmpty() ? null : copy;
    }
}
