/*
 * Stand-in for com.google.firebase.database.DataSnapshot (the package is not served): one child's
 * value, mapped to a class by property name.
 */
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> valueType) {
        return FirebaseDatabase.MAPPER.convertValue(value, valueType);
    }
}
