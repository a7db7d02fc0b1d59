/*
 * Backs UserDao with Room's runtime helpers. The constructor prepares two reusable write
 * statements: an insert-or-replace adapter filled by __bindUserBean, and a shared DELETE. Both
 * reads run the same LIMIT 1 query, map column names to positions with __columnIndicesOfUserBean,
 * and build the UserBean in __entityOfUserBean. The insert column list and the binder must agree
 * position by position, as must the index array and the mapper. Blocking methods assert they are
 * not inside a suspending transaction, while observeUser reruns its query on Room's executor
 * whenever the invalidation tracker reports a write to users.
 */
package app.core.data.db.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.nn.common.db.table.UserBean;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Hand-written in the style of Room's generated DAO code (no annotation processor runs).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl implements UserDao {
  private final RoomDatabase __db;

  // Prepared once from createQuery and reused for each insert, with bind filling the placeholders
  // from one UserBean.
  private final EntityInsertionAdapter<UserBean> __insertionAdapterOfUserBean;

  // Reused DELETE statement; each deleteAll acquires it and must release it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserBean = new EntityInsertionAdapter<UserBean>(__db) {
      @Override
      public String createQuery() {
        // Twenty-two columns and twenty-two placeholders; __bindUserBean fills them by position,
        // so a column added here must also get a placeholder and a bind at the same index.
        return "INSERT OR REPLACE INTO `users` (`userId`,`token`,`userUrl`,`telNum`,`nickName`,`nnNumber`,`countryCode`,`email`,`userType`,`sex`,`birthday`,`regionCode`,`isLimitFree`,`createTime`,`updaeTime`,`localTimeStamp`,`provinceId`,`cityId`,`provinceName`,`cityName`,`userUrlNn`,`signature`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserBean value) {
        __bindUserBean(stmt, value);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM users";
      }
    };
  }

  @Override
  public UserBean getUser() {
    final String _sql = "SELECT * FROM users LIMIT 1";
    // Pooled query object with no bind arguments; it must be released, which the finally block
    // does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws when called from a coroutine that holds a suspending transaction, where this blocking
    // read is not allowed.
    __db.assertNotSuspendingTransaction();
    // With false the cursor is not copied into memory, and with null the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int[] _cursorIndices = __columnIndicesOfUserBean(_cursor);
      final UserBean _result;
      if (_cursor.moveToFirst()) {
        _result = __entityOfUserBean(_cursor, _cursorIndices);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on success and on failure, so neither the cursor nor the pooled statement leaks.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<UserBean> observeUser() {
    final String _sql = "SELECT * FROM users LIMIT 1";
    // Acquired once and shared by every run of call below; it is released in finalize, not after
    // each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any write to users invalidates the result, and while the LiveData has active observers, call
    // reruns off the main thread and emits the new value; false means the query runs outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"users"}, false, new Callable<UserBean>() {
      @Override
      public UserBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int[] _cursorIndices = __columnIndicesOfUserBean(_cursor);
          final UserBean _result;
          if (_cursor.moveToFirst()) {
            _result = __entityOfUserBean(_cursor, _cursorIndices);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed; the statement must stay acquired for the next rerun.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared statement to Room's pool once the callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public void insert(final UserBean e) {
    __db.assertNotSuspendingTransaction();
    // The single insert runs in its own transaction; if it throws, setTransactionSuccessful is
    // skipped and endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserBean.insert(e);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after endTransaction in finally, so the shared
    // statement is handed back whether the delete succeeds or throws.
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

  /** Binds every column of {@code value}, in table order, from index 1. */
  private void __bindUserBean(SupportSQLiteStatement stmt, UserBean value) {
    // Positions are 1-based and follow the insert's column list; userId, token and localTimeStamp
    // are bound directly, and every other column binds NULL when its getter returns null.
    stmt.bindLong(1, value.getUserId());
    stmt.bindString(2, value.getToken());
    if (value.getUserUrl() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getUserUrl());
    }
    if (value.getTelNum() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getTelNum());
    }
    if (value.getNickName() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getNickName());
    }
    if (value.getNnNumber() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getNnNumber());
    }
    if (value.getCountryCode() == null) {
      stmt.bindNull(7);
    } else {
      // Bound as an integer, like isLimitFree, provinceId and cityId; the remaining nullable
      // columns bind as text.
      stmt.bindLong(7, value.getCountryCode());
    }
    if (value.getEmail() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getEmail());
    }
    if (value.getUserType() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getUserType());
    }
    if (value.getSex() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getSex());
    }
    if (value.getBirthday() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.getBirthday());
    }
    if (value.getRegionCode() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.getRegionCode());
    }
    if (value.isLimitFree() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindLong(13, value.isLimitFree());
    }
    if (value.getCreateTime() == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, value.getCreateTime());
    }
    if (value.getUpdaeTime() == null) {
      stmt.bindNull(15);
    } else {
      stmt.bindString(15, value.getUpdaeTime());
    }
    stmt.bindLong(16, value.getLocalTimeStamp());
    if (value.getProvinceId() == null) {
      stmt.bindNull(17);
    } else {
      stmt.bindLong(17, value.getProvinceId());
    }
    if (value.getCityId() == null) {
      stmt.bindNull(18);
    } else {
      stmt.bindLong(18, value.getCityId());
    }
    if (value.getProvinceName() == null) {
      stmt.bindNull(19);
    } else {
      stmt.bindString(19, value.getProvinceName());
    }
    if (value.getCityName() == null) {
      stmt.bindNull(20);
    } else {
      stmt.bindString(20, value.getCityName());
    }
    if (value.getUserUrlNn() == null) {
      stmt.bindNull(21);
    } else {
      stmt.bindString(21, value.getUserUrlNn());
    }
    if (value.getSignature() == null) {
      stmt.bindNull(22);
    } else {
      stmt.bindString(22, value.getSignature());
    }
  }

  /** Indices of the table's columns in {@code cursor}, in table order. */
  private static int[] __columnIndicesOfUserBean(Cursor cursor) {
    // Looked up by name, so the column order of SELECT * does not matter, but this array's order
    // does: __entityOfUserBean reads slot 0 as userId and slot 21 as signature. A column missing
    // from the cursor throws instead of yielding -1.
    return new int[] {
        CursorUtil.getColumnIndexOrThrow(cursor, "userId"),
        CursorUtil.getColumnIndexOrThrow(cursor, "token"),
        CursorUtil.getColumnIndexOrThrow(cursor, "userUrl"),
        CursorUtil.getColumnIndexOrThrow(cursor, "telNum"),
        CursorUtil.getColumnIndexOrThrow(cursor, "nickName"),
        CursorUtil.getColumnIndexOrThrow(cursor, "nnNumber"),
        CursorUtil.getColumnIndexOrThrow(cursor, "countryCode"),
        CursorUtil.getColumnIndexOrThrow(cursor, "email"),
        CursorUtil.getColumnIndexOrThrow(cursor, "userType"),
        CursorUtil.getColumnIndexOrThrow(cursor, "sex"),
        CursorUtil.getColumnIndexOrThrow(cursor, "birthday"),
        CursorUtil.getColumnIndexOrThrow(cursor, "regionCode"),
        CursorUtil.getColumnIndexOrThrow(cursor, "isLimitFree"),
        CursorUtil.getColumnIndexOrThrow(cursor, "createTime"),
        CursorUtil.getColumnIndexOrThrow(cursor, "updaeTime"),
        CursorUtil.getColumnIndexOrThrow(cursor, "localTimeStamp"),
        CursorUtil.getColumnIndexOrThrow(cursor, "provinceId"),
        CursorUtil.getColumnIndexOrThrow(cursor, "cityId"),
        CursorUtil.getColumnIndexOrThrow(cursor, "provinceName"),
        CursorUtil.getColumnIndexOrThrow(cursor, "cityName"),
        CursorUtil.getColumnIndexOrThrow(cursor, "userUrlNn"),
        CursorUtil.getColumnIndexOrThrow(cursor, "signature")
    };
  }

  private UserBean __entityOfUserBean(Cursor cursor, int[] index) {
    final UserBean _item = new UserBean();
    _item.setUserId(cursor.getLong(index[0]));
    _item.setToken(cursor.getString(index[1]));
    _item.setUserUrl(cursor.isNull(index[2]) ? null : cursor.getString(index[2]));
    _item.setTelNum(cursor.isNull(index[3]) ? null : cursor.getString(index[3]));
    _item.setNickName(cursor.isNull(index[4]) ? null : cursor.getString(index[4]));
    _item.setNnNumber(cursor.isNull(index[5]) ? null : cursor.getString(index[5]));
    // The isNull check matters for integers: getInt on a NULL column gives 0, so without it a user
    // with no countryCode would come back with 0 instead of null.
    _item.setCountryCode(cursor.isNull(index[6]) ? null : cursor.getInt(index[6]));
    _item.setEmail(cursor.isNull(index[7]) ? null : cursor.getString(index[7]));
    _item.setUserType(cursor.isNull(index[8]) ? null : cursor.getString(index[8]));
    _item.setSex(cursor.isNull(index[9]) ? null : cursor.getString(index[9]));
    _item.setBirthday(cursor.isNull(index[10]) ? null : cursor.getString(index[10]));
    _item.setRegionCode(cursor.isNull(index[11]) ? null : cursor.getString(index[11]));
    _item.setLimitFree(cursor.isNull(index[12]) ? null : cursor.getInt(index[12]));
    _item.setCreateTime(cursor.isNull(index[13]) ? null : cursor.getString(index[13]));
    _item.setUpdaeTime(cursor.isNull(index[14]) ? null : cursor.getString(index[14]));
    _item.setLocalTimeStamp(cursor.getLong(index[15]));
    _item.setProvinceId(cursor.isNull(index[16]) ? null : cursor.getInt(index[16]));
    _item.setCityId(cursor.isNull(index[17]) ? null : cursor.getInt(index[17]));
    _item.setProvinceName(cursor.isNull(index[18]) ? null : cursor.getString(index[18]));
    _item.setCityName(cursor.isNull(index[19]) ? null : cursor.getString(index[19]));
    _item.setUserUrlNn(cursor.isNull(index[20]) ? null : cursor.getString(index[20]));
    _item.setSignature(cursor.isNull(index[21]) ? null : cursor.getString(index[21]));
    return _item;
  }

  // Empty, as every column maps to a long, int or String without a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
