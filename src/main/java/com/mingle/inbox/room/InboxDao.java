/*
 * Declares the Room queries over the inbox_conversation and inbox_message_reported tables:
 * upserting, reading and deleting conversations by id, and recording and checking reported message
 * ids.
 */
package com.mingle.inbox.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxMessageReported;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface InboxDao {
    /**
     * REPLACE deletes any row whose primary key already exists and writes the new one, so
     * re-saving a conversation with the same id overwrites every column.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertConversations(List<InboxConversation> s);

    /**
     * Returns the SQLite row id of the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertConversation(InboxConversation s);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertReportedMessage(InboxMessageReported s);

    /**
     * The query runs when the returned Single is subscribed, not when this method is called.
     */
    @Query("select * from inbox_conversation")
    Single< List<InboxConversation>> getAllConversations();

    /**
     * Returns null when no conversation has this id.
     */
    @Query("select * from inbox_conversation where id=:id")
    InboxConversation getConversation(int id);

    /**
     * EXISTS yields 1 or 0, which is mapped to true or false.
     */
    @Query("SELECT EXISTS(SELECT * FROM inbox_message_reported WHERE messageId=:id)")
    boolean isMessageReported(long id);

    @Query("Delete from inbox_conversation where id=:id")
    void deleteConversation(int id);
}
