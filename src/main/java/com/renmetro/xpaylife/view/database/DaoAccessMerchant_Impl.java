/*
 * Implements DaoAccessMerchant against a RoomDatabase. Two insertion adapters bind the same seven
 * columns but differ in conflict rule: ABORT for addCategory, REPLACE for insertCategoryList. Two
 * shared prepared statements handle the updated_on rewrite and the table wipe, and a
 * LiveData-backed SELECT returns rows ordered by updated_on descending. Each write asserts it is
 * not inside a suspending transaction and runs between beginTransaction and endTransaction,
 * marking success only after the statement finishes so any exception rolls it back. Reads build
 * each CategoryMerchant through its constructor, then setId.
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
public final class DaoAccessMerchant_Impl implements DaoAccessMerchant {
  private final RoomDatabase __db;

  // Used only by addCategory: INSERT OR ABORT.
  private final EntityInsertionAdapter<CategoryMerchant> __insertionAdapterOfCategoryMerchant;

  // Used only by insertCategoryList: INSERT OR REPLACE.
  private final EntityInsertionAdapter<CategoryMerchant> __insertionAdapterOfCategoryMerchant_1;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public DaoAccessMerchant_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategoryMerchant = new EntityInsertionAdapter<CategoryMerchant>(__db) {
      @Override
      public String createQuery() {
        // Column order matches placeholders 1 to 7 bound below, and id goes through nullif(?, 0)
        // so 0 becomes NULL and SQLite generates the key. Since id is the only unique column,
        // ABORT fails only when a nonzero id already exists.
        return "INSERT OR ABORT INTO `CategoryMerchant` (`category_id`,`tab_id`,`category_name`,`img_url`,`local_url`,`id`,`updated_on`) VALUES (?,?,?,?,?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryMerchant value) {
        // Nullable strings bind as SQL NULL when null, while tabId and localurl always bind as
        // numbers, 0 included.
        if (value.categoryId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.categoryId);
        }
        stmt.bindLong(2, value.tabId);
        if (value.categoryName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.categoryName);
        }
        if (value.imageUrl == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.imageUrl);
        }
        stmt.bindLong(5, value.localurl);
        // Example: a new object with id 0 binds 0 here, nullif yields NULL, and the row gets the
        // next rowid, such as 5.
        stmt.bindLong(6, value.getId());
        if (value.getUpdatedOn() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUpdatedOn());
        }
      }
    };
    this.__insertionAdapterOfCategoryMerchant_1 = new EntityInsertionAdapter<CategoryMerchant>(__db) {
      @Override
      public String createQuery() {
        // Binds the same way as the ABORT adapter. Under REPLACE, an existing id makes SQLite
        // delete that row and insert this one in its place.
        return "INSERT OR REPLACE INTO `CategoryMerchant` (`category_id`,`tab_id`,`category_name`,`img_url`,`local_url`,`id`,`updated_on`) VALUES (?,?,?,?,?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryMerchant value) {
        if (value.categoryId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.categoryId);
        }
        stmt.bindLong(2, value.tabId);
        if (value.categoryName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.categoryName);
        }
        if (value.imageUrl == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.imageUrl);
        }
        stmt.bindLong(5, value.localurl);
        stmt.bindLong(6, value.getId());
        if (value.getUpdatedOn() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUpdatedOn());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new updated_on and placeholder 2 is the category_id to match.
        final String _query = "UPDATE CategoryMerchant SET updated_on = ? WHERE category_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CategoryMerchant";
        return _query;
      }
    };
  }

  @Override
  public long addCategory(final CategoryMerchant category) {
    // Returns the rowid from insertAndReturnId. If the insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back.
    this.__db.assertNotSuspendingTransaction();
    long _result;
    this.__db.beginTransaction();
    try {
      _result = this.__insertionAdapterOfCategoryMerchant.insertAndReturnId(category);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
    return _result;
  }

  @Override
  public void insertCategoryList(final List<CategoryMerchant> todoList) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Every element goes through one transaction, so one failing element undoes the whole list;
      // an empty list commits with no change.
      this.__insertionAdapterOfCategoryMerchant_1.insert(todoList);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void update(final String updatedOn, final String categoryId) {
    this.__db.assertNotSuspendingTransaction();
    // Binding happens before beginTransaction. acquire returns the shared statement, so release in
    // finally is needed even when execution fails.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // A null updatedOn clears the column. A null categoryId binds NULL, and since NULL = NULL is
    // not true in SQL, no rows are updated.
    if (updatedOn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, updatedOn);
    }
    _argIndex = 2;
    if (categoryId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, categoryId);
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfUpdate.release(_stmt);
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
      // Release follows endTransaction in finally, returning the statement whether or not the
      // delete succeeded.
      this.__db.endTransaction();
      this.__preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public LiveData<List<CategoryMerchant>> fetchAllCategories() {
    final String _sql = "SELECT * FROM CategoryMerchant ORDER BY updated_on DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches only CategoryMerchant. After an insert, update or delete there, the
    // callable reruns and observers receive a fresh list.
    return this.__db.getInvalidationTracker().createLiveData(new String[]{"CategoryMerchant"}, false, new Callable<List<CategoryMerchant>>() {
      @Override
      public List<CategoryMerchant> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, and a missing column throws instead
          // of giving -1.
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfTabId = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_id");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
          final int _cursorIndexOfLocalurl = CursorUtil.getColumnIndexOrThrow(_cursor, "local_url");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_on");
          final List<CategoryMerchant> _result = new ArrayList<CategoryMerchant>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CategoryMerchant _item;
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final int _tmpTabId;
            _tmpTabId = _cursor.getInt(_cursorIndexOfTabId);
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final int _tmpLocalurl;
            _tmpLocalurl = _cursor.getInt(_cursorIndexOfLocalurl);
            final String _tmpUpdatedOn;
            if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
              _tmpUpdatedOn = null;
            } else {
              _tmpUpdatedOn = _cursor.getString(_cursorIndexOfUpdatedOn);
            }
            // The constructor takes localurl before tabId, following its own parameter order
            // rather than column order; id is set afterwards.
            _item = new CategoryMerchant(_tmpCategoryId,_tmpCategoryName,_tmpImageUrl,_tmpLocalurl,_tmpTabId,_tmpUpdatedOn);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the callable is finalized, because every refresh
        // reuses it.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
