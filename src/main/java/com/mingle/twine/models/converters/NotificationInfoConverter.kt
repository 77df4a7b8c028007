/*
 * Room converter for Notification.NotificationInfo. When reading, it picks the concrete subclass
 * from the JSON "type" field, so each notification kind comes back as its own class after a round
 * trip through a string column. Writing uses plain Gson, and null maps to null.
 */
package com.mingle.twine.models.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.mingle.twine.models.Notification

class NotificationInfoConverter {

  companion object {

    @TypeConverter
    @JvmStatic
    fun fromNotificationInfoJson(value: String?): Notification.NotificationInfo? {
      return value?.let {
        // The string is parsed twice: first as a tree only to read "type", then again by Gson into
        // the chosen class. The input must be a JSON object, or asJsonObject throws, and a missing
        // key yields null through ?. here.
        val childType = JsonParser.parseString(it).asJsonObject.get("type")?.asString
        return if (childType != null) {
          // Example: {"type":"like"} becomes a LikeInfo, while any type outside the six listed
          // values falls through to the base NotificationInfo.
          when (childType) {
            "who_viewed_me" -> {
              Gson().fromJson(it, Notification.WhoViewedMeInfo::class.java)
            }

            "hi" -> {
              Gson().fromJson(it, Notification.HiInfo::class.java)
            }

            "like" -> {
              Gson().fromJson(it, Notification.LikeInfo::class.java)
            }

            "inbox_message_created" -> {
              Gson().fromJson(it, Notification.ReceivedMessageInfo::class.java)
            }

            "matched" -> {
              Gson().fromJson(it, Notification.MatchedInfo::class.java)
            }

            "who_liked_me" -> {
              Gson().fromJson(it, Notification.WhoLikedMeInfo::class.java)
            }

            else -> {
              Gson().fromJson(it, Notification.NotificationInfo::class.java)
            }
          }
        } else {
          // With no "type" key, the payload is decoded as the base class.
          Gson().fromJson(it, Notification.NotificationInfo::class.java)
        }
      }
    }

    @TypeConverter
    @JvmStatic
    fun toNotificationInfoJson(data: Notification.NotificationInfo?): String? {
      // Gson.toJson(Object) serializes by the object's runtime class, so subclass fields are
      // written as well.
      return data?.let { Gson().toJson(it) }
    }
  }

}
