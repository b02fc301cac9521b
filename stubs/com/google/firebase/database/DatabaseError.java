/*
 * Stand-in for com.google.firebase.database.DatabaseError (the package is not served). The in-memory
 * database has no access rules, so it never cancels a listener with one.
 */
package com.google.firebase.database;

public class DatabaseError {
}
