/*
 * Carries out GameDao against Room's RoomDatabase by hand for the 34-column `games` table.
 * insertAll writes a whole list in one transaction through the insertion adapter, which binds each
 * bean with __bindGameBean. get reads one row by passing column positions from
 * __columnIndicesOfGameBean to __entityOfGameBean. The SQL, binder, index array and reader share
 * one column order, so adding or moving a column means changing all four together. The area list
 * is stored as Gson JSON, boolean flags as 0 or 1, and nullable values as NULL when absent.
 */
package app.core.common.db.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nn.common.db.table.AreaDTO;
import com.nn.common.db.table.GameBean;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

/**
 * Hand-written in the style of Room's generated DAO code (no annotation processor runs).
 * {@code areaDTOS} is stored as Gson JSON; Boolean columns as 0/1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GameDao_Impl implements GameDao {
  private final RoomDatabase __db;

  // This Gson instance handles only the areaDTOS column, in both directions.
  private final Gson __gson = new Gson();

  // TypeToken keeps the full generic type List<AreaDTO>, which erasure would otherwise lose. With
  // a raw List, Gson would fill the list with maps instead of AreaDTO objects.
  private final Type __typeOfAreaList = new TypeToken<List<AreaDTO>>() {}.getType();

  private final EntityInsertionAdapter<GameBean> __insertionAdapterOfGameBean;

  public GameDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles its INSERT once and reuses it for every bean it is given, binding each
    // one through __bindGameBean.
    this.__insertionAdapterOfGameBean = new EntityInsertionAdapter<GameBean>(__db) {
      @Override
      public String createQuery() {
        // 34 placeholders, one per column in table order, filled at indices 1 to 34. With OR
        // REPLACE, a colliding row is deleted before the new one is written.
        return "INSERT OR REPLACE INTO `games` (`isSelect`,`gameBaseId`,`location`,`backgroundImage`,`downloadUrl`,`packName`,`name`,`foreignName`,`gamePic`,`gameThumb`,`intro`,`introUrl`,`areaDTOS`,`labelDTOS`,`tipDTOS`,`md5`,`middleImage`,`signature`,`gameVersion`,`versionCode`,`score`,`isFree`,`subscript`,`playNum`,`isStar`,`isShowLink`,`isReserve`,`isUserReserve`,`reserveNum`,`packSize`,`packUpdateDate`,`reserveDate`,`areaId`,`serverAddr`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameBean value) {
        __bindGameBean(stmt, value);
      }
    };
  }

  @Override
  public GameBean get(final String gameBaseId) {
    // The SQL has no LIMIT. Only the first matching row is turned into a GameBean, and null comes
    // back when none match.
    final String _sql = "SELECT * FROM games WHERE gameBaseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, gameBaseId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int[] _cursorIndices = __columnIndicesOfGameBean(_cursor);
      final GameBean _result;
      if (_cursor.moveToFirst()) {
        _result = __entityOfGameBean(_cursor, _cursorIndices);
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
  public void insertAll(final List<GameBean> games) {
    __db.assertNotSuspendingTransaction();
    // All games go into one transaction. If any entry throws, setTransactionSuccessful is skipped
    // and the whole batch is rolled back. An empty list commits without writing anything.
    __db.beginTransaction();
    try {
      // The adapter inserts in list order, so an entry later in the list replaces an earlier one
      // it collides with.
      __insertionAdapterOfGameBean.insert(games);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /** Binds every column of {@code value}, in table order, from index 1. */
  private void __bindGameBean(SupportSQLiteStatement stmt, GameBean value) {
    // isSelect is stored as 1 for true and 0 for false.
    final int _tmpIsSelect = value.isSelect() ? 1 : 0;
    stmt.bindLong(1, _tmpIsSelect);
    // gameBaseId has no null branch, so it must be non-null. The same holds for name and gameThumb
    // further down.
    stmt.bindString(2, value.getGameBaseId());
    if (value.getLocation() == null) {
      stmt.bindNull(3);
    } else {
      // location is a nullable integer that is widened to long for binding. A missing value
      // becomes NULL.
      stmt.bindLong(3, value.getLocation());
    }
    if (value.getBackgroundImage() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getBackgroundImage());
    }
    if (value.getDownloadUrl() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getDownloadUrl());
    }
    if (value.getPackName() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getPackName());
    }
    stmt.bindString(7, value.getName());
    if (value.getForeignName() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getForeignName());
    }
    if (value.getGamePic() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getGamePic());
    }
    stmt.bindString(10, value.getGameThumb());
    if (value.getIntro() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.getIntro());
    }
    if (value.getIntroUrl() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.getIntroUrl());
    }
    // The list becomes a JSON array string, for example `[{...},{...}]` for two areas. A null list
    // is stored as NULL.
    final String _tmpAreaDTOS = value.getAreaDTOS() == null ? null : __gson.toJson(value.getAreaDTOS());
    if (_tmpAreaDTOS == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, _tmpAreaDTOS);
    }
    // labelDTOS and tipDTOS are already strings, so they are stored as given without Gson.
    if (value.getLabelDTOS() == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, value.getLabelDTOS());
    }
    if (value.getTipDTOS() == null) {
      stmt.bindNull(15);
    } else {
      stmt.bindString(15, value.getTipDTOS());
    }
    if (value.getMd5() == null) {
      stmt.bindNull(16);
    } else {
      stmt.bindString(16, value.getMd5());
    }
    if (value.getMiddleImage() == null) {
      stmt.bindNull(17);
    } else {
      stmt.bindString(17, value.getMiddleImage());
    }
    if (value.getSignature() == null) {
      stmt.bindNull(18);
    } else {
      stmt.bindString(18, value.getSignature());
    }
    if (value.getGameVersion() == null) {
      stmt.bindNull(19);
    } else {
      stmt.bindString(19, value.getGameVersion());
    }
    if (value.getVersionCode() == null) {
      stmt.bindNull(20);
    } else {
      stmt.bindLong(20, value.getVersionCode());
    }
    if (value.getScore() == null) {
      stmt.bindNull(21);
    } else {
      // score is bound as a double, so its fractional part is kept.
      stmt.bindDouble(21, value.getScore());
    }
    if (value.isFree() == null) {
      stmt.bindNull(22);
    } else {
      // isFree is a nullable integer stored as its own number, not reduced to 0/1, and read back
      // with getInt.
      stmt.bindLong(22, value.isFree());
    }
    if (value.getSubscript() == null) {
      stmt.bindNull(23);
    } else {
      stmt.bindString(23, value.getSubscript());
    }
    if (value.getPlayNum() == null) {
      stmt.bindNull(24);
    } else {
      stmt.bindString(24, value.getPlayNum());
    }
    // This flag and the three after it are booleans stored as 1 or 0.
    final int _tmpIsStar = value.isStar() ? 1 : 0;
    stmt.bindLong(25, _tmpIsStar);
    final int _tmpIsShowLink = value.isShowLink() ? 1 : 0;
    stmt.bindLong(26, _tmpIsShowLink);
    final int _tmpIsReserve = value.isReserve() ? 1 : 0;
    stmt.bindLong(27, _tmpIsReserve);
    final int _tmpIsUserReserve = value.isUserReserve() ? 1 : 0;
    stmt.bindLong(28, _tmpIsUserReserve);
    if (value.getReserveNum() == null) {
      stmt.bindNull(29);
    } else {
      stmt.bindString(29, value.getReserveNum());
    }
    if (value.getPackSize() == null) {
      stmt.bindNull(30);
    } else {
      stmt.bindString(30, value.getPackSize());
    }
    if (value.getPackUpdateDate() == null) {
      stmt.bindNull(31);
    } else {
      stmt.bindString(31, value.getPackUpdateDate());
    }
    if (value.getReserveDate() == null) {
      stmt.bindNull(32);
    } else {
      stmt.bindString(32, value.getReserveDate());
    }
    // areaId and serverAddr end the column list and have no null branch, so both must be non-null.
    stmt.bindString(33, value.getAreaId());
    stmt.bindString(34, value.getServerAddr());
  }

  /** Indices of the table's columns in {@code cursor}, in table order. */
  private static int[] __columnIndicesOfGameBean(Cursor cursor) {
    // Array position equals bind index minus one. For example, score is bound at 21 and read from
    // index[20], and serverAddr is bound at 34 and read from index[33].
    return new int[] {
        CursorUtil.getColumnIndexOrThrow(cursor, "isSelect"),
        CursorUtil.getColumnIndexOrThrow(cursor, "gameBaseId"),
        CursorUtil.getColumnIndexOrThrow(cursor, "location"),
        CursorUtil.getColumnIndexOrThrow(cursor, "backgroundImage"),
        CursorUtil.getColumnIndexOrThrow(cursor, "downloadUrl"),
        CursorUtil.getColumnIndexOrThrow(cursor, "packName"),
        CursorUtil.getColumnIndexOrThrow(cursor, "name"),
        CursorUtil.getColumnIndexOrThrow(cursor, "foreignName"),
        CursorUtil.getColumnIndexOrThrow(cursor, "gamePic"),
        CursorUtil.getColumnIndexOrThrow(cursor, "gameThumb"),
        CursorUtil.getColumnIndexOrThrow(cursor, "intro"),
        CursorUtil.getColumnIndexOrThrow(cursor, "introUrl"),
        CursorUtil.getColumnIndexOrThrow(cursor, "areaDTOS"),
        CursorUtil.getColumnIndexOrThrow(cursor, "labelDTOS"),
        CursorUtil.getColumnIndexOrThrow(cursor, "tipDTOS"),
        CursorUtil.getColumnIndexOrThrow(cursor, "md5"),
        CursorUtil.getColumnIndexOrThrow(cursor, "middleImage"),
        CursorUtil.getColumnIndexOrThrow(cursor, "signature"),
        CursorUtil.getColumnIndexOrThrow(cursor, "gameVersion"),
        CursorUtil.getColumnIndexOrThrow(cursor, "versionCode"),
        CursorUtil.getColumnIndexOrThrow(cursor, "score"),
        CursorUtil.getColumnIndexOrThrow(cursor, "isFree"),
        CursorUtil.getColumnIndexOrThrow(cursor, "subscript"),
        CursorUtil.getColumnIndexOrThrow(cursor, "playNum"),
        CursorUtil.getColumnIndexOrThrow(cursor, "isStar"),
        CursorUtil.getColumnIndexOrThrow(cursor, "isShowLink"),
        CursorUtil.getColumnIndexOrThrow(cursor, "isReserve"),
        CursorUtil.getColumnIndexOrThrow(cursor, "isUserReserve"),
        CursorUtil.getColumnIndexOrThrow(cursor, "reserveNum"),
        CursorUtil.getColumnIndexOrThrow(cursor, "packSize"),
        CursorUtil.getColumnIndexOrThrow(cursor, "packUpdateDate"),
        CursorUtil.getColumnIndexOrThrow(cursor, "reserveDate"),
        CursorUtil.getColumnIndexOrThrow(cursor, "areaId"),
        CursorUtil.getColumnIndexOrThrow(cursor, "serverAddr")
    };
  }

  private GameBean __entityOfGameBean(Cursor cursor, int[] index) {
    final GameBean _item = new GameBean();
    // Any non-zero stored value reads as true.
    _item.setSelect(cursor.getInt(index[0]) != 0);
    _item.setGameBaseId(cursor.getString(index[1]));
    _item.setLocation(cursor.isNull(index[2]) ? null : cursor.getInt(index[2]));
    _item.setBackgroundImage(cursor.isNull(index[3]) ? null : cursor.getString(index[3]));
    _item.setDownloadUrl(cursor.isNull(index[4]) ? null : cursor.getString(index[4]));
    _item.setPackName(cursor.isNull(index[5]) ? null : cursor.getString(index[5]));
    _item.setName(cursor.getString(index[6]));
    _item.setForeignName(cursor.isNull(index[7]) ? null : cursor.getString(index[7]));
    _item.setGamePic(cursor.isNull(index[8]) ? null : cursor.getString(index[8]));
    _item.setGameThumb(cursor.getString(index[9]));
    _item.setIntro(cursor.isNull(index[10]) ? null : cursor.getString(index[10]));
    _item.setIntroUrl(cursor.isNull(index[11]) ? null : cursor.getString(index[11]));
    // Parsed with __typeOfAreaList so that the elements come back as AreaDTO. The cast is
    // unchecked, which the class-level suppression covers.
    _item.setAreaDTOS(cursor.isNull(index[12]) ? null : (List<AreaDTO>) __gson.fromJson(cursor.getString(index[12]), __typeOfAreaList));
    _item.setLabelDTOS(cursor.isNull(index[13]) ? null : cursor.getString(index[13]));
    _item.setTipDTOS(cursor.isNull(index[14]) ? null : cursor.getString(index[14]));
    _item.setMd5(cursor.isNull(index[15]) ? null : cursor.getString(index[15]));
    _item.setMiddleImage(cursor.isNull(index[16]) ? null : cursor.getString(index[16]));
    _item.setSignature(cursor.isNull(index[17]) ? null : cursor.getString(index[17]));
    _item.setGameVersion(cursor.isNull(index[18]) ? null : cursor.getString(index[18]));
    // For versionCode, score and isFree, the isNull checks keep NULL as null instead of letting
    // getLong, getDouble or getInt turn it into 0.
    _item.setVersionCode(cursor.isNull(index[19]) ? null : cursor.getLong(index[19]));
    _item.setScore(cursor.isNull(index[20]) ? null : cursor.getDouble(index[20]));
    _item.setFree(cursor.isNull(index[21]) ? null : cursor.getInt(index[21]));
    _item.setSubscript(cursor.isNull(index[22]) ? null : cursor.getString(index[22]));
    _item.setPlayNum(cursor.isNull(index[23]) ? null : cursor.getString(index[23]));
    // Each of these four flags reads as true for any non-zero value.
    _item.setStar(cursor.getInt(index[24]) != 0);
    _item.setShowLink(cursor.getInt(index[25]) != 0);
    _item.setReserve(cursor.getInt(index[26]) != 0);
    _item.setUserReserve(cursor.getInt(index[27]) != 0);
    _item.setReserveNum(cursor.isNull(index[28]) ? null : cursor.getString(index[28]));
    _item.setPackSize(cursor.isNull(index[29]) ? null : cursor.getString(index[29]));
    _item.setPackUpdateDate(cursor.isNull(index[30]) ? null : cursor.getString(index[30]));
    _item.setReserveDate(cursor.isNull(index[31]) ? null : cursor.getString(index[31]));
    // areaId and serverAddr are read without a NULL check, matching their non-null binds.
    _item.setAreaId(cursor.getString(index[32]));
    _item.setServerAddr(cursor.getString(index[33]));
    return _item;
  }

  // Empty because the Gson and 0/1 conversions happen inline in this class, not through Room type
  // converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
