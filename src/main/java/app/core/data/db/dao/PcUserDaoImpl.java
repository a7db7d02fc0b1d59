package app.core.data.db.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.nn.common.db.table.PCUserInfo;
import java.util.Collections;
import java.util.List;

/**
 * Hand-written in the style of Room's generated DAO code (no annotation processor runs).
 * Boolean columns are stored as 0/1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PcUserDaoImpl implements PcUserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PCUserInfo> __insertionAdapterOfPCUserInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PcUserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPCUserInfo = new EntityInsertionAdapter<PCUserInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `pc_user` (`appUserId`,`hasCDKeyTime`,`cdKeyTime`,`hasSuperTime`,`superTime`,`address`,`avatar`,`avatar_new`,`billing_type`,`birthday`,`country_code`,`email`,`experience_expiry_time`,`experience_time`,`expired_experience_time`,`expiry_time`,`expiry_time_samp`,`first_invoice_discount`,`is_pay_user`,`is_set_admin_pass`,`is_switch_package`,`lang`,`last_login_ip`,`last_login_time`,`last_pause_time`,`master_account`,`mobile`,`mobile_contact_number`,`mobile_contact_title`,`mobile_contact_type`,`nickname`,`nn_number`,`package_id`,`package_level`,`package_title`,`pause_status`,`pause_status_id`,`public_ip`,`region_code`,`sex`,`stoped_remaining`,`user_name`,`user_signature`,`vip_level`,`wall_log_switch`,`super_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PCUserInfo value) {
        __bindPCUserInfo(stmt, value);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM pc_user";
      }
    };
  }

  @Override
  public PCUserInfo get() {
    final String _sql = "SELECT * FROM pc_user LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int[] _cursorIndices = __columnIndicesOfPCUserInfo(_cursor);
      final PCUserInfo _result;
      if (_cursor.moveToFirst()) {
        _result = __entityOfPCUserInfo(_cursor, _cursorIndices);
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
  public void insert(final PCUserInfo e) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPCUserInfo.insert(e);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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
  private void __bindPCUserInfo(SupportSQLiteStatement stmt, PCUserInfo value) {
    stmt.bindLong(1, value.getAppUserId());
    final int _tmpHasCDKeyTime = value.getHasCDKeyTime() ? 1 : 0;
    stmt.bindLong(2, _tmpHasCDKeyTime);
    stmt.bindLong(3, value.getCdKeyTime());
    final int _tmpHasSuperTime = value.getHasSuperTime() ? 1 : 0;
    stmt.bindLong(4, _tmpHasSuperTime);
    stmt.bindLong(5, value.getSuperTime());
    if (value.getAddress() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getAddress());
    }
    if (value.getAvatar() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getAvatar());
    }
    if (value.getAvatar_new() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getAvatar_new());
    }
    if (value.getBilling_type() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindLong(9, value.getBilling_type());
    }
    if (value.getBirthday() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getBirthday());
    }
    if (value.getCountry_code() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindLong(11, value.getCountry_code());
    }
    if (value.getEmail() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.getEmail());
    }
    if (value.getExperience_expiry_time() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, value.getExperience_expiry_time());
    }
    if (value.getExperience_time() == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindLong(14, value.getExperience_time());
    }
    if (value.getExpired_experience_time() == null) {
      stmt.bindNull(15);
    } else {
      stmt.bindString(15, value.getExpired_experience_time());
    }
    if (value.getExpiry_time() == null) {
      stmt.bindNull(16);
    } else {
      stmt.bindString(16, value.getExpiry_time());
    }
    if (value.getExpiry_time_samp() == null) {
      stmt.bindNull(17);
    } else {
      stmt.bindLong(17, value.getExpiry_time_samp());
    }
    if (value.getFirst_invoice_discount() == null) {
      stmt.bindNull(18);
    } else {
      stmt.bindLong(18, value.getFirst_invoice_discount());
    }
    if (value.is_pay_user() == null) {
      stmt.bindNull(19);
    } else {
      stmt.bindLong(19, value.is_pay_user());
    }
    if (value.is_set_admin_pass() == null) {
      stmt.bindNull(20);
    } else {
      stmt.bindLong(20, value.is_set_admin_pass());
    }
    if (value.is_switch_package() == null) {
      stmt.bindNull(21);
    } else {
      stmt.bindLong(21, value.is_switch_package());
    }
    if (value.getLang() == null) {
      stmt.bindNull(22);
    } else {
      stmt.bindString(22, value.getLang());
    }
    if (value.getLast_login_ip() == null) {
      stmt.bindNull(23);
    } else {
      stmt.bindString(23, value.getLast_login_ip());
    }
    if (value.getLast_login_time() == null) {
      stmt.bindNull(24);
    } else {
      stmt.bindString(24, value.getLast_login_time());
    }
    if (value.getLast_pause_time() == null) {
      stmt.bindNull(25);
    } else {
      stmt.bindString(25, value.getLast_pause_time());
    }
    if (value.getMaster_account() == null) {
      stmt.bindNull(26);
    } else {
      stmt.bindLong(26, value.getMaster_account());
    }
    if (value.getMobile() == null) {
      stmt.bindNull(27);
    } else {
      stmt.bindString(27, value.getMobile());
    }
    if (value.getMobile_contact_number() == null) {
      stmt.bindNull(28);
    } else {
      stmt.bindString(28, value.getMobile_contact_number());
    }
    if (value.getMobile_contact_title() == null) {
      stmt.bindNull(29);
    } else {
      stmt.bindString(29, value.getMobile_contact_title());
    }
    if (value.getMobile_contact_type() == null) {
      stmt.bindNull(30);
    } else {
      stmt.bindLong(30, value.getMobile_contact_type());
    }
    if (value.getNickname() == null) {
      stmt.bindNull(31);
    } else {
      stmt.bindString(31, value.getNickname());
    }
    if (value.getNn_number() == null) {
      stmt.bindNull(32);
    } else {
      stmt.bindLong(32, value.getNn_number());
    }
    if (value.getPackage_id() == null) {
      stmt.bindNull(33);
    } else {
      stmt.bindLong(33, value.getPackage_id());
    }
    if (value.getPackage_level() == null) {
      stmt.bindNull(34);
    } else {
      stmt.bindLong(34, value.getPackage_level());
    }
    if (value.getPackage_title() == null) {
      stmt.bindNull(35);
    } else {
      stmt.bindString(35, value.getPackage_title());
    }
    if (value.getPause_status() == null) {
      stmt.bindNull(36);
    } else {
      stmt.bindString(36, value.getPause_status());
    }
    if (value.getPause_status_id() == null) {
      stmt.bindNull(37);
    } else {
      stmt.bindLong(37, value.getPause_status_id());
    }
    if (value.getPublic_ip() == null) {
      stmt.bindNull(38);
    } else {
      stmt.bindString(38, value.getPublic_ip());
    }
    if (value.getRegion_code() == null) {
      stmt.bindNull(39);
    } else {
      stmt.bindLong(39, value.getRegion_code());
    }
    if (value.getSex() == null) {
      stmt.bindNull(40);
    } else {
      stmt.bindString(40, value.getSex());
    }
    if (value.getStoped_remaining() == null) {
      stmt.bindNull(41);
    } else {
      stmt.bindString(41, value.getStoped_remaining());
    }
    if (value.getUser_name() == null) {
      stmt.bindNull(42);
    } else {
      stmt.bindString(42, value.getUser_name());
    }
    if (value.getUser_signature() == null) {
      stmt.bindNull(43);
    } else {
      stmt.bindString(43, value.getUser_signature());
    }
    if (value.getVip_level() == null) {
      stmt.bindNull(44);
    } else {
      stmt.bindString(44, value.getVip_level());
    }
    if (value.getWall_log_switch() == null) {
      stmt.bindNull(45);
    } else {
      stmt.bindLong(45, value.getWall_log_switch());
    }
    if (value.getSuper_time() == null) {
      stmt.bindNull(46);
    } else {
      stmt.bindString(46, value.getSuper_time());
    }
  }

  /** Indices of the table's columns in {@code cursor}, in table order. */
  private static int[] __columnIndicesOfPCUserInfo(Cursor cursor) {
    return new int[] {
        CursorUtil.getColumnIndexOrThrow(cursor, "appUserId"),
        CursorUtil.getColumnIndexOrThrow(cursor, "hasCDKeyTime"),
        CursorUtil.getColumnIndexOrThrow(cursor, "cdKeyTime"),
        CursorUtil.getColumnIndexOrThrow(cursor, "hasSuperTime"),
        CursorUtil.getColumnIndexOrThrow(cursor, "superTime"),
        CursorUtil.getColumnIndexOrThrow(cursor, "address"),
        CursorUtil.getColumnIndexOrThrow(cursor, "avatar"),
        CursorUtil.getColumnIndexOrThrow(cursor, "avatar_new"),
        CursorUtil.getColumnIndexOrThrow(cursor, "billing_type"),
        CursorUtil.getColumnIndexOrThrow(cursor, "birthday"),
        CursorUtil.getColumnIndexOrThrow(cursor, "country_code"),
        CursorUtil.getColumnIndexOrThrow(cursor, "email"),
        CursorUtil.getColumnIndexOrThrow(cursor, "experience_expiry_time"),
        CursorUtil.getColumnIndexOrThrow(cursor, "experience_time"),
        CursorUtil.getColumnIndexOrThrow(cursor, "expired_experience_time"),
        CursorUtil.getColumnIndexOrThrow(cursor, "expiry_time"),
        CursorUtil.getColumnIndexOrThrow(cursor, "expiry_time_samp"),
        CursorUtil.getColumnIndexOrThrow(cursor, "first_invoice_discount"),
        CursorUtil.getColumnIndexOrThrow(cursor, "is_pay_user"),
        CursorUtil.getColumnIndexOrThrow(cursor, "is_set_admin_pass"),
        CursorUtil.getColumnIndexOrThrow(cursor, "is_switch_package"),
        CursorUtil.getColumnIndexOrThrow(cursor, "lang"),
        CursorUtil.getColumnIndexOrThrow(cursor, "last_login_ip"),
        CursorUtil.getColumnIndexOrThrow(cursor, "last_login_time"),
        CursorUtil.getColumnIndexOrThrow(cursor, "last_pause_time"),
        CursorUtil.getColumnIndexOrThrow(cursor, "master_account"),
        CursorUtil.getColumnIndexOrThrow(cursor, "mobile"),
        CursorUtil.getColumnIndexOrThrow(cursor, "mobile_contact_number"),
        CursorUtil.getColumnIndexOrThrow(cursor, "mobile_contact_title"),
        CursorUtil.getColumnIndexOrThrow(cursor, "mobile_contact_type"),
        CursorUtil.getColumnIndexOrThrow(cursor, "nickname"),
        CursorUtil.getColumnIndexOrThrow(cursor, "nn_number"),
        CursorUtil.getColumnIndexOrThrow(cursor, "package_id"),
        CursorUtil.getColumnIndexOrThrow(cursor, "package_level"),
        CursorUtil.getColumnIndexOrThrow(cursor, "package_title"),
        CursorUtil.getColumnIndexOrThrow(cursor, "pause_status"),
        CursorUtil.getColumnIndexOrThrow(cursor, "pause_status_id"),
        CursorUtil.getColumnIndexOrThrow(cursor, "public_ip"),
        CursorUtil.getColumnIndexOrThrow(cursor, "region_code"),
        CursorUtil.getColumnIndexOrThrow(cursor, "sex"),
        CursorUtil.getColumnIndexOrThrow(cursor, "stoped_remaining"),
        CursorUtil.getColumnIndexOrThrow(cursor, "user_name"),
        CursorUtil.getColumnIndexOrThrow(cursor, "user_signature"),
        CursorUtil.getColumnIndexOrThrow(cursor, "vip_level"),
        CursorUtil.getColumnIndexOrThrow(cursor, "wall_log_switch"),
        CursorUtil.getColumnIndexOrThrow(cursor, "super_time")
    };
  }

  private PCUserInfo __entityOfPCUserInfo(Cursor cursor, int[] index) {
    final PCUserInfo _item = new PCUserInfo();
    _item.setAppUserId(cursor.getLong(index[0]));
    _item.setHasCDKeyTime(cursor.getInt(index[1]) != 0);
    _item.setCdKeyTime(cursor.getLong(index[2]));
    _item.setHasSuperTime(cursor.getInt(index[3]) != 0);
    _item.setSuperTime(cursor.getLong(index[4]));
    _item.setAddress(cursor.isNull(index[5]) ? null : cursor.getString(index[5]));
    _item.setAvatar(cursor.isNull(index[6]) ? null : cursor.getString(index[6]));
    _item.setAvatar_new(cursor.isNull(index[7]) ? null : cursor.getString(index[7]));
    _item.setBilling_type(cursor.isNull(index[8]) ? null : cursor.getInt(index[8]));
    _item.setBirthday(cursor.isNull(index[9]) ? null : cursor.getString(index[9]));
    _item.setCountry_code(cursor.isNull(index[10]) ? null : cursor.getInt(index[10]));
    _item.setEmail(cursor.isNull(index[11]) ? null : cursor.getString(index[11]));
    _item.setExperience_expiry_time(cursor.isNull(index[12]) ? null : cursor.getString(index[12]));
    _item.setExperience_time(cursor.isNull(index[13]) ? null : cursor.getLong(index[13]));
    _item.setExpired_experience_time(cursor.isNull(index[14]) ? null : cursor.getString(index[14]));
    _item.setExpiry_time(cursor.isNull(index[15]) ? null : cursor.getString(index[15]));
    _item.setExpiry_time_samp(cursor.isNull(index[16]) ? null : cursor.getLong(index[16]));
    _item.setFirst_invoice_discount(cursor.isNull(index[17]) ? null : cursor.getInt(index[17]));
    _item.set_pay_user(cursor.isNull(index[18]) ? null : cursor.getInt(index[18]));
    _item.set_set_admin_pass(cursor.isNull(index[19]) ? null : cursor.getInt(index[19]));
    _item.set_switch_package(cursor.isNull(index[20]) ? null : cursor.getInt(index[20]));
    _item.setLang(cursor.isNull(index[21]) ? null : cursor.getString(index[21]));
    _item.setLast_login_ip(cursor.isNull(index[22]) ? null : cursor.getString(index[22]));
    _item.setLast_login_time(cursor.isNull(index[23]) ? null : cursor.getString(index[23]));
    _item.setLast_pause_time(cursor.isNull(index[24]) ? null : cursor.getString(index[24]));
    _item.setMaster_account(cursor.isNull(index[25]) ? null : cursor.getInt(index[25]));
    _item.setMobile(cursor.isNull(index[26]) ? null : cursor.getString(index[26]));
    _item.setMobile_contact_number(cursor.isNull(index[27]) ? null : cursor.getString(index[27]));
    _item.setMobile_contact_title(cursor.isNull(index[28]) ? null : cursor.getString(index[28]));
    _item.setMobile_contact_type(cursor.isNull(index[29]) ? null : cursor.getInt(index[29]));
    _item.setNickname(cursor.isNull(index[30]) ? null : cursor.getString(index[30]));
    _item.setNn_number(cursor.isNull(index[31]) ? null : cursor.getLong(index[31]));
    _item.setPackage_id(cursor.isNull(index[32]) ? null : cursor.getInt(index[32]));
    _item.setPackage_level(cursor.isNull(index[33]) ? null : cursor.getInt(index[33]));
    _item.setPackage_title(cursor.isNull(index[34]) ? null : cursor.getString(index[34]));
    _item.setPause_status(cursor.isNull(index[35]) ? null : cursor.getString(index[35]));
    _item.setPause_status_id(cursor.isNull(index[36]) ? null : cursor.getInt(index[36]));
    _item.setPublic_ip(cursor.isNull(index[37]) ? null : cursor.getString(index[37]));
    _item.setRegion_code(cursor.isNull(index[38]) ? null : cursor.getInt(index[38]));
    _item.setSex(cursor.isNull(index[39]) ? null : cursor.getString(index[39]));
    _item.setStoped_remaining(cursor.isNull(index[40]) ? null : cursor.getString(index[40]));
    _item.setUser_name(cursor.isNull(index[41]) ? null : cursor.getString(index[41]));
    _item.setUser_signature(cursor.isNull(index[42]) ? null : cursor.getString(index[42]));
    _item.setVip_level(cursor.isNull(index[43]) ? null : cursor.getString(index[43]));
    _item.setWall_log_switch(cursor.isNull(index[44]) ? null : cursor.getInt(index[44]));
    _item.setSuper_time(cursor.isNull(index[45]) ? null : cursor.getString(index[45]));
    return _item;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
