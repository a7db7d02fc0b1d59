/*
 * Carries out SystemMessageDao against a RoomDatabase. getMessages and countUnread bind userId
 * into a pooled RoomSQLiteQuery and read the cursor, mapping rows through
 * __columnIndicesOfSystemMessage and __entityOfSystemMessage, whose column order must agree.
 * insertAll and markRead each run in one transaction. markRead builds its SQL on every call
 * because the length of the IN list varies with the ids passed.
 */
package app.core.common.db.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.nn.common.bean.message.MessageType;
import com.nn.common.db.table.SystemMessage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Hand-written in the style of Room's generated DAO code (no annotation processor runs).
 * {@code messageType} is stored as the MessageType name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SystemMessageDao_Impl implements SystemMessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SystemMessage> __insertionAdapterOfSystemMessage;

  public SystemMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSystemMessage = new EntityInsertionAdapter<SystemMessage>(__db) {
      @Override
      public String createQuery() {
        // There is no nullif here, unlike the push-message insert, so a noticeId of 0 is stored as
        // 0. OR REPLACE deletes any row clashing on a key before inserting. Column order sets the
        // bind indices, e.g. noticeType is 8.
        return "INSERT OR REPLACE INTO `messages_system` (`noticeId`,`userId`,`title`,`digest`,`read`,`publishTime`,`content`,`noticeType`,`tagetUrl`,`messageType`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SystemMessage value) {
        __bindSystemMessage(stmt, value);
      }
    };
  }

  @Override
  public List<SystemMessage> getMessages(final long userId) {
    final String _sql = "SELECT * FROM messages_system WHERE userId = ? ORDER BY publishTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int[] _cursorIndices = __columnIndicesOfSystemMessage(_cursor);
      final List<SystemMessage> _result = new ArrayList<SystemMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityOfSystemMessage(_cursor, _cursorIndices));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<SystemMessage> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts each element in list order inside the one transaction, so a failure on any element
      // rolls back all of them; an empty list writes nothing.
      __insertionAdapterOfSystemMessage.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markRead(final long userId, final List<Long> noticeIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE messages_system SET read = 1 WHERE userId = ? AND noticeId IN (");
    final int _inputSize = noticeIds.size();
    // Adds one placeholder per id, e.g. three ids give IN (?,?,?). With no ids the list is empty,
    // which SQLite accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled afresh on each call, since the SQL text depends on the id count.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    _stmt.bindLong(1, userId);
    // Index 1 holds userId, so ids start at 2; e.g. [5, 9] binds 5 at 2 and 9 at 3.
    int _argIndex = 2;
    for (Long _item : noticeIds) {
      if (_item == null) {
        // A null id binds SQL NULL, which equals no noticeId, so that entry updates nothing.
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int countUnread(final long userId) {
    final String _sql = "SELECT COUNT(*) FROM messages_system WHERE userId = ? AND read = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // COUNT(*) yields one row; the 0 branch only covers an empty cursor.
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
  private void __bindSystemMessage(SupportSQLiteStatement stmt, SystemMessage value) {
    stmt.bindLong(1, value.getNoticeId());
    stmt.bindLong(2, value.getUserId());
    // title is bound without a null check, as is messageType below, so both must be non-null.
    stmt.bindString(3, value.getTitle());
    if (value.getDigest() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getDigest());
    }
    stmt.bindLong(5, value.getRead());
    stmt.bindLong(6, value.getPublishTime());
    if (value.getContent() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getContent());
    }
    if (value.getNoticeType() == null) {
      stmt.bindNull(8);
    } else {
      // noticeType is a nullable number; after the null check it is bound as a long and read back
      // with getInt.
      stmt.bindLong(8, value.getNoticeType());
    }
    if (value.getTagetUrl() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getTagetUrl());
    }
    // Stored as the enum constant's name; __entityOfSystemMessage reverses it with valueOf, so a
    // renamed constant stops old rows from loading.
    stmt.bindString(10, value.getMessageType().name());
  }

  /** Indices of the table's columns in {@code cursor}, in table order. */
  private static int[] __columnIndicesOfSystemMessage(Cursor cursor) {
    // Positions must match the index[] reads in __entityOfSystemMessage, e.g. position 7 is
    // noticeType.
    return new int[] {
        CursorUtil.getColumnIndexOrThrow(cursor, "noticeId"),
        CursorUtil.getColumnIndexOrThrow(cursor, "userId"),
        CursorUtil.getColumnIndexOrThrow(cursor, "title"),
        CursorUtil.getColumnIndexOrThrow(cursor, "digest"),
        CursorUtil.getColumnIndexOrThrow(cursor, "read"),
        CursorUtil.getColumnIndexOrThrow(cursor, "publishTime"),
        CursorUtil.getColumnIndexOrThrow(cursor, "content"),
        CursorUtil.getColumnIndexOrThrow(cursor, "noticeType"),
        CursorUtil.getColumnIndexOrThrow(cursor, "tagetUrl"),
        CursorUtil.getColumnIndexOrThrow(cursor, "messageType")
    };
  }

  private SystemMessage __entityOfSystemMessage(Cursor cursor, int[] index) {
    final SystemMessage _item = new SystemMessage();
    _item.setNoticeId(cursor.getLong(index[0]));
    _item.setUserId(cursor.getLong(index[1]));
    _item.setTitle(cursor.getString(index[2]));
    _item.setDigest(cursor.isNull(index[3]) ? null : cursor.getString(index[3]));
    _item.setRead(cursor.getInt(index[4]));
    _item.setPublishTime(cursor.getLong(index[5]));
    _item.setContent(cursor.isNull(index[6]) ? null : cursor.getString(index[6]));
    _item.setNoticeType(cursor.isNull(index[7]) ? null : cursor.getInt(index[7]));
    _item.setTagetUrl(cursor.isNull(index[8]) ? null : cursor.getString(index[8]));
    // valueOf throws IllegalArgumentException for a stored name with no matching constant.
    _item.setMessageType(MessageType.valueOf(cursor.getString(index[9])));
    return _item;
  }

  // Empty because messageType is mapped by hand in this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
