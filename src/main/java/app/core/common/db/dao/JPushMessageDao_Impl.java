/*
 * Carries out JPushMessageDao against a RoomDatabase. Reads take a pooled RoomSQLiteQuery, bind
 * userId then msgType, walk the cursor and release both in finally. Rows become entities through
 * __columnIndicesOfJPushMessage and __entityOfJPushMessage, whose column order must agree. Writes
 * run in their own transaction: insert goes through the EntityInsertionAdapter that
 * __bindJPushMessage fills, and markRead goes through one SharedSQLiteStatement reused across
 * calls.
 */
package app.core.common.db.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.nn.common.bean.message.MessageType;
import com.nn.common.db.table.JPushMessage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Hand-written in the style of Room's generated DAO code (no annotation processor runs).
 * {@code messageType} is stored as the MessageType name; a noticeId of 0 lets SQLite assign one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class JPushMessageDao_Impl implements JPushMessageDao {
  private final RoomDatabase __db;

  // Built once in the constructor; it compiles the INSERT from createQuery and fills it through
  // bind on every insert call.
  private final EntityInsertionAdapter<JPushMessage> __insertionAdapterOfJPushMessage;

  // Holds the markRead UPDATE so repeated calls reuse one compiled statement; each acquire must be
  // matched by a release, as markRead does in finally.
  private final SharedSQLiteStatement __preparedStmtOfMarkRead;

  public JPushMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJPushMessage = new EntityInsertionAdapter<JPushMessage>(__db) {
      @Override
      public String createQuery() {
        // Column order fixes the bind indices used by __bindJPushMessage, e.g. userId is 2 and
        // messageType is 13. OR ABORT makes a constraint violation throw, so insert never marks
        // its transaction successful and the row is rolled back.
        return "INSERT OR ABORT INTO `messages_jpush` (`noticeId`,`userId`,`title`,`subTitle`,`read`,`publishTime`,`msgType`,`icon`,`matchImg`,`content`,`targetType`,`target`,`messageType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JPushMessage value) {
        __bindJPushMessage(stmt, value);
      }
    };
    this.__preparedStmtOfMarkRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE messages_jpush SET read = 1 WHERE userId = ? AND msgType = ?";
      }
    };
  }

  @Override
  public List<JPushMessage> getMessages(final long userId, final String msgType) {
    final String _sql = "SELECT * FROM messages_jpush WHERE userId = ? AND msgType = ? ORDER BY publishTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, msgType);
    // Room's guard that throws when this blocking call runs inside a coroutine transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved once per query rather than per row; a column missing from the result
      // throws IllegalArgumentException.
      final int[] _cursorIndices = __columnIndicesOfJPushMessage(_cursor);
      final List<JPushMessage> _result = new ArrayList<JPushMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityOfJPushMessage(_cursor, _cursorIndices));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(final JPushMessage e) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the entity through __bindJPushMessage and returns the row id SQLite reports for the
      // new row.
      final long _result = __insertionAdapterOfJPushMessage.insertAndReturnId(e);
      // Only reached when the insert did not throw; otherwise endTransaction rolls the insert
      // back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markRead(final long userId, final String msgType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkRead.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 2;
    _stmt.bindString(_argIndex, msgType);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even on failure, so the next markRead can acquire the
      // statement again.
      __preparedStmtOfMarkRead.release(_stmt);
    }
  }

  @Override
  public int countUnread(final long userId, final String msgType) {
    final String _sql = "SELECT COUNT(*) FROM messages_jpush WHERE userId = ? AND msgType = ? AND read = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, msgType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row, so the 0 fallback only covers an empty cursor;
      // e.g. three unread rows give 3.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /** Binds every column of {@code value}, in table order, from index 1. */
  private void __bindJPushMessage(SupportSQLiteStatement stmt, JPushMessage value) {
    stmt.bindLong(1, value.getNoticeId());
    stmt.bindLong(2, value.getUserId());
    // title and msgType are bound without a null check, so their getters must return non-null;
    // Android's bindString rejects null with IllegalArgumentException.
    stmt.bindString(3, value.getTitle());
    // Nullable text columns take SQL NULL here, which __entityOfJPushMessage maps back to null
    // through its isNull checks.
    if (value.getSubTitle() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getSubTitle());
    }
    stmt.bindLong(5, value.getRead());
    stmt.bindLong(6, value.getPublishTime());
    stmt.bindString(7, value.getMsgType());
    if (value.getIcon() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getIcon());
    }
    if (value.getMatchImg() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getMatchImg());
    }
    if (value.getContent() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getContent());
    }
    if (value.getTargetType() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.getTargetType());
    }
    if (value.getTarget() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.getTarget());
    }
    // Stores the enum constant's name, e.g. a constant FOO becomes the text FOO.
    // __entityOfJPushMessage reverses this with valueOf, so renaming a constant stops stored rows
    // with the old name from loading.
    stmt.bindString(13, value.getMessageType().name());
  }

  /** Indices of the table's columns in {@code cursor}, in table order. */
  private static int[] __columnIndicesOfJPushMessage(Cursor cursor) {
    // Array positions must match the index[] reads in __entityOfJPushMessage, e.g. position 12 is
    // messageType.
    return new int[] {
        CursorUtil.getColumnIndexOrThrow(cursor, "noticeId"),
        CursorUtil.getColumnIndexOrThrow(cursor, "userId"),
        CursorUtil.getColumnIndexOrThrow(cursor, "title"),
        CursorUtil.getColumnIndexOrThrow(cursor, "subTitle"),
        CursorUtil.getColumnIndexOrThrow(cursor, "read"),
        CursorUtil.getColumnIndexOrThrow(cursor, "publishTime"),
        CursorUtil.getColumnIndexOrThrow(cursor, "msgType"),
        CursorUtil.getColumnIndexOrThrow(cursor, "icon"),
        CursorUtil.getColumnIndexOrThrow(cursor, "matchImg"),
        CursorUtil.getColumnIndexOrThrow(cursor, "content"),
        CursorUtil.getColumnIndexOrThrow(cursor, "targetType"),
        CursorUtil.getColumnIndexOrThrow(cursor, "target"),
        CursorUtil.getColumnIndexOrThrow(cursor, "messageType")
    };
  }

  private JPushMessage __entityOfJPushMessage(Cursor cursor, int[] index) {
    final JPushMessage _item = new JPushMessage();
    _item.setNoticeId(cursor.getLong(index[0]));
    _item.setUserId(cursor.getLong(index[1]));
    _item.setTitle(cursor.getString(index[2]));
    _item.setSubTitle(cursor.isNull(index[3]) ? null : cursor.getString(index[3]));
    // read is 0 for unread and becomes 1 after markRead; countUnread counts only rows where it is
    // 0.
    _item.setRead(cursor.getInt(index[4]));
    _item.setPublishTime(cursor.getLong(index[5]));
    _item.setMsgType(cursor.getString(index[6]));
    _item.setIcon(cursor.isNull(index[7]) ? null : cursor.getString(index[7]));
    _item.setMatchImg(cursor.isNull(index[8]) ? null : cursor.getString(index[8]));
    _item.setContent(cursor.isNull(index[9]) ? null : cursor.getString(index[9]));
    _item.setTargetType(cursor.isNull(index[10]) ? null : cursor.getString(index[10]));
    _item.setTarget(cursor.isNull(index[11]) ? null : cursor.getString(index[11]));
    // Enum.valueOf throws IllegalArgumentException for a name with no matching constant and
    // NullPointerException for a NULL column.
    _item.setMessageType(MessageType.valueOf(cursor.getString(index[12])));
    return _item;
  }

  // Empty because messageType is converted by hand with name() and valueOf, not by a
  // TypeConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
