package app.core.common.db.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.nn.common.db.table.LogInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Hand-written in the style of Room's generated DAO code (no annotation processor runs).
 * An id of 0 lets SQLite assign one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LogInfoDao_Impl implements LogInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LogInfo> __insertionAdapterOfLogInfo;

  public LogInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogInfo = new EntityInsertionAdapter<LogInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `log_info` (`id`,`type`,`gameBaseId`,`gameName`,`fileLength`,`area`,`result`,`baseInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogInfo value) {
        __bindLogInfo(stmt, value);
      }
    };
  }

  @Override
  public void insert(final LogInfo e) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLogInfo.insert(e);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LogInfo> getAll() {
    final String _sql = "SELECT * FROM log_info ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int[] _cursorIndices = __columnIndicesOfLogInfo(_cursor);
      final List<LogInfo> _result = new ArrayList<LogInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityOfLogInfo(_cursor, _cursorIndices));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /** Binds every column of {@code value}, in table order, from index 1. */
  private void __bindLogInfo(SupportSQLiteStatement stmt, LogInfo value) {
    stmt.bindLong(1, value.getId());
    stmt.bindString(2, value.getType());
    stmt.bindString(3, value.getGameBaseId());
    stmt.bindString(4, value.getGameName());
    stmt.bindString(5, value.getFileLength());
    stmt.bindString(6, value.getArea());
    stmt.bindString(7, value.getResult());
    stmt.bindString(8, value.getBaseInfo());
  }

  /** Indices of the table's columns in {@code cursor}, in table order. */
  private static int[] __columnIndicesOfLogInfo(Cursor cursor) {
    return new int[] {
        CursorUtil.getColumnIndexOrThrow(cursor, "id"),
        CursorUtil.getColumnIndexOrThrow(cursor, "type"),
        CursorUtil.getColumnIndexOrThrow(cursor, "gameBaseId"),
        CursorUtil.getColumnIndexOrThrow(cursor, "gameName"),
        CursorUtil.getColumnIndexOrThrow(cursor, "fileLength"),
        CursorUtil.getColumnIndexOrThrow(cursor, "area"),
        CursorUtil.getColumnIndexOrThrow(cursor, "result"),
        CursorUtil.getColumnIndexOrThrow(cursor, "baseInfo")
    };
  }

  private LogInfo __entityOfLogInfo(Cursor cursor, int[] index) {
    final LogInfo _item = new LogInfo();
    _item.setId(cursor.getLong(index[0]));
    _item.setType(cursor.getString(index[1]));
    _item.setGameBaseId(cursor.getString(index[2]));
    _item.setGameName(cursor.getString(index[3]));
    _item.setFileLength(cursor.getString(index[4]));
    _item.setArea(cursor.getString(index[5]));
    _item.setResult(cursor.getString(index[6]));
    _item.setBaseInfo(cursor.getString(index[7]));
    return _item;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
