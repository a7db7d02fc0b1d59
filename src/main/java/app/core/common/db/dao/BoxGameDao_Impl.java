/*
 * Implements BoxGameDao in Room's style: it only holds the database passed to its constructor,
 * because the interface declares no methods, and it reports no required type converters.
 */
package app.core.common.db.dao;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/**
 * Hand-written in the style of Room's generated DAO code (no annotation processor runs).
 * Table {@code box_acc_games}; the DAO declares no queries.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BoxGameDao_Impl implements BoxGameDao {
  private final RoomDatabase __db;

  public BoxGameDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
