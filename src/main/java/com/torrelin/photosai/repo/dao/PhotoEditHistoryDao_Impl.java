/*
 * Implements the photo edit history DAO over a Room database. Three adapters each hold one SQL
 * statement, for insert, delete by id and full-row update, and bind a PhotoEditHistory's fields to
 * its placeholders. Every write method checks that no suspending transaction is open, then begins
 * a transaction. It marks the transaction successful only after the adapter call returns and ends
 * it in finally, so an exception rolls the write back. listPhotoEditHistory reads all rows,
 * highest id first, builds one entity per row, then closes the cursor and releases the pooled
 * query.
 */
package com.torrelin.photosai.repo.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrelin.photosai.entity.dao.PhotoEditHistory;

import java.util.ArrayList;
import java.util.List;

public final class PhotoEditHistoryDao_Impl implements PhotoEditHistoryDao {
  /**
   * Shared by every adapter and method; each adapter is built on it, so its statements run against
   * this database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PhotoEditHistory> __insertionAdapterOfPhotoEditHistory;

  /**
   * Binds only the id, so the other fields of the entity passed in play no part in which row is
   * deleted.
   */
  private final EntityDeletionOrUpdateAdapter<PhotoEditHistory> __deletionAdapterOfPhotoEditHistory;

  /**
   * Rewrites every column of the row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<PhotoEditHistory> __updateAdapterOfPhotoEditHistory;

  public PhotoEditHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhotoEditHistory = new EntityInsertionAdapter<PhotoEditHistory>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE, as the DAO declares: an insert whose id already exists is skipped and the
        // stored row stays as it was.
        return "INSERT OR IGNORE INTO `photo_edit_history` (`id`,`name`,`path`,`type`,`photoType`,`createTime`,`piKaTaskId`,`piKaVideoPath`,`videoCover`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhotoEditHistory value) {
        // Placeholder positions must follow the column order in createQuery. Android's statement
        // API rejects a null string, so each nullable string field is checked and bound as NULL
        // instead.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPath());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getPhotoType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhotoType());
        }
        // Bound directly as numbers, with no null branch.
        stmt.bindLong(6, value.getCreateTime());
        stmt.bindLong(7, value.getPiKaTaskId());
        if (value.getPiKaVideoPath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPiKaVideoPath());
        }
        if (value.getVideoCover() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVideoCover());
        }
      }
    };
    this.__deletionAdapterOfPhotoEditHistory = new EntityDeletionOrUpdateAdapter<PhotoEditHistory>(__db) {
      @Override
      public String createQuery() {
        // An id that matches no row deletes nothing and raises no error.
        return "DELETE FROM `photo_edit_history` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhotoEditHistory value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPhotoEditHistory = new EntityDeletionOrUpdateAdapter<PhotoEditHistory>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, so setTransactionSuccessful is skipped and
        // the caller's transaction rolls back.
        return "UPDATE OR ABORT `photo_edit_history` SET `id` = ?,`name` = ?,`path` = ?,`type` = ?,`photoType` = ?,`createTime` = ?,`piKaTaskId` = ?,`piKaVideoPath` = ?,`videoCover` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhotoEditHistory value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPath());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getPhotoType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhotoType());
        }
        stmt.bindLong(6, value.getCreateTime());
        stmt.bindLong(7, value.getPiKaTaskId());
        if (value.getPiKaVideoPath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPiKaVideoPath());
        }
        if (value.getVideoCover() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVideoCover());
        }
        // Placeholder 10 feeds the WHERE clause. SET writes the same id, so the key never changes,
        // and an id with no stored row updates nothing.
        stmt.bindLong(10, value.getId());
      }
    };
  }

  @Override
  public void insert(final PhotoEditHistory photoEditHistory) {
    // Fails at once if a suspending transaction is open, instead of starting a blocking one beside
    // it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhotoEditHistory.insert(photoEditHistory);
      // Reached only if the insert did not throw; endTransaction commits only when this flag is
      // set.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBatch(final List<PhotoEditHistory> photoEditHistoryList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per list element inside the one transaction, so all rows go or none
      // do; an empty list commits an empty transaction.
      __deletionAdapterOfPhotoEditHistory.handleMultiple(photoEditHistoryList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PhotoEditHistory photoEditHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter returns the number of rows deleted, which this method discards.
      __deletionAdapterOfPhotoEditHistory.handle(photoEditHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PhotoEditHistory photoEditHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPhotoEditHistory.handle(photoEditHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PhotoEditHistory> listPhotoEditHistory() {
    // Newest id first: stored ids 3, 7, 5 come back as 7, 5, 3.
    final String _sql = "select * from photo_edit_history ORDER BY id desc";
    // Zero bound arguments, as the SQL has no placeholders. The query object comes from a shared
    // pool, so it is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first; null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name once, before the loop. A missing column throws here, before
      // any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPhotoType = CursorUtil.getColumnIndexOrThrow(_cursor, "photoType");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfPiKaTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "piKaTaskId");
      final int _cursorIndexOfPiKaVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "piKaVideoPath");
      final int _cursorIndexOfVideoCover = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCover");
      // Sized from the row count; an empty table gives an empty list, not null.
      final List<PhotoEditHistory> _result = new ArrayList<PhotoEditHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PhotoEditHistory _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        // getString returns null for a SQL NULL, so nullable columns come back as null fields.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpPhotoType;
        _tmpPhotoType = _cursor.getString(_cursorIndexOfPhotoType);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final long _tmpPiKaTaskId;
        _tmpPiKaTaskId = _cursor.getLong(_cursorIndexOfPiKaTaskId);
        final String _tmpPiKaVideoPath;
        _tmpPiKaVideoPath = _cursor.getString(_cursorIndexOfPiKaVideoPath);
        final String _tmpVideoCover;
        _tmpVideoCover = _cursor.getString(_cursorIndexOfVideoCover);
        // Arguments must follow the constructor's parameter order, which matches the column order
        // here.
        _item = new PhotoEditHistory(_tmpId,_tmpName,_tmpPath,_tmpType,_tmpPhotoType,_tmpCreateTime,_tmpPiKaTaskId,_tmpPiKaVideoPath,_tmpVideoCover);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, on success and on exception
      // alike.
      _cursor.close();
      _statement.release();
    }
  }
}
