/*
 * Satisfies GameAccTimeDao with no database work: the constructor only stores the RoomDatabase
 * passed in, and getRequiredConverters returns an empty list because no column needs a
 * TypeConverter.
 */
package app.core.data.db.dao;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/**
 * Hand-written in the style of Room's generated DAO code (no annotation processor runs).
 * Table {@code game_acc_time}; the DAO declares no queries.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GameAccTimeDaoImpl implements GameAccTimeDao {
  private final RoomDatabase __db;

  public GameAccTimeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
