/*
 * Saves a PCUserInfo as one row of pc_user inside its own transaction. The EntityInsertionAdapter
 * built in the constructor compiles the INSERT OR REPLACE, and __bindPCUserInfo fills all 46
 * placeholders in column order. Booleans become 0/1, nullable fields become SQL NULL, and the rest
 * are bound directly. Nothing is read back.
 */
package app.core.data.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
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

  // Created once in the constructor and used by every insert call.
  private final EntityInsertionAdapter<PCUserInfo> __insertionAdapterOfPCUserInfo;

  public PcUserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Shares the DAO's database, so its statement runs inside the transaction that insert opens.
    this.__insertionAdapterOfPCUserInfo = new EntityInsertionAdapter<PCUserInfo>(__db) {
      @Override
      public String createQuery() {
        // Column order sets the bind indices in __bindPCUserInfo, e.g. appUserId is 1, superTime
        // is 5 and super_time is 46. Adding a column means adding it here and a matching bind at
        // the same index. OR REPLACE deletes any row that clashes on a key before inserting, so a
        // clashing row is replaced whole rather than merged.
        return "INSERT OR REPLACE INTO `pc_user` (`appUserId`,`hasCDKeyTime`,`cdKeyTime`,`hasSuperTime`,`superTime`,`address`,`avatar`,`avatar_new`,`billing_type`,`birthday`,`country_code`,`email`,`experience_expiry_time`,`experience_time`,`expired_experience_time`,`expiry_time`,`expiry_time_samp`,`first_invoice_discount`,`is_pay_user`,`is_set_admin_pass`,`is_switch_package`,`lang`,`last_login_ip`,`last_login_time`,`last_pause_time`,`master_account`,`mobile`,`mobile_contact_number`,`mobile_contact_title`,`mobile_contact_type`,`nickname`,`nn_number`,`package_id`,`package_level`,`package_title`,`pause_status`,`pause_status_id`,`public_ip`,`region_code`,`sex`,`stoped_remaining`,`user_name`,`user_signature`,`vip_level`,`wall_log_switch`,`super_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PCUserInfo value) {
        __bindPCUserInfo(stmt, value);
      }
    };
  }

  @Override
  public void insert(final PCUserInfo e) {
    // Throws if called inside a Room coroutine transaction, since this call blocks.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds through __bindPCUserInfo; on failure setTransactionSuccessful is not reached and
      // endTransaction rolls back.
      __insertionAdapterOfPCUserInfo.insert(e);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /** Binds every column of {@code value}, in table order, from index 1. */
  private void __bindPCUserInfo(SupportSQLiteStatement stmt, PCUserInfo value) {
    stmt.bindLong(1, value.getAppUserId());
    // Booleans are stored as 1 for true and 0 for false, e.g. hasCDKeyTime true binds 1 at index
    // 2.
    final int _tmpHasCDKeyTime = value.getHasCDKeyTime() ? 1 : 0;
    stmt.bindLong(2, _tmpHasCDKeyTime);
    stmt.bindLong(3, value.getCdKeyTime());
    final int _tmpHasSuperTime = value.getHasSuperTime() ? 1 : 0;
    stmt.bindLong(4, _tmpHasSuperTime);
    // superTime at index 5 is a separate column from super_time at index 46; the first is numeric,
    // the second text.
    stmt.bindLong(5, value.getSuperTime());
    // From here on each field is nullable: null binds SQL NULL, anything else binds its value at
    // the same index.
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
    // Numeric nullable fields such as billing_type are bound with bindLong only after the null
    // check, since unboxing null would throw.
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
    // email and the other text fields are stored verbatim; an empty string stays empty rather than
    // becoming NULL.
    if (value.getEmail() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.getEmail());
    }
    // experience_expiry_time is text while experience_time below is numeric; the two columns hold
    // different types.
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
    // is_pay_user, is_set_admin_pass and is_switch_package are nullable numbers bound as given,
    // not converted from booleans like hasCDKeyTime.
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
    // pause_status at index 36 is text and pause_status_id at 37 is numeric; keep each bind call
    // matched to its column's type.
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
    // Last column; its index 46 must stay equal to the placeholder count in the INSERT.
    if (value.getSuper_time() == null) {
      stmt.bindNull(46);
    } else {
      stmt.bindString(46, value.getSuper_time());
    }
  }

  // Empty because booleans and nullable fields are mapped by hand in __bindPCUserInfo, not by a
  // TypeConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
