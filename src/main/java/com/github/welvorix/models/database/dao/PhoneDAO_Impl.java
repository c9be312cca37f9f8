/*
 * Maps rows of the SQLite table phone to PhoneEntity objects and back through Room, covering
 * writes keyed by phone number and a set of filtered reads. The constructor builds three statement
 * adapters once, and insert, delete and update each wrap a single adapter call in a database
 * transaction, so a failure rolls that write back. Every read except getByPhone returns an RxJava
 * Flowable from RxRoom that reruns its query whenever the phone table changes. Each of those
 * reuses one bound RoomSQLiteQuery that is released only when its Callable is finalized.
 * getByPhone runs once on the calling thread and releases its query at once, and every read turns
 * a row into an entity with the same column-to-setter mapping.
 */
package com.github.welvorix.models.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.github.welvorix.models.database.entitiy.PhoneEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Unchecked warnings are silenced because the adapter fields below are raw types, so handing them
 * a PhoneEntity is an unchecked call that the compiler would otherwise flag at each use.
 */
@SuppressWarnings("unchecked")
public final class PhoneDAO_Impl implements PhoneDAO {
    /**
     * Database handle used to open transactions and to run every query. The write methods use it
     * directly, and the anonymous Callables reach it through PhoneDAO_Impl.this each time they
     * rerun.
     */
    private final RoomDatabase db;

    /**
     * Writes one complete row per call. It is built once in the constructor and reused by every
     * insert, with bind refilling its placeholders each time.
     */
    private final EntityInsertionAdapter insertionAdapter;

    /**
     * Deletes by phone_number alone. Every other field of the entity passed in is ignored, so two
     * entities with the same number delete the same row.
     */
    private final EntityDeletionOrUpdateAdapter deletionAdapter;

    /**
     * Rewrites all eleven columns of the row whose phone_number equals the entity's own number.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Pairs each SQL string with a bind method that fills its placeholders from a PhoneEntity.
     * Room compiles the text that createQuery returns and calls bind before each execution.
     * Nothing is run here, so constructing the DAO touches no rows.
     */
    public PhoneDAO_Impl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<PhoneEntity>(roomDatabase) {
            public String createQuery() {
                // The eleven placeholders are filled by bind in exactly this column order, so
                // adding or moving a column means changing both this list and the indexes in bind.
                // OR ABORT makes a constraint violation throw, which the transaction in insert
                // turns into a rollback.
                return "INSERT OR ABORT INTO `phone`(`contactName`,`phone_number`,`callType`,`callDate`,`callDuration`,`intention`,`remark`,`record_path`,`risk`,`nor_call_type`,`auto_call_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Indexes are 1-based and follow the column list in createQuery. Each nullable field
            // is checked first so that a missing value is stored as SQL NULL through bindNull
            // rather than passed to bindString or bindLong.
            public void bind(SupportSQLiteStatement stmt, PhoneEntity value) {
                if (value.getContactName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getContactName());
                }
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
                    // The duration is stored as an integer column. longValue widens the Integer
                    // without loss, so 45 binds as 45L.
                    stmt.bindLong(5, value.getCallDuration().longValue());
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
                if (value.getRecordPath() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getRecordPath());
                }
                if (value.getRisk() == null) {
                    stmt.bindNull(9);
                } else {
                    // Risk is stored as an integer the same way as the duration, and a null risk
                    // stays NULL rather than 0.
                    stmt.bindLong(9, value.getRisk().longValue());
                }
                // Both flags are stored as 1 or 0. Unlike the other fields they have no null
                // check, so both must be set before insert. Unboxing a null Boolean throws
                // NullPointerException inside the transaction, and the row is not written.
                stmt.bindLong(10, value.getNorCallType().booleanValue() ? 1 : 0);
                stmt.bindLong(11, value.getAutoCallType().booleanValue() ? 1 : 0);
            }
        };

        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<PhoneEntity>(roomDatabase) {
            public String createQuery() {
                // The row is matched on phone_number only. A null number binds NULL, and
                // phone_number = NULL is never true in SQL, so such an entity deletes nothing.
                return "DELETE FROM `phone` WHERE `phone_number` = ?";
            }

            // Binds the single placeholder, the value the WHERE clause compares against.
            public void bind(SupportSQLiteStatement stmt, PhoneEntity value) {
                if (value.getPhoneNumber() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPhoneNumber());
                }
            }
        };

        this.updateAdapter = new EntityDeletionOrUpdateAdapter<PhoneEntity>(roomDatabase) {
            public String createQuery() {
                // Twelve placeholders. The first eleven set the columns in the same order as the
                // insert, and the twelfth picks the row. OR ABORT makes a constraint failure throw
                // and roll back the enclosing transaction.
                return "UPDATE OR ABORT `phone` SET `contactName` = ?,`phone_number` = ?,`callType` = ?,`callDate` = ?,`callDuration` = ?,`intention` = ?,`remark` = ?,`record_path` = ?,`risk` = ?,`nor_call_type` = ?,`auto_call_type` = ? WHERE `phone_number` = ?";
            }

            // Placeholders 1 to 11 mirror the insert adapter's bind exactly, so a change to one
            // column list must be made in both adapters.
            public void bind(SupportSQLiteStatement stmt, PhoneEntity value) {
                if (value.getContactName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getContactName());
                }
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
                    stmt.bindLong(5, value.getCallDuration().longValue());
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
                if (value.getRecordPath() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getRecordPath());
                }
                if (value.getRisk() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getRisk().longValue());
                }
                // The same unboxing rule as the insert applies: a null flag throws before the
                // statement runs.
                stmt.bindLong(10, value.getNorCallType().booleanValue() ? 1 : 0);
                stmt.bindLong(11, value.getAutoCallType().booleanValue() ? 1 : 0);
                // Placeholder 12 reuses the entity's own phone number, the value already bound at
                // 2, so update can only rewrite the row that already holds that number. For
                // example, an entity with number 5551 updates the row whose phone_number is 5551
                // and sets phone_number to 5551 again. If no row has that number, nothing changes.
                if (value.getPhoneNumber() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getPhoneNumber());
                }
            }
        };
    }


    /**
     * Writes one row in its own transaction. If the adapter throws, setTransactionSuccessful is
     * skipped, so endTransaction in the finally block rolls back and the exception still reaches
     * the caller.
     */
    public void insert(PhoneEntity phoneEntity) {
        // beginTransaction must come before the try so that endTransaction in finally only ever
        // closes a transaction that was actually opened.
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(phoneEntity);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Deletes each given entity by its phone number inside one transaction. Either every deletion
     * commits or, if one throws, none do. An empty array runs no statement and commits an empty
     * transaction.
     */
    public void delete(PhoneEntity... phoneEntity) {
        this.db.beginTransaction();
        try {
            this.deletionAdapter.handleMultiple(phoneEntity);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Rewrites one row inside a transaction, and a thrown constraint error rolls it back. The
     * count of changed rows that handle returns is discarded, so a caller cannot learn from here
     * whether any row matched.
     */
    public void update(PhoneEntity phoneEntity) {
        this.db.beginTransaction();
        try {
            this.updateAdapter.handle(phoneEntity);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Streams every row whose auto_call_type flag is 1, latest callDate first. A new list is
     * emitted after each change to the phone table, and the first one on subscription.
     */
    public Flowable<List<PhoneEntity>> getAllAutoCall() {
        // Acquired once per call to this method and reused for every rerun of the Flowable.
        // callDate is written as text by the adapters, so the sort compares strings character by
        // character. In descending order "9" comes before "10", and the order is chronological
        // only when all dates share one fixed-width format.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM phone where auto_call_type = 1 order by callDate desc", 0);
        // RxRoom observes the named table. Any insert, update or delete through this database that
        // touches phone invalidates it, and the Callable then runs again to emit a fresh list.
        return RxRoom.createFlowable(this.db, new String[]{"phone"}, new Callable<List<PhoneEntity>>() {
            // Runs once per emission, and each run opens its own cursor over the shared statement,
            // so no row data carries over between emissions.
            public List<PhoneEntity> call() throws Exception {
                Cursor cursor = PhoneDAO_Impl.this.db.query(statement);
                try {
                    // Column positions are looked up by name rather than assumed from SELECT *.
                    // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent,
                    // so a renamed column fails here instead of reading the wrong field.
                    int _cursorIndexOfContactName = cursor.getColumnIndexOrThrow("contactName");
                    int _cursorIndexOfPhoneNumber = cursor.getColumnIndexOrThrow("phone_number");
                    int _cursorIndexOfCallType = cursor.getColumnIndexOrThrow("callType");
                    int _cursorIndexOfCallDate = cursor.getColumnIndexOrThrow("callDate");
                    int _cursorIndexOfCallDuration = cursor.getColumnIndexOrThrow("callDuration");
                    int _cursorIndexOfIntention = cursor.getColumnIndexOrThrow("intention");
                    int _cursorIndexOfRemark = cursor.getColumnIndexOrThrow("remark");
                    int _cursorIndexOfRecordPath = cursor.getColumnIndexOrThrow("record_path");
                    int _cursorIndexOfRisk = cursor.getColumnIndexOrThrow("risk");
                    int _cursorIndexOfNorCallType = cursor.getColumnIndexOrThrow("nor_call_type");
                    int _cursorIndexOfAutoCallType = cursor.getColumnIndexOrThrow("auto_call_type");

                    // Presized to the row count. No matching rows gives an empty list, never null.
                    List<PhoneEntity> _result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final PhoneEntity _item;
                        _item = new PhoneEntity();
                        _item.setContactName(cursor.getString(_cursorIndexOfContactName));
                        _item.setPhoneNumber(cursor.getString(_cursorIndexOfPhoneNumber));
                        _item.setCallType(cursor.getString(_cursorIndexOfCallType));
                        _item.setCallDate(cursor.getString(_cursorIndexOfCallDate));
                        final Integer _tmpCallDuration;
                        // isNull is checked before getInt so that a missing duration stays null in
                        // the entity instead of becoming 0. This keeps in Java the distinction
                        // that getNotCall (NULL) and getNotPickUp (0) draw in SQL.
                        if (cursor.isNull(_cursorIndexOfCallDuration)) {
                            _tmpCallDuration = null;
                        } else {
                            _tmpCallDuration = cursor.getInt(_cursorIndexOfCallDuration);
                        }
                        _item.setCallDuration(_tmpCallDuration);
                        _item.setIntention(cursor.getString(_cursorIndexOfIntention));
                        _item.setRemark(cursor.getString(_cursorIndexOfRemark));
                        _item.setRecordPath(cursor.getString(_cursorIndexOfRecordPath));
                        final Integer _tmpRisk;
                        // Risk gets the same null check, so callers can tell an unset risk from a
                        // stored 0.
                        if (cursor.isNull(_cursorIndexOfRisk)) {
                            _tmpRisk = null;
                        } else {
                            _tmpRisk = cursor.getInt(_cursorIndexOfRisk);
                        }
                        _item.setRisk(_tmpRisk);
                        final boolean _tmpNorCallType;
                        // Any nonzero stored value reads as true, so 1 and 2 both give true. The
                        // adapters in this class only ever write 0 or 1.
                        _tmpNorCallType = cursor.getInt(_cursorIndexOfNorCallType) != 0;
                        _item.setNorCallType(_tmpNorCallType);
                        final boolean _tmpAutoCallType;
                        _tmpAutoCallType = cursor.getInt(_cursorIndexOfAutoCallType) != 0;
                        _item.setAutoCallType(_tmpAutoCallType);
                        _result.add(_item);
                    } return _result;
                } finally {
                    // Closed on every path, including an exception while mapping, so a cursor
                    // never outlives one emission. The statement stays open for the next rerun.
                    cursor.close();
                }
            }

            // The query is returned to Room's shared pool only when this Callable is
            // garbage-collected, because the Flowable may rerun it at any time until then.
            // Releasing it after a single run would leave later reruns without a statement.
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Same stream shape and ordering as getAllAutoCall, but filters on nor_call_type. The two
     * flags are independent columns, so a row with both set appears in both streams.
     */
    @Override
    public Flowable<List<PhoneEntity>> getAllNorCall() {
        // This query has no placeholder, so it is acquired with zero arguments and nothing is
        // bound before the Flowable is built. It shares the text-based callDate sort of
        // getAllAutoCall.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM phone where nor_call_type = 1 order by callDate desc", 0);
        return RxRoom.createFlowable(this.db, new String[]{"phone"}, new Callable<List<PhoneEntity>>() {
            public List<PhoneEntity> call() throws Exception {
                // Each rerun queries through the enclosing DAO's database, the same handle that
                // the write methods commit to, so an emitted list reflects the committed writes.
                Cursor cursor = PhoneDAO_Impl.this.db.query(statement);
                try {
                    int _cursorIndexOfContactName = cursor.getColumnIndexOrThrow("contactName");
                    int _cursorIndexOfPhoneNumber = cursor.getColumnIndexOrThrow("phone_number");
                    int _cursorIndexOfCallType = cursor.getColumnIndexOrThrow("callType");
                    int _cursorIndexOfCallDate = cursor.getColumnIndexOrThrow("callDate");
                    int _cursorIndexOfCallDuration = cursor.getColumnIndexOrThrow("callDuration");
                    int _cursorIndexOfIntention = cursor.getColumnIndexOrThrow("intention");
                    int _cursorIndexOfRemark = cursor.getColumnIndexOrThrow("remark");
                    int _cursorIndexOfRecordPath = cursor.getColumnIndexOrThrow("record_path");
                    int _cursorIndexOfRisk = cursor.getColumnIndexOrThrow("risk");
                    int _cursorIndexOfNorCallType = cursor.getColumnIndexOrThrow("nor_call_type");
                    int _cursorIndexOfAutoCallType = cursor.getColumnIndexOrThrow("auto_call_type");

                    // An empty result produces an empty list rather than null, so subscribers can
                    // render it directly.
                    List<PhoneEntity> _result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final PhoneEntity _item;
                        _item = new PhoneEntity();
                        _item.setContactName(cursor.getString(_cursorIndexOfContactName));
                        _item.setPhoneNumber(cursor.getString(_cursorIndexOfPhoneNumber));
                        _item.setCallType(cursor.getString(_cursorIndexOfCallType));
                        _item.setCallDate(cursor.getString(_cursorIndexOfCallDate));
                        final Integer _tmpCallDuration;
                        if (cursor.isNull(_cursorIndexOfCallDuration)) {
                            _tmpCallDuration = null;
                        } else {
                            _tmpCallDuration = cursor.getInt(_cursorIndexOfCallDuration);
                        }
                        _item.setCallDuration(_tmpCallDuration);
                        _item.setIntention(cursor.getString(_cursorIndexOfIntention));
                        _item.setRemark(cursor.getString(_cursorIndexOfRemark));
                        _item.setRecordPath(cursor.getString(_cursorIndexOfRecordPath));
                        final Integer _tmpRisk;
                        // A NULL risk maps to null and any stored number maps to its Integer, for
                        // example 3 to 3.
                        if (cursor.isNull(_cursorIndexOfRisk)) {
                            _tmpRisk = null;
                        } else {
                            _tmpRisk = cursor.getInt(_cursorIndexOfRisk);
                        }
                        _item.setRisk(_tmpRisk);
                        final boolean _tmpNorCallType;
                        _tmpNorCallType = cursor.getInt(_cursorIndexOfNorCallType) != 0;
                        _item.setNorCallType(_tmpNorCallType);
                        final boolean _tmpAutoCallType;
                        _tmpAutoCallType = cursor.getInt(_cursorIndexOfAutoCallType) != 0;
                        _item.setAutoCallType(_tmpAutoCallType);
                        _result.add(_item);
                    } return _result;
                } finally {
                    // Closing in finally releases the cursor even when getColumnIndexOrThrow or a
                    // setter throws. That error then goes to the subscriber's error path.
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Deferred release, for the same reason as in getAllAutoCall: the bound query must
                // survive for as long as the stream can rerun.
                statement.release();
            }
        });
    }

    /**
     * Streams rows with nor_call_type 1 whose phone_number contains the given text, latest
     * callDate first.
     */
    @Override
    public Flowable<List<PhoneEntity>> getAllNorCallLikeNumber(String phone) {
        // The argument is wrapped in wildcards inside SQL, so "138" becomes the pattern %138% and
        // matches any number with those three digits in a row. Percent signs or underscores in the
        // argument are not escaped and act as wildcards too. SQLite's LIKE ignores ASCII letter
        // case by default.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM phone WHERE phone_number LIKE '%' || ? || '%' and nor_call_type = 1 order by callDate desc", 1);
        int _argIndex = 1;
        // A null argument binds NULL. Concatenating NULL gives NULL, and LIKE NULL is never true,
        // so every emission is then an empty list.
        if (phone == null) {
            statement.bindNull(_argIndex);
        } else {
            // The value is bound once here, before the Flowable is created, so every rerun after a
            // table change searches for the same text.
            statement.bindString(_argIndex, phone);
        }
        // The statement captured by the Callable already carries its argument, so reruns need no
        // rebinding.
        return RxRoom.createFlowable(this.db, new String[]{"phone"}, new Callable<List<PhoneEntity>>() {
            public List<PhoneEntity> call() throws Exception {
                Cursor cursor = PhoneDAO_Impl.this.db.query(statement);
                try {
                    int _cursorIndexOfContactName = cursor.getColumnIndexOrThrow("contactName");
                    int _cursorIndexOfPhoneNumber = cursor.getColumnIndexOrThrow("phone_number");
                    int _cursorIndexOfCallType = cursor.getColumnIndexOrThrow("callType");
                    int _cursorIndexOfCallDate = cursor.getColumnIndexOrThrow("callDate");
                    int _cursorIndexOfCallDuration = cursor.getColumnIndexOrThrow("callDuration");
                    int _cursorIndexOfIntention = cursor.getColumnIndexOrThrow("intention");
                    int _cursorIndexOfRemark = cursor.getColumnIndexOrThrow("remark");
                    int _cursorIndexOfRecordPath = cursor.getColumnIndexOrThrow("record_path");
                    int _cursorIndexOfRisk = cursor.getColumnIndexOrThrow("risk");
                    int _cursorIndexOfNorCallType = cursor.getColumnIndexOrThrow("nor_call_type");
                    int _cursorIndexOfAutoCallType = cursor.getColumnIndexOrThrow("auto_call_type");

                    List<PhoneEntity> _result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final PhoneEntity _item;
                        _item = new PhoneEntity();
                        _item.setContactName(cursor.getString(_cursorIndexOfContactName));
                        _item.setPhoneNumber(cursor.getString(_cursorIndexOfPhoneNumber));
                        _item.setCallType(cursor.getString(_cursorIndexOfCallType));
                        _item.setCallDate(cursor.getString(_cursorIndexOfCallDate));
                        final Integer _tmpCallDuration;
                        if (cursor.isNull(_cursorIndexOfCallDuration)) {
                            _tmpCallDuration = null;
                        } else {
                            _tmpCallDuration = cursor.getInt(_cursorIndexOfCallDuration);
                        }
                        _item.setCallDuration(_tmpCallDuration);
                        _item.setIntention(cursor.getString(_cursorIndexOfIntention));
                        _item.setRemark(cursor.getString(_cursorIndexOfRemark));
                        _item.setRecordPath(cursor.getString(_cursorIndexOfRecordPath));
                        final Integer _tmpRisk;
                        if (cursor.isNull(_cursorIndexOfRisk)) {
                            _tmpRisk = null;
                        } else {
                            _tmpRisk = cursor.getInt(_cursorIndexOfRisk);
                        }
                        _item.setRisk(_tmpRisk);
                        final boolean _tmpNorCallType;
                        _tmpNorCallType = cursor.getInt(_cursorIndexOfNorCallType) != 0;
                        _item.setNorCallType(_tmpNorCallType);
                        final boolean _tmpAutoCallType;
                        _tmpAutoCallType = cursor.getInt(_cursorIndexOfAutoCallType) != 0;
                        _item.setAutoCallType(_tmpAutoCallType);
                        _result.add(_item);
                    } return _result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * The one synchronous read: it runs on the calling thread and returns the first row whose
     * phone_number equals the argument, or null when none does. Without an ORDER BY, SQLite picks
     * which row comes first if several share the number.
     */
    public PhoneEntity getByPhone(String phoneNumb) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM phone where phone_number = ?", 1);
        int _argIndex = 1;
        // A null argument binds NULL, which = never matches, so the result is always null.
        if (phoneNumb == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, phoneNumb);
        }
        // Executed immediately and exactly once, unlike the Flowable reads, which defer execution
        // to subscription.
        final Cursor _cursor = this.db.query(_statement);
        try {
            final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contactName");
            final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
            final int _cursorIndexOfCallType = _cursor.getColumnIndexOrThrow("callType");
            final int _cursorIndexOfCallDate = _cursor.getColumnIndexOrThrow("callDate");
            final int _cursorIndexOfCallDuration = _cursor.getColumnIndexOrThrow("callDuration");
            final int _cursorIndexOfIntention = _cursor.getColumnIndexOrThrow("intention");
            final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
            final int _cursorIndexOfRecordPath = _cursor.getColumnIndexOrThrow("record_path");
            final int _cursorIndexOfRisk = _cursor.getColumnIndexOrThrow("risk");
            final int _cursorIndexOfNorCallType = _cursor.getColumnIndexOrThrow("nor_call_type");
            final int _cursorIndexOfAutoCallType = _cursor.getColumnIndexOrThrow("auto_call_type");

            final PhoneEntity _result;
            // moveToFirst returns false on an empty cursor, which selects the null result below.
            // Only the first row is read, even if more matched.
            if(_cursor.moveToFirst()) {
                _result = new PhoneEntity();
                _result.setContactName(_cursor.getString(_cursorIndexOfContactName));
                _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
                _result.setCallType(_cursor.getString(_cursorIndexOfCallType));
                _result.setCallDate(_cursor.getString(_cursorIndexOfCallDate));
                final Integer _tmpCallDuration;
                // Keeps a NULL duration as null, matching what the streaming reads produce for the
                // same row.
                if (_cursor.isNull(_cursorIndexOfCallDuration)) {
                    _tmpCallDuration = null;
                } else {
                    _tmpCallDuration = _cursor.getInt(_cursorIndexOfCallDuration);
                }
                _result.setCallDuration(_tmpCallDuration);
                _result.setIntention(_cursor.getString(_cursorIndexOfIntention));
                _result.setRemark(_cursor.getString(_cursorIndexOfRemark));
                _result.setRecordPath(_cursor.getString(_cursorIndexOfRecordPath));
                final Integer _tmpRisk;
                if (_cursor.isNull(_cursorIndexOfRisk)) {
                    _tmpRisk = null;
                } else {
                    _tmpRisk = _cursor.getInt(_cursorIndexOfRisk);
                }
                _result.setRisk(_tmpRisk);
                final boolean _tmpNorCallType;
                // Nonzero means true, as in the streaming reads.
                _tmpNorCallType = _cursor.getInt(_cursorIndexOfNorCallType) != 0;
                _result.setNorCallType(_tmpNorCallType);
                final boolean _tmpAutoCallType;
                _tmpAutoCallType = _cursor.getInt(_cursorIndexOfAutoCallType) != 0;
                _result.setAutoCallType(_tmpAutoCallType);
            } else {
                // No matching row: callers must handle a null entity.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released, and both happen on every
            // path, including an exception thrown while mapping.
            _cursor.close();
            // Released at once because this query is never reused, in contrast to the
            // finalize-based release of the Flowable methods.
            _statement.release();
        }
    }

    /**
     * Streams rows with auto_call_type 1 whose callDuration is NULL. There is no ORDER BY, so the
     * row order is whatever SQLite returns.
     */
    @Override
    public Flowable<List<PhoneEntity>> getNotCall() {
        // is null is required here because callDuration = NULL is never true. Rows with a duration
        // of 0 are excluded, so they belong to getCalled and getNotPickUp instead.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM phone where callDuration is null and auto_call_type = 1", 0);
        return RxRoom.createFlowable(this.db, new String[]{"phone"}, new Callable<List<PhoneEntity>>() {
            public List<PhoneEntity> call() throws Exception {
                // Every rerun re-evaluates the filter, so a row leaves this stream as soon as an
                // update stores any duration for it.
                Cursor cursor = PhoneDAO_Impl.this.db.query(statement);
                try {
                    int _cursorIndexOfContactName = cursor.getColumnIndexOrThrow("contactName");
                    int _cursorIndexOfPhoneNumber = cursor.getColumnIndexOrThrow("phone_number");
                    int _cursorIndexOfCallType = cursor.getColumnIndexOrThrow("callType");
                    int _cursorIndexOfCallDate = cursor.getColumnIndexOrThrow("callDate");
                    int _cursorIndexOfCallDuration = cursor.getColumnIndexOrThrow("callDuration");
                    int _cursorIndexOfIntention = cursor.getColumnIndexOrThrow("intention");
                    int _cursorIndexOfRemark = cursor.getColumnIndexOrThrow("remark");
                    int _cursorIndexOfRecordPath = cursor.getColumnIndexOrThrow("record_path");
                    int _cursorIndexOfRisk = cursor.getColumnIndexOrThrow("risk");
                    int _cursorIndexOfNorCallType = cursor.getColumnIndexOrThrow("nor_call_type");
                    int _cursorIndexOfAutoCallType = cursor.getColumnIndexOrThrow("auto_call_type");

                    // The list is rebuilt from scratch on each emission, so subscribers receive a
                    // new list object every time.
                    List<PhoneEntity> _result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final PhoneEntity _item;
                        _item = new PhoneEntity();
                        _item.setContactName(cursor.getString(_cursorIndexOfContactName));
                        _item.setPhoneNumber(cursor.getString(_cursorIndexOfPhoneNumber));
                        _item.setCallType(cursor.getString(_cursorIndexOfCallType));
                        _item.setCallDate(cursor.getString(_cursorIndexOfCallDate));
                        final Integer _tmpCallDuration;
                        if (cursor.isNull(_cursorIndexOfCallDuration)) {
                            _tmpCallDuration = null;
                        } else {
                            _tmpCallDuration = cursor.getInt(_cursorIndexOfCallDuration);
                        }
                        // In this stream every mapped duration is null, because the query selects
                        // only NULL durations.
                        _item.setCallDuration(_tmpCallDuration);
                        _item.setIntention(cursor.getString(_cursorIndexOfIntention));
                        _item.setRemark(cursor.getString(_cursorIndexOfRemark));
                        _item.setRecordPath(cursor.getString(_cursorIndexOfRecordPath));
                        final Integer _tmpRisk;
                        if (cursor.isNull(_cursorIndexOfRisk)) {
                            _tmpRisk = null;
                        } else {
                            _tmpRisk = cursor.getInt(_cursorIndexOfRisk);
                        }
                        _item.setRisk(_tmpRisk);
                        final boolean _tmpNorCallType;
                        _tmpNorCallType = cursor.getInt(_cursorIndexOfNorCallType) != 0;
                        _item.setNorCallType(_tmpNorCallType);
                        final boolean _tmpAutoCallType;
                        _tmpAutoCallType = cursor.getInt(_cursorIndexOfAutoCallType) != 0;
                        _item.setAutoCallType(_tmpAutoCallType);
                        _result.add(_item);
                    } return _result;
                } finally {
                    // The cursor is closed per emission; the statement outlives it until finalize.
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is handed back only once the Callable is collected.
                statement.release();
            }
        });
    }

    /**
     * Streams rows with auto_call_type 1 that have any duration, latest callDate first. Among
     * those rows it is the exact complement of getNotCall: each row is in one stream or the other.
     */
    @Override
    public Flowable<List<PhoneEntity>> getCalled() {
        // is not null keeps rows with a duration of 0, so every row in getNotPickUp also appears
        // here. The callDate sort is the same text ordering as in getAllAutoCall.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM phone where callDuration is not null and auto_call_type = 1 order by callDate desc", 0);
        return RxRoom.createFlowable(this.db, new String[]{"phone"}, new Callable<List<PhoneEntity>>() {
            public List<PhoneEntity> call() throws Exception {
                // Each run sees the table as committed by the latest write, since RxRoom reruns
                // this Callable after each invalidation.
                Cursor cursor = PhoneDAO_Impl.this.db.query(statement);
                try {
                    int _cursorIndexOfContactName = cursor.getColumnIndexOrThrow("contactName");
                    int _cursorIndexOfPhoneNumber = cursor.getColumnIndexOrThrow("phone_number");
                    int _cursorIndexOfCallType = cursor.getColumnIndexOrThrow("callType");
                    int _cursorIndexOfCallDate = cursor.getColumnIndexOrThrow("callDate");
                    int _cursorIndexOfCallDuration = cursor.getColumnIndexOrThrow("callDuration");
                    int _cursorIndexOfIntention = cursor.getColumnIndexOrThrow("intention");
                    int _cursorIndexOfRemark = cursor.getColumnIndexOrThrow("remark");
                    int _cursorIndexOfRecordPath = cursor.getColumnIndexOrThrow("record_path");
                    int _cursorIndexOfRisk = cursor.getColumnIndexOrThrow("risk");
                    int _cursorIndexOfNorCallType = cursor.getColumnIndexOrThrow("nor_call_type");
                    int _cursorIndexOfAutoCallType = cursor.getColumnIndexOrThrow("auto_call_type");

                    List<PhoneEntity> _result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final PhoneEntity _item;
                        _item = new PhoneEntity();
                        _item.setContactName(cursor.getString(_cursorIndexOfContactName));
                        _item.setPhoneNumber(cursor.getString(_cursorIndexOfPhoneNumber));
                        _item.setCallType(cursor.getString(_cursorIndexOfCallType));
                        _item.setCallDate(cursor.getString(_cursorIndexOfCallDate));
                        final Integer _tmpCallDuration;
                        if (cursor.isNull(_cursorIndexOfCallDuration)) {
                            _tmpCallDuration = null;
                        } else {
                            // Never null in this stream because the filter excludes NULL
                            // durations. The isNull check is kept so the mapping stays identical
                            // across all reads.
                            _tmpCallDuration = cursor.getInt(_cursorIndexOfCallDuration);
                        }
                        _item.setCallDuration(_tmpCallDuration);
                        _item.setIntention(cursor.getString(_cursorIndexOfIntention));
                        _item.setRemark(cursor.getString(_cursorIndexOfRemark));
                        _item.setRecordPath(cursor.getString(_cursorIndexOfRecordPath));
                        final Integer _tmpRisk;
                        if (cursor.isNull(_cursorIndexOfRisk)) {
                            _tmpRisk = null;
                        } else {
                            _tmpRisk = cursor.getInt(_cursorIndexOfRisk);
                        }
                        _item.setRisk(_tmpRisk);
                        final boolean _tmpNorCallType;
                        _tmpNorCallType = cursor.getInt(_cursorIndexOfNorCallType) != 0;
                        _item.setNorCallType(_tmpNorCallType);
                        final boolean _tmpAutoCallType;
                        _tmpAutoCallType = cursor.getInt(_cursorIndexOfAutoCallType) != 0;
                        _item.setAutoCallType(_tmpAutoCallType);
                        _result.add(_item);
                    } return _result;
                } finally {
                    // Closed in finally for the same reason as in the other streams.
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Released together with the Callable, for the same reason as the other streams.
                statement.release();
            }
        });
    }

    /**
     * Streams rows with auto_call_type 1 whose duration is exactly 0. Rows with a NULL duration
     * are excluded, because NULL = 0 is not true in SQL. The result is a subset of getCalled.
     */
    @Override
    public Flowable<List<PhoneEntity>> getNotPickUp() {
        // No ORDER BY, so the row order is unspecified.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM phone where callDuration = 0 and auto_call_type = 1", 0);
        return RxRoom.createFlowable(this.db, new String[]{"phone"}, new Callable<List<PhoneEntity>>() {
            public List<PhoneEntity> call() throws Exception {
                // Every rerun returns only rows still holding 0, so a later update with a positive
                // duration drops a row from this stream.
                Cursor cursor = PhoneDAO_Impl.this.db.query(statement);
                try {
                    int _cursorIndexOfContactName = cursor.getColumnIndexOrThrow("contactName");
                    int _cursorIndexOfPhoneNumber = cursor.getColumnIndexOrThrow("phone_number");
                    int _cursorIndexOfCallType = cursor.getColumnIndexOrThrow("callType");
                    int _cursorIndexOfCallDate = cursor.getColumnIndexOrThrow("callDate");
                    int _cursorIndexOfCallDuration = cursor.getColumnIndexOrThrow("callDuration");
                    int _cursorIndexOfIntention = cursor.getColumnIndexOrThrow("intention");
                    int _cursorIndexOfRemark = cursor.getColumnIndexOrThrow("remark");
                    int _cursorIndexOfRecordPath = cursor.getColumnIndexOrThrow("record_path");
                    int _cursorIndexOfRisk = cursor.getColumnIndexOrThrow("risk");
                    int _cursorIndexOfNorCallType = cursor.getColumnIndexOrThrow("nor_call_type");
                    int _cursorIndexOfAutoCallType = cursor.getColumnIndexOrThrow("auto_call_type");

                    List<PhoneEntity> _result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final PhoneEntity _item;
                        _item = new PhoneEntity();
                        _item.setContactName(cursor.getString(_cursorIndexOfContactName));
                        _item.setPhoneNumber(cursor.getString(_cursorIndexOfPhoneNumber));
                        _item.setCallType(cursor.getString(_cursorIndexOfCallType));
                        _item.setCallDate(cursor.getString(_cursorIndexOfCallDate));
                        final Integer _tmpCallDuration;
                        if (cursor.isNull(_cursorIndexOfCallDuration)) {
                            _tmpCallDuration = null;
                        } else {
                            // Always 0 in this stream, because the filter matches only zero
                            // durations.
                            _tmpCallDuration = cursor.getInt(_cursorIndexOfCallDuration);
                        }
                        _item.setCallDuration(_tmpCallDuration);
                        _item.setIntention(cursor.getString(_cursorIndexOfIntention));
                        _item.setRemark(cursor.getString(_cursorIndexOfRemark));
                        _item.setRecordPath(cursor.getString(_cursorIndexOfRecordPath));
                        final Integer _tmpRisk;
                        if (cursor.isNull(_cursorIndexOfRisk)) {
                            _tmpRisk = null;
                        } else {
                            _tmpRisk = cursor.getInt(_cursorIndexOfRisk);
                        }
                        _item.setRisk(_tmpRisk);
                        final boolean _tmpNorCallType;
                        _tmpNorCallType = cursor.getInt(_cursorIndexOfNorCallType) != 0;
                        _item.setNorCallType(_tmpNorCallType);
                        final boolean _tmpAutoCallType;
                        _tmpAutoCallType = cursor.getInt(_cursorIndexOfAutoCallType) != 0;
                        _item.setAutoCallType(_tmpAutoCallType);
                        _result.add(_item);
                    } return _result;
                } finally {
                    // The cursor is closed per run, while the statement stays bound for reruns.
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Deferred release, as in the other streams.
                statement.release();
            }
        });
    }

    /**
     * Streams rows with auto_call_type 1 whose duration is strictly greater than the argument.
     * With duration 10, a row holding 11 is included, and rows holding 10 or NULL are not.
     */
    @Override
    public Flowable<List<PhoneEntity>> getPickUp(int duration) {
        // One placeholder for the threshold. A NULL duration compared with > is not true, so rows
        // not yet called never appear.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM phone where callDuration > ? and auto_call_type = 1", 1);
        int _argIndex = 1;
        // The int argument is widened to long for binding. It is fixed for the stream's lifetime,
        // so changing the threshold needs a new call.
        statement.bindLong(_argIndex, duration);

        return RxRoom.createFlowable(this.db, new String[]{"phone"}, new Callable<List<PhoneEntity>>() {
            public List<PhoneEntity> call() throws Exception {
                // The same bound threshold is compared again on every rerun after a table change.
                Cursor cursor = PhoneDAO_Impl.this.db.query(statement);
                try {
                    int _cursorIndexOfContactName = cursor.getColumnIndexOrThrow("contactName");
                    int _cursorIndexOfPhoneNumber = cursor.getColumnIndexOrThrow("phone_number");
                    int _cursorIndexOfCallType = cursor.getColumnIndexOrThrow("callType");
                    int _cursorIndexOfCallDate = cursor.getColumnIndexOrThrow("callDate");
                    int _cursorIndexOfCallDuration = cursor.getColumnIndexOrThrow("callDuration");
                    int _cursorIndexOfIntention = cursor.getColumnIndexOrThrow("intention");
                    int _cursorIndexOfRemark = cursor.getColumnIndexOrThrow("remark");
                    int _cursorIndexOfRecordPath = cursor.getColumnIndexOrThrow("record_path");
                    int _cursorIndexOfRisk = cursor.getColumnIndexOrThrow("risk");
                    int _cursorIndexOfNorCallType = cursor.getColumnIndexOrThrow("nor_call_type");
                    int _cursorIndexOfAutoCallType = cursor.getColumnIndexOrThrow("auto_call_type");

                    List<PhoneEntity> _result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final PhoneEntity _item;
                        _item = new PhoneEntity();
                        _item.setContactName(cursor.getString(_cursorIndexOfContactName));
                        _item.setPhoneNumber(cursor.getString(_cursorIndexOfPhoneNumber));
                        _item.setCallType(cursor.getString(_cursorIndexOfCallType));
                        _item.setCallDate(cursor.getString(_cursorIndexOfCallDate));
                        final Integer _tmpCallDuration;
                        if (cursor.isNull(_cursorIndexOfCallDuration)) {
                            _tmpCallDuration = null;
                        } else {
                            // Never null here, because NULL durations cannot pass the >
                            // comparison.
                            _tmpCallDuration = cursor.getInt(_cursorIndexOfCallDuration);
                        }
                        _item.setCallDuration(_tmpCallDuration);
                        _item.setIntention(cursor.getString(_cursorIndexOfIntention));
                        _item.setRemark(cursor.getString(_cursorIndexOfRemark));
                        _item.setRecordPath(cursor.getString(_cursorIndexOfRecordPath));
                        final Integer _tmpRisk;
                        if (cursor.isNull(_cursorIndexOfRisk)) {
                            _tmpRisk = null;
                        } else {
                            _tmpRisk = cursor.getInt(_cursorIndexOfRisk);
                        }
                        _item.setRisk(_tmpRisk);
                        final boolean _tmpNorCallType;
                        _tmpNorCallType = cursor.getInt(_cursorIndexOfNorCallType) != 0;
                        _item.setNorCallType(_tmpNorCallType);
                        final boolean _tmpAutoCallType;
                        _tmpAutoCallType = cursor.getInt(_cursorIndexOfAutoCallType) != 0;
                        _item.setAutoCallType(_tmpAutoCallType);
                        _result.add(_item);
                    } return _result;
                } finally {
                    // Closed per emission, as in the other streams.
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Deferred release, as in the other streams.
                statement.release();
            }
        });
    }

    /**
     * Complements getPickUp: with the same argument, every auto_call_type 1 row that has a
     * duration lands in exactly one of the two. With duration 10, rows holding 0 and 10 appear
     * here and 11 appears there. Rows with a NULL duration appear in neither.
     */
    @Override
    public Flowable<List<PhoneEntity>> getPickUpLessThan(int duration) {
        // <= means the boundary value belongs to this stream. With a non-negative argument it also
        // includes the zero durations that getNotPickUp returns.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM phone where callDuration <= ? and auto_call_type = 1", 1);
        int _argIndex = 1;
        // Bound once, so reruns keep using the original limit.
        statement.bindLong(_argIndex, duration);

        return RxRoom.createFlowable(this.db, new String[]{"phone"}, new Callable<List<PhoneEntity>>() {
            public List<PhoneEntity> call() throws Exception {
                // Each emission re-queries with the original bound limit.
                Cursor cursor = PhoneDAO_Impl.this.db.query(statement);
                try {
                    int _cursorIndexOfContactName = cursor.getColumnIndexOrThrow("contactName");
                    int _cursorIndexOfPhoneNumber = cursor.getColumnIndexOrThrow("phone_number");
                    int _cursorIndexOfCallType = cursor.getColumnIndexOrThrow("callType");
                    int _cursorIndexOfCallDate = cursor.getColumnIndexOrThrow("callDate");
                    int _cursorIndexOfCallDuration = cursor.getColumnIndexOrThrow("callDuration");
                    int _cursorIndexOfIntention = cursor.getColumnIndexOrThrow("intention");
                    int _cursorIndexOfRemark = cursor.getColumnIndexOrThrow("remark");
                    int _cursorIndexOfRecordPath = cursor.getColumnIndexOrThrow("record_path");
                    int _cursorIndexOfRisk = cursor.getColumnIndexOrThrow("risk");
                    int _cursorIndexOfNorCallType = cursor.getColumnIndexOrThrow("nor_call_type");
                    int _cursorIndexOfAutoCallType = cursor.getColumnIndexOrThrow("auto_call_type");

                    List<PhoneEntity> _result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final PhoneEntity _item;
                        _item = new PhoneEntity();
                        _item.setContactName(cursor.getString(_cursorIndexOfContactName));
                        _item.setPhoneNumber(cursor.getString(_cursorIndexOfPhoneNumber));
                        _item.setCallType(cursor.getString(_cursorIndexOfCallType));
                        _item.setCallDate(cursor.getString(_cursorIndexOfCallDate));
                        final Integer _tmpCallDuration;
                        if (cursor.isNull(_cursorIndexOfCallDuration)) {
                            _tmpCallDuration = null;
                        } else {
                            // Never null here, because NULL durations cannot pass the <=
                            // comparison.
                            _tmpCallDuration = cursor.getInt(_cursorIndexOfCallDuration);
                        }
                        _item.setCallDuration(_tmpCallDuration);
                        _item.setIntention(cursor.getString(_cursorIndexOfIntention));
                        _item.setRemark(cursor.getString(_cursorIndexOfRemark));
                        _item.setRecordPath(cursor.getString(_cursorIndexOfRecordPath));
                        final Integer _tmpRisk;
                        if (cursor.isNull(_cursorIndexOfRisk)) {
                            _tmpRisk = null;
                        } else {
                            _tmpRisk = cursor.getInt(_cursorIndexOfRisk);
                        }
                        _item.setRisk(_tmpRisk);
                        final boolean _tmpNorCallType;
                        _tmpNorCallType = cursor.getInt(_cursorIndexOfNorCallType) != 0;
                        _item.setNorCallType(_tmpNorCallType);
                        final boolean _tmpAutoCallType;
                        _tmpAutoCallType = cursor.getInt(_cursorIndexOfAutoCallType) != 0;
                        _item.setAutoCallType(_tmpAutoCallType);
                        _result.add(_item);
                    } return _result;
                } finally {
                    // Closed per emission, as in the other streams.
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Deferred release, as in the other streams.
                statement.release();
            }
        });
    }

    /**
     * Streams rows with auto_call_type 1 whose intention equals any value in the list. The SQL
     * text is assembled at call time because the number of placeholders depends on the list size.
     */
    @Override
    public Flowable<List<PhoneEntity>> getIntention(List<String> levels) {
        // StringUtil builds the statement from a fixed prefix, one placeholder per list item, and
        // a fixed suffix.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM phone WHERE intention IN (");
        // A null list throws NullPointerException here, before any query is acquired.
        final int _inputSize = levels.size();
        // Writes one question mark per item, separated by commas. Three levels give IN (?,?,?),
        // and zero levels write no placeholder at all.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and auto_call_type = 1");
        final String _sql = _stringBuilder.toString();
        // The argument count must equal the number of placeholders written above, or binding by
        // index would go out of step with the SQL. acquire uses this count to size its bind
        // storage.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds in list iteration order starting at index 1. A null item binds NULL, and NULL
        // never equals any intention inside IN, so a null item matches nothing.
        for (String item : levels) {
            if (item == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindString(_argIndex, item);
            }
            // Advanced after each bind so that item n goes to placeholder n. For example, the
            // third item binds at index 3.
            _argIndex ++;
        }

        // All values are bound before the Flowable exists, so reruns keep filtering on the
        // original list contents.
        return RxRoom.createFlowable(this.db, new String[]{"phone"}, new Callable<List<PhoneEntity>>() {
            public List<PhoneEntity> call() throws Exception {
                // The assembled SQL is the statement that reruns on each table change, with its
                // bound levels unchanged.
                Cursor cursor = PhoneDAO_Impl.this.db.query(statement);
                try {
                    int _cursorIndexOfContactName = cursor.getColumnIndexOrThrow("contactName");
                    int _cursorIndexOfPhoneNumber = cursor.getColumnIndexOrThrow("phone_number");
                    int _cursorIndexOfCallType = cursor.getColumnIndexOrThrow("callType");
                    int _cursorIndexOfCallDate = cursor.getColumnIndexOrThrow("callDate");
                    int _cursorIndexOfCallDuration = cursor.getColumnIndexOrThrow("callDuration");
                    int _cursorIndexOfIntention = cursor.getColumnIndexOrThrow("intention");
                    int _cursorIndexOfRemark = cursor.getColumnIndexOrThrow("remark");
                    int _cursorIndexOfRecordPath = cursor.getColumnIndexOrThrow("record_path");
                    int _cursorIndexOfRisk = cursor.getColumnIndexOrThrow("risk");
                    int _cursorIndexOfNorCallType = cursor.getColumnIndexOrThrow("nor_call_type");
                    int _cursorIndexOfAutoCallType = cursor.getColumnIndexOrThrow("auto_call_type");

                    // An intention absent from the list, or an empty table, gives an empty list.
                    List<PhoneEntity> _result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final PhoneEntity _item;
                        _item = new PhoneEntity();
                        _item.setContactName(cursor.getString(_cursorIndexOfContactName));
                        _item.setPhoneNumber(cursor.getString(_cursorIndexOfPhoneNumber));
                        _item.setCallType(cursor.getString(_cursorIndexOfCallType));
                        _item.setCallDate(cursor.getString(_cursorIndexOfCallDate));
                        final Integer _tmpCallDuration;
                        if (cursor.isNull(_cursorIndexOfCallDuration)) {
                            _tmpCallDuration = null;
                        } else {
                            _tmpCallDuration = cursor.getInt(_cursorIndexOfCallDuration);
                        }
                        _item.setCallDuration(_tmpCallDuration);
                        _item.setIntention(cursor.getString(_cursorIndexOfIntention));
                        _item.setRemark(cursor.getString(_cursorIndexOfRemark));
                        _item.setRecordPath(cursor.getString(_cursorIndexOfRecordPath));
                        final Integer _tmpRisk;
                        if (cursor.isNull(_cursorIndexOfRisk)) {
                            _tmpRisk = null;
                        } else {
                            _tmpRisk = cursor.getInt(_cursorIndexOfRisk);
                        }
                        _item.setRisk(_tmpRisk);
                        final boolean _tmpNorCallType;
                        _tmpNorCallType = cursor.getInt(_cursorIndexOfNorCallType) != 0;
                        _item.setNorCallType(_tmpNorCallType);
                        final boolean _tmpAutoCallType;
                        _tmpAutoCallType = cursor.getInt(_cursorIndexOfAutoCallType) != 0;
                        _item.setAutoCallType(_tmpAutoCallType);
                        _result.add(_item);
                    } return _result;
                } finally {
                    // Closed per emission, as in the other streams.
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // This statement's text is built per call, but it is released the same deferred
                // way as the fixed ones.
                statement.release();
            }
        });
    }

    /**
     * Single-value overload of the list version: equality on intention instead of IN. A null
     * argument binds NULL, which = never matches, so every emission is empty.
     */
    @Override
    public Flowable<List<PhoneEntity>> getIntention(String levels) {
        // One placeholder, so acquire reserves exactly one argument.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM phone WHERE intention = ? and auto_call_type = 1", 1);
        int _argIndex = 1;
        if (levels == null) {
            statement.bindNull(_argIndex);
        } else {
            // Bound once before the Flowable is built; the value is fixed for the stream.
            statement.bindString(_argIndex, levels);
        }
        return RxRoom.createFlowable(this.db, new String[]{"phone"}, new Callable<List<PhoneEntity>>() {
            public List<PhoneEntity> call() throws Exception {
                // Reruns reuse the one bound intention.
                Cursor cursor = PhoneDAO_Impl.this.db.query(statement);
                try {
                    int _cursorIndexOfContactName = cursor.getColumnIndexOrThrow("contactName");
                    int _cursorIndexOfPhoneNumber = cursor.getColumnIndexOrThrow("phone_number");
                    int _cursorIndexOfCallType = cursor.getColumnIndexOrThrow("callType");
                    int _cursorIndexOfCallDate = cursor.getColumnIndexOrThrow("callDate");
                    int _cursorIndexOfCallDuration = cursor.getColumnIndexOrThrow("callDuration");
                    int _cursorIndexOfIntention = cursor.getColumnIndexOrThrow("intention");
                    int _cursorIndexOfRemark = cursor.getColumnIndexOrThrow("remark");
                    int _cursorIndexOfRecordPath = cursor.getColumnIndexOrThrow("record_path");
                    int _cursorIndexOfRisk = cursor.getColumnIndexOrThrow("risk");
                    int _cursorIndexOfNorCallType = cursor.getColumnIndexOrThrow("nor_call_type");
                    int _cursorIndexOfAutoCallType = cursor.getColumnIndexOrThrow("auto_call_type");

                    List<PhoneEntity> _result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final PhoneEntity _item;
                        _item = new PhoneEntity();
                        _item.setContactName(cursor.getString(_cursorIndexOfContactName));
                        _item.setPhoneNumber(cursor.getString(_cursorIndexOfPhoneNumber));
                        _item.setCallType(cursor.getString(_cursorIndexOfCallType));
                        _item.setCallDate(cursor.getString(_cursorIndexOfCallDate));
                        final Integer _tmpCallDuration;
                        if (cursor.isNull(_cursorIndexOfCallDuration)) {
                            _tmpCallDuration = null;
                        } else {
                            _tmpCallDuration = cursor.getInt(_cursorIndexOfCallDuration);
                        }
                        _item.setCallDuration(_tmpCallDuration);
                        _item.setIntention(cursor.getString(_cursorIndexOfIntention));
                        _item.setRemark(cursor.getString(_cursorIndexOfRemark));
                        _item.setRecordPath(cursor.getString(_cursorIndexOfRecordPath));
                        final Integer _tmpRisk;
                        if (cursor.isNull(_cursorIndexOfRisk)) {
                            _tmpRisk = null;
                        } else {
                            _tmpRisk = cursor.getInt(_cursorIndexOfRisk);
                        }
                        _item.setRisk(_tmpRisk);
                        final boolean _tmpNorCallType;
                        _tmpNorCallType = cursor.getInt(_cursorIndexOfNorCallType) != 0;
                        _item.setNorCallType(_tmpNorCallType);
                        final boolean _tmpAutoCallType;
                        _tmpAutoCallType = cursor.getInt(_cursorIndexOfAutoCallType) != 0;
                        _item.setAutoCallType(_tmpAutoCallType);
                        _result.add(_item);
                    } return _result;
                } finally {
                    // Closed per emission, as in the other streams.
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Deferred release, as in the other streams.
                statement.release();
            }
        });
    }

    /**
     * Streams rows with auto_call_type 1 whose remark holds text. With getWithoutRemark it splits
     * every auto_call_type 1 row into exactly one of the two streams.
     */
    @Override
    public Flowable<List<PhoneEntity>> getHasRemark() {
        // Both NULL and the empty string count as no remark. The comparison with '' is exact, so a
        // remark of only spaces counts as having one.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM phone WHERE remark is not null and remark != '' and auto_call_type = 1", 0);
        return RxRoom.createFlowable(this.db, new String[]{"phone"}, new Callable<List<PhoneEntity>>() {
            public List<PhoneEntity> call() throws Exception {
                // Reruns on each table change, so editing a remark moves a row between this stream
                // and getWithoutRemark.
                Cursor cursor = PhoneDAO_Impl.this.db.query(statement);
                try {
                    int _cursorIndexOfContactName = cursor.getColumnIndexOrThrow("contactName");
                    int _cursorIndexOfPhoneNumber = cursor.getColumnIndexOrThrow("phone_number");
                    int _cursorIndexOfCallType = cursor.getColumnIndexOrThrow("callType");
                    int _cursorIndexOfCallDate = cursor.getColumnIndexOrThrow("callDate");
                    int _cursorIndexOfCallDuration = cursor.getColumnIndexOrThrow("callDuration");
                    int _cursorIndexOfIntention = cursor.getColumnIndexOrThrow("intention");
                    int _cursorIndexOfRemark = cursor.getColumnIndexOrThrow("remark");
                    int _cursorIndexOfRecordPath = cursor.getColumnIndexOrThrow("record_path");
                    int _cursorIndexOfRisk = cursor.getColumnIndexOrThrow("risk");
                    int _cursorIndexOfNorCallType = cursor.getColumnIndexOrThrow("nor_call_type");
                    int _cursorIndexOfAutoCallType = cursor.getColumnIndexOrThrow("auto_call_type");

                    List<PhoneEntity> _result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final PhoneEntity _item;
                        _item = new PhoneEntity();
                        _item.setContactName(cursor.getString(_cursorIndexOfContactName));
                        _item.setPhoneNumber(cursor.getString(_cursorIndexOfPhoneNumber));
                        _item.setCallType(cursor.getString(_cursorIndexOfCallType));
                        _item.setCallDate(cursor.getString(_cursorIndexOfCallDate));
                        final Integer _tmpCallDuration;
                        if (cursor.isNull(_cursorIndexOfCallDuration)) {
                            _tmpCallDuration = null;
                        } else {
                            _tmpCallDuration = cursor.getInt(_cursorIndexOfCallDuration);
                        }
                        _item.setCallDuration(_tmpCallDuration);
                        _item.setIntention(cursor.getString(_cursorIndexOfIntention));
                        // The remark is copied as read, so callers see the exact stored text.
                        _item.setRemark(cursor.getString(_cursorIndexOfRemark));
                        _item.setRecordPath(cursor.getString(_cursorIndexOfRecordPath));
                        final Integer _tmpRisk;
                        if (cursor.isNull(_cursorIndexOfRisk)) {
                            _tmpRisk = null;
                        } else {
                            _tmpRisk = cursor.getInt(_cursorIndexOfRisk);
                        }
                        _item.setRisk(_tmpRisk);
                        final boolean _tmpNorCallType;
                        _tmpNorCallType = cursor.getInt(_cursorIndexOfNorCallType) != 0;
                        _item.setNorCallType(_tmpNorCallType);
                        final boolean _tmpAutoCallType;
                        _tmpAutoCallType = cursor.getInt(_cursorIndexOfAutoCallType) != 0;
                        _item.setAutoCallType(_tmpAutoCallType);
                        _result.add(_item);
                    } return _result;
                } finally {
                    // Closed per emission, as in the other streams.
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Deferred release, as in the other streams.
                statement.release();
            }
        });
    }

    /**
     * Streams rows with auto_call_type 1 whose remark is NULL or empty, the complement of
     * getHasRemark among those rows.
     */
    @Override
    public Flowable<List<PhoneEntity>> getWithoutRemark() {
        // The parentheses keep the OR inside the remark test. Without them, AND would bind first,
        // and rows with a NULL remark would be returned whatever their auto_call_type.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM phone WHERE (remark is null or remark = '') and auto_call_type = 1", 0);
        return RxRoom.createFlowable(this.db, new String[]{"phone"}, new Callable<List<PhoneEntity>>() {
            public List<PhoneEntity> call() throws Exception {
                // Runs again whenever the phone table changes.
                Cursor cursor = PhoneDAO_Impl.this.db.query(statement);
                try {
                    int _cursorIndexOfContactName = cursor.getColumnIndexOrThrow("contactName");
                    int _cursorIndexOfPhoneNumber = cursor.getColumnIndexOrThrow("phone_number");
                    int _cursorIndexOfCallType = cursor.getColumnIndexOrThrow("callType");
                    int _cursorIndexOfCallDate = cursor.getColumnIndexOrThrow("callDate");
                    int _cursorIndexOfCallDuration = cursor.getColumnIndexOrThrow("callDuration");
                    int _cursorIndexOfIntention = cursor.getColumnIndexOrThrow("intention");
                    int _cursorIndexOfRemark = cursor.getColumnIndexOrThrow("remark");
                    int _cursorIndexOfRecordPath = cursor.getColumnIndexOrThrow("record_path");
                    int _cursorIndexOfRisk = cursor.getColumnIndexOrThrow("risk");
                    int _cursorIndexOfNorCallType = cursor.getColumnIndexOrThrow("nor_call_type");
                    int _cursorIndexOfAutoCallType = cursor.getColumnIndexOrThrow("auto_call_type");

                    List<PhoneEntity> _result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final PhoneEntity _item;
                        _item = new PhoneEntity();
                        _item.setContactName(cursor.getString(_cursorIndexOfContactName));
                        _item.setPhoneNumber(cursor.getString(_cursorIndexOfPhoneNumber));
                        _item.setCallType(cursor.getString(_cursorIndexOfCallType));
                        _item.setCallDate(cursor.getString(_cursorIndexOfCallDate));
                        final Integer _tmpCallDuration;
                        if (cursor.isNull(_cursorIndexOfCallDuration)) {
                            _tmpCallDuration = null;
                        } else {
                            _tmpCallDuration = cursor.getInt(_cursorIndexOfCallDuration);
                        }
                        _item.setCallDuration(_tmpCallDuration);
                        _item.setIntention(cursor.getString(_cursorIndexOfIntention));
                        // An empty stored remark reads back as an empty string, not null, so
                        // callers may see either value in this stream.
                        _item.setRemark(cursor.getString(_cursorIndexOfRemark));
                        _item.setRecordPath(cursor.getString(_cursorIndexOfRecordPath));
                        final Integer _tmpRisk;
                        if (cursor.isNull(_cursorIndexOfRisk)) {
                            _tmpRisk = null;
                        } else {
                            _tmpRisk = cursor.getInt(_cursorIndexOfRisk);
                        }
                        _item.setRisk(_tmpRisk);
                        final boolean _tmpNorCallType;
                        _tmpNorCallType = cursor.getInt(_cursorIndexOfNorCallType) != 0;
                        _item.setNorCallType(_tmpNorCallType);
                        final boolean _tmpAutoCallType;
                        _tmpAutoCallType = cursor.getInt(_cursorIndexOfAutoCallType) != 0;
                        _item.setAutoCallType(_tmpAutoCallType);
                        _result.add(_item);
                    } return _result;
                } finally {
                    // Closed per emission, as in the other streams.
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Deferred release, as in the other streams.
                statement.release();
            }
        });
    }

    /**
     * Streams rows with auto_call_type 1 where either contactName or phone_number contains the
     * given text. A row that matches both columns still appears once.
     */
    @Override
    public Flowable<List<PhoneEntity>> getAllByFilter(String phoneOrName) {
        // Two positional placeholders, one per LIKE, each wrapped in wildcards. "an" matches any
        // name containing those letters in either ASCII case, and "138" matches any number
        // containing those digits.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM phone WHERE (contactName LIKE '%' || ? || '%' OR phone_number LIKE '%' || ? || '%') and (auto_call_type = 1)", 2);
        int _argIndex = 1;
        // Null binds NULL to both placeholders, and neither LIKE can then be true, so the stream
        // emits only empty lists.
        if (phoneOrName == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, phoneOrName);
        }
        // The same value is bound a second time because each question mark is a separate
        // parameter. Skipping this would leave placeholder 2 unbound.
        _argIndex = 2;
        if (phoneOrName == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, phoneOrName);
        }
        return RxRoom.createFlowable(this.db, new String[]{"phone"}, new Callable<List<PhoneEntity>>() {
            public List<PhoneEntity> call() throws Exception {
                // Both bindings stay on the statement for every rerun.
                Cursor cursor = PhoneDAO_Impl.this.db.query(statement);
                try {
                    int _cursorIndexOfContactName = cursor.getColumnIndexOrThrow("contactName");
                    int _cursorIndexOfPhoneNumber = cursor.getColumnIndexOrThrow("phone_number");
                    int _cursorIndexOfCallType = cursor.getColumnIndexOrThrow("callType");
                    int _cursorIndexOfCallDate = cursor.getColumnIndexOrThrow("callDate");
                    int _cursorIndexOfCallDuration = cursor.getColumnIndexOrThrow("callDuration");
                    int _cursorIndexOfIntention = cursor.getColumnIndexOrThrow("intention");
                    int _cursorIndexOfRemark = cursor.getColumnIndexOrThrow("remark");
                    int _cursorIndexOfRecordPath = cursor.getColumnIndexOrThrow("record_path");
                    int _cursorIndexOfRisk = cursor.getColumnIndexOrThrow("risk");
                    int _cursorIndexOfNorCallType = cursor.getColumnIndexOrThrow("nor_call_type");
                    int _cursorIndexOfAutoCallType = cursor.getColumnIndexOrThrow("auto_call_type");

                    List<PhoneEntity> _result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final PhoneEntity _item;
                        _item = new PhoneEntity();
                        // contactName is copied as stored and may be null if it was written as
                        // NULL.
                        _item.setContactName(cursor.getString(_cursorIndexOfContactName));
                        _item.setPhoneNumber(cursor.getString(_cursorIndexOfPhoneNumber));
                        _item.setCallType(cursor.getString(_cursorIndexOfCallType));
                        _item.setCallDate(cursor.getString(_cursorIndexOfCallDate));
                        final Integer _tmpCallDuration;
                        if (cursor.isNull(_cursorIndexOfCallDuration)) {
                            _tmpCallDuration = null;
                        } else {
                            _tmpCallDuration = cursor.getInt(_cursorIndexOfCallDuration);
                        }
                        _item.setCallDuration(_tmpCallDuration);
                        _item.setIntention(cursor.getString(_cursorIndexOfIntention));
                        _item.setRemark(cursor.getString(_cursorIndexOfRemark));
                        _item.setRecordPath(cursor.getString(_cursorIndexOfRecordPath));
                        final Integer _tmpRisk;
                        if (cursor.isNull(_cursorIndexOfRisk)) {
                            _tmpRisk = null;
                        } else {
                            _tmpRisk = cursor.getInt(_cursorIndexOfRisk);
                        }
                        _item.setRisk(_tmpRisk);
                        final boolean _tmpNorCallType;
                        _tmpNorCallType = cursor.getInt(_cursorIndexOfNorCallType) != 0;
                        _item.setNorCallType(_tmpNorCallType);
                        final boolean _tmpAutoCallType;
                        _tmpAutoCallType = cursor.getInt(_cursorIndexOfAutoCallType) != 0;
                        _item.setAutoCallType(_tmpAutoCallType);
                        _result.add(_item);
                    } return _result;
                } finally {
                    // Closed per emission, as in the other streams.
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Deferred release, as in the other streams.
                statement.release();
            }
        });
    }

    /**
     * Streams rows of phone using one bound argument as the whole WHERE term. Unlike the other
     * streaming reads, the SQL names no auto_call_type or nor_call_type condition. A null argument
     * binds SQL NULL, and WHERE NULL selects no rows.
     */
    @Override
    public Flowable<List<PhoneEntity>> getMutConditionSearch(String multipleCondition) {
        // The whole condition is bound as a single string value, not spliced into the SQL.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM phone WHERE ?", 1);
        // The only placeholder is index 1.
        int _argIndex = 1;
        if (multipleCondition == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, multipleCondition);
        }
        // Watches the phone table like the other streams, so each change reruns the same bound
        // statement.
        return RxRoom.createFlowable(this.db, new String[]{"phone"}, new Callable<List<PhoneEntity>>() {
            public List<PhoneEntity> call() throws Exception {
                Cursor cursor = PhoneDAO_Impl.this.db.query(statement);
                try {
                    int _cursorIndexOfContactName = cursor.getColumnIndexOrThrow("contactName");
                    int _cursorIndexOfPhoneNumber = cursor.getColumnIndexOrThrow("phone_number");
                    int _cursorIndexOfCallType = cursor.getColumnIndexOrThrow("callType");
                    int _cursorIndexOfCallDate = cursor.getColumnIndexOrThrow("callDate");
                    int _cursorIndexOfCallDuration = cursor.getColumnIndexOrThrow("callDuration");
                    int _cursorIndexOfIntention = cursor.getColumnIndexOrThrow("intention");
                    int _cursorIndexOfRemark = cursor.getColumnIndexOrThrow("remark");
                    int _cursorIndexOfRecordPath = cursor.getColumnIndexOrThrow("record_path");
                    int _cursorIndexOfRisk = cursor.getColumnIndexOrThrow("risk");
                    int _cursorIndexOfNorCallType = cursor.getColumnIndexOrThrow("nor_call_type");
                    int _cursorIndexOfAutoCallType = cursor.getColumnIndexOrThrow("auto_call_type");

                    // An empty result gives an empty list, never null.
                    List<PhoneEntity> _result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final PhoneEntity _item;
                        _item = new PhoneEntity();
                        _item.setContactName(cursor.getString(_cursorIndexOfContactName));
                        _item.setPhoneNumber(cursor.getString(_cursorIndexOfPhoneNumber));
                        _item.setCallType(cursor.getString(_cursorIndexOfCallType));
                        _item.setCallDate(cursor.getString(_cursorIndexOfCallDate));
                        final Integer _tmpCallDuration;
                        if (cursor.isNull(_cursorIndexOfCallDuration)) {
                            _tmpCallDuration = null;
                        } else {
                            _tmpCallDuration = cursor.getInt(_cursorIndexOfCallDuration);
                        }
                        _item.setCallDuration(_tmpCallDuration);
                        _item.setIntention(cursor.getString(_cursorIndexOfIntention));
                        _item.setRemark(cursor.getString(_cursorIndexOfRemark));
                        _item.setRecordPath(cursor.getString(_cursorIndexOfRecordPath));
                        final Integer _tmpRisk;
                        if (cursor.isNull(_cursorIndexOfRisk)) {
                            _tmpRisk = null;
                        } else {
                            _tmpRisk = cursor.getInt(_cursorIndexOfRisk);
                        }
                        _item.setRisk(_tmpRisk);
                        final boolean _tmpNorCallType;
                        _tmpNorCallType = cursor.getInt(_cursorIndexOfNorCallType) != 0;
                        _item.setNorCallType(_tmpNorCallType);
                        final boolean _tmpAutoCallType;
                        _tmpAutoCallType = cursor.getInt(_cursorIndexOfAutoCallType) != 0;
                        _item.setAutoCallType(_tmpAutoCallType);
                        _result.add(_item);
                    } return _result;
                } finally {
                    // Closed per emission, as in the other streams.
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Deferred release, as in the other streams.
                statement.release();
            }
        });
    }
}
