package com.mingle.inbox.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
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
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<InboxConversation> __insertionAdapterOfInboxConversation;

    private final EntityInsertionAdapter<InboxMessageReported> __insertionAdapterOfInboxMessageReported;

    private final SharedSQLiteStatement __preparedStmtOfDeleteConversation;

    private final InboxListConverter __inboxListConverter = new InboxListConverter();

    private final InboxMessageListConverter __inboxMessageListConverter = new InboxMessageListConverter();

    private final InboxSeenTimeListConverter __inboxSeenTimeListConverter = new InboxSeenTimeListConverter();

    private final ArrayIntegerConverter __arrayIntegerConverter = new ArrayIntegerConverter();

    public InboxDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfInboxConversation = new EntityInsertionAdapter<InboxConversation>(__db) {
            @Override
            public String e() {
                return "INSERT OR REPLACE INTO `inbox_conversation` (`id`,`name`,`type`,`status`,`last_message_created_at`,`users`,`messages`,`seen_timestamp`,`profile_photo_name`,`allow_inviting`,`new_messages_count`,`left_user_ids`,`should_mark_conversation_as_seen`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void i(SupportSQLiteStatement stmt, InboxConversation value) {
                stmt.e0(1, value.getId());
                if (value.getName() == null) {
                    stmt.o0(2);
                } else {
                    stmt.x(2, value.getName());
                }
                if (value.getType() == null) {
                    stmt.o0(3);
                } else {
                    stmt.x(3, value.getType());
                }
                if (value.getStatus() == null) {
                    stmt.o0(4);
                } else {
                    stmt.x(4, value.getStatus());
                }
                if (value.getLastMessageCreatedAt() == null) {
                    stmt.o0(5);
                } else {
                    stmt.x(5, value.getLastMessageCreatedAt());
                }
                final String _tmp =  __inboxListConverter.toJson7(value.getUsers());
                if (_tmp == null) {
                    stmt.o0(6);
                } else {
                    stmt.x(6, _tmp);
                }
                final String _tmp_1 =  __inboxMessageListConverter.toJson8(value.getMessages());
                if (_tmp_1 == null) {
                    stmt.o0(7);
                } else {
                    stmt.x(7, _tmp_1);
                }
                final String _tmp_2 =  __inboxSeenTimeListConverter.toJson9(value.getSeenTimestamp());
                if (_tmp_2 == null) {
                    stmt.o0(8);
                } else {
                    stmt.x(8, _tmp_2);
                }
                if (value.getProfilePhotoName() == null) {
                    stmt.o0(9);
                } else {
                    stmt.x(9, value.getProfilePhotoName());
                }
                final int _tmp_3 = value.isAllowInviting() ? 1 : 0;
                stmt.e0(10, _tmp_3);
                stmt.e0(11, value.getNewMessagesCount());
                final String _tmp_4 =  __arrayIntegerConverter.toJson6(value.getLeftUserIds());
                if (_tmp_4 == null) {
                    stmt.o0(12);
                } else {
                    stmt.x(12, _tmp_4);
                }
                final int _tmp_5 = value.isShouldMarkConversationAsSeen() ? 1 : 0;
                stmt.e0(13, _tmp_5);
            }
        };
        this.__insertionAdapterOfInboxMessageReported = new EntityInsertionAdapter<InboxMessageReported>(__db) {
            @Override
            public String e() {
                return "INSERT OR REPLACE INTO `inbox_message_reported` (`messageId`) VALUES (?)";
            }

            @Override
            public void i(SupportSQLiteStatement stmt, InboxMessageReported value) {
                stmt.e0(1, value.getMessageId());
            }
        };
        this.__preparedStmtOfDeleteConversation = new SharedSQLiteStatement(__db) {
            @Override
            public String e() {
                final String _query = "Delete from inbox_conversation where id=?";
                return _query;
            }
        };
    }

    public static List<Class<?>> emptyList() {
        return Collections.emptyList();
    }

    @Override
    public void insertConversations(List<InboxConversation> s) {
        __db.d();
        __db.e();
        try {
            __insertionAdapterOfInboxConversation.j(s);
            __db.G();
        } finally {
            __db.j();
        }
    }

    @Override
    public void deleteConversation(int id) {
        __db.d();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConversation.b();
        _stmt.e0(1, id);
        __db.e();
        try {
            _stmt.K();
            __db.G();
        } finally {
            __db.j();
            __preparedStmtOfDeleteConversation.h(_stmt);
        }
    }

    @Override
    public Long insertReportedMessage(InboxMessageReported s) {
        __db.d();
        __db.e();
        try {
            long _result = __insertionAdapterOfInboxMessageReported.l(s);
            __db.G();
            return _result;
        } finally {
            __db.j();
        }
    }

    @Override
    public Long insertConversation(InboxConversation s) {
        __db.d();
        __db.e();
        try {
            long _result = __insertionAdapterOfInboxConversation.l(s);
            __db.G();
            return _result;
        } finally {
            __db.j();
        }
    }

    @Override
    public Single<List<InboxConversation>> getAllConversations() {
        final String _sql = "select * from inbox_conversation";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, 0);
        return RxRoom.a(new Callable<List<InboxConversation>>() {
            @Override
            public List<InboxConversation> call() throws Exception {
                final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.e(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.e(_cursor, "name");
                    final int _cursorIndexOfType = CursorUtil.e(_cursor, "type");
                    final int _cursorIndexOfStatus = CursorUtil.e(_cursor, "status");
                    final int _cursorIndexOfLastMessageCreatedAt = CursorUtil.e(_cursor, "last_message_created_at");
                    final int _cursorIndexOfUsers = CursorUtil.e(_cursor, "users");
                    final int _cursorIndexOfMessages = CursorUtil.e(_cursor, "messages");
                    final int _cursorIndexOfSeenTimestamp = CursorUtil.e(_cursor, "seen_timestamp");
                    final int _cursorIndexOfProfilePhotoName = CursorUtil.e(_cursor, "profile_photo_name");
                    final int _cursorIndexOfAllowInviting = CursorUtil.e(_cursor, "allow_inviting");
                    final int _cursorIndexOfNewMessagesCount = CursorUtil.e(_cursor, "new_messages_count");
                    final int _cursorIndexOfLeftUserIds = CursorUtil.e(_cursor, "left_user_ids");
                    final int _cursorIndexOfShouldMarkConversationAsSeen = CursorUtil.e(_cursor, "should_mark_conversation_as_seen");
                    final List<InboxConversation> _result = new ArrayList<InboxConversation>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final InboxConversation _item;
                        _item = new InboxConversation();
                        final int _tmpId;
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

    @Override
    public boolean isMessageReported(long id) {
        final String _sql = "SELECT EXISTS(SELECT * FROM inbox_message_reported WHERE messageId=?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, 1);
        int _argIndex = 1;
        _statement.e0(_argIndex, id);
        __db.d();
        final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public InboxConversation getConversation(int id) {
        final String _sql = "select * from inbox_conversation where id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, 1);
        int _argIndex = 1;
        _statement.e0(_argIndex, id);
        __db.d();
        final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.e(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.e(_cursor, "name");
            final int _cursorIndexOfType = CursorUtil.e(_cursor, "type");
            final int _cursorIndexOfStatus = CursorUtil.e(_cursor, "status");
            final int _cursorIndexOfLastMessageCreatedAt = CursorUtil.e(_cursor, "last_message_created_at");
            final int _cursorIndexOfUsers = CursorUtil.e(_cursor, "users");
            final int _cursorIndexOfMessages = CursorUtil.e(_cursor, "messages");
            final int _cursorIndexOfSeenTimestamp = CursorUtil.e(_cursor, "seen_timestamp");
            final int _cursorIndexOfProfilePhotoName = CursorUtil.e(_cursor, "profile_photo_name");
            final int _cursorIndexOfAllowInviting = CursorUtil.e(_cursor, "allow_inviting");
            final int _cursorIndexOfNewMessagesCount = CursorUtil.e(_cursor, "new_messages_count");
            final int _cursorIndexOfLeftUserIds = CursorUtil.e(_cursor, "left_user_ids");
            final int _cursorIndexOfShouldMarkConversationAsSeen = CursorUtil.e(_cursor, "should_mark_conversation_as_seen");
            final InboxConversation _result;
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
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
