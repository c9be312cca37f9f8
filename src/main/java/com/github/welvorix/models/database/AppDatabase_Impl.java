/*
 * Implements AppDatabase on Room at schema version 2, with two tables: call_detail and phone.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates the tables on a fresh database and
 * drops them when Room recreates the schema. After a migration, the same delegate compares the
 * live schema with the expected one and fails fast on any difference. The identity hash stored in
 * room_master_table lets Room tell whether the file on disk matches this schema. The invalidation
 * tracker watches both tables, clearAllTables empties them, and each DAO is built lazily once per
 * database instance.
 */
package com.github.welvorix.models.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.github.welvorix.models.database.dao.CallDetailDAO;
import com.github.welvorix.models.database.dao.CallDetailDAO_Impl;
import com.github.welvorix.models.database.dao.PhoneDAO;
import com.github.welvorix.models.database.dao.PhoneDAO_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that the double-checked lazy init in callDetailDAO publishes a fully built DAO to
   * other threads.
   */
  private volatile CallDetailDAO _callDetailDAO;

  private volatile PhoneDAO _phoneDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version: a file at an older version goes through the configured
    // migrations, and validateMigration then checks the result. The two strings after the delegate
    // are the identity hash and the legacy hash that RoomOpenHelper compares with
    // room_master_table on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // uid is an auto-increment row id; phone_number is nullable here, unlike in phone, where
        // it is the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `call_detail` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phone_number` TEXT, `callType` TEXT, `callDate` TEXT, `callDuration` INTEGER, `intention` TEXT, `remark` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `phone` (`contactName` TEXT, `phone_number` TEXT NOT NULL, `callType` TEXT, `callDate` TEXT, `callDuration` INTEGER, `intention` TEXT, `remark` TEXT, `record_path` TEXT, `risk` INTEGER, `nor_call_type` INTEGER NOT NULL, `auto_call_type` INTEGER NOT NULL, PRIMARY KEY(`phone_number`))");
        // Non-unique index on phone's key column. It has no IF NOT EXISTS, which works because
        // this method runs only when the tables are absent: either a fresh file, or after
        // dropAllTables removed the index along with its table.
        _db.execSQL("CREATE  INDEX `index_phone_phone_number` ON `phone` (`phone_number`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores this schema's identity hash under the fixed id 42, so later opens can compare it
        // with the hash passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5d670a2c19598f815994b1870d0a8526\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is not dropped; createAllTables overwrites its row with INSERT OR
        // REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `call_detail`");
        _db.execSQL("DROP TABLE IF EXISTS `phone`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks registered on the database builder and may be null when
        // none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database handle and the invalidation tracker are set up before the registered
        // callbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column takes a name, a SQL type, a NOT NULL flag and a primary-key position, where
        // 0 means not part of the key; uid is therefore the single key column.
        final HashMap<String, TableInfo.Column> _columnsCallDetail = new HashMap<String, TableInfo.Column>(7);
        _columnsCallDetail.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsCallDetail.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0));
        _columnsCallDetail.put("callType", new TableInfo.Column("callType", "TEXT", false, 0));
        _columnsCallDetail.put("callDate", new TableInfo.Column("callDate", "TEXT", false, 0));
        _columnsCallDetail.put("callDuration", new TableInfo.Column("callDuration", "INTEGER", false, 0));
        _columnsCallDetail.put("intention", new TableInfo.Column("intention", "TEXT", false, 0));
        _columnsCallDetail.put("remark", new TableInfo.Column("remark", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCallDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCallDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCallDetail = new TableInfo("call_detail", _columnsCallDetail, _foreignKeysCallDetail, _indicesCallDetail);
        final TableInfo _existingCallDetail = TableInfo.read(_db, "call_detail");
        // TableInfo.equals compares columns, foreign keys and indices, so a migration that leaves
        // out a column or changes a type ends up here, with both descriptions in the message.
        if (! _infoCallDetail.equals(_existingCallDetail)) {
          throw new IllegalStateException("Migration didn't properly handle call_detail(com.github.welvorix.models.database.entitiy.CallDetailEntity).\n"
                  + " Expected:\n" + _infoCallDetail + "\n"
                  + " Found:\n" + _existingCallDetail);
        }
        final HashMap<String, TableInfo.Column> _columnsPhone = new HashMap<String, TableInfo.Column>(11);
        _columnsPhone.put("contactName", new TableInfo.Column("contactName", "TEXT", false, 0));
        _columnsPhone.put("phone_number", new TableInfo.Column("phone_number", "TEXT", true, 1));
        _columnsPhone.put("callType", new TableInfo.Column("callType", "TEXT", false, 0));
        _columnsPhone.put("callDate", new TableInfo.Column("callDate", "TEXT", false, 0));
        _columnsPhone.put("callDuration", new TableInfo.Column("callDuration", "INTEGER", false, 0));
        _columnsPhone.put("intention", new TableInfo.Column("intention", "TEXT", false, 0));
        _columnsPhone.put("remark", new TableInfo.Column("remark", "TEXT", false, 0));
        _columnsPhone.put("record_path", new TableInfo.Column("record_path", "TEXT", false, 0));
        _columnsPhone.put("risk", new TableInfo.Column("risk", "INTEGER", false, 0));
        // These two are NOT NULL, matching the CREATE statement; a migration that adds them as
        // nullable columns fails the check below.
        _columnsPhone.put("nor_call_type", new TableInfo.Column("nor_call_type", "INTEGER", true, 0));
        _columnsPhone.put("auto_call_type", new TableInfo.Column("auto_call_type", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhone = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhone = new HashSet<TableInfo.Index>(1);
        // Must match index_phone_phone_number from createAllTables, including unique set to false,
        // or migrated databases fail validation.
        _indicesPhone.add(new TableInfo.Index("index_phone_phone_number", false, Arrays.asList("phone_number")));
        final TableInfo _infoPhone = new TableInfo("phone", _columnsPhone, _foreignKeysPhone, _indicesPhone);
        final TableInfo _existingPhone = TableInfo.read(_db, "phone");
        if (! _infoPhone.equals(_existingPhone)) {
          throw new IllegalStateException("Migration didn't properly handle phone(com.github.welvorix.models.database.entitiy.PhoneEntity).\n"
                  + " Expected:\n" + _infoPhone + "\n"
                  + " Found:\n" + _existingPhone);
        }
      }
    }, "5d670a2c19598f815994b1870d0a8526", "64dd4eb588bb236ac27e420b6035f35e");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The SQLite helper comes from the factory in the configuration, so the builder chooses the
    // storage backend.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists the tables whose writes notify observers; a new table must be added here before it can
    // be observed.
    return new InvalidationTracker(this, "call_detail","phone");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes, the checkpoint and VACUUM below
    // can take a while.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // call_detail is cleared before phone, and both deletes commit together or not at all.
      _db.execSQL("DELETE FROM `call_detail`");
      _db.execSQL("DELETE FROM `phone`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the deletions into the main file
      // and VACUUM then shrinks it. VACUUM is skipped while an outer transaction is still open,
      // because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CallDetailDAO callDetailDAO() {
    // Double-checked locking: the unsynchronized read serves the common case, and the second check
    // under the lock stops two threads from each building a CallDetailDAO_Impl.
    if (_callDetailDAO != null) {
      return _callDetailDAO;
    } else {
      synchronized(this) {
        if(_callDetailDAO == null) {
          _callDetailDAO = new CallDetailDAO_Impl(this);
        }
        return _callDetailDAO;
      }
    }
  }

  @Override
  public PhoneDAO phoneDAO() {
    // Same lazy, at-most-once construction as callDetailDAO, locking on this database instance.
    if (_phoneDAO != null) {
      return _phoneDAO;
    } else {
      synchronized(this) {
        if(_phoneDAO == null) {
          _phoneDAO = new PhoneDAO_Impl(this);
        }
        return _phoneDAO;
      }
    }
  }
}
