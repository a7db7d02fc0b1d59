/*
 * Carries out DeviceDao against Room's RoomDatabase by hand: each method compiles or reuses its
 * SQL, binds the arguments, and runs any write inside its own transaction. Every write goes
 * through __bindDeviceGameBean. Every read goes through __columnIndicesOfDeviceGameBean and then
 * __entityOfDeviceGameBean, so those helpers must keep the same seven-column order as the SQL
 * strings. The shared Gson turns the nested GameBean into JSON text and back, and the connected
 * flag is stored as 0 or 1.
 */
package app.core.common.db.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.google.gson.Gson;
import com.nn.common.db.table.DeviceGameBean;
import com.nn.common.db.table.GameBean;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Hand-written in the style of Room's generated DAO code (no annotation processor runs).
 * The {@code game} column holds the GameBean as Gson JSON, {@code connected} is 0/1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDao_Impl implements DeviceDao {
  private final RoomDatabase __db;

  // One Gson instance, shared by the bind helper and the read helper, converts GameBean to and
  // from the `game` column's JSON.
  private final Gson __gson = new Gson();

  private final EntityInsertionAdapter<DeviceGameBean> __insertionAdapterOfDeviceGameBean;

  private final EntityDeletionOrUpdateAdapter<DeviceGameBean> __updateAdapterOfDeviceGameBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByIpMac;

  public DeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles its INSERT once and binds each entity through __bindDeviceGameBean, so
    // its seven placeholders must line up with that helper's indices 1 to 7.
    this.__insertionAdapterOfDeviceGameBean = new EntityInsertionAdapter<DeviceGameBean>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that collides on a key or unique constraint is deleted and the
        // new one is written, so insert also serves as an upsert.
        return "INSERT OR REPLACE INTO `device` (`ipMac`,`game`,`name`,`ip`,`mac`,`type`,`connected`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceGameBean value) {
        __bindDeviceGameBean(stmt, value);
      }
    };
    this.__updateAdapterOfDeviceGameBean = new EntityDeletionOrUpdateAdapter<DeviceGameBean>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint failure undoes this statement and throws. The row is matched
        // by its current ipMac, and ipMac is set to that same value, so an update never changes
        // the key.
        return "UPDATE OR ABORT `device` SET `ipMac` = ?,`game` = ?,`name` = ?,`ip` = ?,`mac` = ?,`type` = ?,`connected` = ? WHERE `ipMac` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceGameBean value) {
        __bindDeviceGameBean(stmt, value);
        // Index 8 is the WHERE placeholder, so ipMac is bound twice: once at 1 for SET and once at
        // 8 for WHERE. A bean whose ipMac has no row changes nothing and inserts nothing.
        stmt.bindString(8, value.getIpMac());
      }
    };
    // SharedSQLiteStatement compiles the DELETE once and hands the same statement out again after
    // each release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM device";
      }
    };
    this.__preparedStmtOfDeleteByIpMac = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM device WHERE ipMac = ?";
      }
    };
  }

  @Override
  public List<DeviceGameBean> getAll() {
    final String _sql = "SELECT * FROM device ORDER BY rowid";
    // Takes a pooled query with zero arguments. The finally block closes the cursor first and only
    // then releases the query back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once per query, and a missing column throws before any row
      // is read.
      final int[] _cursorIndices = __columnIndicesOfDeviceGameBean(_cursor);
      // With no rows, the method returns an empty list, never null.
      final List<DeviceGameBean> _result = new ArrayList<DeviceGameBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityOfDeviceGameBean(_cursor, _cursorIndices));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DeviceGameBean getByMac(final String mac) {
    final String _sql = "SELECT * FROM device WHERE mac = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, mac);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int[] _cursorIndices = __columnIndicesOfDeviceGameBean(_cursor);
      final DeviceGameBean _result;
      // moveToFirst is false on an empty result, which gives null. Because of LIMIT 1, the cursor
      // holds at most one match.
      if (_cursor.moveToFirst()) {
        _result = __entityOfDeviceGameBean(_cursor, _cursorIndices);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final DeviceGameBean e) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceGameBean.insert(e);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DeviceGameBean e) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one bean and drops the affected-row count. To the caller,
      // an update that matched no row looks the same as one that did.
      __updateAdapterOfDeviceGameBean.handle(e);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in finally, after endTransaction, so it returns for reuse
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByIpMac(final String ipMac) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIpMac.acquire();
    int _argIndex = 1;
    // The statement is shared across calls, so every call binds index 1 again before it executes.
    _stmt.bindString(_argIndex, ipMac);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByIpMac.release(_stmt);
    }
  }

  /** Binds every column of {@code value}, in table order, from index 1. */
  private void __bindDeviceGameBean(SupportSQLiteStatement stmt, DeviceGameBean value) {
    // ipMac has no null branch, so it must be non-null.
    stmt.bindString(1, value.getIpMac());
    // A null game is bound as SQL NULL, and __entityOfDeviceGameBean reads that NULL back as null.
    final String _tmpGame = value.getGame() == null ? null : __gson.toJson(value.getGame());
    if (_tmpGame == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, _tmpGame);
    }
    if (value.getName() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getName());
    }
    if (value.getIp() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getIp());
    }
    if (value.getMac() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getMac());
    }
    if (value.getType() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getType());
    }
    // The boolean is stored as 1 for true and 0 for false.
    final int _tmpConnected = value.getConnected() ? 1 : 0;
    stmt.bindLong(7, _tmpConnected);
  }

  /** Indices of the table's columns in {@code cursor}, in table order. */
  private static int[] __columnIndicesOfDeviceGameBean(Cursor cursor) {
    // Array position equals bind index minus one. For example, mac is bound at 5 and read from
    // index[4]. A column change must update the SQL, the binder, this array and the reader
    // together.
    return new int[] {
        CursorUtil.getColumnIndexOrThrow(cursor, "ipMac"),
        CursorUtil.getColumnIndexOrThrow(cursor, "game"),
        CursorUtil.getColumnIndexOrThrow(cursor, "name"),
        CursorUtil.getColumnIndexOrThrow(cursor, "ip"),
        CursorUtil.getColumnIndexOrThrow(cursor, "mac"),
        CursorUtil.getColumnIndexOrThrow(cursor, "type"),
        CursorUtil.getColumnIndexOrThrow(cursor, "connected")
    };
  }

  private DeviceGameBean __entityOfDeviceGameBean(Cursor cursor, int[] index) {
    final DeviceGameBean _item = new DeviceGameBean();
    _item.setIpMac(cursor.getString(index[0]));
    _item.setGame(cursor.isNull(index[1]) ? null : __gson.fromJson(cursor.getString(index[1]), GameBean.class));
    _item.setName(cursor.isNull(index[2]) ? null : cursor.getString(index[2]));
    _item.setIp(cursor.isNull(index[3]) ? null : cursor.getString(index[3]));
    _item.setMac(cursor.isNull(index[4]) ? null : cursor.getString(index[4]));
    _item.setType(cursor.isNull(index[5]) ? null : cursor.getString(index[5]));
    // Any non-zero stored value reads as true.
    _item.setConnected(cursor.getInt(index[6]) != 0);
    return _item;
  }

  // Empty because the Gson JSON and 0/1 conversions are done inline in this class, not through
  // Room type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
