/*
 * Holds the JSON reply of InboxApi.canSendMessage: Gson fills the permit flag and the reasons
 * string list from the keys named in their @SerializedName annotations.
 */
package com.mingle.inbox.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CanSendMessageResponse {

   @SerializedName("permit")
   private boolean permit;

   @SerializedName("reasons")
   private ArrayList<String> reasons;

   /**
    * Returns the list as a raw ArrayList; it is null when the reply has no reasons key.
    */
   public ArrayList getReasons(){
      return this.reasons;
   }

   public boolean getPermit(){
      return this.permit;
   }

   public void setPermit(boolean shouldSendMsg){
      this.permit = shouldSendMsg;
   }

   public void setReasons(ArrayList reasons){
      this.reasons = reasons;
   }

   public void setAllowed(boolean allowed) {
      this.permit = allowed;
   }
}
