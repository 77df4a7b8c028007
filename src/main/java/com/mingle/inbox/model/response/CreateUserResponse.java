/*
 * Gson model of a created user's JSON reply; only id has accessors (as the inbox user id), and Gson fills the other
 * fields directly from their @SerializedName keys.
 */
package com.mingle.inbox.model.response;

import com.google.gson.annotations.SerializedName;

public class CreateUserResponse {

   @SerializedName("user_identity")
   private String userIdentity;

   @SerializedName("name")
   private String name;

   /**
    * Returns 0 when the reply had no id key, since int fields keep their default.
    */
   public int getInboxUserId() {
      return id;
   }

   public void setInboxUserId(int id) {
      this.id = id;
   }

   @SerializedName("created_at")
   private String createdAt;

   @SerializedName("id")
   private int id;

   @SerializedName("last_activity_at")
   private String lastActivityAt;

   @SerializedName("updated_at")
   private String updatedAt;

}
