/*
 * Persists analytics event payloads in an SQLite "events" table, where each row holds an id and a
 * Java-serialized map of the payload. Until create opens the database, added payloads wait in an
 * in-memory list. Once it is open, add, size and getRequestEvents first flush that list into the
 * table, so buffered events are inserted ahead of the new one. Callers read batches newest first,
 * then delete them by the returned ids or clear everything.
 */
package com.appodeal.ads.services.stack_analytics.event_service

import android.content.ContentValues
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.content.Context
import android.util.Log
import com.appodeal.ads.services.stack_analytics.StackAnalyticsService
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream

internal class SQLiteEventStore : EventStore {

    private val columns = arrayOf("id", "data")
    private var database: SQLiteDatabase? = null
    /**
     * Holds events added before the database is open; it is guarded by this object's lock while
     * adding or flushing.
     */
    private val pendingEvents = ArrayList<EventPayload>()

    override fun add(payload: EventPayload) {
        if (!isOpen()) {
            synchronized(this) {
                pendingEvents.add(payload)
            }
        } else {
            flushPending()
            insertEvent(payload)
        }
    }

    /**
     * Runs only when no open database exists, so a repeated call neither reopens it nor invokes
     * after again. Write-ahead logging lets readers run alongside a writer.
     */
    override fun create(context: Context, after: () -> Unit) {
        if (!isOpen()) {
            database = EventDatabaseHelper(context).writableDatabase
            database?.let {
                it.enableWriteAheadLogging()
                StackAnalyticsService.Logger.log("Event", "SQLiteEventStore", "create - database: ${it.path}")
            }
            after()
        }
    }

    private fun insertEvent(event: SerializableEvent) {
        val id = if (isOpen()) {
            val values = ContentValues(1).apply {
                // A payload whose map cannot be serialized is stored as an empty blob, which reads
                // back later as an empty map.
                put("data", serialize(event.toMap()))
            }
            // SQLiteDatabase.insert returns the new row id, or -1 on error; a closed database also
            // logs -1.
            database?.insert("events", null, values) ?: -1
        } else {
            -1
        }
        StackAnalyticsService.Logger.log("Event", "SQLiteEventStore", "insert - id: $id")
    }

    private fun flushPending() {
        if (isOpen() && pendingEvents.size > 0) {
            synchronized(this) {
                pendingEvents.forEach { insertEvent(it) }
                pendingEvents.clear()
            }
        }
    }

    private fun serialize(obj: Any?): ByteArray {
        return try {
            ByteArrayOutputStream().run {
                val oos = ObjectOutputStream(this)
                try {
                    oos.writeObject(obj)
                    toByteArray()
                } finally {
                    SerializationUtils.closeQuietly(oos)
                }
            }
        } catch (e: Throwable) {
            Log.d("StackAnalytics", "Exception", e)
            byteArrayOf()
        }
    }

    private fun isOpen() = database?.isOpen == true

    override fun getRequestEvents(limit: Long): List<RequestEvent> {
        if (!isOpen()) return emptyList()
        flushPending()
        val result = ArrayList<RequestEvent>()
        // LIMIT is carried inside the ORDER BY text, so the query returns at most limit rows with
        // the highest id first. For example, with ids 1..10 and limit 3, the result is 10, 9, 8.
        val orderBy = "id DESC LIMIT $limit"
        getEvents(orderBy).forEach {
            val id = it["id"] as Long?
            if (id != null) {
                val payload = it["data"] as? Map<String, Any>
                if (payload != null) {
                    result.add(RequestEvent(id, EventPayload(payload)))
                }
            } else {
                StackAnalyticsService.Logger.log(
                    "Event",
                    "SQLiteEventStore",
                    "getRequestEvents - unable to get ID of an event extracted from the database."
                )
            }
        }
        return result
    }

    override fun removeAllEvents(): Boolean {
        StackAnalyticsService.Logger.log("Event", "SQLiteEventStore", "removeAllEvents")
        val deleted = if (isOpen()) {
            database?.delete("events", null, null) ?: -1
        } else {
            StackAnalyticsService.Logger.log("Event", "SQLiteEventStore", "removeAllEvents - database is not open.")
            -1
        }
        // Buffered events count as removed too. A closed database (-1) with 3 buffered events
        // gives 2, so the call reports success; a closed database with none buffered gives -1 and
        // returns false.
        val count = deleted + pendingEvents.size
        pendingEvents.clear()
        return count >= 0
    }

    override fun remove(ids: List<Long>): Boolean {
        // An empty id list is rejected before the IN clause is built, since that clause would
        // otherwise be empty.
        if (ids.isEmpty()) return false
        val count = if (isOpen() && database != null) {
            val where = "id in (${ids.joinToString(",")})"
            database?.delete("events", where, null) ?: -1
        } else {
            -1
        }
        StackAnalyticsService.Logger.log("Event", "SQLiteEventStore", "remove - counts: $count")
        // Succeeds only if the number of deleted rows equals the list size. Duplicate ids or ids
        // already gone make the counts differ; for example, [1, 1] deletes one row and returns
        // false.
        return count == ids.size
    }

    override fun size(): Long {
        if (isOpen()) {
            flushPending()
            return DatabaseUtils.queryNumEntries(database, "events")
        }
        // Before create, the size is just the number of buffered events.
        return pendingEvents.size.toLong()
    }

    /**
     * Reads every row in the given order into id/data maps. Any failure while querying or decoding
     * is logged and ends the loop, so the rows read up to that point are still returned.
     */
    private fun getEvents(orderBy: String): List<Map<String, Any>> {
        val result = ArrayList<Map<String, Any>>()
        if (isOpen()) {
            try {
                val cursor = database?.query(
                    "events",
                    columns,
                    null,
                    null,
                    null,
                    null,
                    orderBy
                )
                cursor?.run {
                    moveToFirst()
                    while (!isAfterLast) {
                        val event = HashMap<String, Any>().apply {
                            put("id", getLong(0))
                            put("data", SerializationUtils.deserialize(getBlob(1)))
                        }
                        moveToNext()
                        result.add(event)
                    }
                    close()
                }
            } catch (e: Throwable) {
                Log.d("StackAnalytics", "Exception", e)
            }
        }
        return result
    }
}
