/*
 * Carries out DownloadInfoDao against Room's RoomDatabase by hand, with gameBaseId as the value
 * that lookups and updates match on. Writes bind all fifteen columns through __bindDownloadInfo.
 * Reads take a column-index array from __columnIndicesOfDownloadInfo and pass it to
 * __entityOfDownloadInfo, so the SQL, the binder, the index array and the reader all share one
 * column order. The download state is kept as its enum ordinal and convertError as Gson JSON.
 * deleteByIds builds its SQL on each call to fit the number of ids.
 */
package app.core.common.db.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.google.gson.Gson;
import com.nn.common.db.table.ConvertError;
import com.nn.common.db.table.DownloadInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import lib.core.data.model.state.DownloadStatus;

/**
 * Hand-written in the style of Room's generated DAO code (no annotation processor runs).
 * {@code state} is stored as the DownloadStatus ordinal, {@code convertError} as Gson JSON.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadInfoDao_Impl implements DownloadInfoDao {
  private final RoomDatabase __db;

  // This Gson instance writes ConvertError into the `convertError` column as JSON and parses it
  // back on read.
  private final Gson __gson = new Gson();

  private final EntityInsertionAdapter<DownloadInfo> __insertionAdapterOfDownloadInfo;

  private final EntityDeletionOrUpdateAdapter<DownloadInfo> __updateAdapterOfDownloadInfo;

  public DownloadInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadInfo = new EntityInsertionAdapter<DownloadInfo>(__db) {
      @Override
      public String createQuery() {
        // Fifteen placeholders in table order, filled by __bindDownloadInfo at indices 1 to 15.
        // With OR REPLACE, a colliding row is deleted before the new one is written.
        return "INSERT OR REPLACE INTO `download_info` (`recordTime`,`gameBaseId`,`gameName`,`downloadUrl`,`savedPath`,`fileLength`,`downloadedLength`,`percent`,`versionCode`,`state`,`convertError`,`packageName`,`formatProgress`,`formatSpeed`,`signature`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadInfo value) {
        __bindDownloadInfo(stmt, value);
      }
    };
    this.__updateAdapterOfDownloadInfo = new EntityDeletionOrUpdateAdapter<DownloadInfo>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by gameBaseId, which is also set to its own value, so an update never
        // moves a record to another id. OR ABORT throws on a constraint failure.
        return "UPDATE OR ABORT `download_info` SET `recordTime` = ?,`gameBaseId` = ?,`gameName` = ?,`downloadUrl` = ?,`savedPath` = ?,`fileLength` = ?,`downloadedLength` = ?,`percent` = ?,`versionCode` = ?,`state` = ?,`convertError` = ?,`packageName` = ?,`formatProgress` = ?,`formatSpeed` = ?,`signature` = ? WHERE `gameBaseId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadInfo value) {
        __bindDownloadInfo(stmt, value);
        // Index 16 is the WHERE placeholder and comes after the fifteen SET values.
        stmt.bindString(16, value.getGameBaseId());
      }
    };
  }

  @Override
  public DownloadInfo get(final String gameBaseId) {
    // The SQL has no LIMIT. The moveToFirst branch below reads only the first matching row and
    // yields null when there is none.
    final String _sql = "SELECT * FROM download_info WHERE gameBaseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, gameBaseId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int[] _cursorIndices = __columnIndicesOfDownloadInfo(_cursor);
      final DownloadInfo _result;
      if (_cursor.moveToFirst()) {
        _result = __entityOfDownloadInfo(_cursor, _cursorIndices);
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
  public List<DownloadInfo> getAll() {
    // DESC puts the largest recordTime first, for example 200, then 150, then 100. Rows with equal
    // recordTime have no fixed order between them.
    final String _sql = "SELECT * FROM download_info ORDER BY recordTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int[] _cursorIndices = __columnIndicesOfDownloadInfo(_cursor);
      // With no rows, the method returns an empty list, never null.
      final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityOfDownloadInfo(_cursor, _cursorIndices));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final DownloadInfo e) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls it
      // back.
      __insertionAdapterOfDownloadInfo.insert(e);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DownloadInfo e) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is dropped, so a bean whose gameBaseId has no row
      // changes nothing, and the caller sees no difference.
      __updateAdapterOfDownloadInfo.handle(e);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByIds(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    // The IN list is built on each call because its length varies. For example, three ids give `IN
    // (?,?,?)` and are bound at 1, 2 and 3. An empty list leaves `IN ()`.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM download_info WHERE gameBaseId IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled on each call instead of shared, because the SQL text depends on
    // the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      // A null id is bound as NULL, which never matches under SQL IN, so it deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Binding happens before the transaction, and only the delete runs inside it, so a failing
    // delete is rolled back as a whole.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /** Binds every column of {@code value}, in table order, from index 1. */
  private void __bindDownloadInfo(SupportSQLiteStatement stmt, DownloadInfo value) {
    // recordTime is a primitive long, while gameBaseId and gameName are bound with no null branch,
    // so those two must be non-null.
    stmt.bindLong(1, value.getRecordTime());
    stmt.bindString(2, value.getGameBaseId());
    stmt.bindString(3, value.getGameName());
    if (value.getDownloadUrl() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getDownloadUrl());
    }
    if (value.getSavedPath() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getSavedPath());
    }
    // The two lengths and percent are primitives and are bound directly, with no NULL case.
    stmt.bindLong(6, value.getFileLength());
    stmt.bindLong(7, value.getDownloadedLength());
    stmt.bindLong(8, value.getPercent());
    // versionCode is nullable, so a missing value is stored as NULL instead of a number.
    if (value.getVersionCode() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindLong(9, value.getVersionCode());
    }
    // State is stored as its ordinal: the first declared DownloadStatus constant is 0, the third
    // is 2. Reordering or inserting constants changes what rows already on disk mean. getState()
    // must be non-null here.
    stmt.bindLong(10, value.getState().ordinal());
    // A null convertError is bound as NULL, and the reader turns that NULL back into null.
    final String _tmpConvertError = value.getConvertError() == null ? null : __gson.toJson(value.getConvertError());
    if (_tmpConvertError == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, _tmpConvertError);
    }
    if (value.getPackageName() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.getPackageName());
    }
    if (value.getFormatProgress() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, value.getFormatProgress());
    }
    if (value.getFormatSpeed() == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, value.getFormatSpeed());
    }
    if (value.getSignature() == null) {
      stmt.bindNull(15);
    } else {
      stmt.bindString(15, value.getSignature());
    }
  }

  /** Indices of the table's columns in {@code cursor}, in table order. */
  private static int[] __columnIndicesOfDownloadInfo(Cursor cursor) {
    // Array position equals bind index minus one. For example, percent is bound at 8 and read from
    // index[7], and state is bound at 10 and read from index[9].
    return new int[] {
        CursorUtil.getColumnIndexOrThrow(cursor, "recordTime"),
        CursorUtil.getColumnIndexOrThrow(cursor, "gameBaseId"),
        CursorUtil.getColumnIndexOrThrow(cursor, "gameName"),
        CursorUtil.getColumnIndexOrThrow(cursor, "downloadUrl"),
        CursorUtil.getColumnIndexOrThrow(cursor, "savedPath"),
        CursorUtil.getColumnIndexOrThrow(cursor, "fileLength"),
        CursorUtil.getColumnIndexOrThrow(cursor, "downloadedLength"),
        CursorUtil.getColumnIndexOrThrow(cursor, "percent"),
        CursorUtil.getColumnIndexOrThrow(cursor, "versionCode"),
        CursorUtil.getColumnIndexOrThrow(cursor, "state"),
        CursorUtil.getColumnIndexOrThrow(cursor, "convertError"),
        CursorUtil.getColumnIndexOrThrow(cursor, "packageName"),
        CursorUtil.getColumnIndexOrThrow(cursor, "formatProgress"),
        CursorUtil.getColumnIndexOrThrow(cursor, "formatSpeed"),
        CursorUtil.getColumnIndexOrThrow(cursor, "signature")
    };
  }

  private DownloadInfo __entityOfDownloadInfo(Cursor cursor, int[] index) {
    final DownloadInfo _item = new DownloadInfo();
    _item.setRecordTime(cursor.getLong(index[0]));
    // gameBaseId and gameName are read without a NULL check, matching the non-null binds.
    _item.setGameBaseId(cursor.getString(index[1]));
    _item.setGameName(cursor.getString(index[2]));
    _item.setDownloadUrl(cursor.isNull(index[3]) ? null : cursor.getString(index[3]));
    _item.setSavedPath(cursor.isNull(index[4]) ? null : cursor.getString(index[4]));
    _item.setFileLength(cursor.getLong(index[5]));
    _item.setDownloadedLength(cursor.getLong(index[6]));
    _item.setPercent(cursor.getInt(index[7]));
    // The isNull check keeps a NULL versionCode as null instead of letting getLong turn it into 0.
    _item.setVersionCode(cursor.isNull(index[8]) ? null : cursor.getLong(index[8]));
    // Looks up the constant by its stored ordinal. A stored number outside 0 to values().length -
    // 1 throws ArrayIndexOutOfBoundsException.
    _item.setState(DownloadStatus.values()[cursor.getInt(index[9])]);
    // Parsed back into a ConvertError with the shared Gson, and NULL gives null.
    _item.setConvertError(cursor.isNull(index[10]) ? null : __gson.fromJson(cursor.getString(index[10]), ConvertError.class));
    _item.setPackageName(cursor.isNull(index[11]) ? null : cursor.getString(index[11]));
    _item.setFormatProgress(cursor.isNull(index[12]) ? null : cursor.getString(index[12]));
    _item.setFormatSpeed(cursor.isNull(index[13]) ? null : cursor.getString(index[13]));
    _item.setSignature(cursor.isNull(index[14]) ? null : cursor.getString(index[14]));
    return _item;
  }

  // Empty because the ordinal and Gson conversions happen inline in this class, not through Room
  // type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
