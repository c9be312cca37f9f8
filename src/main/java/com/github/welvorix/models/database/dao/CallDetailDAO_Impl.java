/*
 * Implements CallDetailDAO over a Room database for the call_detail table. The constructor builds
 * three statement adapters that turn an entity into bound SQL for insert, delete by uid and update
 * by uid, and each write method wraps its adapter call in a transaction. Reads either run once on
 * the calling thread and release their pooled statement at once, or are wrapped by
 * RxRoom.createFlowable, which reruns the query after call_detail changes and keeps the statement
 * until the callable is finalized. Every read maps cursor columns to a new CallDetailEntity the
 * same way, and callDuration is the only column checked with isNull before it is read.
 */
package com.github.welvorix.models.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.github.welvorix.models.database.entitiy.CallDetailEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CallDetailDAO_Impl implements CallDetailDAO {
  /**
   * Database that all adapters and queries run against; the write methods open and close
   * transactions on it directly.
   */
  private final RoomDatabase __db;

  /**
   * Holds the insert SQL and the rules for binding one entity to it.
   */
  private final EntityInsertionAdapter<CallDetailEntity> __insertionAdapterOfCallDetailEntity;

  /**
   * Deletes match on uid alone, so only an entity's uid matters when it is passed to delete.
   */
  private final EntityDeletionOrUpdateAdapter<CallDetailEntity> __deletionAdapterOfCallDetailEntity;

  /**
   * Update adapter, keyed on uid like the delete adapter.
   */
  private final EntityDeletionOrUpdateAdapter<CallDetailEntity> __updateAdapterOfCallDetailEntity;

  /**
   * Builds the three write adapters up front; none of them runs SQL until a write method calls it.
   */
  public CallDetailDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCallDetailEntity = new EntityInsertionAdapter<CallDetailEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT throws on a constraint conflict instead of replacing the row. nullif(?,
        // 0) turns a bound uid of 0 into NULL, so uid 0 is sent as NULL while uid 7 stays 7; the
        // other six placeholders take the values exactly as bound.
        return "INSERT OR ABORT INTO `call_detail`(`uid`,`phone_number`,`callType`,`callDate`,`callDuration`,`intention`,`remark`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallDetailEntity value) {
        // uid is bound as a number with no null branch.
        stmt.bindLong(1, value.getUid());
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhoneNumber());
        }
        if (value.getCallType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCallType());
        }
        if (value.getCallDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCallDate());
        }
        if (value.getCallDuration() == null) {
          stmt.bindNull(5);
        } else {
          // callDuration is the one numeric field that can be null, so it is null-checked before
          // bindLong.
          stmt.bindLong(5, value.getCallDuration());
        }
        if (value.getIntention() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIntention());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRemark());
        }
      }
    };
    this.__deletionAdapterOfCallDetailEntity = new EntityDeletionOrUpdateAdapter<CallDetailEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the uid is bound; if no row has that uid, the statement affects nothing and raises
        // no error.
        return "DELETE FROM `call_detail` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallDetailEntity value) {
        stmt.bindLong(1, value.getUid());
      }
    };
    this.__updateAdapterOfCallDetailEntity = new EntityDeletionOrUpdateAdapter<CallDetailEntity>(__db) {
      @Override
      public String createQuery() {
        // uid appears twice, at index 1 in SET and at index 8 in WHERE. Both get the same value,
        // so the row keeps its key while every other column is overwritten, nulls included; OR
        // ABORT throws on a constraint conflict.
        return "UPDATE OR ABORT `call_detail` SET `uid` = ?,`phone_number` = ?,`callType` = ?,`callDate` = ?,`callDuration` = ?,`intention` = ?,`remark` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallDetailEntity value) {
        // Indexes 1 to 7 are bound exactly as in the insert adapter.
        stmt.bindLong(1, value.getUid());
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhoneNumber());
        }
        if (value.getCallType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCallType());
        }
        if (value.getCallDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCallDate());
        }
        if (value.getCallDuration() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCallDuration());
        }
        if (value.getIntention() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIntention());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRemark());
        }
        // The WHERE clause uses the entity's current uid, so an entity whose uid matches no row
        // updates nothing.
        stmt.bindLong(8, value.getUid());
      }
    };
  }

  @Override
  public void insert(CallDetailEntity callDetailEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCallDetailEntity.insert(callDetailEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(CallDetailEntity callDetailEntity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfCallDetailEntity.handle(callDetailEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(CallDetailEntity... callDetailEntity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfCallDetailEntity.handleMultiple(callDetailEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(CallDetailEntity callDetailEntity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfCallDetailEntity.handle(callDetailEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<CallDetailEntity>> getAll() {
    // The row with the highest uid comes first.
    final String _sql = "SELECT * FROM call_detail ORDER BY uid DESC";
    // Takes a pooled statement with no argument slots; it is not released in this method because
    // the Flowable below reruns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlowable watches the call_detail table and calls this Callable again after each change
    // to it, emitting a fresh list each time.
    return RxRoom.createFlowable(__db, new String[]{"call_detail"}, new Callable<List<CallDetailEntity>>() {
      @Override
      public List<CallDetailEntity> call() throws Exception {
        // The same statement object is queried on every emission.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up by name once per run; getColumnIndexOrThrow throws if a
          // column is missing from the result.
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
          final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
          final int _cursorIndexOfCallType = _cursor.getColumnIndexOrThrow("callType");
          final int _cursorIndexOfCallDate = _cursor.getColumnIndexOrThrow("callDate");
          final int _cursorIndexOfCallDuration = _cursor.getColumnIndexOrThrow("callDuration");
          final int _cursorIndexOfIntention = _cursor.getColumnIndexOrThrow("intention");
          final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
          // Presized to the row count; an empty table yields an empty list, not null.
          final List<CallDetailEntity> _result = new ArrayList<CallDetailEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CallDetailEntity _item;
            _item = new CallDetailEntity();
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            _item.setPhoneNumber(_tmpPhoneNumber);
            final String _tmpCallType;
            _tmpCallType = _cursor.getString(_cursorIndexOfCallType);
            _item.setCallType(_tmpCallType);
            final String _tmpCallDate;
            _tmpCallDate = _cursor.getString(_cursorIndexOfCallDate);
            _item.setCallDate(_tmpCallDate);
            final Integer _tmpCallDuration;
            // getInt cannot express NULL, so isNull decides between null and the stored number.
            if (_cursor.isNull(_cursorIndexOfCallDuration)) {
              _tmpCallDuration = null;
            } else {
              _tmpCallDuration = _cursor.getInt(_cursorIndexOfCallDuration);
            }
            _item.setCallDuration(_tmpCallDuration);
            final String _tmpIntention;
            _tmpIntention = _cursor.getString(_cursorIndexOfIntention);
            _item.setIntention(_tmpIntention);
            final String _tmpRemark;
            _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            _item.setRemark(_tmpRemark);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when mapping throws; the statement stays open
          // for later runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<CallDetailEntity> getAllDuringOneDay(Long startTime, Long endTime) {
    // Both bounds are exclusive: with startTime 100 and endTime 200, a callDate of 150 matches,
    // but 100 and 200 do not.
    final String _sql = "SELECT * FROM call_detail WHERE callDate > ? AND callDate < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null bound binds NULL, and a comparison with NULL is never true, so if either bound is
    // null the list is empty.
    if (startTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, startTime);
    }
    _argIndex = 2;
    if (endTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, endTime);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
      final int _cursorIndexOfCallType = _cursor.getColumnIndexOrThrow("callType");
      final int _cursorIndexOfCallDate = _cursor.getColumnIndexOrThrow("callDate");
      final int _cursorIndexOfCallDuration = _cursor.getColumnIndexOrThrow("callDuration");
      final int _cursorIndexOfIntention = _cursor.getColumnIndexOrThrow("intention");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final List<CallDetailEntity> _result = new ArrayList<CallDetailEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CallDetailEntity _item;
        _item = new CallDetailEntity();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpCallType;
        _tmpCallType = _cursor.getString(_cursorIndexOfCallType);
        _item.setCallType(_tmpCallType);
        final String _tmpCallDate;
        _tmpCallDate = _cursor.getString(_cursorIndexOfCallDate);
        _item.setCallDate(_tmpCallDate);
        final Integer _tmpCallDuration;
        if (_cursor.isNull(_cursorIndexOfCallDuration)) {
          _tmpCallDuration = null;
        } else {
          _tmpCallDuration = _cursor.getInt(_cursorIndexOfCallDuration);
        }
        _item.setCallDuration(_tmpCallDuration);
        final String _tmpIntention;
        _tmpIntention = _cursor.getString(_cursorIndexOfIntention);
        _item.setIntention(_tmpIntention);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // A one-shot query releases its statement here, after the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public Flowable<Integer> searchCountByTel(String telNum) {
    final String _sql = "SELECT COUNT(*) FROM call_detail WHERE phone_number = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The argument is bound once here and stays bound across every rerun of the Flowable's query.
    int _argIndex = 1;
    // A null telNum binds NULL, and phone_number = NULL matches no row, so the count is 0.
    if (telNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, telNum);
    }
    return RxRoom.createFlowable(__db, new String[]{"call_detail"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          // COUNT(*) always yields one row, so this branch is the one taken; the null paths only
          // cover a cursor with no row or a NULL value.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public CallDetailEntity isEntityExistByData(Long callDateParam) {
    final String _sql = "SELECT * FROM call_detail WHERE callDate = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (callDateParam == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, callDateParam);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
      final int _cursorIndexOfCallType = _cursor.getColumnIndexOrThrow("callType");
      final int _cursorIndexOfCallDate = _cursor.getColumnIndexOrThrow("callDate");
      final int _cursorIndexOfCallDuration = _cursor.getColumnIndexOrThrow("callDuration");
      final int _cursorIndexOfIntention = _cursor.getColumnIndexOrThrow("intention");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final CallDetailEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new CallDetailEntity();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _result.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpCallType;
        _tmpCallType = _cursor.getString(_cursorIndexOfCallType);
        _result.setCallType(_tmpCallType);
        final String _tmpCallDate;
        _tmpCallDate = _cursor.getString(_cursorIndexOfCallDate);
        _result.setCallDate(_tmpCallDate);
        final Integer _tmpCallDuration;
        if (_cursor.isNull(_cursorIndexOfCallDuration)) {
          _tmpCallDuration = null;
        } else {
          _tmpCallDuration = _cursor.getInt(_cursorIndexOfCallDuration);
        }
        _result.setCallDuration(_tmpCallDuration);
        final String _tmpIntention;
        _tmpIntention = _cursor.getString(_cursorIndexOfIntention);
        _result.setIntention(_tmpIntention);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _result.setRemark(_tmpRemark);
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
  public CallDetailEntity findLastOne() {
    final String _sql = "SELECT * FROM call_detail ORDER BY uid DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
      final int _cursorIndexOfCallType = _cursor.getColumnIndexOrThrow("callType");
      final int _cursorIndexOfCallDate = _cursor.getColumnIndexOrThrow("callDate");
      final int _cursorIndexOfCallDuration = _cursor.getColumnIndexOrThrow("callDuration");
      final int _cursorIndexOfIntention = _cursor.getColumnIndexOrThrow("intention");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final CallDetailEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new CallDetailEntity();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _result.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpCallType;
        _tmpCallType = _cursor.getString(_cursorIndexOfCallType);
        _result.setCallType(_tmpCallType);
        final String _tmpCallDate;
        _tmpCallDate = _cursor.getString(_cursorIndexOfCallDate);
        _result.setCallDate(_tmpCallDate);
        final Integer _tmpCallDuration;
        if (_cursor.isNull(_cursorIndexOfCallDuration)) {
          _tmpCallDuration = null;
        } else {
          _tmpCallDuration = _cursor.getInt(_cursorIndexOfCallDuration);
        }
        _result.setCallDuration(_tmpCallDuration);
        final String _tmpIntention;
        _tmpIntention = _cursor.getString(_cursorIndexOfIntention);
        _result.setIntention(_tmpIntention);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _result.setRemark(_tmpRemark);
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
  public Flowable<List<CallDetailEntity>> searchAllByPhone(String tel) {
    // Rows with equal callDate have no further ordering.
    final String _sql = "SELECT * FROM call_detail WHERE phone_number = ? ORDER BY callDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null tel binds NULL, which matches no row and gives an empty list.
    if (tel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tel);
    }
    return RxRoom.createFlowable(__db, new String[]{"call_detail"}, new Callable<List<CallDetailEntity>>() {
      @Override
      public List<CallDetailEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
          final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
          final int _cursorIndexOfCallType = _cursor.getColumnIndexOrThrow("callType");
          final int _cursorIndexOfCallDate = _cursor.getColumnIndexOrThrow("callDate");
          final int _cursorIndexOfCallDuration = _cursor.getColumnIndexOrThrow("callDuration");
          final int _cursorIndexOfIntention = _cursor.getColumnIndexOrThrow("intention");
          final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
          final List<CallDetailEntity> _result = new ArrayList<CallDetailEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CallDetailEntity _item;
            _item = new CallDetailEntity();
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            _item.setPhoneNumber(_tmpPhoneNumber);
            final String _tmpCallType;
            _tmpCallType = _cursor.getString(_cursorIndexOfCallType);
            _item.setCallType(_tmpCallType);
            final String _tmpCallDate;
            _tmpCallDate = _cursor.getString(_cursorIndexOfCallDate);
            _item.setCallDate(_tmpCallDate);
            final Integer _tmpCallDuration;
            if (_cursor.isNull(_cursorIndexOfCallDuration)) {
              _tmpCallDuration = null;
            } else {
              _tmpCallDuration = _cursor.getInt(_cursorIndexOfCallDuration);
            }
            _item.setCallDuration(_tmpCallDuration);
            final String _tmpIntention;
            _tmpIntention = _cursor.getString(_cursorIndexOfIntention);
            _item.setIntention(_tmpIntention);
            final String _tmpRemark;
            _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            _item.setRemark(_tmpRemark);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
