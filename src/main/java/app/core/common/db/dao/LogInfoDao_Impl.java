/*
 * Writes a LogInfo row inside its own transaction. The EntityInsertionAdapter built in the
 * constructor compiles the INSERT, and __bindLogInfo fills its eight placeholders.
 */
package app.core.common.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.nn.common.db.table.LogInfo;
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
        // Column order sets the bind indices, e.g. baseInfo is 8. OR ABORT makes a constraint
        // violation throw and roll back the transaction.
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
      // Uses insert, not insertAndReturnId, so the new row's id is discarded.
      __insertionAdapterOfLogInfo.insert(e);
      // Reached only if the insert did not throw.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /** Binds every column of {@code value}, in table order, from index 1. */
  private void __bindLogInfo(SupportSQLiteStatement stmt, LogInfo value) {
    stmt.bindLong(1, value.getId());
    // All seven text fields are bound without null checks, so each getter must return non-null;
    // Android's bindString rejects null.
    stmt.bindString(2, value.getType());
    stmt.bindString(3, value.getGameBaseId());
    stmt.bindString(4, value.getGameName());
    stmt.bindString(5, value.getFileLength());
    stmt.bindString(6, value.getArea());
    stmt.bindString(7, value.getResult());
    stmt.bindString(8, value.getBaseInfo());
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
