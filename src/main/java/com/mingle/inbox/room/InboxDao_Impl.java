/*
 * Implements InboxDao against a RoomDatabase. Each write runs in its own transaction, through a
 * prepared insert adapter or a shared delete statement. Each read opens a cursor, maps columns to
 * InboxConversation fields by name and closes the cursor in a finally block. List and array fields
 * go to text columns through four converter instances held here, and booleans are stored as 0 or
 * 1. The bind order and column names must match the table built in InboxDatabase_Impl.
 * getAllConversations defers its query to subscription time, while the other methods run
 * synchronously on the calling thread.
 */
package com.mingle.inbox.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxMessageReported;
import com.mingle.inbox.room.converters.ArrayIntegerConverter;
import com.mingle.inbox.room.converters.InboxListConverter;
import com.mingle.inbox.room.converters.InboxMessageListConverter;
import com.mingle.inbox.room.converters.InboxSeenTimeListConverter;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class InboxDao_Impl implements InboxDao {
    /**
     * The database every statement runs against; it supplies the transactions and the open
     * connection.
     */
    private final RoomDatabase __db;

    /**
     * Compiles and binds the INSERT OR REPLACE statement for conversations; both the single insert
     * and the list insert use it.
     */
    private final EntityInsertionAdapter<InboxConversation> __insertionAdapterOfInboxConversation;

    private final EntityInsertionAdapter<InboxMessageReported> __insertionAdapterOfInboxMessageReported;

    /**
     * A reusable compiled delete statement; each acquire must be paired with a release so the next
     * caller can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteConversation;

    /**
     * The converters are plain instances owned by this DAO and are used in pairs: the to-methods
     * when writing and the from-methods when reading, so both directions must agree on the text
     * format.
     */
    private final InboxListConverter __inboxListConverter = new InboxListConverter();

    private final InboxMessageListConverter __inboxMessageListConverter = new InboxMessageListConverter();

    private final InboxSeenTimeListConverter __inboxSeenTimeListConverter = new InboxSeenTimeListConverter();

    private final ArrayIntegerConverter __arrayIntegerConverter = new ArrayIntegerConverter();

    /**
     * Wires each statement to the database; the SQL strings returned by createQuery are compiled
     * when a statement is first used.
     */
    public InboxDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfInboxConversation = new EntityInsertionAdapter<InboxConversation>(__db) {
            @Override
            public String createQuery() {
                // The thirteen placeholders are numbered 1 to 13 in this column order, and bind
                // below must follow that order exactly.
                return "INSERT OR REPLACE INTO `inbox_conversation` (`id`,`name`,`type`,`status`,`last_message_created_at`,`users`,`messages`,`seen_timestamp`,`profile_photo_name`,`allow_inviting`,`new_messages_count`,`left_user_ids`,`should_mark_conversation_as_seen`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills every placeholder for one conversation; a wrong index would silently store a
            // value in the wrong column.
            @Override
            public void bind(SupportSQLiteStatement stmt, InboxConversation value) {
                // id goes to placeholder 1 with no null check, because the column is the NOT NULL
                // primary key.
                stmt.bindLong(1, value.getId());
                // Null text fields bind SQL NULL rather than a string, so a null name reads back
                // as null.
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getType());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getStatus());
                }
                if (value.getLastMessageCreatedAt() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLastMessageCreatedAt());
                }
                // Collections pass through a converter first; a null result from the converter is
                // stored as SQL NULL.
                final String _tmp =  __inboxListConverter.toJson7(value.getUsers());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                // Messages and seen timestamps use their own converters, in placeholders 7 and 8.
                final String _tmp_1 =  __inboxMessageListConverter.toJson8(value.getMessages());
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_1);
                }
                final String _tmp_2 =  __inboxSeenTimeListConverter.toJson9(value.getSeenTimestamp());
                if (_tmp_2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_2);
                }
                if (value.getProfilePhotoName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getProfilePhotoName());
                }
                // Booleans become 1 or 0 because the column is INTEGER NOT NULL; reads treat any
                // nonzero value as true.
                final int _tmp_3 = value.isAllowInviting() ? 1 : 0;
                stmt.bindLong(10, _tmp_3);
                // The message count is bound with no null check, matching its NOT NULL column.
                stmt.bindLong(11, value.getNewMessagesCount());
                // Left user ids take placeholder 12, after the two scalar columns, not next to the
                // other converted fields.
                final String _tmp_4 =  __arrayIntegerConverter.toJson6(value.getLeftUserIds());
                if (_tmp_4 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_4);
                }
                // The mark-as-seen flag uses the same 1/0 encoding in the last placeholder, 13.
                final int _tmp_5 = value.isShouldMarkConversationAsSeen() ? 1 : 0;
                stmt.bindLong(13, _tmp_5);
            }
        };
        this.__insertionAdapterOfInboxMessageReported = new EntityInsertionAdapter<InboxMessageReported>(__db) {
            @Override
            public String createQuery() {
                // Only the message id is stored; reporting the same id again replaces the row
                // instead of failing, so there is one row per id.
                return "INSERT OR REPLACE INTO `inbox_message_reported` (`messageId`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, InboxMessageReported value) {
                stmt.bindLong(1, value.getMessageId());
            }
        };
        // Uses the same SQL as InboxDao.deleteConversation, with a single placeholder for the id.
        this.__preparedStmtOfDeleteConversation = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Delete from inbox_conversation where id=?";
                return _query;
            }
        };
    }

    /**
     * Returns the empty list of required type converters that InboxDatabase_Impl registers for
     * this DAO, so no converter has to be supplied from outside.
     */
    public static List<Class<?>> emptyList() {
        return Collections.emptyList();
    }

    /**
     * The whole list is inserted in one transaction, so either every conversation is written or,
     * if an exception occurs, none are.
     */
    @Override
    public void insertConversations(List<InboxConversation> s) {
        // Room rejects blocking DAO calls made while a suspending transaction is active; this
        // check throws in that case.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfInboxConversation.insert(s);
            // Without this mark, endTransaction rolls the inserts back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteConversation(int id) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before binding; it is shared, so the release in finally
        // returns it even when the delete throws. Deleting an id that is not present changes no
        // rows and raises no error.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConversation.acquire();
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteConversation.release(_stmt);
        }
    }

    @Override
    public Long insertReportedMessage(InboxMessageReported s) {
        // Uses the same transaction pattern as the list insert, but returns the row id from inside
        // the try before endTransaction commits.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // With REPLACE, an existing row with the same messageId is removed first, so the
            // returned id belongs to the row just written.
            long _result = __insertionAdapterOfInboxMessageReported.insertAndReturnId(s);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Long insertConversation(InboxConversation s) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The conversation adapter is shared with insertConversations, so both paths bind
            // columns identically.
            long _result = __insertionAdapterOfInboxConversation.insertAndReturnId(s);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Nothing touches the database until the Single is subscribed; each subscription runs the
     * query again and builds a new list.
     */
    @Override
    public Single<List<InboxConversation>> getAllConversations() {
        final String _sql = "select * from inbox_conversation";
        // Acquired once, with no arguments, and kept across subscriptions; that is why it is
        // released in finalize and not after each call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return Single.fromCallable(new Callable<List<InboxConversation>>() {
            @Override
            public List<InboxConversation> call() throws Exception {
                // Runs on whichever thread subscribes.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per query, not once per row; a
                    // missing column throws instead of reading the wrong data.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfLastMessageCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_created_at");
                    final int _cursorIndexOfUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "users");
                    final int _cursorIndexOfMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "messages");
                    final int _cursorIndexOfSeenTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "seen_timestamp");
                    final int _cursorIndexOfProfilePhotoName = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_photo_name");
                    final int _cursorIndexOfAllowInviting = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_inviting");
                    final int _cursorIndexOfNewMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "new_messages_count");
                    final int _cursorIndexOfLeftUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "left_user_ids");
                    final int _cursorIndexOfShouldMarkConversationAsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "should_mark_conversation_as_seen");
                    // Sized from the row count; an empty table yields an empty list, never null.
                    final List<InboxConversation> _result = new ArrayList<InboxConversation>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final InboxConversation _item;
                        _item = new InboxConversation();
                        final int _tmpId;
                        // id is read with no null check, matching its NOT NULL column.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(_tmpType);
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _item.setStatus(_tmpStatus);
                        final String _tmpLastMessageCreatedAt;
                        if (_cursor.isNull(_cursorIndexOfLastMessageCreatedAt)) {
                            _tmpLastMessageCreatedAt = null;
                        } else {
                            _tmpLastMessageCreatedAt = _cursor.getString(_cursorIndexOfLastMessageCreatedAt);
                        }
                        _item.setLastMessageCreatedAt(_tmpLastMessageCreatedAt);
                        final String _tmp;
                        // A NULL text column reaches the converter as null, so the converter
                        // decides what a missing list becomes.
                        if (_cursor.isNull(_cursorIndexOfUsers)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfUsers);
                        }
                        _item.setUsers(__inboxListConverter.fromJson7(_tmp));
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfMessages)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfMessages);
                        }
                        _item.setMessages(__inboxMessageListConverter.fromJson8(_tmp_1));
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSeenTimestamp)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfSeenTimestamp);
                        }
                        _item.setSeenTimestamp(__inboxSeenTimeListConverter.fromJson9(_tmp_2));
                        final String _tmpProfilePhotoName;
                        if (_cursor.isNull(_cursorIndexOfProfilePhotoName)) {
                            _tmpProfilePhotoName = null;
                        } else {
                            _tmpProfilePhotoName = _cursor.getString(_cursorIndexOfProfilePhotoName);
                        }
                        _item.setProfilePhotoName(_tmpProfilePhotoName);
                        final boolean _tmpAllowInviting;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfAllowInviting);
                        // Any nonzero integer reads as true, which reverses the 1/0 written by
                        // bind.
                        _tmpAllowInviting = _tmp_3 != 0;
                        _item.setAllowInviting(_tmpAllowInviting);
                        final int _tmpNewMessagesCount;
                        _tmpNewMessagesCount = _cursor.getInt(_cursorIndexOfNewMessagesCount);
                        _item.setNewMessagesCount(_tmpNewMessagesCount);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfLeftUserIds)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfLeftUserIds);
                        }
                        _item.setLeftUserIds(__arrayIntegerConverter.fromJson6(_tmp_4));
                        final boolean _tmpShouldMarkConversationAsSeen;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfShouldMarkConversationAsSeen);
                        _tmpShouldMarkConversationAsSeen = _tmp_5 != 0;
                        _item.setShouldMarkConversationAsSeen(_tmpShouldMarkConversationAsSeen);
                        // Rows are added in cursor order; the query has no ORDER BY, so the order
                        // of the list is not defined by this code.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when a converter or a column lookup throws, and
                    // the exception then surfaces as an error of the Single.
                    _cursor.close();
                }
            }

            // Releases the query statement only when this callable is garbage collected, because a
            // Single that is subscribed again reuses it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public boolean isMessageReported(long id) {
        // Runs synchronously on the caller's thread, unlike getAllConversations.
        final String _sql = "SELECT EXISTS(SELECT * FROM inbox_message_reported WHERE messageId=?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                // EXISTS returns one row holding 1 or 0; for example, a reported id 77 gives 1 and
                // therefore true.
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                // With EXISTS a row is always present, so this branch only guards against an empty
                // cursor.
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor is closed before the statement is released back to Room's pool.
            _statement.release();
        }
    }

    @Override
    public InboxConversation getConversation(int id) {
        final String _sql = "select * from inbox_conversation where id=?";
        // One bind slot for the id, which is widened from int to long for binding.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved before checking for a row, so a schema mismatch throws
            // even when the id is absent.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfLastMessageCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_created_at");
            final int _cursorIndexOfUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "users");
            final int _cursorIndexOfMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "messages");
            final int _cursorIndexOfSeenTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "seen_timestamp");
            final int _cursorIndexOfProfilePhotoName = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_photo_name");
            final int _cursorIndexOfAllowInviting = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_inviting");
            final int _cursorIndexOfNewMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "new_messages_count");
            final int _cursorIndexOfLeftUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "left_user_ids");
            final int _cursorIndexOfShouldMarkConversationAsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "should_mark_conversation_as_seen");
            final InboxConversation _result;
            // Only the first row is read; id is the primary key, so at most one row can match.
            if(_cursor.moveToFirst()) {
                _result = new InboxConversation();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _result.setType(_tmpType);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                _result.setStatus(_tmpStatus);
                final String _tmpLastMessageCreatedAt;
                if (_cursor.isNull(_cursorIndexOfLastMessageCreatedAt)) {
                    _tmpLastMessageCreatedAt = null;
                } else {
                    _tmpLastMessageCreatedAt = _cursor.getString(_cursorIndexOfLastMessageCreatedAt);
                }
                _result.setLastMessageCreatedAt(_tmpLastMessageCreatedAt);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfUsers)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfUsers);
                }
                _result.setUsers(__inboxListConverter.fromJson7(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfMessages)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfMessages);
                }
                _result.setMessages(__inboxMessageListConverter.fromJson8(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfSeenTimestamp)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfSeenTimestamp);
                }
                _result.setSeenTimestamp(__inboxSeenTimeListConverter.fromJson9(_tmp_2));
                final String _tmpProfilePhotoName;
                if (_cursor.isNull(_cursorIndexOfProfilePhotoName)) {
                    _tmpProfilePhotoName = null;
                } else {
                    _tmpProfilePhotoName = _cursor.getString(_cursorIndexOfProfilePhotoName);
                }
                _result.setProfilePhotoName(_tmpProfilePhotoName);
                final boolean _tmpAllowInviting;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfAllowInviting);
                _tmpAllowInviting = _tmp_3 != 0;
                _result.setAllowInviting(_tmpAllowInviting);
                final int _tmpNewMessagesCount;
                _tmpNewMessagesCount = _cursor.getInt(_cursorIndexOfNewMessagesCount);
                _result.setNewMessagesCount(_tmpNewMessagesCount);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfLeftUserIds)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfLeftUserIds);
                }
                _result.setLeftUserIds(__arrayIntegerConverter.fromJson6(_tmp_4));
                final boolean _tmpShouldMarkConversationAsSeen;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfShouldMarkConversationAsSeen);
                _tmpShouldMarkConversationAsSeen = _tmp_5 != 0;
                _result.setShouldMarkConversationAsSeen(_tmpShouldMarkConversationAsSeen);
            } else {
                // An id with no row yields null rather than an exception, so callers must check
                // the result.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and the statement are both released even if mapping throws.
            _cursor.close();
            _statement.release();
        }
    }
}
