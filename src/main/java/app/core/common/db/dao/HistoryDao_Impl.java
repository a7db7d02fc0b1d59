/*
 * Satisfies HistoryDao without touching the database: the constructor keeps the RoomDatabase it
 * receives, and getRequiredConverters reports an empty list because no column is converted by a
 * TypeConverter.
 */
package app.core.common.db.dao;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/**
 * Hand-written in the style of Room's generated DAO code (no annotation processor runs).
 * Table {@code search_history}; the DAO declares no queries.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDao_Impl implements HistoryDao {
  private final RoomDatabase __db;

  public HistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
