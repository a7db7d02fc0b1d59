/*
 * Implements the tracked-message DAO for Room. It keeps the database it is given and reports that
 * it needs no type converters.
 */
package com.nn.common.db.dao;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/**
 * Hand-written in the style of Room's generated DAO code (no annotation processor runs).
 * Table {@code tracked_message}; the DAO declares no queries.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TrackedMessageDao_Impl implements TrackedMessageDao {
  private final RoomDatabase __db;

  public TrackedMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // The list is empty because the table's only column is a String, which needs no converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
