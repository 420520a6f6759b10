/*
 * Implements DaoAccess over the Category table. It uses two insert adapters, one that aborts on a
 * key conflict and one that replaces the old row, plus two shared statements that set a row's
 * updated_on or delete every row, and a LiveData query. Every write follows the same order: assert
 * it is not inside a suspending transaction, begin a transaction, run the statement, mark it
 * successful, then end it in finally. An exception skips the success mark, so the write is rolled
 * back. Writes to Category also make fetchAllCategories re-run.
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
public final class DaoAccess_Impl implements DaoAccess {
  // Single database handle shared by every adapter, statement and query below; transactions are
  // opened and closed on it.
  private final RoomDatabase __db;

  // Insert with OR ABORT: a row that clashes with a unique or key constraint makes the insert
  // throw, and addCategory then rolls back.
  private final EntityInsertionAdapter<Category> __insertionAdapterOfCategory;

  // Insert with OR REPLACE: a clashing row is deleted and the new one written, so duplicates in a
  // list passed to insertCategoryList end with the last one winning.
  private final EntityInsertionAdapter<Category> __insertionAdapterOfCategoryReplace;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public DaoAccess_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL before it is stored, while any other id is kept;
        // for example id 0 stores NULL and id 5 stores 5.
        return "INSERT OR ABORT INTO `Category` (`category_id`,`tab_id`,`category_name`,`img_url`,`local_url`,`id`,`updated_on`) VALUES (?,?,?,?,?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Category value) {
        // Slots follow the column list: 1 category_id, 2 tab_id, 3 category_name, 4 img_url, 5
        // local_url, 6 id, 7 updated_on. bindString does not take null, so null strings go through
        // bindNull.
        if (value.categoryId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.categoryId);
        }
        // tabId and localurl are bound as longs with no null branch.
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
    this.__insertionAdapterOfCategoryReplace = new EntityInsertionAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Category` (`category_id`,`tab_id`,`category_name`,`img_url`,`local_url`,`id`,`updated_on`) VALUES (?,?,?,?,?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Category value) {
        // Same binding order and null handling as the abort adapter; only the conflict clause
        // differs.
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
        // A categoryId with no matching row changes nothing and raises no error. A null categoryId
        // binds NULL, and "= NULL" never matches in SQL, so nothing is updated then either.
        final String _query = "UPDATE Category SET updated_on = ? WHERE category_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Category";
        return _query;
      }
    };
  }

  @Override
  public long addCategory(final Category category) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the new row; if the insert throws, the next line is skipped and
      // endTransaction rolls back.
      long _result = __insertionAdapterOfCategory.insertAndReturnId(category);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCategoryList(final List<Category> todoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in within one transaction, so either all rows are written or none are.
      // An empty list writes nothing but still commits.
      __insertionAdapterOfCategoryReplace.insert(todoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final String time, final String categoryId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement must be released after use, done here in finally, so later calls can
    // reuse it; arguments are rebound on every call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    if (time == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, time);
    }
    _argIndex = 2;
    if (categoryId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, categoryId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends, so the statement is not handed out again while
      // it may still run.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      // Removes every row in one statement; a live fetchAllCategories then delivers an empty list.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Category>> fetchAllCategories() {
    // updated_on is read back as a string, so rows sort by text comparison: in descending order
    // "9" comes before "10". SQLite puts NULL values last under DESC.
    final String _sql = "SELECT * FROM Category ORDER BY updated_on DESC";
    // The query holds no arguments; it stays acquired for as long as the callable lives and is
    // released in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches the Category table and runs the callable again after any write to it,
    // including the four methods above; false means the query is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Category"}, false, new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name on each run; a missing column throws instead of reading
          // a wrong index.
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfTabId = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_id");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
          final int _cursorIndexOfLocalurl = CursorUtil.getColumnIndexOrThrow(_cursor, "local_url");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_on");
          // Sized to the row count; an empty table yields an empty list, never null.
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Category _item;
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
            // The constructor takes the values in a different order from the columns (id, name,
            // image, local, tab, updated), and id is not among them, so it is set on the next
            // line.
            _item = new Category(_tmpCategoryId,_tmpCategoryName,_tmpImageUrl,_tmpLocalurl,_tmpTabId,_tmpUpdatedOn);
            // id is read as an int, though it was bound as a long on insert.
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if a column lookup throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query object to its pool once the callable is garbage collected.
        _statement.release();
      }
    });
  }

  // No type converters are needed because every column maps straight to a string or a number.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
