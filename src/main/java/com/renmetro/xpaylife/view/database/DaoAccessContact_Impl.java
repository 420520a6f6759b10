/*
 * Implements DaoAccessContact against a RoomDatabase. An insertion adapter binds each ContactDB to
 * an INSERT OR REPLACE, a shared prepared statement empties the table, and fetchAllContacts wraps
 * a SELECT in LiveData from the invalidation tracker. Writes commit only once
 * setTransactionSuccessful is reached, so an exception leaves the table as it was. Reads rebuild
 * each row through the three-argument ContactDB constructor and then setId.
 */
package com.renmetro.xpaylife.view.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DaoAccessContact_Impl implements DaoAccessContact {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ContactDB> __insertionAdapterOfContactDB;

  // Reused statement: acquire hands out the cached compiled statement, and each use must be
  // followed by release so the next caller can take it.
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public DaoAccessContact_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactDB = new EntityInsertionAdapter<ContactDB>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new rowid. With REPLACE, a
        // nonzero id that already exists overwrites that row.
        return "INSERT OR REPLACE INTO `ContactDB` (`id`,`name`,`number`,`isInXPay`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactDB value) {
        stmt.bindLong(1, value.getId());
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.number == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.number);
        }
        final int _tmp;
        // SQLite has no boolean type, so isInXPay is stored as 1 or 0 and read back as true for
        // any nonzero value.
        _tmp = value.isInXPay ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ContactDB";
        return _query;
      }
    };
  }

  @Override
  public void insertContactList(final List<ContactDB> contacts) {
    // Throws if called inside a suspending transaction. The whole list goes in one transaction, so
    // a failure part way writes none of it.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfContactDB.insert(contacts);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfNukeTable.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      // Released in finally, after the transaction ends, so the statement is returned even if the
      // delete throws.
      this.__preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ContactDB>> fetchAllContacts() {
    final String _sql = "SELECT * FROM ContactDB";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only the ContactDB table, and false means the query runs outside a transaction. The
    // callable reruns whenever that table changes while the LiveData is active.
    return this.__db.getInvalidationTracker().createLiveData(new String[]{"ContactDB"}, false, new Callable<List<ContactDB>>() {
      @Override
      public List<ContactDB> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfIsInXPay = CursorUtil.getColumnIndexOrThrow(_cursor, "isInXPay");
          // The list is presized to the row count, and an empty table yields an empty list, not
          // null.
          final List<ContactDB> _result = new ArrayList<ContactDB>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactDB _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final boolean _tmpIsInXPay;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsInXPay);
            _tmpIsInXPay = _tmp != 0;
            _item = new ContactDB(_tmpName,_tmpNumber,_tmpIsInXPay);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            // id is not a constructor argument, so it is set after construction.
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is finalized, because every refresh
      // reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
